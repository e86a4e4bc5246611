/*
 * Serializable holder of one order's fields as strings. getTickeState maps ticketStatus codes "0"
 * to "3" to fixed labels, and returns "" for any other value, including null, because each check
 * calls equals on the literal.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class CallCenterQuestionsSelectBean implements Serializable {
    public String lotName;
    public String issue;
    public String orderCode;
    public String orderMoney;
    public String orderType;
    public String ticketStatus;
    public String lotType;

    //出票状态 0 未出票 1 出票中  2 出票成功  3 出票失败
    public String getTickeState(){
        if ("0".equals(ticketStatus)){
            return "未出票";
        }
        if ("1".equals(ticketStatus)){
            return "出票中";
        }
        if ("2".equals(ticketStatus)){
            return "出票成功";
        }
        if ("3".equals(ticketStatus)){
            return "出票失败";
        }
        return "";
    }

}
