package com.melvarel.zycp.bean;

import java.io.Serializable;

public class KingRechargeAddBankMode implements Serializable {

//    cardId
//    银行卡id','
//    bankName
//    银行名称','
//    cardType
//    银行卡卡类型','
//    cardNo
//    银行卡卡号','
//    isCredit
//    是否为信用卡(1 信用卡，0 储蓄卡)',
//    chargeType
//    支持充值类型(0 不支持 1 支持)',
//    isAble
//    是否可以绑定新卡(0 不可以 1 可以','),//注册时没卡，默认为不显示。

    public String cardId;
    public String bankName;
    public String cardType;
    public String cardNo;
    /**
     * isCredit, chargeType and isAble hold the "1"/"0" strings listed above, not booleans. Compare
     * them as strings.
     */
    public String isCredit;
    public String chargeType;
    public String isAble;
    /**
     * These three fields are not in the list above.
     */
    public String cardColor;
    public String imgUrl;//图片下载地址
    public String phoneNo;


}
