/*
 * Serializable set of public String fields for a payment response, holding codes, amounts, order
 * numbers, and prepay and code urls.
 */
package com.melvarel.zycp.fragment.recharge;

import java.io.Serializable;

public class ZhiWXPayBean implements Serializable{

    public String code;
    public String msg;
    public String systime;
    public String codeUrl;
    public String prepay_id;
    public String payOrderNo;
    public String money;
    public String userOrder;
    public String prepayUrl;
}
