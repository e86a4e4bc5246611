/*
 * Holds one lottery news entry: id, photo, page count, column, date, content URL, title, summary
 * and source name.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class LotteryNewsBean implements Serializable{
	// 标题
	public String contentID;
	public String photo;
	public String pagesNum;
	// 栏目
	public String type;
	// 时间
	public String date;
	public String contentUrl;
	public String title;
	public String summary;
	// 来源
	public String name;

}
