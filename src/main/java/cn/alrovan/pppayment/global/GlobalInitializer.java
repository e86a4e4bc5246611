package cn.alrovan.pppayment.global;

import android.content.Context;

import cn.alrovan.utils.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Applies the plug-in configuration file (properties "envMode" and "customServerUrl"); keys that
 * are absent keep their defaults.
 */
public class GlobalInitializer {

	public static void initialize(Context context, String configPath) {
		Properties properties = new Properties();
		try {
			FileInputStream in = new FileInputStream(configPath);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			LogUtils.error("GlobalInitializer", "config not read: " + e.getMessage());
			return;
		}
		try {
			LogUtils.envMode = Integer.parseInt(properties.getProperty("envMode", String.valueOf(LogUtils.envMode)).trim());
		} catch (NumberFormatException e) {
		}
		GlobalConfig.customServerUrl = properties.getProperty("customServerUrl", GlobalConfig.customServerUrl).trim();
	}
}
