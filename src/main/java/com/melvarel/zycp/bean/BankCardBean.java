/*
 * Maps a numeric string id ("0" to "15") to a display name and to a drawable resource id. It does
 * this through two static lookup tables that the static initializer fills once, when the class
 * loads. Both tables are keyed by the same sixteen private id constants, so an id resolves
 * consistently in both. The lookup methods only read the maps.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 银行卡名字和图标一一对应
 * 
 */
public class BankCardBean implements Serializable {

	/**
	 * Name table keyed by the id strings declared below. An id that is not put into it in the
	 * static block has no name.
	 */
	private static HashMap<String, String> mapName = new HashMap<String, String>();
	private static HashMap<String, Integer> mapIcon = new HashMap<String, Integer>();
	private static String gongShang ="0";// 中国工商银行
	private static String nongYe ="1";// "中国农业银行"
	private static String zhongGuo ="2";// "中国银行"
	private static String jianShe ="3";// "中国建设银行"
	private static String jiaoTong ="4";// "交通银行"
	private static String minSheng ="5";// "中国民生银行"
	private static String zhongXin ="6";// "中信银行"
	private static String zhaoShang ="7";// "招商银行"
	private static String puDong ="8";// "上海浦东发展银行"
	private static String pingAn ="9";// "平安银行"
	private static String guangDa ="10";// "中国光大银行"
	private static String faZhan ="11";// "广东发展银行"
	private static String huaXia ="12";// "华夏银行"
	private static String huiFeng ="13";// "汇丰银行"
	private static String youZheng ="14";// "中国邮政储蓄银行"
	private static String xingYe ="15";// "兴业银行"

	static {
		mapName.put(gongShang, "中国工商银行");
		mapName.put(nongYe, "中国农业银行");
		mapName.put(zhongGuo, "中国银行");
		mapName.put(jianShe, "中国建设银行");
		mapName.put(jiaoTong, "交通银行");
		mapName.put(minSheng, "中国民生银行");
		mapName.put(zhongXin, "中信银行");
		mapName.put(zhaoShang, "招商银行");
		mapName.put(puDong, "上海浦东发展银行");
		mapName.put(pingAn, "平安银行");
		mapName.put(guangDa, "中国光大银行");
		mapName.put(faZhan, "广东发展银行");
		mapName.put(huaXia, "华夏银行");
		mapName.put(huiFeng, "汇丰银行");
		mapName.put(youZheng, "中国邮政储蓄银行");
		mapName.put(xingYe, "兴业银行");

		// Resource ids do not follow the id order; for example, id "0" maps to ump_b003 and id "2"
		// to ump_b001. Each pairing therefore has to be edited on its own line.
		mapIcon.put(gongShang, R.drawable.ump_b003);
		mapIcon.put(nongYe, R.drawable.ump_b002);
		mapIcon.put(zhongGuo, R.drawable.ump_b001);
		mapIcon.put(jianShe, R.drawable.ump_b004);
		mapIcon.put(jiaoTong, R.drawable.ump_b005);
		mapIcon.put(minSheng, R.drawable.ump_b008);// 民生银行
		mapIcon.put(zhongXin, R.drawable.ump_b009);
		mapIcon.put(zhaoShang, R.drawable.ump_b007);
		mapIcon.put(puDong, R.drawable.ump_b015);// 浦发银行
		mapIcon.put(pingAn, R.drawable.ump_b016);// 平安
		mapIcon.put(guangDa, R.drawable.ump_b010);// 光大
		mapIcon.put(faZhan, R.drawable.ump_b012);// 发展
		mapIcon.put(huaXia, R.drawable.ump_b011);// 华夏
		mapIcon.put(huiFeng, R.drawable.ump_b017);// 汇丰
		mapIcon.put(youZheng, R.drawable.ump_b006);// 邮储蓄
		mapIcon.put(xingYe, R.drawable.ump_b014);// 兴业银行

	}

	/**
	 * Returns null for any id absent from the table, including a null id, so callers must handle a
	 * null name.
	 */
	public static String getBankNameFromId(String bankID) {
		return mapName.get(bankID);
	}

	public static int getBankIconFromId(String bankID) {
		// Returns 0 (no resource) for an unknown or null id.
		Integer icon = mapIcon.get(bankID);
		// The map holds Integer, so unboxing a missing entry directly would throw
		// NullPointerException. Checking for null first turns that case into 0.
		return icon != null ? icon : 0;
	}
}
