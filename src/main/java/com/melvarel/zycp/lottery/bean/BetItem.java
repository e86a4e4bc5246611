/*
 * Plain holder for a bet option's text, code, extra, count and flag, with each constructor setting
 * a subset of them.
 */
package com.melvarel.zycp.lottery.bean;

public class BetItem {
	public String text;
	public String code;
	public String extra;
	public int count;
	public boolean flag;

	/**
	 * The first argument is stored as code and the second as text.
	 */
	public BetItem(String str, String txt) {
		text = txt;
		code = str;
	}

	public BetItem(String str, boolean f) {
		text = str;
		flag = f;
	}

	public BetItem(String str, String txt, String e) {
		text = txt;
		code = str;
		extra = e;
	}

	public BetItem(String str, String txt, String e, int cnt) {
		text = txt;
		code = str;
		extra = e;
		count = cnt;
	}
}
