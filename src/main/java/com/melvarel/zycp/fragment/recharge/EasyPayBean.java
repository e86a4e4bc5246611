/*
 * Serializable set of public String fields for a payment order response: code, message, order,
 * merchant, amount, time, MD5 and status.
 */
package com.melvarel.zycp.fragment.recharge;

import java.io.Serializable;

public class EasyPayBean implements Serializable{

    public String code;

    public String msg;

    public String userref;

    public String orderID;

    public String amount;

    public String systime;

    public String merchantID;

    public String orderMd5Info;

    public String md5Key;

    public String status;

}
