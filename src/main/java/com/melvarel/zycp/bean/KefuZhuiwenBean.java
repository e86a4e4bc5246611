/*
 * Carries the follow-up questions on a customer-service message: a response code and text plus
 * entries, each linked to its parent by commentId and holding its own reply and timestamps.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客服留言追问bean
 */
public class KefuZhuiwenBean implements Serializable {

	public ArrayList<ZhuiwenList> list;
	public String code;
	public String msg;

	public class ZhuiwenList implements Serializable {

		public String content;
		public String replayTime;
		public String commentId;
		public String replay;
		public String id;
		public String userName;
		public String userId;
		public String createTime;
	}
}
