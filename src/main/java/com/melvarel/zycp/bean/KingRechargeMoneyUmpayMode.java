package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

public class KingRechargeMoneyUmpayMode implements Serializable {

//    payType 必须有
//    systime
//    当前时间','
//    cardNo
//    银行卡号,
//    realName
//    真实名字','
//    userid
//    用户id','
//    id
//    code
//    0成功 1 失败','
//    msg
//    错误信息','
//    trade_no
//    交易流水',
//    ukId
//    交易流水',

    public String payType;
    public String systime;
    public String cardNo;
    public String realName;
    public String userid;
    public String id;
    public String code;
    public String msg;
    public String trade_no;
    public String ukId;

    /**
     * Values that CommonUtils.isBlank reports as blank come back as "", so callers can concatenate
     * them. Other fields have no such guard.
     */
    public String getPayType(){
        return CommonUtils.isBlank(payType) ?  "" : payType;
    }

    public String getUserid(){
        return CommonUtils.isBlank(userid) ?  "" : userid;
    }

}
