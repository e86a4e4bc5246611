/*
 * One recent winning order: lottery type, bonus, profit ratio and start time, all as strings.
 */
package com.melvarel.zycp.bean;

public class FaqirenXiangqingJinQinDingDanBean {
    public String lotType;
    public String bonus;//中奖金额
    public String profitRatio;//盈利比率
    public String createTime;//发起时间

}
