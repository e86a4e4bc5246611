/*
 * Orders SelectionOption objects by odds, highest first.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import java.util.Comparator;

// 备选赔率比较器
public class OddsComparator implements Comparator
{

	public OddsComparator()
	{
	}

	public int compare( Object a, Object b )
	{
		SelectionOption optionA = (SelectionOption)a;
		SelectionOption optionB = (SelectionOption)b;
		// The arguments are compared in reverse, so 2.5 sorts before 1.8.
		return Float.compare( optionB.odds, optionA.odds );
	}
}
