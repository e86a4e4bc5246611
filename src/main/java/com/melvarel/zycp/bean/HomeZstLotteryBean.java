/*
 * A lazily created single instance supplies ten lottery ids and, for each id, a short text listing
 * its trend charts. Several ids share one description string.
 */
package com.melvarel.zycp.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页走势彩种
 * 每个彩种id作为key，走势文描作为value存到一个map中
 */
public class HomeZstLotteryBean {
	private static HomeZstLotteryBean bean = null;
	private String ssqZst = "红球走势、蓝球走势、冷热、大小、奇偶、质合...";
	private String dltZst = "前区走势、后区走势、冷热、大小、奇偶、质合";
	private String p3p53dZst = "基本走势、大小、奇偶、跨度";
	private String qxcqlcZst = "基本走势";
	private String Eleven5Zst = "基本走势、大小比、奇偶比、和值、跨度";

	/**
	 * 获取实例
	 */
    public static HomeZstLotteryBean getInstance() {
        // The instance is created on the first call; later calls return the same object.
        if (bean == null) {
        	bean = new HomeZstLotteryBean();
        }
        return bean;
    }

	/**
	 * A fresh list is built on each call, so callers may change it freely; its ids are exactly the
	 * keys of getZstLotteryMap.
	 */
	public ArrayList<String> getZstLotteryList(){
		ArrayList<String> lotteryList = new ArrayList<String>();
		lotteryList.add("51");
		lotteryList.add("23529");
        lotteryList.add("33");
        lotteryList.add("35");
        lotteryList.add("23528");
        lotteryList.add("10022");

        lotteryList.add("41406");
        lotteryList.add("51406");
        lotteryList.add("31406");
        lotteryList.add("21406");
		return lotteryList;
	}

	public HashMap<String,String> getZstLotteryMap(){
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("51", ssqZst);
		map.put("23529", dltZst);

		// Ids 33 and 35 share one text, as do 23528 and 10022, and so do the four ids ending in
		// 1406.
		map.put("33", p3p53dZst);
		map.put("35", p3p53dZst);

		map.put("23528", qxcqlcZst);
		map.put("10022", qxcqlcZst);

		map.put("41406", Eleven5Zst);
		map.put("51406", Eleven5Zst);
		map.put("31406", Eleven5Zst);
		map.put("21406", Eleven5Zst);
		return map;
	}
}
