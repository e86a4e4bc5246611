package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * Publisher's record. All counts and rates stay raw strings and are never parsed in this class.
 */
public class ChaoDanFanDanPersonZhanjiBean implements Serializable{
	public String code;
	public String msg;
	public String systime;//接口响应时间
	public String id;//用户id
	public String tenBetCount;//近十场投注烈数
	public String imagePath;//头像url
    public String tenWinCount;//近十场中奖烈数
    public String recentOrderState;//近一次最近发起跟单订单是否已开奖 1-是 2-否 0-没有开奖默认数据
    public String nickName;//昵称
    public String betCount;//发单中，总计发单满打多少场比赛
    public String rateOfReturn;//发单胜率，中奖的场次除以总投注场次
    public String accumulatedBonus;//累积跟单中奖金额
    public String winCount;//发单中奖，只计算跟单中奖纪录
    public String creativeValue;//创作值，所展示的勋章
	
}
