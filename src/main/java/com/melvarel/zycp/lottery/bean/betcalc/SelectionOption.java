/*
 * One bettable option: its play type, odds, label, and the odds details that HandicapFilter
 * matches against.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import com.melvarel.zycp.bean.LcJjycBean;

import java.util.ArrayList;

// 单个投注选项
public class SelectionOption 
{

	public String playType;
	public int index = -1;

	public int level;
	public float odds;
	public String label;

	/**
	 * The constructor leaves this null.
	 */
	public ArrayList<LcJjycBean> details;

	public SelectionOption(  )
	{
		playType = null;
		level = 0;
		odds = 0;
		label = null;
	}
}
