/*
 * Groups one date's basketball matches and answers queries over them: a title with the date and
 * match count, the matches that have selections, clearing selections, and filtering. One filter
 * applies a single tag by its type. The other takes a map from tag type to values, where a match
 * must pass every type and needs only one matching value within a type. A missing or empty list
 * for a type lets every match through for that type.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 竞彩篮球比赛列表数据(根据日期分隔)
 */
public class KingJCLQMatchGroupInfo implements Serializable {
	public String matchGroupId = "123456";//列表id
	public String date = "20150702";
	/**
	 * Starts as an empty list, so getTitle and the filters can iterate before any matches are
	 * added.
	 */
	public ArrayList<KingJCLQMatchItemInfo> matchItems = new ArrayList<KingJCLQMatchItemInfo>();

	/**
	 * 字符串形式的日期 20150622日
	 * 
	 * @return
	 */
	public String getTitle() {
		// If date does not parse as yyyyMMdd, the title keeps only the count, as in "  3场比赛". A
		// valid date gives MM月dd日 and the full weekday name in the default locale, followed by the
		// count.
		String title = "";
		// 日期分隔组
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date_;
		try {
			date_ = sdf.parse(this.date);
			sdf = new SimpleDateFormat("MM月dd日 EEEE");
			title = sdf.format(date_);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		title = title + "  " + this.matchItems.size() + "场比赛";
		return title;
	}

	public ArrayList<KingJCLQMatchItemInfo> getSelectedMatchList() {
		ArrayList<KingJCLQMatchItemInfo> matchList = new ArrayList<KingJCLQMatchItemInfo>();
		for (KingJCLQMatchItemInfo matchItem : this.matchItems) {
			// Keeps the matches whose getSelectedTotalItemNum is above zero. The returned list is
			// new but holds the same match objects.
			if (matchItem.getSelectedTotalItemNum() > 0) {
				matchList.add(matchItem);
			}
		}
		return matchList;
	}
	
	
	/**
	 * 清楚所有玩法已选择的投注项目
	 */
	public void cleanSelectedBetItem(){
		for (KingJCLQMatchItemInfo matchItem : this.matchItems) {
			// Delegates to each match, because the group itself keeps no selection state.
			matchItem.cleanSeletedBetItems();
		}
	}
	
	
	/**
	 * 通过筛选条件来进行筛选
	 * 
	 * @param filtTag
	 * @return 所需要的数据
	 */
	public ArrayList<KingJCLQMatchItemInfo> getFiltMatchListByTag(
			MatchFiltTagInfo filtTag) {
		ArrayList<KingJCLQMatchItemInfo> fiitedMatchItems = new ArrayList<KingJCLQMatchItemInfo>();
		String filtValue=filtTag.filterValue;	//筛选的内容
		
		// When a date tag equals this group's date, the result is the group's own matchItems list
		// rather than a copy, so changing the result changes the group. Any other date gives an
		// empty list.
		if (filtTag.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_DATE)) {
			if (filtTag.filterValue.equals(this.date)) {
				//如果筛选的就是当前天
				fiitedMatchItems = this.matchItems;
			} else {
				fiitedMatchItems = new ArrayList<KingJCLQMatchItemInfo>();
			}
		} else {
			fiitedMatchItems = new ArrayList<KingJCLQMatchItemInfo>();
			// Name and let-ball tags test each match against the single filter value. A tag type
			// with no body here, such as the SP type, leaves the list empty.
			for (KingJCLQMatchItemInfo matchItem : this.matchItems) {
				//联赛筛选
				if (filtTag.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_NAME)) {
					//取得本条内容的联赛名字
					String matchName=matchItem.mname;
					// The five-leagues tag is checked with is5Dls rather than by comparing the
					// league name.
					if(filtValue.equals(MatchFiltTagInfo.TAG_MatchName_5DLS)){
						if(matchItem.is5Dls()){
							fiitedMatchItems.add(matchItem);
						}
					} else {
						if (filtValue.equals(matchName)) {
							fiitedMatchItems.add(matchItem);
						}
					}
				}
				
				//让球筛选
				if (filtTag.tagType.equals(MatchFiltTagInfo.TYPE_RQ)) {
					//取得让球
					int rq=matchItem.getRqIntValue();
					// Only let-ball values -1 and 1 can match, each through its own tag; any other
					// filter value adds nothing.
					if(filtValue.equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)){
						if(rq==-1){
							fiitedMatchItems.add(matchItem);
						}
					} else {
						if(filtValue.equals(MatchFiltTagInfo.TAG_RQ_KR1Q)){
							if(rq==1){
								fiitedMatchItems.add(matchItem);
							}
						}
					}
				}
				
				//重要SP筛选
				if (filtTag.tagType.equals(MatchFiltTagInfo.TYPE_SP)) {
					
				}
				
				
			}
		}

		return fiitedMatchItems;
	}


	/**
	 * 返回筛选结果
	 * @return
	 */
	public ArrayList<KingJCLQMatchItemInfo> getFiltMatchListByTag(HashMap<String, ArrayList<String>> filtList ) {
		// Missing keys come back as null lists, and each check treats a null list as passing. For
		// example, a map holding only a date list keeps the matches whose group id is in that
		// list.
		ArrayList<KingJCLQMatchItemInfo> fiitedMatchItems = new ArrayList<KingJCLQMatchItemInfo>();		//返回数据
		ArrayList<String> day=filtList.get(MatchFiltTagInfo.TYPE_MATCH_DATE);	//日期list
		ArrayList<String> names=filtList.get(MatchFiltTagInfo.TYPE_MATCH_NAME);	//联赛名字list
		ArrayList<String> rqs=filtList.get(MatchFiltTagInfo.TYPE_RQ);			//让球list
		ArrayList<String> sps=filtList.get(MatchFiltTagInfo.TYPE_SP);			//重要SPlist
		for(KingJCLQMatchItemInfo mi:this.matchItems){
			if (isFiltDate(mi, day) && isFiltName(mi, names) && isFiltRq(mi, rqs) && isFiltPl(mi, sps)) {
				fiitedMatchItems.add(mi);
			}
		}
		
		return fiitedMatchItems;
	}
	private boolean isFiltDate(KingJCLQMatchItemInfo mi,ArrayList<String> day){
		boolean is=false;
		if(day!=null&&day.size()>0){
			for(int i=0;i<day.size();i++){
				// Compares against each match's own group id, not this group's date field.
				if(day.get(i).equals(mi.getGroupId())){
					is=true;
					break;
				}
			}
		} else {
			is=true;
		}
		return is;
	}
	/**
	 * 检查此内容是否包括有欲选的SP筛选条件
	 * @param mi
	 * @param sps
	 * @return
	 */
	private boolean isFiltPl(KingJCLQMatchItemInfo mi,ArrayList<String> sps){
		boolean is=false;
		if(sps!=null&&sps.size()>0){
			for(int i=0;i<sps.size();i++){
				// A minimum odds value of 0 counts as absent and never matches the under-1.6 tags.
				// For example, sf 1.45 matches the non-let-ball tag, but sf 0 does not.
				float sf=mi.getSpfMinSpVale();
				float rqsf=mi.getRqSpfMinSpVale();
				if(sps.get(i).equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ)){
					if(sf!=0&&sf<1.6){
						is=true;
						break;
					}
				}
				
				if(sps.get(i).equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ)){
					if(rqsf!=0&&rqsf<1.6){
						is=true;
						break;
					}
				}
			}
		} else {
			is=true;
		}
		
		return is;
	}
	private boolean isFiltRq(KingJCLQMatchItemInfo mi,ArrayList<String> rqs){
		boolean is=false;
		if(rqs!=null&&rqs.size()>0){
			for(int i=0;i<rqs.size();i++){
				// The let-ball value must be exactly -1 for one tag or 1 for the other, and the
				// first value that matches ends the search.
				int rq=mi.getRqIntValue();	//让球值
				//匹配让球
				if(rqs.get(i).equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)){
					if(rq==-1){
						is=true;
						break;
					}	
				}
				
				if(rqs.get(i).equals(MatchFiltTagInfo.TAG_RQ_KR1Q)){
					if(rq==1){
						is=true;
						break;
					}
				}
			}
		} else {
			is=true;
		}
		
		return is;
	}
	
	
	/** 验证是否选中此 数据 */
	private boolean isFiltName(KingJCLQMatchItemInfo mi,ArrayList<String> names){
		boolean is=false;
		if(names!=null&&names.size()>0){
			for(int i=0;i<names.size();i++){
				//如果是筛选5大联赛
				if(MatchFiltTagInfo.TAG_MatchName_5DLS.equals(names.get(i))){
					if(mi.is5Dls()){
						is=true;
						break;
					}
				} else {
					//验证内容
					if(names.get(i).equals(mi.mname)){
						is=true;
						break;
					}
				}	
			}
		} else {
			is=true;
		}
		
		return is;
	} 
}
