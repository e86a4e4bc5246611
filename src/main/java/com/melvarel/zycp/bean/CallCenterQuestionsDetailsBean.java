/*
 * Serializable holder of one message in a question thread, with linked orders, image strings and a
 * type code for the sender.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CallCenterQuestionsDetailsBean implements Serializable {
    public String content;
    public String headImage;
    public String kfUrls;
    public String time;
    public ArrayList<CallCenterQuestionsSelectBean> lotteryOrders;
    public String samllImgs;
    public String bigImgs;
    public int type;//（0:客服回复，1：用户发信），
}
