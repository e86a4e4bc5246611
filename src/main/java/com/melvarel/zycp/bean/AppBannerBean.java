/*
 * Serializable holder for one banner entry, keeping its title, link, picture address and position
 * as plain public strings.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class AppBannerBean implements Serializable {

	/**
	 * 标题
	 */
	public String title;
	/**
	 * 链接地址
	 */
	public String link_address;
	/**
	 * 图片地址
	 */
	public String picture_address;
	/**
	 * 位置
	 */
	public String position;
}
