/*
 * Narrows one match's options to at most one per play type. The caller sorts options into the four
 * lists, then calls buildHandicapSelection or buildTotalSelection. Each build first runs its
 * select step, which replaces every non-empty list with the single option whose odds equal a value
 * from the first option's details. The handicap build uses detail entry 0 and the total build uses
 * entry 1. The build then copies the survivors into a new MatchSelection.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import com.melvarel.zycp.bean.LcJjycBean;

import java.util.ArrayList;

// 让分、胜负和胜分差多步投注过滤
// 此类用于整合成投注对象。
public class HandicapFilter 
{
	public boolean handicapMode;

	// 让分、胜负、胜分差、大小分
	ArrayList<SelectionOption> rfsfOptions;
	/**
	 * These lists are package-private and are filled directly by BetCalculator before a build
	 * call.
	 */
	ArrayList<SelectionOption> sfOptions;
	ArrayList<SelectionOption> sfcOptions;
	ArrayList<SelectionOption> dxfOptions;

	public HandicapFilter(  )
	{
		handicapMode = false;
		rfsfOptions = new ArrayList<SelectionOption>();
		sfOptions = new ArrayList<SelectionOption>();
		sfcOptions = new ArrayList<SelectionOption>();
		dxfOptions = new ArrayList<SelectionOption>();
	}

	// 按第1条赔率明细挑选各玩法的备选
	private void selectByHandicap()
	{
		// The first option's details must hold at least one entry. Its rfsfPl, sfPl and sfcPl, and
		// element 1 of dxfPl, are the targets; matching uses exact ==, and the first equal option
		// wins.
		ArrayList<LcJjycBean> details;
		// 让分
		if ( rfsfOptions.size() > 0 )
		{
			details = rfsfOptions.get( 0 ).details;
			SelectionOption option = null;
			for (int i = 0; i < rfsfOptions.size(); i++)
			{
				SelectionOption item = rfsfOptions.get( i );
				if ( item.odds ==  details.get(0).rfsfPl)
				{
					option = item;
					break;
				}
			}

			// The list ends with exactly one element, which is null when no odds matched; the
			// build method passes that null on, and totalOdds and sumPrizes skip it.
			rfsfOptions.clear();
			rfsfOptions.add( option );
		}
		// 胜负
		if ( sfOptions.size() > 0 )
		{
			details = sfOptions.get( 0 ).details;
			SelectionOption option = null;
			for (int i = 0; i < sfOptions.size(); i++)
			{
				SelectionOption item = sfOptions.get( i );
				if ( item.odds ==  details.get(0).sfPl)
				{
					option = item;
					break;
				}
			}

			sfOptions.clear();
			sfOptions.add( option );
		}
		// 胜分
		if ( sfcOptions.size() > 0 )
		{
			details = sfcOptions.get( 0 ).details;
			SelectionOption option = null;
			for (int i = 0; i < sfcOptions.size(); i++)
			{
				SelectionOption item = sfcOptions.get( i );
				if ( item.odds == details.get(0).sfcPl)
				{
					option = item;
					break;
				}
			}

			sfcOptions.clear();
			sfcOptions.add( option );
		}
		// 大小
		if ( dxfOptions.size() > 0 )
		{
			details = dxfOptions.get( 0 ).details;
			SelectionOption option = null;
			for (int i = 0; i < dxfOptions.size(); i++)
			{
				SelectionOption item = dxfOptions.get( i );
				if ( item.odds == details.get( 0 ).dxfPl.get( 1 ).floatValue() )
				{
					option = item;
					break;
				}
			}

			dxfOptions.clear();
			dxfOptions.add( option );
		}
	}

	// 按第2条赔率明细挑选各玩法的备选
	private void selectByTotal()
	{
		// Works like selectByHandicap but reads entry 1 of the details, so it needs at least two
		// entries, and it compares dxf options with element 0 of dxfPl instead of element 1.
		ArrayList<LcJjycBean> details;
		if ( rfsfOptions.size() > 0 )
		{
			details = rfsfOptions.get( 0 ).details;
			SelectionOption item;
			SelectionOption option = null;

			for (int i = 0; i < rfsfOptions.size(); i++)
			{
				item = rfsfOptions.get( i );
				if ( item.odds == details.get( 1 ).rfsfPl )
				{
					option = item;
					break;
				}
			}

			rfsfOptions.clear();
			rfsfOptions.add( option );
		}
		// 胜负
		if ( sfOptions.size() > 0 )
		{
			details = sfOptions.get( 0 ).details;
			SelectionOption item;
			SelectionOption option = null;

			for (int i = 0; i < sfOptions.size(); i++)
			{
				item = sfOptions.get( i );
				if ( item.odds == details.get( 1 ).sfPl )
				{
					option = item;
					break;
				}
			}

			sfOptions.clear();
			sfOptions.add( option );
		}
		// 胜分
		if ( sfcOptions.size() > 0 )
		{
			details = sfcOptions.get( 0 ).details;
			SelectionOption item;
			SelectionOption option = null;

			for (int i = 0; i < sfcOptions.size(); i++)
			{
				item = sfcOptions.get( i );
				if ( item.odds == details.get( 1 ).sfcPl )
				{
					option = item;
					break;
				}
			}

			sfcOptions.clear();
			sfcOptions.add( option );
		}
		// 大小
		if ( dxfOptions.size() > 0)
		{
			details = dxfOptions.get( 0 ).details;
			SelectionOption item;
			SelectionOption option = null;
			
			for (int i = 0; i < dxfOptions.size(); i++)
			{
				item = dxfOptions.get( i );
				if ( item.odds == details.get( 1 ).dxfPl.get( 0 ).floatValue() )
				{
					option = item;
					break;
				}
			}
			
			dxfOptions.clear();
			dxfOptions.add( option );
		}
	}

	// 按照指定的让球方案生成组合
	public MatchSelection buildHandicapSelection( MatchSelection input )
	{
		// 筛选方案
		selectByHandicap();

		// The result keeps the input's matchId and adds the kept options in the order rfsf, sf,
		// dxf, sfc; the input itself is not modified.
		MatchSelection result = new MatchSelection();
		result.matchId = input.matchId;

		if ( rfsfOptions.size() >= 1 )
		{
			result.addOption( rfsfOptions.get( 0 ) );
		}
		if ( sfOptions.size() >= 1 )
		{
			result.addOption( sfOptions.get( 0 ) );
		}
		if ( dxfOptions.size() >= 1 )
		{
			result.addOption( dxfOptions.get( 0 ) );
		}
		if ( sfcOptions.size() >= 1 )
		{
			result.addOption( sfcOptions.get( 0 ) );
		}

		return result;
	}

	// 按照指定的让球方案生成组合
	public MatchSelection buildTotalSelection( MatchSelection input )
	{
		// 筛选方案
		selectByTotal();

		// Calling a build method again on the same instance reruns selection on lists already
		// reduced to one element.
		MatchSelection result = new MatchSelection();
		result.matchId = input.matchId;

		if ( rfsfOptions.size() >= 1 )
		{
			result.addOption( rfsfOptions.get( 0 ) );
		}
		if ( sfOptions.size() >= 1 )
		{
			result.addOption( sfOptions.get( 0 ) );
		}
		if ( dxfOptions.size() >= 1 )
		{
			result.addOption( dxfOptions.get( 0 ) );
		}
		if ( sfcOptions.size() >= 1 )
		{
			result.addOption( sfcOptions.get( 0 ) );
		}

		return result;
	}
}
