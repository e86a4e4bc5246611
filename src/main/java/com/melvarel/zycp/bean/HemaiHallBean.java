/*
 * Joint-purchase hall page response: counts, page numbers and HemaiData plan entries, whose
 * baodiState reads the guarantee status.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HemaiHallBean implements Serializable {
    public String code;
    public String count;
    public String id; //：方案id（这里是合买的发起人的id）
    public String systime;
    /**
     * page is an int, while the total page count in pagaCount is a string.
     */
    public int page; //页码
    public String pagaCount ;//总页数
    public ArrayList<HemaiData> data;

    public class HemaiData{
        public String originatorName;
        public String schemeCode;
        public String showType;
        public String lotType;
        public String state ; //"0"//,进度  方案状态：0方案进行中，	1满员，		2流产，	3已返款，	4已派奖
        public String issue ; //"期号"
        public String money ; //"方案金额
        public String originatorId ; //"合买发起人id"
        public String stopDate ; //"合买截止时间
        public String isBaodi ; //保底状态，"已保底"表示已保底
        public String progress ; //"进度"
        public String leftCounts ; //"剩余份数"
        public String topState ; //"推荐等级：0、普通不推荐，1、推荐，2、两串推荐，3、三串推荐，4、四串推荐，5、五串推荐，6、六串推荐，7、七串推荐，8、八串推荐"
        public String other ; //"其它：1、你已跟单，2、已跟单，3、历史跟单，4、中奖跟单，5、紧急停售"
        public String isCy ; //"是否可参与 目前只有代购宝使用1:可参与,0:不参与"
        public String during ; //"列表页面停产剩余的时间"
        public String cyUserNum;  //参与人数


        public String originator;
        /**
         * Starts as "" rather than null.
         */
        public String gainRecorder  = "";

        /**
         * True only when isBaodi is non-empty and exactly "已保底"; null, empty or any other text
         * gives false.
         */
        public boolean baodiState(){
            if(!TextUtils.isEmpty(isBaodi) && isBaodi.equals("已保底")){
                return true;
            }
            return false;
        }
    }
}
