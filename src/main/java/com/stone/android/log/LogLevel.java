package com.stone.android.log;

/**
 * LOG输出级别
 */
public enum LogLevel {
	/**
	 * 全部输出
	 */
	FULL,
	
	/**
	 * 不输出
	 */
	NONE
}
