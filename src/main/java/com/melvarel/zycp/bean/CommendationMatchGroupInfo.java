/*
 * Groups the recommended matches of one day and filters them for the betting screen. getTitle
 * builds the day heading, getSelectedMatchList and cleanSelectedBetItem read or reset the
 * selections on each match, and the two getFiltMatchListByTag overloads narrow the list. One
 * overload takes a single MatchFiltTagInfo; the other takes a map from tag type to chosen values
 * and combines the date, name, handicap and SP checks done by the private isFilt helpers.
 * get2x1FiltMatchListByTag picks matches with a one-goal handicap and relabels their outcome
 * items, which changes the shared match objects.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommendationMatchGroupInfo  implements Serializable{

	/**
	 * Preset values that server data is expected to overwrite; date must follow the yyyyMMdd
	 * pattern read by getTitle.
	 */
	public String matchGroupId = "123456";
	public String date = "20150702";
	
	public ArrayList<CommendationMatchInfo> matchItems = new ArrayList<CommendationMatchInfo>();
	
	/**
	 * date is parsed as yyyyMMdd and reformatted as month, day and full weekday name in the
	 * default locale. If parsing fails the heading starts with an empty string and only the match
	 * count follows.
	 */
	public String getTitle(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");  
        String strtime = "";
        try {
			Date strtodate = formatter.parse(date);
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEEE");  
			strtime =  format.format(strtodate);  
		} catch (ParseException e) {
			e.printStackTrace();
		}  
        
		return strtime + "  "+matchItems.size()+"场比赛";
	} 
	
	/**
	 * Keeps the matches that have at least one selected bet item, in their original order.
	 */
	public ArrayList<CommendationMatchInfo> getSelectedMatchList() {
		ArrayList<CommendationMatchInfo> list = new ArrayList<CommendationMatchInfo>();
		
		for (CommendationMatchInfo matchInfo : matchItems) {
			if (matchInfo.getSelectedTotalItemNum() > 0) {
				list.add(matchInfo);
			}
		}

		return list;
	}
	
	public void cleanSelectedBetItem() {
		for (CommendationMatchInfo matchInfo : matchItems) {
			matchInfo.cleanSeletedBetItems();
		}
	}
	
	/**
	 * For a date tag the method returns matchItems itself, not a copy, when the value equals this
	 * group's date, and an empty list otherwise. Other tag types build a new list and test each
	 * match against the one type given.
	 */
	public ArrayList<CommendationMatchInfo> getFiltMatchListByTag(MatchFiltTagInfo filtTagInfo) {
		ArrayList<CommendationMatchInfo> list = null;
		String filtValue = filtTagInfo.filterValue;
		if (filtTagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_DATE)) {
			list = filtValue.equals(this.date) ? matchItems : new ArrayList<CommendationMatchInfo>();
		} else {
			list = new ArrayList<CommendationMatchInfo>();
					
			// 过滤方法
			for (CommendationMatchInfo matchInfo : matchItems) {
				
				// 过滤赛事
				if (filtTagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_NAME)) {
					String matchName = matchInfo.mname;
					boolean isFiltMatchName = false;
					// The 5DLS tag is matched through is5Dls rather than by comparing names.
					if (filtValue.equals(MatchFiltTagInfo.TAG_MatchName_5DLS)) {
						isFiltMatchName = matchInfo.is5Dls();
					} else {
						isFiltMatchName = filtValue.equals(matchName);
					}
					if(isFiltMatchName) {
						list.add(matchInfo);
					}
				}
				
				
				// 过滤让球
				if (filtTagInfo.tagType.equals(MatchFiltTagInfo.TYPE_RQ)) {
					int rqNumber = matchInfo.getRqIntValue();
					boolean isFiltRq = false;
					// ZR1Q keeps matches whose handicap is exactly -1 and KR1Q keeps those at
					// exactly 1; any other value keeps nothing.
					if(filtValue.equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)) {
						if(rqNumber == -1) {
							isFiltRq = true;
						}
					} else if(filtValue.equals(MatchFiltTagInfo.TAG_RQ_KR1Q)) {
						if(rqNumber == 1) {
							isFiltRq = true;
						}
					}
					
					if(isFiltRq) {
						list.add(matchInfo);
					}
				}
				
				// 过滤SP值
				if (filtTagInfo.tagType.equals(MatchFiltTagInfo.TYPE_SP)) {
					float spfSpValue = matchInfo.getSpfMinSpVale();
					float rqspfSpValue = matchInfo.getRqSpfMinSpVale();
					if (filtValue.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_ALL)) {
						// An SP value of 0 counts as absent and never passes. The ALL tag keeps a
						// match when either minimum is below 1.6, so SP values of 0 and 1.5 pass
						// on the second.
						if ((spfSpValue != 0F && spfSpValue < 1.6) || (rqspfSpValue != 0F && rqspfSpValue < 1.6)) {
							list.add(matchInfo);
						}
					} else if (filtValue.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ)) {
						if (spfSpValue != 0F && spfSpValue < 1.6) {
							list.add(matchInfo);
						}
					} else if (filtValue.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ)) {
						if (rqspfSpValue != 0F && rqspfSpValue < 1.6) {
							list.add(matchInfo);
						}
					}
				}
				
			}
		}
		
		return list;
	}
	
	/**
	 * Categories are combined with AND and values within a category with OR, and a category that
	 * is missing or empty passes every match. For example, date tags {A} with name tags {X, Y}
	 * keep the matches in group A named X or Y.
	 */
	public ArrayList<CommendationMatchInfo> getFiltMatchListByTag(HashMap<String, ArrayList<String>> tagMap) {
		ArrayList<CommendationMatchInfo> list = new ArrayList<CommendationMatchInfo>();
		
		ArrayList<String> dateTagArray = tagMap.get(MatchFiltTagInfo.TYPE_MATCH_DATE);
		ArrayList<String> nameTagArray = tagMap.get(MatchFiltTagInfo.TYPE_MATCH_NAME);
		ArrayList<String> rqTagArray = tagMap.get(MatchFiltTagInfo.TYPE_RQ);
		ArrayList<String> plTagArray = tagMap.get(MatchFiltTagInfo.TYPE_SP);
		
		for (CommendationMatchInfo matchInfo : matchItems) {
			boolean isFilited = false;
			if (isFiltDate(matchInfo, dateTagArray)) {
				if (isFiltName(matchInfo, nameTagArray)) {
					if (isFiltRq(matchInfo, rqTagArray)) {
						if (isFiltPl(matchInfo, plTagArray)) {
							isFilited = true;
						}
					}
				}
			}
			
			if (isFilited) {
				list.add(matchInfo);
			}
		}
		
		return list;
	}
	
	private boolean isFiltDate(CommendationMatchInfo matchInfo, ArrayList<String> dateTagArray) {
		boolean isFilited = false;
		if (dateTagArray != null && dateTagArray.size() > 0) {
			for (int i=0; i<dateTagArray.size(); i++) {
				// Compares each tag with the match's own group id, not with this group's date
				// field.
				if (dateTagArray.get(i).equals(matchInfo.getGroupId())) {
					isFilited = true;
					break;
				}
			}
		} else {
			isFilited = true;
		}
		
		return isFilited;
	}
	
	private boolean isFiltName(CommendationMatchInfo matchInfo, ArrayList<String> nameTagArray) {
		boolean isFilited = false;
		if (nameTagArray != null && nameTagArray.size() > 0) {
			for (int i=0; i<nameTagArray.size(); i++) {
				boolean result = false;
				if (MatchFiltTagInfo.TAG_MatchName_5DLS.equals(nameTagArray.get(i))) {
					result = matchInfo.is5Dls();
				} else {
					// As in the single-tag filter, the 5DLS tag goes through is5Dls and any other
					// value must equal mname exactly.
					result = nameTagArray.get(i).equals(matchInfo.mname);
				}
				
				if (result) {
					isFilited = true;
					break;
				}
			}
		} else {
			isFilited = true;
		}
		
		return isFilited;
	}
	
	private boolean isFiltRq(CommendationMatchInfo matchInfo, ArrayList<String> rqTagArray) {
		boolean isFilited = false;
		if (rqTagArray != null && rqTagArray.size() > 0) {
			for (int i=0; i<rqTagArray.size(); i++) {
				int rqNumber = matchInfo.getRqIntValue();
				boolean filterRqResult = false;
				// Values other than ZR1Q and KR1Q match nothing here.
				if(rqTagArray.get(i).equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)) {
					if(rqNumber == -1) {
						filterRqResult = true;
					}
				} else if(rqTagArray.get(i).equals(MatchFiltTagInfo.TAG_RQ_KR1Q)) {
					if(rqNumber == 1) {
						filterRqResult = true;
					}
				}
				if (filterRqResult) {
					isFilited = true;
					break;
				}
			}
		} else {
			isFilited = true;
		}
		
		return isFilited;
	}
	
	private boolean isFiltPl(CommendationMatchInfo matchInfo, ArrayList<String> plTagArray) {
		boolean isFilited = false;
		if (plTagArray != null && plTagArray.size() > 0) {
			for (int i=0; i<plTagArray.size(); i++) {
				float spfSpValue = matchInfo.getSpfMinSpVale();
				float rqspfSpValue = matchInfo.getRqSpfMinSpVale();
				boolean filterSpResult = false;
				// Only the FRQ and RQ tags can match here; any other value, including the ALL tag,
				// never passes.
				if (plTagArray.get(i).equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ)) {
					if (spfSpValue != 0F && spfSpValue < 1.6) {
						filterSpResult = true;
					}
				} else if (plTagArray.get(i).equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ)) {
					if (rqspfSpValue != 0F && rqspfSpValue < 1.6) {
						filterSpResult = true;
					}
				}
				if (filterSpResult) {
					isFilited = true;
					break;
				}
			}
		} else {
			isFilited = true;
		}
		
		return isFilited;
	}
	
	/**
	 * Keeps matches whose handicap is -1 or 1 and whose first spf and rqspf items are selectable,
	 * and relabels those items in place. With -1, spf item 0 becomes 主胜 and rqspf item 2 becomes
	 * 主不胜; with 1, spf item 2 becomes 主败 and rqspf item 0 becomes 主不败. Both item lists must hold
	 * at least three entries.
	 */
	public ArrayList<CommendationMatchInfo> get2x1FiltMatchListByTag() {
		ArrayList<CommendationMatchInfo> list = new ArrayList<CommendationMatchInfo>();
		
		for (CommendationMatchInfo matchInfo : matchItems) {
			int rqValue = matchInfo.getRqIntValue();
			
			if (Math.abs(rqValue) == 1 &&
				matchInfo.spfItems.get(0).isCanSelected() && 
				matchInfo.rqspfItems.get(0).isCanSelected()) {
				if (rqValue == -1) {
					matchInfo.spfItems.get(0).itemShowValue = "主胜";
					matchInfo.rqspfItems.get(2).itemShowValue = "主不胜";
				} else {
					matchInfo.spfItems.get(2).itemShowValue = "主败";
					matchInfo.rqspfItems.get(0).itemShowValue = "主不败";
				}
				list.add(matchInfo);
			}
		}
		
		return list;
	}
	
}
