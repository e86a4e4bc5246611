/*
 * Holds one account flow entry and formats its amount with a sign and color chosen by inout.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

public class LiuShuiBean {
	/** 方案编号 */
	public String schemeCode;
	/** 收支标志 */
	public String inout;// 0 收入,1 支出
	public String payType;
	public String payMoney;
	public String HandMoney;
	public String addTime;
	public String remark;
	public String drawState;

	public String payName;
	public String payCode;

	/**
	 * inout "0" prefixes '+' and "1" prefixes '-', each with its own color. Any other inout, or a
	 * blank payMoney, gives "".
	 */
	public String getPayMoney() {
		String _str = "";

		if (!CommonUtils.isBlank(payMoney)) {
			if ("0".equals(inout)) {
				_str = CommonUtils.toColoredHtml("+" + payMoney, "#2BB232");
			} else if ("1".equals(inout)) {
				_str = CommonUtils.toColoredHtml("-" + payMoney, "#E52F48");
			}
		}
		return _str;
	}
	
	

}
