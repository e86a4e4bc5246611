/*
 * Holds one issued ticket of a scheme with its match entries, and maps its numeric stateStr and
 * isWin codes to display labels.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class KingUserSchemeDetailsOutTickedItemMode implements Serializable {
	public String units;
	public String multi;
	public String chuan;
	public String stateStr;
	public String isWin;
	public String ltBonus;
	public String totalMoney;
	public ArrayList<KingUserSchemeDetailsOutTickedItemChildMode> matchList;

	/**
	 * Codes 0 to 3 map to not issued, issuing, issued and failed; a blank or any other value
	 * returns null.
	 */
	public String getTicketState() {
		String _ticketState = null;
		if (!CommonUtils.isBlank(stateStr)) {
			if (stateStr.equals("0")) {
				_ticketState = "未出票";
			} else if (stateStr.equals("1")) {
				_ticketState = "出票中";
			} else if (stateStr.equals("2")) {
				_ticketState = "出票成功";
			} else if (stateStr.equals("3")) {
				_ticketState = "出票失败";
			}
		}
		return _ticketState;
	}

	/**
	 * Codes 0 to 2 map to not yet drawn, not won and won; a blank or any other value returns null.
	 */
	public String getWinState() {
		String _ticketState = null;
		if (!CommonUtils.isBlank(isWin)) {
			if (isWin.equals("0")) {
				_ticketState = "暂未开奖";
			} else if (isWin.equals("1")) {
				_ticketState = "未中奖";
			} else if (isWin.equals("2")) {
				_ticketState = "已中奖";
			}
		}
		return _ticketState;
	}
}
