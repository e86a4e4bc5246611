/*
 * Holds a chat message response: status code, text, count, a last_id value and a list of messages.
 * Each message carries sender, receiver, text, avatar and gag fields, and getJinyanTime turns the
 * gag_long code into a duration label.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveScoreDetailsLiaoaiuItemBean implements Serializable {

	public String code;
	public String last_id;
	public String count;
	public String msg;
	public ArrayList<LiveScoreLiaoaiuBean> data;

	public static class LiveScoreLiaoaiuBean {
		public String id;
		// 发送者
		public String from;
		// 接收者
		public String to;
		// 消息内容
		public String message;
		public String channel;
		// 发送者头像
		public String headpic;
		public String name;
		// 是否禁言
		public String is_gag;
		// 禁言原因
		public String gag_reason;
		// 禁言模式
		public String gag_mode;
		public String gag_time;
		// 禁言类型 1，十分钟，2，半小时，3，一小时，4，一天，5，一周，6，一月，7，永久
		public String gag_long;
		// 发送类型
		public String type;
		public String source;

		/**
		 * Maps gag_long codes 1 to 7 to the labels listed in the field comment. For example "3"
		 * gives 一小时, while "8", blank or null gives an empty string.
		 */
		public String getJinyanTime() {
			String s = "";
			if (!CommonUtils.isBlank(gag_long)) {
				if ("1".equals(gag_long)) {
					s = "十分钟";
				} else if ("2".equals(gag_long)) {
					s = "半小时";
				} else if ("3".equals(gag_long)) {
					s = "一小时";
				} else if ("4".equals(gag_long)) {
					s = "一天";
				} else if ("5".equals(gag_long)) {
					s = "一周";
				} else if ("6".equals(gag_long)) {
					s = "一月";
				} else if ("7".equals(gag_long)) {
					s = "永久";
				}
			}
			return s;
		}
	}

}
