/*
 * Holds one draw result and derives display forms from lotteryNumber, a comma-separated number
 * string. getXingtai classifies the first three numbers, and getAwardNumHtmlStr builds colored
 * HTML in a layout chosen by lotteryId.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

/** 开奖信息 */
public class NumLotKjInfo
{
	public String lotteryId;
	public String lotteryName;
	public String prizePool; 
	public String issue;
	public String ernie_date;
	public String lotteryNumber;
	public String awardmoney;
	public String testAwardNumber;

	public String getShowPeriodNum()
	{
		String show = "";
		show = issue;
		
		return show;
	}
	
	/** 获取形态 */
	public String getXingtai()
	{
		String xtStr = "-";
		if(!CommonUtils.isBlank(lotteryNumber))
		{
			// Needs at least three numbers. "3,3,5" has exactly two equal and falls to 组三, "1,2,3"
			// gives 组六, and a blank number gives "-".
			String[] numArr = lotteryNumber.split(",");
			if(numArr[0].equals(numArr[1]) && (numArr[1].equals(numArr[2])) )
			{
				xtStr = "豹子";
			}else if(!numArr[0].equals(numArr[1]) && (!numArr[1].equals(numArr[2])) && (!numArr[0].equals(numArr[2])) )
			{
				xtStr = "组六";
			}else
			{
				xtStr = "组三";
			}
		}
		return xtStr;
	}

	/** 获取中奖号码的html显示 */
	public String getAwardNumHtmlStr()
	{
		StringBuilder showS = new StringBuilder();
		// Any exception, such as a null lotteryId or a missing colon, is swallowed, and whatever
		// was appended so far is returned.
		try {
			String awardNumStr = "";
			if(CommonUtils.isBlank(lotteryNumber))
			{
				awardNumStr = "等待开奖中...";
			}else
			{
				awardNumStr = lotteryNumber.replace(",", "    ");
			}
			// lotteryId is first mapped to a small group index; an unlisted id leaves -1, which
			// matches no layout and yields an empty string.
			int lotId = -1;
			switch (lotteryId) {
			case "23528":
				lotId = 1;
				break;
			case "23529":
				lotId = 2;
				break;
			case "33":
				lotId = 4;
				break;
			case "52":
				lotId = 3;
				break;
			case "10022":
				lotId = 6;
				break;
			case "21406":
				lotId = 7;
				break;
			case "41406":
				lotId = 8;
				break;
			case "31406":
				lotId = 9;
				break;
			case "51406":
				lotId = 10;
				break;
			case "51":
				lotId = 0;
				break;
			case "35":
				lotId = 5;
				break;
			}
			switch (lotId){
			case 0:
			case 1:
			case 2:{
				// These groups expect a colon separating red numbers from blue: "01,02:03" becomes
				// "01    02" in #bc2238, three &nbsp, then "03" in #1D7FE4.
				String[] tmp = awardNumStr.split(":");
				showS.append(CommonUtils.toColoredHtml(tmp[0], "#bc2238"));
				showS.append("&nbsp");showS.append("&nbsp");showS.append("&nbsp");
				showS.append(CommonUtils.toColoredHtml(tmp[1], "#1D7FE4"));
				break;
			}
			case 3:
			case 4:
			case 5:
			case 6: {

				showS.append(CommonUtils.toColoredHtml(awardNumStr, "#bc2238"));
				break;
			}
			case 7:
			case 8:
			case 9:
			case 10:
				showS.append(CommonUtils.toColoredHtml(awardNumStr, "#bc2238"));
			default:
				break;
			}
		} catch (Exception e) {
		}
		return showS.toString();
	}

}//NumLotKjInfo
