/*
 * Payment response: result code, server time, message, app id, token id, order number and amount.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 微信支付
 */
public class WftWxBean implements Serializable{

    public String code;
    public String systime;
    public String msg;
    public String appId;
    public String tokenId;
    public String payOrderNo;
    public String money;

}
