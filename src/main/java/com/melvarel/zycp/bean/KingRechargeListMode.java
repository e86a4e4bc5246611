package com.melvarel.zycp.bean;

import java.io.Serializable;

public class KingRechargeListMode implements Serializable{

    //  sid
//            支付编号','
//    title
//            支付渠道标识','
//    rechgeType
//            支付类型  1，支付宝 2借记卡 3手机卡 4信用卡','
//    newUrl
//    密语图标地址','
//        iconUrl
//    支付图标地址','
//        description
//    描述','
//        jmupType
//    用户验证方式 1普通提交 2密语验证 3密保验证','
//        remark
//    说明','
//        isPerfect
//    密保问题图 1有 0无','
//        isUseable
//    是否被使用','
//        isJump
//    是否内跳 1内跳 0外跳','
//        linkUrl
//    外跳连接 如网银直连','
//        isSingle
//    是否单类型 paytype类 1是 2是','
//        chargeFlag
//    快充判断用 1没有配置账号 2手机 3身份证 4银行卡','

    public String sid;
    /**
     * Code fields such as rechgeType, jmupType, isJump and chargeFlag stay strings holding the
     * numbers listed above. Compare them with string literals.
     */
    public String title;
    public String rechgeType;
    public String newUrl;
    public String iconUrl;
    public String description;
    public String jmupType;
    public String remark;
    public String isPerfect;
    public String isUseable;
    public String isJump;
    public String linkUrl;
    public String isSingle;
    public String chargeFlag;
    /**
     * This is local selection state, not one of the listed fields, and it defaults to false.
     */
    public boolean isChecked;

}
