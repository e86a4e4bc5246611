/*
 * Response bean with a result code, server time and message, plus a list of TransferMessage
 * entries that each hold one scheme's lottery name, money figures and bet content as strings.
 */
package com.melvarel.zycp.bean;

import java.util.ArrayList;

/**
 * 明星悬赏详情
 */
public class TransferFallInfoBean {
    public String   code;
    public String   systime;
    public String   msg;

    public ArrayList<TransferMessage> datas;
    public class TransferMessage{
        public String   name; //彩种名称 如竞彩足球
        public String   sellMoney; //剩余可售份额*每股金额
        public String   profitRate; //盈利率(数字类型)每股盈利金额＊总购买
        public String   expBonus; //  每股盈利金额
        public String   schemeMoney; //该方案总购买金额
        public String   betContent; //购买的方案内容（竞技足球特殊处理截取第6位）
    }
}
