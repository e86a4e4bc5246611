/*
 * Turns a list of dated match groups into filter tag groups with match counts, and filters those
 * groups by the selected tags. buildFilterGroups walks every match once, counting per date, per
 * match name and per handicap into tag objects. It returns the all-matches, match-name and date
 * groups in that order. filterMatchGroups asks each group for the matches that fit the filter map
 * and rebuilds only the groups that keep at least one match.
 */
package com.melvarel.zycp.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MatchFilterBuilder {

	public static ArrayList<MatchFiltTagGroupInfo> buildFilterGroups(
			ArrayList<KingJCLQMatchGroupInfo> data, String playType) {
		ArrayList<MatchFiltTagGroupInfo> groups = new ArrayList<MatchFiltTagGroupInfo>();
		// 创建全部，赛事，日期，让球，赔率，热门筛选分组
		MatchFiltTagGroupInfo allGroup = new MatchFiltTagGroupInfo();
		allGroup.groupTagType = MatchFiltTagInfo.TYPE_ALL;
		allGroup.name = "全部比赛";
		// The all-matches count is the sum of every group's match list size.
		int allMatchItemsCount = countMatches(data);
		allGroup.matchCount = allMatchItemsCount;
		groups.add(allGroup);

//赛事
		MatchFiltTagGroupInfo matchNameGroup = new MatchFiltTagGroupInfo();
		ArrayList<MatchFiltTagInfo> matchNameTags = new ArrayList<MatchFiltTagInfo>();
		final HashMap<String, MatchFiltTagInfo> matchNameMap = new HashMap<String, MatchFiltTagInfo>();
		 matchNameGroup.groupTagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
		 matchNameGroup.name="赛事";
		 matchNameGroup.tagList = matchNameTags;
		 // This tag must stay at index 0 of matchNameTags. The loop counts into matchNameTags.get(0) using
		 // is5Dls(), not by match name.
		 MatchFiltTagInfo totalTag = new MatchFiltTagInfo();
			totalTag.filterValue = MatchFiltTagInfo.TAG_MatchName_5DLS;
		 totalTag.matchCount = 0;
		 // Because this tag is already named "NBA", the loop never creates a second tag for that
		 // name.
		 totalTag.name = "NBA";
		 totalTag.tagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
		 matchNameTags.add(totalTag);
		 groups.add(matchNameGroup);
		 
		//创建日期ARRAY
		MatchFiltTagGroupInfo dateGroup = new MatchFiltTagGroupInfo();
		ArrayList<MatchFiltTagInfo> dateTags = new ArrayList<MatchFiltTagInfo>();
		dateGroup.groupTagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
		dateGroup.name = "日期";
		dateGroup.tagList = dateTags;
		groups.add(dateGroup);
		//让球筛选分组
		MatchFiltTagGroupInfo rqGroup = new MatchFiltTagGroupInfo();
		ArrayList<MatchFiltTagInfo> rqTags = new ArrayList<MatchFiltTagInfo>();
		//主队让客队1球
		MatchFiltTagInfo giveFirst1_filt_tag = new MatchFiltTagInfo();
		giveFirst1_filt_tag.filterValue = MatchFiltTagInfo.TAG_RQ_ZR1Q;
		giveFirst1_filt_tag.matchCount = 0;
		giveFirst1_filt_tag.name = "主队让客队1球";
		giveFirst1_filt_tag.leftText = "-1";
		giveFirst1_filt_tag.tagBackground = new ColorDrawable(Color.parseColor("#0fc30f"));
		giveFirst1_filt_tag.tagType = MatchFiltTagInfo.TYPE_RQ;
		rqTags.add(giveFirst1_filt_tag);
		//客队让主队1球
		MatchFiltTagInfo giveSecond1_filt_tag = new MatchFiltTagInfo();
		giveSecond1_filt_tag.filterValue = MatchFiltTagInfo.TAG_RQ_KR1Q;
		giveSecond1_filt_tag.matchCount = 0;
		giveSecond1_filt_tag.leftText = "+1";
		giveSecond1_filt_tag.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
		giveSecond1_filt_tag.name = "客队让主队1球";
		giveSecond1_filt_tag.tagType = MatchFiltTagInfo.TYPE_RQ;
		rqTags.add(giveSecond1_filt_tag);
		rqGroup.groupTagType = MatchFiltTagInfo.TYPE_RQ;
		rqGroup.name = "让球";
		rqGroup.tagList = rqTags;
		
		MatchFiltTagGroupInfo spGroup = new MatchFiltTagGroupInfo();
		ArrayList<MatchFiltTagInfo> spTags = new ArrayList<MatchFiltTagInfo>();
		MatchFiltTagInfo firstPeilvAll_filt_tag = new MatchFiltTagInfo();
		firstPeilvAll_filt_tag.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_ALL;
		firstPeilvAll_filt_tag.matchCount = 0;
		firstPeilvAll_filt_tag.name = "首赔1.6以下";
		firstPeilvAll_filt_tag.leftText = "全";
		firstPeilvAll_filt_tag.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
		firstPeilvAll_filt_tag.tagType = MatchFiltTagInfo.TYPE_SP;
		spTags.add(firstPeilvAll_filt_tag);
		
		MatchFiltTagInfo firstPeilvDs_filt_tag = new MatchFiltTagInfo();
		firstPeilvDs_filt_tag.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ;
		firstPeilvDs_filt_tag.matchCount = 0;
		firstPeilvDs_filt_tag.name = "让球首赔1.6以下";
		firstPeilvDs_filt_tag.leftText = "让";
		firstPeilvDs_filt_tag.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
		firstPeilvDs_filt_tag.tagType = MatchFiltTagInfo.TYPE_SP;
		spTags.add(firstPeilvDs_filt_tag);
		
		MatchFiltTagInfo firstPeilvVs_filt_tag = new MatchFiltTagInfo();
		firstPeilvVs_filt_tag.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ;
		firstPeilvVs_filt_tag.matchCount = 0;
		firstPeilvVs_filt_tag.name = "非让球首赔1.6以下";
		firstPeilvVs_filt_tag.leftText = "非";
		firstPeilvVs_filt_tag.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
		firstPeilvVs_filt_tag.tagType = MatchFiltTagInfo.TYPE_SP;
		spTags.add(firstPeilvVs_filt_tag);
		
		
		
		spGroup.groupTagType = MatchFiltTagInfo.TYPE_SP;
		spGroup.name = "赔率";
		spGroup.tagList = spTags;
		
		ArrayList<MatchFiltTagInfo> hotTags = new ArrayList<MatchFiltTagInfo>();
		// The same totalTag object is shared with the match-name list, so both show one count.
		hotTags.add(totalTag);
		
		MatchFiltTagGroupInfo hotGroup = new MatchFiltTagGroupInfo();
		hotGroup.groupTagType = MatchFiltTagInfo.TYPE_HOT;
		hotGroup.name = "热门筛选";
		hotGroup.tagList = hotTags;
		
		for (KingJCLQMatchGroupInfo groupInfo : data) {
			MatchFiltTagInfo dateTag = new MatchFiltTagInfo();
			// The formatter parses "yyyyMMdd", then is replaced by a month, day and weekday format
			// for the tag label.
			SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
			String name = "";
			String leftText = "";
			try {
				Date date = mFormat.parse(groupInfo.date);
				mFormat = new SimpleDateFormat("MM月dd日 EEEE");
				// The day of the month is written without zero padding, so day 5 gives "5". On a
				// parse failure, name and leftText stay empty but the tag is still added with its
				// count.
				leftText = date.getDate() + "";
				name = mFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dateTag.name = name;
			dateTag.filterValue = groupInfo.date;
			// A date tag's count is the number of matches on that date.
			dateTag.matchCount = groupInfo.matchItems.size();
			dateTag.tagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
			dateTag.leftText = leftText;
			dateTag.tagBackground = App.getInstance().getResources().getDrawable(R.drawable.date_bg);
			dateTags.add(dateTag);
			
			
			for (KingJCLQMatchItemInfo matchItem : groupInfo.matchItems) {
				String matchName_Key = matchItem.mname;
				// The index-0 tag counts matches by is5Dls(), whatever their name.
				if (matchItem.is5Dls()) matchNameTags.get(0).matchCount++;
				// The first sighting of a name creates a tag with count 1 and the item's colour,
				// and later sightings increment it. "NBA" items never enter the map, so each one
				// is skipped here. Color.parseColor throws on a malformed colour string.
				if (matchNameMap.containsKey(matchName_Key)) 
					matchNameMap.get(matchName_Key).matchCount++;
				else {
					if (!matchName_Key.equals("NBA")) {
						MatchFiltTagInfo matchNameTag = new MatchFiltTagInfo();
						matchNameTag.matchCount = 1;
						matchNameTag.name = matchName_Key;
						matchNameTag.tagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
						matchNameTag.filterValue = matchName_Key;
						matchNameTag.tagBackground = new ColorDrawable(Color.parseColor(matchItem.color));
						matchNameMap.put(matchName_Key, matchNameTag);
						matchNameTags.add(matchNameTag);
					}
							
				}
				// Handicap -1 counts toward home-gives-one and +1 toward away-gives-one; other
				// values are not counted.
				int rq = matchItem.getRqIntValue();
				if (rq == -1)
					giveFirst1_filt_tag.matchCount++;
				else if (rq == 1)
					giveSecond1_filt_tag.matchCount++;
				
			}
		}
		return groups;
	}

	/**
	 * Sums the match-list sizes, so groups of 3 and 4 give 7. An empty list gives 0.
	 */
	public static int countMatches(ArrayList<KingJCLQMatchGroupInfo> groupInfos) {
		int i = 0;
		for (KingJCLQMatchGroupInfo groupInfo : groupInfos) {
			i += groupInfo.matchItems.size();
		}
		return i;
	}
	/**
	 * Groups whose filtered list is null or empty are dropped, and an empty input gives an empty
	 * result.
	 */
	public static ArrayList<KingJCLQMatchGroupInfo> filterMatchGroups(
			ArrayList<KingJCLQMatchGroupInfo> data, HashMap<String, ArrayList<String>> filterMap){
			ArrayList<KingJCLQMatchGroupInfo> filtData = new ArrayList<KingJCLQMatchGroupInfo>();
			for (KingJCLQMatchGroupInfo kingJCLQMatchGroupInfo : data) {
				ArrayList<KingJCLQMatchItemInfo> matchItems_filt = kingJCLQMatchGroupInfo.getFiltMatchListByTag(filterMap);
				if (matchItems_filt!=null&&matchItems_filt.size()>0) {
					// A new group carries the date, the id and the filtered items, so the input
					// groups' match lists are not replaced.
					KingJCLQMatchGroupInfo g = new KingJCLQMatchGroupInfo();
					g.date = kingJCLQMatchGroupInfo.date;
					g.matchGroupId = kingJCLQMatchGroupInfo.matchGroupId;
					g.matchItems = matchItems_filt;
					filtData.add(g);	
					}
			}
			return filtData;
		}

}
