/*
 * Static tables of service entries shown as labeled icons, filled once by the static block when
 * the class loads. serviceTypes and serviceIcons are parallel lists for the pre-login layout, and
 * serviceMissTypes and serviceMissIcons are parallel lists for the post-login layout, so index i
 * of a type list pairs with index i of its icon list. The deprecated maps key entries by the
 * INDEX_ constants instead.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ServiceBean implements Serializable {
	
	@Deprecated
	public static final int INDEX_ZHIBO = 0;
	@Deprecated
	public static final int INDEX_BONUS = 1;
	@Deprecated
	public static final int INDEX_ZIXUN = 2;
	@Deprecated
	public static final int INDEX_SONGQIAN = 3;
	@Deprecated
	public static final int INDEX_MYACCOUNT = 4;

	public static final String SERVICE_MYACCOUNT = "注册/登录";//我的账户
	public static final String SERVICE_CHAODAN = "抄单";

	public static final String SERVICE_BONUS = "开奖";
	public static final String SERVICE_ZHIBO = "直播";
	public static final String SERVICE_ZIXUN = "爆料";
	public static final String SERVICE_SONGQIAN = "合买";
	@Deprecated
	public static HashMap<Integer, Integer> serviceIcon = new HashMap<Integer, Integer>();
	@Deprecated
	public static HashMap<Integer, String> serviceType = new HashMap<Integer, String>();
	
	/**
	 * 登录之前的方案
	 */
	public static ArrayList<String> serviceTypes = new ArrayList<String>();
	/**
	 * Must keep the same length and order as serviceTypes; a new type needs its icon added at the
	 * same position.
	 */
	public static ArrayList<Integer> serviceIcons = new ArrayList<Integer>();
	
	/**
	 * 登录之后的方案
	 */
	public static ArrayList<String> serviceMissTypes = new ArrayList<String>();
	public static ArrayList<Integer> serviceMissIcons = new ArrayList<Integer>();
	
	static {
		serviceTypes.add(SERVICE_ZHIBO);
		serviceTypes.add(SERVICE_BONUS);
		serviceTypes.add(SERVICE_ZIXUN);
		serviceTypes.add(SERVICE_CHAODAN);
		serviceTypes.add(SERVICE_MYACCOUNT);
		
		serviceIcons.add(R.drawable.icon_t1);
		serviceIcons.add(R.drawable.icon_t2);
		serviceIcons.add(R.drawable.icon_t3);
		serviceIcons.add(R.drawable.icon_t4);
		serviceIcons.add(R.drawable.icon_t5);
		
		//登录之后
		serviceMissTypes.add(SERVICE_ZHIBO);
		// The post-login set keeps three of the five entries, and their icons t1, t3 and t5 are
		// the ones those entries have in the pre-login lists.
		serviceMissTypes.add(SERVICE_ZIXUN);
		serviceMissTypes.add(SERVICE_MYACCOUNT);
		
		serviceMissIcons.add(R.drawable.icon_t1);
		serviceMissIcons.add(R.drawable.icon_t3);
		serviceMissIcons.add(R.drawable.icon_t5);
		
		// Keys 0 to 4 equal INDEX_ZHIBO through INDEX_MYACCOUNT, so serviceIcon.get(INDEX_BONUS)
		// is icon_t2 and serviceType.get(INDEX_BONUS) is SERVICE_BONUS.
		serviceIcon.put(0, R.drawable.icon_t1);
		serviceIcon.put(1, R.drawable.icon_t2);
		serviceIcon.put(2, R.drawable.icon_t3);
		serviceIcon.put(3, R.drawable.icon_t4);
		serviceIcon.put(4, R.drawable.icon_t5);
		serviceType.put(0, SERVICE_ZHIBO);
		serviceType.put(1, SERVICE_BONUS);
		serviceType.put(2, SERVICE_ZIXUN);
		serviceType.put(3, SERVICE_SONGQIAN);
		serviceType.put(4, SERVICE_MYACCOUNT);
	}
}
