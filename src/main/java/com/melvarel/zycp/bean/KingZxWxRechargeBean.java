package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 微信支付参数, handed to the WeChat SDK as a PayReq.
 */
public class KingZxWxRechargeBean implements Serializable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
