/*
 * Response holder for a scheme's ticket list: msg and code, the tickets in schemeList, plus money
 * totals and page counts kept as strings.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class KingUserSchemeDetailsOutTickedMode implements Serializable {
	public String msg;
	public String code;
	public ArrayList<KingUserSchemeDetailsOutTickedItemMode> schemeList;
	public String id;
	public String multi;
	public String dcpMoney;
	public String totalUnits;
	public String totalMoney;
	public String bounsAmong;
	public String systime;
	public String allNum;
	public String allPageNum;
	public String failMoney;
}
