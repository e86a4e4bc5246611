/*
 * Statistics for a plan originator: total bonus, follower and favourite counts, recent rates in
 * recentInfo and recent winning orders in recentBonus.
 */
package com.melvarel.zycp.bean;

import java.util.ArrayList;

public class FaqirenXiangQingBean {
    public String totalBonus;  //历史累计奖金
    public String hasGdCount;//已跟单多少个用户
    public String starCount; //该发起人收藏用户数量
    public FaqirenXiangQingIIBean recentInfo; //近30天等奖状态
    public ArrayList<FaqirenXiangqingJinQinDingDanBean> recentBonus;  //近期中奖订单数组

}
