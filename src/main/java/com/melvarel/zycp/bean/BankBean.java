/*
 * Serializable holder of id, msg, code and systime strings plus a list of BankInfo entries.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BankBean implements Serializable {
	
	public String id;
	public String msg;
	public String code;
	public String systime;
	public ArrayList<BankInfo> list;
	/**
	 * A non-static inner class, so every BankInfo belongs to an enclosing BankBean instance.
	 * isSelect starts false until a caller sets it.
	 */
	public class BankInfo implements Serializable{
		public String id;
		public String imgUrl;
		public String isAble;
		public String name;
		public int order;
		public boolean isSelect = false;
	}
}
