/*
 * Serializable holder of list results: paging and summary fields as strings, plus data, a list of
 * inner listItemInfo records. listItemInfo is a non-static inner class, so each of its instances
 * is tied to an enclosing ChaoDanCustomerListBean.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChaoDanCustomerListBean implements Serializable {
    public String id;
    public String royaltyRatio;
    public String count;
    public String allPage;
    public String systime;
    public String gdMoney;
    public String code;
    public String page;
    public String cdNum;
    public String msg;
    public ArrayList<listItemInfo> data;

    public class listItemInfo implements Serializable {
        public String id;
        public String orderId;
        public String buyMoney;
        public String commision;
        public String createTime;
        public String magin;
        public String nickName;
    }

}
