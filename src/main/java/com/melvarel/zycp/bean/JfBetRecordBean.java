package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 积分投注记录数据
 */
public class JfBetRecordBean implements Serializable {
	/**
	 * queryDate : [{"bonus":"1","buyTime":"1","buyType":"1","issue":"1","lotType":"1","orderCode":"1","orderType":"1","winStatus":"1","wtypeId":"1","zhId":"1","buyMoney":"1","showType":"1","gFlag":"1","lotName":"1","ticketStatus":1,"returnFlag":"1"}]
	 * allPage : 1
	 * code : 1
	 * id : 1
	 * count : 1
	 * systime : 1
	 * lotType : 1
	 * pageNum : 1
	 * msg : 1
	 */

	public int allPage;
	/**
	 * allPage, count, lotType and pageNum are ints and read 0 when unset; the other header fields
	 * are Strings and stay null.
	 */
	public String code;
	public String id;
	public int count;
	public String systime;
	public int lotType;
	public int pageNum;
	public String msg;
	/**
	 * bonus : 1
	 * buyTime : 1
	 * buyType : 1
	 * issue : 1
	 * lotType : 1
	 * orderCode : 1
	 * orderType : 1
	 * winStatus : 1
	 * wtypeId : 1
	 * zhId : 1
	 * buyMoney : 1
	 * showType : 1
	 * gFlag : 1
	 * lotName : 1
	 * ticketStatus : 1
	 * returnFlag : 1
	 */

	public ArrayList<JfrecordInfo> queryDate;

	/**
	 * A non-static inner class keeps a reference to its enclosing bean, so serializing a record
	 * also serializes that JfBetRecordBean.
	 */
	public class JfrecordInfo implements Serializable {

		public String bonus;
		public String buyTime;
		public String buyType;
		public String issue;
		public String lotType;
		public String orderCode;
		public String orderType;
		public String winStatus;
		public String wtypeId;
		public String zhId;
		public String buyMoney;
		public String showType;
		public String gFlag;
		public String lotName;
		public String ticketStatus;
		public String returnFlag;
	}
}
