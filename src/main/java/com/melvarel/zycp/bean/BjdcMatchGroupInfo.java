/*
 * Holds one group of matches that share a yyyyMMdd date, and offers views over its match list: a
 * header title, the subset with selections, clearing of selections, and filtering. Filtering comes
 * in two forms. A single tag can be applied alone. Alternatively, a map of tag lists keyed by type
 * can be applied, where an item must pass every type and may match any one tag within a type. An
 * absent or empty list for a type lets every item through.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 按日期组织的比赛分组，包括日期和比赛列表
 * 
 */
public class BjdcMatchGroupInfo implements Serializable {
	/**
	 * The non-empty defaults mean a fresh instance already has a parseable date. The date must
	 * stay in yyyyMMdd form for getTitle and for date-tag filtering.
	 */
	public String matchGroupId = "123456";
	public String date = "20150702";
	public ArrayList<BjdcMatchItemInfo> matchItems = new ArrayList<BjdcMatchItemInfo>();

	/**
	 * 获取标题信息，如：07月02日 星期四  3场比赛
	 */
	public String getTitle() {
		// If parsing fails, the date part stays empty, giving for example "  3场比赛". With
		// "20150702" the date part is "07月02日" followed by the weekday name in the default locale.
		String strDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date NowDate;
		try {
			NowDate = sdf.parse(date);
			sdf = new SimpleDateFormat("MM月dd日 EEEE");
			strDate = sdf.format(NowDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return strDate + "  " + matchItems.size() + "场比赛";
	}
	
	
	/**
	 * 获取当前比赛项目中，已点选的比赛入列表
	 */
	public ArrayList<BjdcMatchItemInfo> getSelectedMatchList(){
		// Returns a new list, but it holds the same item objects, so changes made to them also
		// show in matchItems.
		ArrayList<BjdcMatchItemInfo> result = new ArrayList<BjdcMatchItemInfo>();
		for(BjdcMatchItemInfo item : matchItems){
			if(item.getSelectedTotalItemNum() > 0){
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 清空当前比赛项目中，已点选的点选入列表
	 */
	public void cleanSelectedBetItem(){
		for(BjdcMatchItemInfo item : matchItems){
			item.cleanSeletedBetItems();
		}
	}

	/**
	 * 根据单个筛选条件筛选出列表
	 * 
	 * @param tagInfo 筛选条件
	 */
	public ArrayList<BjdcMatchItemInfo> getFiltMatchListByTag(MatchFiltTagInfo tagInfo) {
		ArrayList<BjdcMatchItemInfo> result = new ArrayList<BjdcMatchItemInfo>();
		String tagValue = tagInfo.filterValue;
		// Both tagType and filterValue must be non-null, because equals is called on each of them.
		if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_DATE)) {
			// 匹配日期中，如果日期相等，则添加所有比赛
			if (tagValue.equals(date)) {
				// Returns this group's own matchItems list rather than a copy, so a caller that
				// modifies the result changes the group. A date tag that differs from date yields
				// an empty list.
				result = matchItems;
			}
		} else {
			// 其他的类型
			for (BjdcMatchItemInfo item : matchItems) {
				// 匹配比赛类型
				if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_NAME)) {
					String mname = item.mname;
					// The 5Dls tag is tested through is5Dls(); any other name tag must equal mname
					// exactly.
					if(tagValue.equals(MatchFiltTagInfo.TAG_MatchName_5DLS)){
						if(item.is5Dls()){
							result.add(item);
						}
					}else{
						if (tagValue.equals(mname)) {
							result.add(item);
						}	
					}
					
				}

				// 匹配让球
				if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_RQ)) {
					// 获取让球值
					int rq = item.getRqIntValue();
					// Only rq values of exactly -1 or 1 can pass. Any other tag value or rq value
					// matches nothing.
					if (tagValue.equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)) {
						if (rq == -1) {
							result.add(item);
						}
					} else if (tagValue.equals(MatchFiltTagInfo.TAG_RQ_KR1Q)) {
						if (rq == 1) {
							result.add(item);
						}
					}
				}

				// 匹配SP值
				if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_SP)) {
					float sp = item.getRqSpfMinSpVale();
					if (tagValue.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_ALL)) {
						// Both SP tags apply the same test, and a zero SP is excluded. For
						// example, 1.55 passes, while 0 and 1.6 fail.
						if (sp!=0 && sp < 1.6) {
							result.add(item);
						}
					} else if (tagValue.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ)) {
						if (sp!=0 && sp < 1.6) {
							result.add(item);
						}
					}

				}
			}
		}

		return result;
	}

	/**
	 * 根据筛选条件的tag列表筛选出列表
	 * 
	 * @param mapTag 按筛选类型分组的tag列表
	 */
	public ArrayList<BjdcMatchItemInfo> getFiltMatchListByTag(
			HashMap<String, ArrayList<String>> mapTag) {
		ArrayList<BjdcMatchItemInfo> result = new ArrayList<BjdcMatchItemInfo>();
		// A missing type key yields null, which each helper treats as no restriction for that
		// type.
		ArrayList<String> lsDate = mapTag.get(MatchFiltTagInfo.TYPE_MATCH_DATE);
		ArrayList<String> lsName = mapTag.get(MatchFiltTagInfo.TYPE_MATCH_NAME);
		ArrayList<String> lsRq = mapTag.get(MatchFiltTagInfo.TYPE_RQ);
		ArrayList<String> lsPl = mapTag.get(MatchFiltTagInfo.TYPE_SP);

		// Checks run in a fixed order and stop at the first type that fails. Each check only reads
		// the item, so the order affects cost but not the result.
		for (BjdcMatchItemInfo item : matchItems) {
			// 筛选日期
			if (!isFiltDate(item, lsDate)) {
				continue;
			}

			// 筛选名字
			if (!isFiltName(item, lsName)) {
				continue;
			}

			// 筛选让球
			if (!isFiltRq(item, lsRq)) {
				continue;
			}

			// 筛选赔率
			if (!isFiltPl(item, lsPl)) {
				continue;
			}

			result.add(item);
		}

		return result;
	}

	/**
	 * 筛选日期
	 */
	private boolean isFiltDate(BjdcMatchItemInfo item, ArrayList<String> lsDate) {
		if (lsDate != null && lsDate.size() > 0) {
			for (int i = 0; i < lsDate.size(); i++) {
				String date = lsDate.get(i);
				// Date tags are compared with the item's group id, not with this group's date
				// field.
				if (date.equals(item.getGroupId())) {
					return true;
				}
			}

			return false;
		}

		// 如果列表为空，也符合日期要求
		return true;
	}

	/**
	 * 筛选赔率：SP值不为0且小于1.6符合
	 */
	private boolean isFiltPl(BjdcMatchItemInfo item, ArrayList<String> lsPl) {
		if (lsPl != null && lsPl.size() > 0) {
			for (int i = 0; i < lsPl.size(); i++) {
				float sp = item.getRqSpfMinSpVale();
				// Either of the two SP tags accepts an item whose SP is non-zero and below 1.6.
				// Tags that match neither constant are ignored, and the method returns false if no
				// tag accepts the item.
				if (lsPl.get(i).equals(
						MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ)) {
					if (sp!=0 && sp < 1.6) {
						return true;
					}

				} else if (lsPl.get(i).equals(
						MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ)) {
					if (sp!=0 && sp < 1.6) {
						return true;
					}
				}
			}

			return false;
		}

		return true;
	}

	/**
	 * 筛选让球
	 */
	private boolean isFiltRq(BjdcMatchItemInfo item, ArrayList<String> lsRq) {
		if (lsRq != null && lsRq.size() > 0) {
			for (int i = 0; i < lsRq.size(); i++) {
				int rq = item.getRqIntValue();
				// Tags are OR-ed, so one matching tag is enough; for example, the tags for -1 and
				// 1 together accept items with either value.
				if (lsRq.get(i).equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)) {
					if (rq == -1) {
						return true;
					}

				} else if (lsRq.get(i).equals(MatchFiltTagInfo.TAG_RQ_KR1Q)) {
					if (rq == 1) {
						return true;
					}
				}
			}

			return false;
		}

		return true;
	}

	/**
	 * 筛选名称
	 */
	private boolean isFiltName(BjdcMatchItemInfo item, ArrayList<String> lsName) {
		if (lsName != null && lsName.size() > 0) {
			for (int i = 0; i < lsName.size(); i++) {
				if (MatchFiltTagInfo.TAG_MatchName_5DLS.equals(lsName.get(i))) {
					if (item.is5Dls()) {
						return true;
					}
				} else {
					if (lsName.get(i).equals(item.mname)) {
						return true;
					}
				}

			}

			return false;
		}

		return true;
	}
}
