/*
 * Loads the session key string from the native library once, at class initialisation.
 */
package cn.bramelio.easypay.plugin.config;

import cn.bramelio.easypay.plugin.utils.encrypt.NativeUtils;

/**
 * Title: SessionKeys
 * Description: 由本地库提供的 sessionKey
 */
public final class SessionKeys {

	public static final String sessionKey = NativeUtils.getContent("SU");
	
}
