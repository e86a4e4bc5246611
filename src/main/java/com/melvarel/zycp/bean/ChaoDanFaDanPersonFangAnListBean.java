/*
 * Holds one page of a publisher's plan list from the server: the response code and message, the
 * paging counters page, allPage and count, and a data list of ChaoDanFangAnList entries whose
 * amounts, order code, end time and state are plain strings.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChaoDanFaDanPersonFangAnListBean implements Serializable{

	public String code;
	public String msg;
	public String systime;//接口响应时间
	public String id;//用户id
    public String count;//全部记录数
	
	public String page;
	public String allPage;
	public ArrayList<ChaoDanFangAnList> data;
	
	public class ChaoDanFangAnList implements Serializable {
		public String qtMoney;
		public String winState;
		public String orderMoney;
		public String orderCode;
		public String endTime;
		public String gdNum;
		public String magin;
	}
}
