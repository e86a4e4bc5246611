/*
 * Static lists are filled once at class load: plan names go in list and their slogans in
 * ContextList.
 */
package com.melvarel.zycp.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeDingTouBaoingBean {
	//定投
	static public ArrayList<String> list = new ArrayList<String>();
	//定投广告语
	static String DTB = "大奖都是守出来的";
	static String DLT = "享优惠、守号中大奖";
	static String DOUBLE = "小奖期期有、大奖逃不走";
	
	static public ArrayList<String> ContextList = new ArrayList<String>();
	//定投图片
	static public HashMap<String ,String> drawbable = new HashMap<String,String>();

	static {
		list.add("双色球定投");
		list.add("大乐透定投");
		list.add("双色球保中");
		
		// These are added in the same order as list, so ContextList index i holds the slogan for
		// list entry i.
		ContextList.add(DTB);
		ContextList.add(DLT);
		ContextList.add(DOUBLE);
	}
	
	
	

}
