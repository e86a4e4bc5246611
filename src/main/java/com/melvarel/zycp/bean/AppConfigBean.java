/*
 * Wraps a string-to-string configuration map and answers lookups on it. Every query first checks
 * that the map is non-null, non-empty and holds the key, and falls back to an empty string
 * otherwise, so a missing map or key never throws and reads as "off". The static constants are the
 * keys callers pass in.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 总配置列表集合
 * 
 */
public class AppConfigBean implements Serializable {

	public Map<String, String> configs;

	// ========接口中配置类型的key===========

	/**
	 * “微信微博有奖关注”入口显隐控制
	 */
	public static final String WXWBSHOW = "wxwbyjgz";

	public static final String CONFIG_PAOMADENG = "paomadeng";

	public static final String CONFIG_XJGPLX = "xjgplx";

	public static final String CONFIG_SXGPLX = "sxgplx";

	public static final String CONFIG_SDGPLX = "sdgplx";

	public static final String CONFIG_GDGPLX = "gdgplx";

	public static final String CONFIG_HEMAI = "hemai";
	
	/**
	 * 广告图地址
	 */
	public static final String RECHARGELISTBANNERSHOW = "advertisementURL";
	
	/**
	 * 幸运选号入口
	 */
	public static final String CONFIG_XINGYUNXUANHAO = "xingyunxuanhao";
	
	/**
	 * 首页显隐控制
	 */
	public static final String CONFIG_HOMEPAGEINDEX = "homePageIndex";

	/**
	 * 配置项中，是否显示或隐藏对应的key<br>
	 * "normal"为true,其他为false
	 */
	public boolean is11X5ShowOrHidden(String key) {
		// Only the exact value "normal" gives true. For example, a null map, a missing key or the
		// value "hidden" all give false.
		return "normal"
				.equals(configs != null && configs.size() > 0 && configs.containsKey(key) ? configs
						.get(key) : "");
	}

	/**
	 * 配置项是否显示 <br>
	 * "1"为true,其他为false
	 */
	public boolean isSingleConfigShow(String key) {
		// Only the exact string "1" counts as shown; "0", "true" or an absent key all give false.
		return "1".equals(configs != null && configs.size() > 0 && configs.containsKey(key) ? configs.get(key)
				: "");
	}
	
	/**
	 * 是否切换首页
	 */
	public boolean isReplaceHomeShow() {
		return "normal"
				.equals(configs != null && configs.size() > 0 && configs.containsKey(CONFIG_HOMEPAGEINDEX) ? configs
						.get(CONFIG_HOMEPAGEINDEX) : "");
	}
	/**
	 * Returns the raw stored value, or "" when the map is null, empty or lacks the key. A key that
	 * is present but mapped to null still returns null.
	 */
	public String getBannerUrl(String key) {
		return configs != null && configs.size() > 0 && configs.containsKey(key) ? configs
				.get(key) : "";
	}

}
