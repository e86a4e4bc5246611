/*
 * Holds one row of a chase plan for a lottery: bet count, prize range, multiple, cost, profit text
 * and the issue shown. getNextShowNumber derives the following issue number from periodShowNumber,
 * wrapping past the round's last issue. That last issue comes from the app config via
 * getBannerUrl(lotteryType) or, when none is set, from a built-in table.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

public class NumLottery11Xuan5ZNZHItemMode implements Serializable{
	// 彩种
		private String lotteryType="";
	// 玩法
		private String playType="";
	// 投注注数
		private int betCount=0;
	// 最低奖金
	private int minJj=0;
	
	// 最高奖金
	private int maxJj=0;
	
	// 显示期号
	private String periodShowNumber = "";
	
	// 倍数
	private int multiple = 1;
	
	// 金额
	private  int accumulateCost = betCount * 2 * multiple;
	
	// 收益显示
	private String profitStr = "";
	
	// 收益率
	private String profitRateStr = "";

	
	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	/**
	 * accumulateCost is evaluated once at construction, while betCount is still 0, so it starts at
	 * 0 and changes only through setAccumulateCost; setting betCount or multiple does not update
	 * it.
	 */
	public int getAccumulateCost() {
		return accumulateCost;
	}

	public void setAccumulateCost(int accumulateCost) {
		this.accumulateCost = accumulateCost;
	}

	public String getProfitStr() {
		return profitStr;
	}

	public void setProfitStr(String profitStr) {
		this.profitStr = profitStr;
	}

	public String getProfitRateStr() {
		return profitRateStr;
	}

	public void setProfitRateStr(String profitRateStr) {
		this.profitRateStr = profitRateStr;
	}

	public int getBetCount() {
		return betCount;
	}

	public void setBetCount(int betCount) {
		this.betCount = betCount;
	}

	public int getMinJj() {
		return minJj;
	}

	public void setMinJj(int minJj) {
		this.minJj = minJj;
	}

	public int getMaxJj() {
		return maxJj;
	}

	public void setMaxJj(int maxJj) {
		this.maxJj = maxJj;
	}

	public String getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(String lotteryType) {
		this.lotteryType = lotteryType;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getPeriodShowNumber() {
		return periodShowNumber;
	}

	public void setPeriodShowNumber(String periodShowNumber) {
		this.periodShowNumber = periodShowNumber;
	}
	
	public String getNextShowNumber()
	{
		String nextStr = "";
		// A blank periodShowNumber returns "". Otherwise the value must parse as an integer, so
		// leading zeros are dropped; for example, "05" becomes 5.
		if(CommonUtils.isBlank(periodShowNumber))
		{
			
		}else
		{
			int zfw = 0;
			// 期号补零后的最小长度
			int numLen = 3;
			int tmp = Integer.parseInt(periodShowNumber);
			String max = AppConfigLoader.getAppConfig().getBannerUrl(lotteryType);
			// With a config maximum, the listed types pad to 2 digits, 60001 keeps 3, and any
			// other type gets no padding.
			if(!CommonUtils.isBlank(max))
			{
				zfw = Integer.valueOf(max);
				if(lotteryType.equals("21406"))
				{
					numLen = 2;
				}else if(lotteryType.equals("31406"))
				{
					numLen = 2;
				}else if(lotteryType.equals("41406"))
				{
					numLen = 2;
				}else if(lotteryType.equals("51406"))
				{
					numLen = 2;
				}else if(lotteryType.equals("30001"))
				{
					numLen = 2;
				}else if(lotteryType.equals("50001"))
				{
					numLen = 2;
				}else if(lotteryType.equals("40001"))
				{
					numLen = 2;
				}else if(lotteryType.equals("30002"))
				{
					numLen = 2;
				}else if(!lotteryType.equals("60001"))
				{
					numLen = 0;
				}
			}else
			{
				// Without config, each listed type also gets its wrap point. An unlisted type
				// keeps zfw 0, so only an issue of 0 wraps.
				if(lotteryType.equals("21406"))
				{
					zfw = 87;
					numLen = 2;
				}else if(lotteryType.equals("31406"))
				{
					zfw = 97;
					numLen = 2;
				}else if(lotteryType.equals("41406"))
				{
					zfw = 84;
					numLen = 2;
				}else if(lotteryType.equals("51406"))
				{
					zfw = 88;
					numLen = 2;
				}else if(lotteryType.equals("30001"))
				{
					zfw = 82;
					numLen = 2;
				}else if(lotteryType.equals("50001"))
				{
					zfw = 84;
					numLen = 2;
				}else if(lotteryType.equals("40001"))
				{
					zfw = 79;
					numLen = 2;
				}else if(lotteryType.equals("30002"))
				{
					zfw = 88;
					numLen = 2;
				}else if(lotteryType.equals("60001"))
				{
					zfw = 120;
				}else
				{
					numLen = 0;
				}
			}
			
			String issShow = "";
			// At the wrap point the issue restarts at 1; otherwise it increments. For type "21406"
			// without config, "87" becomes "01" and "05" becomes "06".
			if(tmp == zfw)
			{
				tmp = 1;
				
			}else
			{
				tmp++;
			}
			String tmpStr = tmp+"";
			// Pads with zeros up to numLen; numLen 0 leaves the number unpadded.
			while(tmpStr.length()<numLen)
			{
				tmpStr = "0"+tmpStr;
			}
			
			issShow += tmpStr;
			
			nextStr = issShow;
		}
		
		return nextStr;
	}
	
}
