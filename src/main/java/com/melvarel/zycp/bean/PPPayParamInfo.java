/*
 * Serializable holder of string parameters for a payment request; each field stays null until a
 * caller fills it.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class PPPayParamInfo implements Serializable{
    public String payMethod;
    public String reserve;
    public String responseDataToMerchant;
    public String orderDesc;
    public String merchantId;
    public String payAmt;
    public String notifyUrl;
    public String productId;
    public String phone;
    public String merchantUserId;
    public String order;

}
