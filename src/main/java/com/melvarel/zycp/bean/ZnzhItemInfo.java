/*
 * Plain holder for one planned issue row: lottery and play type codes, bet count, minimum and
 * maximum bonus in fen, the issue shown, the multiple for that issue, the running total cost, and
 * preformatted profit and profit-rate strings. Each field is private and reached through a
 * matching getter and setter. No method computes anything, so callers must keep accumulateCost and
 * the profit strings consistent with multiple and betCount themselves. The multiple starts at 1,
 * the numbers at 0 and the strings empty.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ZnzhItemInfo implements Serializable {
	
	/**
	 * 彩种类型  1 后二 2 后三 3 前三 4 四星 5 任选一 6 任选二 7 任选三 
	 * 8 任选四 9大小单双 10 龙虎合 11 3D  21 时时彩 22 快乐赛车
	 */
	private int lotteryType = 0;
	/**
	 * 玩法类型
	 */
	private int 	playType = 0;
	/**
	 * 注数
	 */
	private int betCount = 0;
	/**
	 * 最低奖金 单位分
	 */
	private int minJj = 0;
	/**
	 * 最高奖金  单位分
	 */
	private int maxJj = 0;
	/**
	 * 对应的期次
	 */
	private String periodShowNumber = ""; 
	
	/**
	 * 当前倍投数
	 */
	private int multiple = 1;
	/**
	 * 累计投注总额
	 */
	private int accumulateCost = 0;
	
	/**
	 * 预计收益
	 */
	private String profitStr = "";
	/**
	 * 收益率
	 */
	private String profitRateStr = "";
	
	public int getMultiple() {
		return multiple;
	}
	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}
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
	public int getLotteryType() {
		return lotteryType;
	}
	public void setLotteryType(int lotteryType) {
		this.lotteryType = lotteryType;
	}
	public int getPlayType() {
		return playType;
	}
	public void setPlayType(int playType) {
		this.playType = playType;
	}
	
	public String getPeriodShowNumber() {
		return periodShowNumber;
	}
	public void setPeriodShowNumber(String periodShowNumber) {
		this.periodShowNumber = periodShowNumber;
	}
	

}
