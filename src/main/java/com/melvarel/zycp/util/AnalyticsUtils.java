/*
 * Sends analytics events through TCAgent: a plain named event, a banner click reported as the
 * "轮播图" event labelled with the banner id, and a lottery event that turns a numeric code string
 * into a lottery name sent as the "彩种" event. The methods are static and keep no state, and the
 * Context is only passed through to TCAgent.
 */
package com.melvarel.zycp.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

public class AnalyticsUtils {

	public static void trackEvent(Context context, String event) {
		TCAgent.onEvent(context, event);
	}
	
	public static void trackBannerClick(Context context, String bannerId) {
		TCAgent.onEvent(context, "轮播图", bannerId);
	}
	
	/**
	 * Matches the whole code string against each case. For example, "60001" sends the label
	 * "重庆时时彩" and "51" sends "双色球". A code with no matching case sends nothing, and a null code
	 * throws NullPointerException from the string switch.
	 */
	public static void trackLotteryType(Context context, String code) {
		switch (code) {
		case "60001":
			TCAgent.onEvent(context, "彩种", "重庆时时彩");
			break;
		case "50001":
			TCAgent.onEvent(context, "彩种", "江西快3");
			break;
		case "41406":
			TCAgent.onEvent(context, "彩种", "广东东11选5");
			break;
		case "11":
			TCAgent.onEvent(context, "彩种", "胜负彩");
			break;
		case "40001":
			TCAgent.onEvent(context, "彩种", "吉林快3");
			break;
		case "30001":
			TCAgent.onEvent(context, "彩种", "江苏快3");
			break;
		case "51406":
			TCAgent.onEvent(context, "彩种", "陕西11选5");
			break;
		case "30003":
			TCAgent.onEvent(context, "彩种", "幸运赛车");
			break;
		case "42":
			TCAgent.onEvent(context, "彩种", "竞彩足球");
			break;
		case "43":
			TCAgent.onEvent(context, "彩种", "竞彩篮球");
			break;
		case "31406":
			TCAgent.onEvent(context, "彩种", "新疆11选5");
			break;
		case "10022":
			TCAgent.onEvent(context, "彩种", "七星彩");
			break;
		case "30002":
			TCAgent.onEvent(context, "彩种", "快乐扑克");
			break;
		case "21406":
			TCAgent.onEvent(context, "彩种", "山东11选5");
			break;
		case "41":
			TCAgent.onEvent(context, "彩种", "北京单场");
			break;
		case "23528":
			TCAgent.onEvent(context, "彩种", "七乐彩");
			break;
		case "35":
			TCAgent.onEvent(context, "彩种", "排列五");
			break;
		case "33":
			TCAgent.onEvent(context, "彩种", "排列三");
			break;
		case "23529":
			TCAgent.onEvent(context, "彩种", "超级大乐透");
			break;
		case "19":
			TCAgent.onEvent(context, "彩种", "任选九");
			break;
		case "888889":
			TCAgent.onEvent(context, "彩种", "2选1");
			break;
		case "888890":
			TCAgent.onEvent(context, "彩种", "一场决胜");
			break;
		case "51":
			TCAgent.onEvent(context, "彩种", "双色球");
			break;
		case "52":
			TCAgent.onEvent(context, "彩种", "福彩3D");
			break;
		}
	}
}
