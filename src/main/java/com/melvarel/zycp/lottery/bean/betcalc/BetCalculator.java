/*
 * Computes a single-bet bonus and a total bonus for two lists of match selections and a set of
 * pass codes. Each list is reduced through HandicapFilter twice, once against the first odds
 * detail of each option and once against the second. This leaves at most one option per play type
 * per match. For every pass count that parseCodes yields, sumPrizes builds all match combinations
 * of that size. It then either sums odds products over every option choice or finds the lowest
 * product of per-match odds totals. The sums become totalBonus, and the lowest figure for the
 * smallest pass count becomes singleBonus.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import com.melvarel.zycp.lottery.bean.Lottery_Jclq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class BetCalculator {

	// 计算注单汇总
	public static BetSummary calculate( ArrayList<MatchSelection> field1, ArrayList<MatchSelection> field2, Vector<String> codeGroups )
	{
		// 生成汇总
		BetSummary summary = new BetSummary();

		// 解析选号
		ArrayList<String[]> codes = new ArrayList<String[]>();

		// 平铺1场选项
		ArrayList<MatchSelection> assets1 = applyHandicapSelection( field1, true );
		// These first-detail copies feed totalBonus, and the second-detail copies below feed
		// singleBonus.
		ArrayList<MatchSelection> assets2 = applyHandicapSelection( field2, false );
		// 平铺2场选项
		ArrayList<MatchSelection> secondAssets1 = applyTotalSelection( field1 );
		ArrayList<MatchSelection> secondAssets2 = applyTotalSelection( field2 );

		// 转换选号
		for ( int i = 0; i < codeGroups.size(); i++ )
		{
			// 将每个括号中的选项解析成数组
			String[] items = parseCodes( codeGroups.elementAt( i)  );
			// parseCodes returns null for any string it does not list, so each group must be one
			// of its keys; "3*4" adds {"2", "3"}.
			codes.add( items );
		}

		// 找出最小的串
		int minTerms = 99999;
		for ( int i = 0; i < codes.size(); i++ )
		{
			String[] items = codes.get( i );
			
			for ( int j = 0; j < items.length; j++ )
			{
				int ct = Integer.parseInt( items[ j ] );
				if ( ct < minTerms )
				{
					minTerms = ct;
				}
			}
		}

		int totalMatches = assets2.size() + assets1.size();

		// 按串数汇总的单注最低赔率
		HashMap<String, Float> totalOddsMap = new HashMap<String, Float>();
		// 赔率汇总
		float totalOdds = 0;

		// 赔率汇总
		for ( int i = 0; i < codes.size(); i++ )
		{
			String[] items = codes.get( i );
			for ( int j = 0; j < items.length; j++ )
			{
				int ct = Integer.parseInt( items[ j ] );
				// 计算最小单注赔率
				float lowestOdds = sumPrizes( secondAssets1, secondAssets2, ct, 1 );
				// 计算总赔率
				totalOdds += sumPrizes( assets1, assets2, ct, 0 );

				// 汇总最低奖金串单串赔率
				String ch = "" + ct;
				if ( totalOddsMap.containsKey( ch ) == false )
				{
					totalOddsMap.put( ch, lowestOdds );
				}
				else
				{
					// A count yielded by two groups sums their minima: "3*4" and "4*6" both give
					// 2, so key "2" holds the two lowest odds added together.
					totalOddsMap.put( ch, totalOddsMap.get( ch ) + lowestOdds );
				}

			}
		}

		// 取串数最小的单注赔率
		float item = 0;
		// Checking "1" to "8" in order picks the smallest pass count present; with no code groups,
		// singleBonus stays 0.
		String[] checks = new String[]{ "1", "2", "3", "4", "5", "6", "7", "8" };
		for ( int i = 0; i < checks.length; i++ )
		{
			String key = checks[ i ];
			if ( totalOddsMap.containsKey( ""+key ) )
			{
				item = totalOddsMap.get( ""+key );
				break;
			}
		}

		summary.singleBonus = item;
		summary.totalBonus = totalOdds;

		return summary;
	}

	// 计算总奖金规模
	private static float sumPrizes( ArrayList<MatchSelection> matches, ArrayList<MatchSelection> secondaryMatches,
																 int itemCount, int calcType )
	{
		// 计算投注总额 calcType=1 表示计算最小单注
		// 赔率累计
		float odds = 0;

		// 计算跟未知数位投注组合
		int knownMatches = matches.size();
		// Every match in the first list is in every combination, and the second list fills the
		// remaining itemCount places. calcType 1 returns the lowest per-combination product, and
		// any other value returns the sum over all option lines.
		int unknownMatches = secondaryMatches.size();
		ArrayList<Object> options;
		if ( knownMatches == 0 )
		{
			options = crossCombinations( secondaryMatches, itemCount );
		}
		else
		{
			// 创建选场投注场次选场组合
			options = new ArrayList<Object>();
			ArrayList<Object> selects = new ArrayList<Object>();

			int unknownItemCount = itemCount - knownMatches;
			// If the first list alone has itemCount or more matches, no combination is built and 0
			// is returned. Example: itemCount 3, one fixed match and A, B, C in the second list
			// give AB, AC and BC, each joined by the fixed match.
			if ( unknownItemCount > 0 )
			{
				selects = crossCombinations( secondaryMatches, unknownItemCount );
			}
			for ( int i = 0; i < selects.size(); i++ )
			{
				Object item = selects.get( i );
				if ( item instanceof ArrayList )
				{
					ArrayList<MatchSelection> group = (ArrayList<MatchSelection>)item;
					// 汇总
					ArrayList<MatchSelection> merged = new ArrayList<MatchSelection>();
					merged.addAll( group );
					for ( int j = 0; j < matches.size(); j++ )
					{
						merged.add( matches.get( j ) );
					}

					options.add( merged );
				}
			}
		}

		// 创建赔率组合 --一行内的所有赔率选项组合。不含多行。
		// 逐组计算赔率
		for (int i = 0; i < options.size(); i++)
		{
	        ArrayList<Object> loop = (ArrayList<Object>)options.get( i );
			if ( calcType == 1 )
			{
				// 单注计算最小值
				float lowestOdds = 1;
				// 方案中的每一行
				for ( int j = 0; j < loop.size(); j++ )
				{
					MatchSelection selection = (MatchSelection)loop.get( j );
					if ( selection != null )
					{
						// A match's factor is the sum of its remaining option odds, so options of
						// 1.8 and 2.0 multiply the product by 3.8.
						lowestOdds *= selection.totalOdds();
					}
				}
				// Odds near zero means nothing is stored yet, so the first product is taken; after
				// that, only a smaller positive product replaces it, so 3.0 then 2.5 leaves 2.5.
				if (  (odds >= -0.00001 && odds <= 0.00001)  ||
								// 更新单注最小值
								( lowestOdds > 0 && lowestOdds < odds ) )
				{
					odds = lowestOdds;
				}
			}
			else
			{
				// 计算总奖金
				// 全排列备选矩阵，获取赔率组合。
				CombinationBuilder builder = new CombinationBuilder();
				// Each line picks one option per match; its odds are multiplied together and the
				// lines are summed. Odds 2 and 3 for one match and 1.5 for another give 2*1.5 +
				// 3*1.5 = 7.5.
				builder.generate( loop );

				ArrayList<Object> lines = builder.results;

				// 总赔率计算
				for ( int j = 0; j < lines.size(); j++ )
				{
					ArrayList<Object> line = (ArrayList<Object>)lines.get( j );
					float lineOdds = 1;
					for ( int k = 0; k < line.size(); k++ )
					{
						SelectionOption selection = (SelectionOption)line.get( k );
						// A null option, left when the filter matched nothing, is skipped and acts
						// as a factor of 1.
						if ( selection != null )
						{
							lineOdds *= selection.odds;
						}
					}

					odds += lineOdds;
				}
			}
		}

		return odds;
	}

	// 计算排列组合
	// 返回所有含 matchCount 场比赛的交叉组合
	private static ArrayList<Object> crossCombinations( ArrayList<MatchSelection> options, int matchCount )
	{
		// 计算交叉组合
		ArrayList<Object> results = new ArrayList<Object>();
		// process keeps every partial group shorter than matchCount, starting from a String
		// placeholder for the empty group. Each option extends every group present before it, and
		// a group that reaches matchCount goes to results instead. As a result, results holds each
		// subset of exactly matchCount options in input order.
		ArrayList<Object> process = new ArrayList<Object>();
		process.add( new String( "" ) );

		for ( int i = 0; i < options.size(); i++)
		{
			// len is fixed first so that groups added in this pass are not extended again by the
			// same option.
			int len = process.size();
			for ( int j = 0; j < len; j++)
			{
				ArrayList<Object> put = new ArrayList<Object>();
				Object item = process.get( j );
				if ( item instanceof String )
				{
					// 空数组
				}
				else if ( item instanceof ArrayList )
				{
					put.addAll( (ArrayList)item );
				}
				put.add( options.get( i ) );
				// For A, B, C and matchCount 2: A is kept in process, B gives AB, and C gives AC
				// and BC. A matchCount of 1 or less sends every single option to results, while
				// one above the option count gives none.
				if ( put.size() < matchCount )
				{
					process.add( put );
				}
				else
				{
					results.add( put );
				}
			}
		}

		return results;
	}

	// 过关筛选 --
	private static ArrayList<MatchSelection> applyTotalSelection( ArrayList<MatchSelection> assets )
	{
		// Each match gets a fresh HandicapFilter, and its options are sorted into the filter's
		// lists by case-insensitive play type, which must be non-null. Other types are dropped,
		// and the kept option per type is chosen against the second odds detail.
		ArrayList<MatchSelection> selections = new ArrayList<MatchSelection>();

		// 遍历所有场次
		for(int i = 0;i < assets.size(); i++)
		{
			MatchSelection asset = assets.get( i );
			HandicapFilter filter = new HandicapFilter();
			// 遍历选项
			for(int j = 0;j < asset.options.size(); j++)
			{
				SelectionOption option = asset.options.get( j );
				if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_RFSF) )
				{
					filter.rfsfOptions.add( option );
					option.level = option.level;
				}
				else if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_SF) )
				{
					filter.sfOptions.add(option);
				}
				else if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_SFC) )
				{
					filter.sfcOptions.add(option);
				}
				else if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_DXF) )
				{
					filter.dxfOptions.add(option);
				}
			}

			// The new MatchSelection shares option objects with the input, whose own list is left
			// unchanged.
			selections.add( filter.buildTotalSelection(asset) );
		}
		
		return selections;
	}

	// 让球筛选 --
	private static ArrayList<MatchSelection> applyHandicapSelection(ArrayList<MatchSelection> assets, boolean handicap)
	{
		// Works like applyTotalSelection, except that the kept option per type is chosen against
		// the first odds detail.
		ArrayList<MatchSelection> selections = new ArrayList<MatchSelection>();

		// 遍历所有场次
		for(int i = 0;i < assets.size(); i++)
		{
			MatchSelection asset = assets.get( i );
			HandicapFilter filter = new HandicapFilter();
			filter.handicapMode = handicap;
			// 遍历选项
			for(int j = 0;j < asset.options.size(); j++)
			{
				SelectionOption option = asset.options.get( j );
				if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_RFSF) )
				{
					filter.rfsfOptions.add( option );
					option.level = option.level;
				}
				else if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_SF) )
				{
					filter.sfOptions.add( option );
				}
				else if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_SFC) )
				{
					filter.sfcOptions.add( option );
				}
				else if ( option.playType.equalsIgnoreCase(Lottery_Jclq.PlayType_DXF) )
				{
					filter.dxfOptions.add( option );
				}
			}
			// 重组选项清单
			selections.add( filter.buildHandicapSelection(asset) );
		}
		return selections;
	}

	// 解析投注内容 --返回“串”的变体。 //注：如: 3*4  返回串2个 和 串3个。
	private static String[] parseCodes( String coderString )
	{
		// Maps an "m*n" pass code to the match counts it covers: 1*1 to 8*1 give their own count,
		// and the others give fixed lists, such as "4*11" giving 2, 3 and 4. Any unlisted string
		// returns null.
		String[] result = null;
		
		if ( coderString.equals("1*1") )
		{
			result = new String[]{ "1" };
		}
		else if ( coderString.equals("2*1") )
		{
			result = new String[]{ "2" };
		}
		else if ( coderString.equals("3*1") )
		{
			result = new String[]{ "3" };
		}
		else if ( coderString.equals("4*1") )
		{
			result = new String[]{ "4" };
		}
		else if ( coderString.equals("5*1") )
		{
			result = new String[]{ "5" };
		}
		else if ( coderString.equals("6*1") )
		{
			result = new String[]{ "6" };
		}
		else if ( coderString.equals("7*1") )
		{
			result = new String[]{ "7" };
		}
		else if ( coderString.equals("8*1") )
		{
			result = new String[]{ "8" };
		}
		else if ( coderString.equals("3*3") )
		{
			result = new String[]{ "2" };
		}
		else if ( coderString.equals("3*4") )
		{
			result = new String[]{ "2", "3" };
		}
		else if ( coderString.equals("4*4") )
		{
			result = new String[]{ "3" };
		}
		else if ( coderString.equals("4*5") )
		{
			result = new String[]{ "3", "4" };
		}
		else if ( coderString.equals("4*6") )
		{
			result = new String[]{ "2" };
		}
		else if ( coderString.equals("4*11") )
		{
			result = new String[]{ "2", "3", "4" };
		}
		else if ( coderString.equals("5*5") )
		{
			result = new String[]{ "4" };
		}
		else if ( coderString.equals("5*6") )
		{
			result = new String[]{ "4", "5" };
		}
		else if ( coderString.equals("5*10") )
		{
			result = new String[]{ "2" };
		}
		else if ( coderString.equals("5*16") )
		{
			result = new String[]{ "3", "4", "5" };
		}
		else if ( coderString.equals("5*20") )
		{
			result = new String[]{ "2", "3" };
		}
		else if ( coderString.equals("5*26") )
		{
			result = new String[]{ "2", "3", "4", "5" };
		}
		else if ( coderString.equals("6*6") )
		{
			result = new String[]{ "5" };
		}
		else if ( coderString.equals("6*7") )
		{
			result = new String[]{ "5", "6" };
		}
		else if ( coderString.equals("6*15") )
		{
			result = new String[]{ "2" };
		}
		else if ( coderString.equals("6*20") )
		{
			result = new String[]{ "3" };
		}
		else if ( coderString.equals("6*22") )
		{
			result = new String[]{ "4", "5", "6" };
		}
		else if ( coderString.equals("6*35") )
		{
			result = new String[]{ "2", "3" };
		}
		else if ( coderString.equals("6*42") )
		{
			result = new String[]{ "3", "4", "5", "6" };
		}
		else if ( coderString.equals("6*50") )
		{
			result = new String[]{ "2", "3", "4" };
		}
		else if ( coderString.equals("6*57") )
		{
			result = new String[]{ "2", "3", "4", "5", "6" };
		}
		else if ( coderString.equals("7*7") )
		{
			result = new String[]{ "6" };
		}
		else if ( coderString.equals("7*8") )
		{
			result = new String[]{ "6", "7" };
		}
		else if ( coderString.equals("7*21") )
		{
			result = new String[]{ "5" };
		}
		else if ( coderString.equals("7*35") )
		{
			result = new String[]{ "4" };
		}
		else if ( coderString.equals("7*120") )
		{
			result = new String[]{ "2", "3", "4", "5", "6", "7" };
		}
		else if ( coderString.equals("8*8") )
		{
			result = new String[]{ "7" };
		}
		else if ( coderString.equals("8*9") )
		{
			result = new String[]{ "7", "8" };
		}
		else if ( coderString.equals("8*28") )
		{
			result = new String[]{ "6" };
		}
		else if ( coderString.equals("8*56") )
		{
			result = new String[]{ "5" };
		}
		else if ( coderString.equals("8*70") )
		{
			result = new String[]{ "4" };
		}
		else if ( coderString.equals("8*247") )
		{
			result = new String[]{ "2", "3", "4", "5", "6", "7", "8" };
		}
		
		return result;
	}
}
