/*
 * Serializable paged response carrying code, systime, msg and pages. Its datas list holds
 * MatchList entries, each describing one scheme by lottery name, money figures, bet codes and
 * odds, order code and lottery type. MatchList is Serializable too, so the list serializes with
 * the response.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * *她了跟单查看当前还剩赛程（编辑）
 */
public class TransferFallSelectMatchBean implements Serializable {
    public String code;
    public String systime;
    public String msg;
    public String pages;

    public ArrayList<MatchList> datas;

    public class MatchList implements Serializable {
        public String name; //彩种名称 如竞彩足球
        public String sellMoney; //剩余可售份额*每股金额
        public String profitRate; //盈利率(数字类型)每股盈利金额＊总购买
        public String expBonus; //每股盈利金额
        public String schemeMoney; //该方案总购买金额
        public String betCodes; //投注号码
        public String betRates; //投注赔率
        public String orderCode; //订单号
        public String lotType; //彩种类型 竞足2 竞篮3
    }

}
