/*
 * Static lookup tables mapping the INDEX_ constants to a service label and an icon resource,
 * filled once when the class loads.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.R;

import java.io.Serializable;
import java.util.HashMap;

public class ServiceInfoBean implements Serializable {
	public static final int INDEX_HUODONG = 0;
	public static final int INDEX_BONUS = 1;
	public static final int INDEX_MAIN = 2;
	public static final int INDEX_MYACCOUNT = 3;
	public static final int INDEX_JIFEN = 4;
	public static final int INDEX_LIVE = 5;
	public static final int INDEX_JIFENJINGJI = 6;
	/**
	 * INDEX_ values 0 to 7 are declared, but only keys 0 through 5 are put in the maps, so get
	 * returns null for INDEX_JIFENJINGJI and INDEX_GAIN_JIFEN.
	 */
	public static final int INDEX_GAIN_JIFEN = 7;
	

	public static final String SERVICE_MYACCOUNT = "我的账户";
	public static final String SERVICE_HUODONG = "活动";

	public static final String SERVICE_BONUS = "开奖";
	public static final String SERVICE_TODAYMAIN = "资讯";
	public static final String SERVICE_JIFEN = "积分商城";
	public static final String SERVICE_LIVE = "比分直播";
	public static final String SERVICE_JIFENJINGJI = "积分竞技场";
	public static final String SERVICE_GAIN_JIFEN = "免费得积分";
	
	public static HashMap<Integer, Integer> serviceIcon = new HashMap<Integer, Integer>();
	public static HashMap<Integer, String> serviceType = new HashMap<Integer, String>();

	
	static {
		// Each key is the matching INDEX_ constant written as a literal; changing a constant's
		// value means changing its key here and in serviceType.
		serviceIcon.put(0, R.drawable.icon_huodong);
		serviceIcon.put(1, R.drawable.icon_bonus);
		serviceIcon.put(2, R.drawable.icon_main);
		serviceIcon.put(3, R.drawable.icon_myaccount);
		serviceIcon.put(4, R.drawable.icon_jifen);
		serviceIcon.put(5, R.drawable.icon_live);
		
		serviceType.put(0, SERVICE_HUODONG);
		serviceType.put(1, SERVICE_BONUS);
		serviceType.put(2, SERVICE_TODAYMAIN);
		serviceType.put(3, SERVICE_MYACCOUNT);
		serviceType.put(4, SERVICE_JIFEN);
		serviceType.put(5, SERVICE_LIVE);
	}
}
