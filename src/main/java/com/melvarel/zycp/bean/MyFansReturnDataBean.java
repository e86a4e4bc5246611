/*
 * Holds a fans list response with page and count strings and a list of user entries. Each entry
 * carries image, name and id fields, an expert flag, a follow status and an isCheck flag that
 * starts false.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyFansReturnDataBean implements Serializable {

	public String code;
	public String msg;
	public String systime;
	public String allPage;
	public String count;
	public ArrayList<MessagePage> data;

	public class MessagePage implements Serializable {
		public boolean isCheck;// 是否已经选中
		public String imagePath;
		public String is_hg;
		public String auName;
		public String buid;
		public String buName;
		public String uid;
		public String tx;
		public String is_expert;
		/**
		 * 0 不是我关注的人 1 我关注的人 2 我们互相关注了
		 */	
		public String isGZStatus;
		
	}
}
