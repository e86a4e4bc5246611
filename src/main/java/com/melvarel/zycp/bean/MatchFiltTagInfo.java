/*
 * Describes one match filter tag: type, display name, left text, filter value, selection state and
 * match count. Its string constants name the tag types and a few fixed tag values that tagType or
 * filterValue can be compared against.
 */
package com.melvarel.zycp.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 赛事过滤标签
 */
public class MatchFiltTagInfo implements Serializable {

	/**
	 * These constants are static but not final, so their values can be reassigned at runtime.
	 */
	public static String TYPE_ALL = "all";// 全部
	public static String TYPE_MATCH_NAME = "match_name";// 赛事名标签
	public static String TYPE_RQ = "rq";// 让球标签
	public static String TYPE_MATCH_DATE = "match_date";// 赛事日期
	public static String TYPE_SP = "sp";// SP标签
	public static String TYPE_HOT = "hot";// 热门分组标签

	public static String TAG_RQ_ZR1Q = "rq_zr1q";// 热门标签-全让一球标签
	public static String TAG_RQ_KR1Q = "rq_kr1q";// 热门标签-全受一球标签

	public static String TAG_SP_LESS_THAN_1P6_ALL = "sp_less_than_1.6_all";// SP值小于1.6标签-全部
	public static String TAG_SP_LESS_THAN_1P6_RQ = "sp_less_than_1.6_rq";// SP值小于1.6标签-让球
	public static String TAG_SP_LESS_THAN_1P6_FRQ = "sp_less_than_1.6_frq";// SP值小于1.6标签-非让球
	public static String TAG_MatchName_5DLS = "match_name_5dls";// 赛事名标签-五大联赛

	public String tagType;
	public String leftText = "";
	/**
	 * Marked transient, so the Drawable is skipped by Java serialization and is null on a
	 * deserialized copy.
	 */
	public transient Drawable tagBackground;
	public String name;
	public boolean isSelected = false;
	public String filterValue;
	public int matchCount;
	
	
}
