/*
 * Result of BetCalculator.calculate: the single-bet and total bonus, both starting at zero.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

// 注单汇总
public class BetSummary
{
	// 单注奖金
	public float singleBonus;
	// 总奖金
	public float totalBonus;

	public BetSummary()
	{
		
		singleBonus = 0;
		totalBonus = 0;
	}
}
