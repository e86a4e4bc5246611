/*
 * Holds a message-center response: status fields, a list of push messages and a page block whose
 * paging counters are all strings.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageCenterBean implements Serializable{
	
	public String code;
	public String msg;
	public String systime;
	public ArrayList<PushMsgBean> message;

	public MessagePage page;

	public class MessagePage implements Serializable {
		public String begin;
		public String currentPage;
		public String pageSize;
		public String rows;
		public String totalPage;
	}
}
