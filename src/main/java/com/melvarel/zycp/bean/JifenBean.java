/*
 * Holds one page of point-change records: the paging and status fields, all as strings, plus a
 * list of detail rows with time, amount, order code, direction and names. The bean and its rows
 * implement Serializable.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JifenBean implements Serializable {
	/**
	 * integralDetail : [{"createTime":"1","num":"1","showName":"1","orderCode":"1","inout":"1","name":"1"}]
	 * startPage : 1
	 * code : 1
	 * id : 1
	 * pageCount : 1
	 * systime : 1
	 * totalPage : 1
	 * msg : 1
	 */

	public String startPage;
	public String code;
	public String id;
	public String pageCount;
	public String systime;
	public String totalPage;
	public String msg;
	/**
	 * createTime : 1
	 * num : 1
	 * showName : 1
	 * orderCode : 1
	 * inout : 1
	 * name : 1
	 */

	public ArrayList<JifenItem> integralDetail;

	/**
	 * This is a non-static inner class, so each row keeps a reference to its enclosing JifenBean,
	 * and serializing a row also serializes that bean.
	 */
	public class JifenItem implements Serializable {

		public String createTime;
		public String num;
		public String showName;
		public String orderCode;
		public String inout;
		public String name;
	}
}
