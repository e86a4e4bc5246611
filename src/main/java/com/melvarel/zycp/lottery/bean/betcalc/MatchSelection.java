/*
 * Holds one match's id and chosen options, with helpers that keep only the lowest-odds option or
 * sum the odds.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import java.util.ArrayList;

// 单场比赛的所有选项
public class MatchSelection 
{
	public String matchId;
	public ArrayList<SelectionOption> options;

	public MatchSelection()
	{
		matchId = "";
		options = new ArrayList<SelectionOption>();
	}

	public void addOption( SelectionOption option )
	{
		options.add( option );
	}

	// 只保留赔率最低的备选
	public void keepLowestOdds()
	{
		// Ties keep the earlier option. A null first entry yields to the first non-null one, and
		// an all-null list is left unchanged.
		if ( options.size() > 0 )
		{
			SelectionOption lower = options.get( 0 );
			for (int i = 1; i < options.size(); i++)
			{
				SelectionOption option = options.get( i );
				if ( option != null && ( lower == null || option.odds < lower.odds ) )
				{
					lower = option;
				}
			}

			if ( lower != null )
			{
				options.clear();
				options.add( lower );
			}
		}
	}

	// 计算赔率之和
	public float totalOdds()
	{
		// Nulls are skipped, so options of 1.8 and 2.2 give 4.0.
		float odds = 0;

		for (int i = 0; i < options.size(); i++)
		{
			SelectionOption option = options.get( i );
			if ( option != null)
			{
				odds += option.odds;
			}
		}

		return odds;
	}
}
