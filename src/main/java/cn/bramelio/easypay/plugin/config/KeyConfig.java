/*
 * Loads two key strings from the native library once, when the class is first initialised, and
 * exposes them as constants.
 */
package cn.bramelio.easypay.plugin.config;

import cn.bramelio.easypay.plugin.utils.encrypt.NativeUtils;

/**
 * Title: KeyConfig
 * Description: 由本地库提供的密钥
 */
public final class KeyConfig {
	
	public static final String merchantKey = NativeUtils.getContent("MK");

	public static final String deviceKey = NativeUtils.getContent("DK");
	
}
