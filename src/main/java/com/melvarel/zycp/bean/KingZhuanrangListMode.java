/*
 * Row model for a transferred order; it maps winStatus and transferStatus codes to labels,
 * wrapping the transfer label as colored HTML.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

public class KingZhuanrangListMode implements Serializable {
	public String lotType;
	public String lotIssue;
	public String orderCode;
	public String transferMoney;
	public String margin;
	public String transferTime;
	public String transferStatus;//转让状态
	public String ticketStatus;//出票状态
	public String winStatus;

	/**
	 * Codes 0 to 2 map to not yet drawn, not won and won; a blank or any other value returns null.
	 */
	public String getWinState() {
		String _ticketState = null;
		if (!CommonUtils.isBlank(winStatus)) {
			if (winStatus.equals("0")) {
				_ticketState = "暂未开奖";
			} else if (winStatus.equals("1")) {
				_ticketState = "未中奖";
			} else if (winStatus.equals("2")) {
				_ticketState = "已中奖";
			}
		}
		return _ticketState;
	}

	/**
	 * Reads transferStatus, not ticketStatus. Codes 0 and 1 share one color and 2 uses another; a
	 * blank or any other value returns null.
	 */
	public String getTicketStatus() {
		String _ticketState = null;
		if (!CommonUtils.isBlank(transferStatus)) {
			if (transferStatus.equals("0")) {
				_ticketState = CommonUtils.toColoredHtml("转让中", "#58B321");
			} else if (transferStatus.equals("1")) {
				_ticketState = CommonUtils.toColoredHtml("转让成功", "#58B321");
			} else if (transferStatus.equals("2")) {
				_ticketState = CommonUtils.toColoredHtml("转让失败", "#BC2238");
			}
		}
		return _ticketState;
	}
}
