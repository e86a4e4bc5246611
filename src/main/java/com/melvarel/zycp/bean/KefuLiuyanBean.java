/*
 * Holds one page of customer-service messages: a Page block with position and totals, a list of
 * messages with their replies, and the response code and text. Both nested classes are non-static
 * inner classes, so each instance refers back to its enclosing bean.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客服留言
 */
public class KefuLiuyanBean implements Serializable {
	/**
	 * page : {"currentPage":0,"pageSize":0,"begin":0,"totalPage":0,"rows":0}
	 * list : [{"gradeStatus":0,"commRow":0,"replayTime":"","kind":"","zwFlag":0,"content":"","id":"","replay":"","userName":"","userId":"","createTime":""}]
	 * code : 0
	 * msg : 
	 */

	public Page page;
	public String code;
	public String msg;
	/**
	 * gradeStatus : 0
	 * commRow : 0
	 * replayTime : 
	 * kind : 
	 * zwFlag : 0
	 * content : 
	 * id : 
	 * replay : 
	 * userName : 
	 * userId : 
	 * createTime : 
	 */

	public ArrayList<LiuyanList> list;

	/**
	 * Paging block: begin sits beside currentPage and pageSize as an offset value, and every field
	 * is an int that holds 0 until set.
	 */
	public class Page implements Serializable {

		public int currentPage;
		public int pageSize;
		public int begin;
		public int totalPage;
		public int rows;
	}

	/**
	 * One message: content is the user's text, and replay and replayTime carry the answer, while
	 * the int flags keep whatever values the response gave.
	 */
	public class LiuyanList implements Serializable {

		public int gradeStatus;
		public int commRow;
		public String replayTime;
		public String kind;
		public int zwFlag;
		public String content;
		public String id;
		public String replay;
		public String userName;
		public String userId;
		public String createTime;
	}
}
