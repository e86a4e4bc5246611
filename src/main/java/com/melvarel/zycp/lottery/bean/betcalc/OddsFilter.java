/*
 * Reduces a match's options per play type by odds, keeping the highest. keepTopOdds and
 * resolveConflicts each trim their lists to the top option, and resolveConflicts then keeps only
 * one of rfsf and sf. buildSelection copies the first element of each list into a new
 * MatchSelection. Run both trims first, or buildSelection takes whatever sits first in the
 * unsorted lists.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import java.util.ArrayList;
import java.util.Collections;

// 让分、胜负和胜分差多选时，进行赔率过滤
public class OddsFilter 
{
	// 是否激活过滤
	public boolean enabled;
	// 让分、胜负、胜分差、大小分
	ArrayList<SelectionOption> rfsfOptions;
	/**
	 * These lists are package-private and have no add methods here, so callers in the package fill
	 * them directly.
	 */
	ArrayList<SelectionOption> sfOptions;
	ArrayList<SelectionOption> sfcOptions;
	ArrayList<SelectionOption> dxfOptions;
	// 扩充区
	ArrayList<SelectionOption> otherOptions;

	public OddsFilter(  )
	{
		enabled = false;
		rfsfOptions = new ArrayList<SelectionOption>();
		sfOptions = new ArrayList<SelectionOption>();
		sfcOptions = new ArrayList<SelectionOption>();
		dxfOptions = new ArrayList<SelectionOption>();
		otherOptions = new ArrayList<SelectionOption>();
	}

	// 保留胜分差、大小分及扩充区赔率最高的备选
	public void keepTopOdds()
	{
		OddsComparator comparator = new OddsComparator();
		// 注：从大到小，全盘排序
		// 胜分差赔率
		if ( sfcOptions.size() > 0 )
		{
			// Collections.sort is stable, so among equal odds the earlier option is kept.
			Collections.sort( sfcOptions, comparator );
			SelectionOption option = sfcOptions.get( 0 );
			sfcOptions.clear();
			sfcOptions.add( option );
		}
		// 大小分赔率
		if ( dxfOptions.size() > 0 )
		{
			Collections.sort( dxfOptions, comparator );
			SelectionOption option = dxfOptions.get( 0 );
			dxfOptions.clear();
			dxfOptions.add( option );
		}
		// 其他类
		if ( otherOptions.size() > 0 )
		{
			Collections.sort( otherOptions, comparator );
			SelectionOption option = otherOptions.get( 0 );
			otherOptions.clear();
			otherOptions.add( option );
		}
	}

	// 保留让分、胜负赔率最高的备选，两者互斥
	public void resolveConflicts()
	{
		OddsComparator comparator = new OddsComparator();
		// 注：从大到小，全盘排序
		// 让分赔率
		if ( rfsfOptions.size() > 0 )
		{
			Collections.sort( rfsfOptions, comparator );
			SelectionOption option = rfsfOptions.get( 0 );
			rfsfOptions.clear();
			rfsfOptions.add( option );
		}
		// 胜负赔率
		if ( sfOptions.size() > 0 )
		{
			Collections.sort( sfOptions, comparator );
			SelectionOption option =sfOptions.get(  0 );
			sfOptions.clear();
			sfOptions.add( option );
		}

		// 互斥
		if ( rfsfOptions.size() == 1 && sfOptions.size() == 1 )
		{
			SelectionOption sfOption = sfOptions.get( 0 );
			SelectionOption rfsfOption = rfsfOptions.get( 0 );
			// Only strictly higher sf odds win; on a tie, such as both at 1.8, the sf list is
			// cleared and rfsf stays.
			if ( sfOption.odds > rfsfOption.odds )
			{
				// 让分胜负：清空让分清单
				rfsfOptions.clear();
			}
			else
			{
				// 让分胜负：清空胜负清单
				sfOptions.clear();
			}
		}
	}

	// 生成组合
	public MatchSelection buildSelection( MatchSelection input )
	{
		// The output holds at most five options, ordered sf, rfsf, sfc, dxf, then other;
		// input.options is not read.
		MatchSelection result = new MatchSelection();

		result.matchId = input.matchId;

		if ( sfOptions.size() >= 1 )
		{
			// 取最大的
			result.addOption( sfOptions.get( 0 ) );
		}
		if ( rfsfOptions.size() >= 1 )
		{
			result.addOption( rfsfOptions.get( 0 ) );
		}
		if ( sfcOptions.size() >= 1 )
		{
			result.addOption( sfcOptions.get( 0 ) );
		}
		if ( dxfOptions.size() >= 1 )
		{
			result.addOption( dxfOptions.get( 0 ) );
		}
		if ( otherOptions.size() >= 1 )
		{
			result.addOption( otherOptions.get( 0 ) );
		}

		return result;
	}
}
