/*
 * Joint-purchase search response: status, an id, a count, server time and HemaiSearchInfo entries
 * with plan numbers, amounts and states.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HemaiSearchBean implements Serializable{
    public String code;
    public String msg;
    public String id; //id 标识
    public String count; //总页数
    public String systime; //系统时间
    public ArrayList<HemaiSearchInfo> data;

    public class HemaiSearchInfo {
        public String issue ; //投注期次
        public String orderCode ; //方案编号
        public String money; //方案金额
        public String state; //方案状态(progress合买进度：方案状态：0进行中,1满员,2流产,3已返款,4已派奖)
        /**
         * Holds "true" or "false" as text, not a boolean, so it must be compared as a string.
         */
        public String bmState ; //报名状态，true-已通过，false-未通过（b=1的才有报名状态）
        public String winState; //，本期已经保底多少金额（b=1的才有保底金额
        public String betType; //期次id
        public String playType; //跳转玩法类型
        public String lotType; //彩种
        public String lotTime;  //开奖时间
        public String isBd; //是否报名，0-未报名，1-已报名(bm>=0关注的人才有)
        public String returnState;
        public String magin;
        public String CName; //播主名称
        public String during;
    }
}
