/*
 * Paged list of purchase records for an expert: status, page count, server time, purchase totals,
 * and one ExpertItemBean per buyer.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpertRenGouBean implements Serializable {
    public String code;
    public String msg;
    public String allPage;//总页数
    public String systime;//系统时间
    public String gmNum;
    public String gmMoney;
    public ArrayList<ExpertItemBean> data;

    public class ExpertItemBean implements Serializable{
        public String userId;
        public String nickName;
        public String money;
        public long createTime;
        public String orderId;
        public String state;

        /**
         * Returns text, not the stored long: createTime passed through
         * CommonUtils.formatShortDateTime.
         */
        public String getCreateTime(){
            return CommonUtils.formatShortDateTime(createTime);
        }
    }

}
