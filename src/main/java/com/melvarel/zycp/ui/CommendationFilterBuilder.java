/*
 * Builds the tag groups for a filter panel over recommended matches and filters those matches by
 * the selected tags, with no play-type switch. The all-matches, match-name, date, let-ball and
 * odds groups are always returned in that order. As in the other builder, every tag is first
 * created with a count of zero and then updated in place during one pass over all matches.
 * Counting odds here looks at both the plain and the let-ball minimum of each match.
 * filterMatchGroups then keeps, for each date group, only what getFiltMatchListByTag returns for
 * the selected tag map.
 */
package com.melvarel.zycp.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.CommendationMatchGroupInfo;
import com.melvarel.zycp.bean.CommendationMatchInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommendationFilterBuilder {
    //**构造筛选数据
    public static ArrayList<MatchFiltTagGroupInfo> buildFilterGroups(ArrayList<CommendationMatchGroupInfo> originMatchGroupList) {

        // originMatchGroupList must not be null. Because groups and tags are shared by reference,
        // the counts set in the final loop show up in the returned list.
        ArrayList<MatchFiltTagGroupInfo> filtTagGroupList = new ArrayList<>();

        //**全部
        MatchFiltTagGroupInfo mMatchFiltTagAll = new MatchFiltTagGroupInfo();
        mMatchFiltTagAll.groupTagType = MatchFiltTagInfo.TYPE_ALL;
        mMatchFiltTagAll.name = "全部比赛";
        // countMatches sums the items of every group, giving 0 for an empty list.
        mMatchFiltTagAll.matchCount = countMatches(originMatchGroupList);
        filtTagGroupList.add(mMatchFiltTagAll);

        //**赛事
        MatchFiltTagGroupInfo mMatchNameGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo>  mMatchNameTags = new ArrayList<>();
        HashMap<String,MatchFiltTagInfo> matchTagItemHashMap = new HashMap<>();
        mMatchNameGroup.groupTagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
        mMatchNameGroup.name = "赛事";
        mMatchNameGroup.tagList = mMatchNameTags;

        MatchFiltTagInfo m5DLSTagItem = new MatchFiltTagInfo();
        m5DLSTagItem.filterValue = MatchFiltTagInfo.TAG_MatchName_5DLS;
        m5DLSTagItem.matchCount = 0;
        m5DLSTagItem.name = "五大联赛";
        m5DLSTagItem.tagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
        // The five-leagues tag stays at the head of the match-name tags, ahead of the league tags
        // the loop appends.
        mMatchNameTags.add(m5DLSTagItem);

        filtTagGroupList.add(mMatchNameGroup);

        //**日期
        MatchFiltTagGroupInfo mMatchDateGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo> mMatchDateTags = new ArrayList<>();
        mMatchDateGroup.groupTagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
        mMatchDateGroup.name = "日期";
        mMatchDateGroup.tagList = mMatchDateTags;
        filtTagGroupList.add(mMatchDateGroup);



        //**让球
        MatchFiltTagGroupInfo mMatchRQGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo>  mMatchRQTags = new ArrayList<>();

        MatchFiltTagInfo mRQZr1TagItem = new MatchFiltTagInfo();
        mRQZr1TagItem.filterValue = MatchFiltTagInfo.TAG_RQ_ZR1Q;
        mRQZr1TagItem.matchCount = 0;
        mRQZr1TagItem.name = "主队让客队1球";
        mRQZr1TagItem.leftText = "-1";
        mRQZr1TagItem.tagBackground = new ColorDrawable(Color.parseColor("#0fc30f"));
        mRQZr1TagItem.tagType = MatchFiltTagInfo.TYPE_RQ;
        // The tags are built unselected here, and the let-ball group is added whatever play type
        // the matches use.
        mRQZr1TagItem.isSelected = false;
        mMatchRQTags.add(mRQZr1TagItem);

        MatchFiltTagInfo mRQKr1TagItem = new MatchFiltTagInfo();
        mRQKr1TagItem.filterValue = MatchFiltTagInfo.TAG_RQ_KR1Q;
        mRQKr1TagItem.matchCount = 0;
        mRQKr1TagItem.leftText = "+1";
        mRQKr1TagItem.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        mRQKr1TagItem.name = "客队让主队1球";
        mRQKr1TagItem.tagType = MatchFiltTagInfo.TYPE_RQ;
        mRQKr1TagItem.isSelected = false;
        mMatchRQTags.add(mRQKr1TagItem);
        mMatchRQGroup.groupTagType = MatchFiltTagInfo.TYPE_RQ;
        mMatchRQGroup.name = "让球";
        mMatchRQGroup.tagList = mMatchRQTags;
        // The let-ball group is added before the odds group, so the odds group comes last in the
        // result.
        filtTagGroupList.add(mMatchRQGroup);  //添加让球组


        //**赔率
        MatchFiltTagGroupInfo mMatchSPGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo>  mMatchSPTags = new ArrayList<>();

        MatchFiltTagInfo mSPAllTagItem = new MatchFiltTagInfo();
        mSPAllTagItem.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_ALL;
        mSPAllTagItem.matchCount = 0;
        mSPAllTagItem.name = "首赔1.6以下";
        mSPAllTagItem.leftText = "全";
        mSPAllTagItem.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        mSPAllTagItem.tagType = MatchFiltTagInfo.TYPE_SP;
        mMatchSPTags.add(mSPAllTagItem);

        MatchFiltTagInfo mSPRQTagItem = new MatchFiltTagInfo();
        mSPRQTagItem.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ;
        mSPRQTagItem.matchCount = 0;
        mSPRQTagItem.name = "让球首赔1.6以下";
        mSPRQTagItem.leftText = "让";
        mSPRQTagItem.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        mSPRQTagItem.tagType = MatchFiltTagInfo.TYPE_SP;
        mSPRQTagItem.isSelected = false;
        mMatchSPTags.add(mSPRQTagItem);

        MatchFiltTagInfo mSPFRQTagItem = new MatchFiltTagInfo();
        mSPFRQTagItem.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ;
        mSPFRQTagItem.matchCount = 0;
        mSPFRQTagItem.name = "非让球首赔1.6以下";
        mSPFRQTagItem.leftText = "非";
        mSPFRQTagItem.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        mSPFRQTagItem.tagType = MatchFiltTagInfo.TYPE_SP;
        // Each odds tag is counted on its own condition in the loop, so the all tag may exceed
        // both the let-ball and the non-let-ball tags.
        mSPFRQTagItem.isSelected = false;
        mMatchSPTags.add(mSPFRQTagItem);
        mMatchSPGroup.groupTagType = MatchFiltTagInfo.TYPE_SP;
        mMatchSPGroup.name = "赔率";
        mMatchSPGroup.tagList = mMatchSPTags;

        filtTagGroupList.add(mMatchSPGroup);  //添加赔率组


        //**热门筛选
        ArrayList<MatchFiltTagInfo> mHotFilterTagList = new ArrayList<>();
        // The hot list reuses the let-ball, odds and five-leagues tag instances, so it shares
        // their counts.
        mHotFilterTagList.add(mRQZr1TagItem);
        mHotFilterTagList.add(mSPAllTagItem);
        mHotFilterTagList.add(m5DLSTagItem);

        MatchFiltTagGroupInfo mHotFilterGroup = new MatchFiltTagGroupInfo();
        mHotFilterGroup.groupTagType = MatchFiltTagInfo.TYPE_HOT;
        mHotFilterGroup.name = "热门筛选";
        mHotFilterGroup.tagList = mHotFilterTagList;

        for (CommendationMatchGroupInfo groupInfo : originMatchGroupList) {
            //**日期
            MatchFiltTagInfo mDateTagItem = new MatchFiltTagInfo();
            String dateListStr = "";
            // Dates must have the form yyyyMMdd. On a ParseException the tag keeps empty name and
            // leftText but is still added, with the raw string as its filter value.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String day = "";
            Date date;
            try {
                date = format.parse(groupInfo.date);
                SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日 EEEE");
                // The unpadded day of the month is used, so a day part of 09 gives leftText 9,
                // while the name keeps 09 and adds the weekday in the default locale.
                day = date.getDate() + "";
                dateListStr = format1.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            mDateTagItem.name = dateListStr;
            mDateTagItem.filterValue = groupInfo.date;
            // The date tag's count is the group's full item count.
            mDateTagItem.matchCount = groupInfo.matchItems.size();
            mDateTagItem.tagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
            mDateTagItem.leftText = day;//当月第几日
            mDateTagItem.tagBackground = App.getInstance().getResources().getDrawable(R.drawable.date_bg);
            mDateTagItem.isSelected = false;

            mMatchDateTags.add(mDateTagItem);

            for (CommendationMatchInfo matchItemInfo : groupInfo.matchItems) {
                //赛事
                String mMatchNameStr = matchItemInfo.mname;

                if (matchItemInfo.is5Dls()) {
                    m5DLSTagItem.matchCount++;
                }

                // Leagues are matched by exact name. The first match of a league creates its tag
                // with count 1 and its color, and later ones only add 1, so matches of leagues X,
                // Y, X give X=2 and Y=1, listed in the order X, Y.
                if (matchTagItemHashMap.containsKey(mMatchNameStr)) {
                    matchTagItemHashMap.get(mMatchNameStr).matchCount++;  //相同赛事名字做+1
                } else {
                    MatchFiltTagInfo mMatchNameTagItem = new MatchFiltTagInfo();
                    mMatchNameTagItem.matchCount = 1;
                    mMatchNameTagItem.name = mMatchNameStr;
                    mMatchNameTagItem.tagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
                    mMatchNameTagItem.filterValue = mMatchNameStr;
                    // An unparsable color string makes Color.parseColor throw
                    // IllegalArgumentException and ends the build.
                    mMatchNameTagItem.tagBackground = new ColorDrawable(Color.parseColor(matchItemInfo.color));
                    mMatchNameTagItem.isSelected = false;
                    matchTagItemHashMap.put(mMatchNameStr, mMatchNameTagItem);
                    mMatchNameTags.add(mMatchNameTagItem);
                }

                // Only -1 and 1 raise a let-ball tag; any other value leaves both counts
                // unchanged.
                int rqValue = matchItemInfo.getRqIntValue();
                if (rqValue == -1) {  //主队让客队一球
                    mRQZr1TagItem.matchCount++;
                } else if (rqValue == 1) { //客队让主队一球
                    mRQKr1TagItem.matchCount++;
                }

                float spfMinSP = matchItemInfo.getSpfMinSpVale();
                float rqSpfMinSP = matchItemInfo.getRqSpfMinSpVale();
                // A minimum of 0 never counts. A match counts once under the all tag if either
                // minimum is below 1.6, and then once more under each tag whose own minimum
                // qualifies. For example, plain 1.5 with let-ball 2.1 adds 1 to all and 1 to the
                // non-let-ball tag, while 1.5 with 1.3 adds 1 to each of the three. Because the
                // floats are widened to double, 1.6f itself is not counted.
                if ((spfMinSP != 0 && spfMinSP < 1.6) || (rqSpfMinSP != 0 && rqSpfMinSP < 1.6)) { //小于1.6赔率
                    mSPAllTagItem.matchCount++;
                    if (spfMinSP != 0 && spfMinSP < 1.6) {  //非让球胜平负赔率小于1.6
                        mSPFRQTagItem.matchCount++;
                    }
                    if (rqSpfMinSP != 0 && rqSpfMinSP < 1.6) {  //让球胜平负赔率小于1.6
                        mSPRQTagItem.matchCount++;
                    }
                }
            }
        }

        return filtTagGroupList;
    }

    public static int countMatches(ArrayList<CommendationMatchGroupInfo> matchGroups){
        int match_count = 0;
        for(CommendationMatchGroupInfo info : matchGroups){
            match_count +=info.matchItems.size();
        }
        return match_count;
    }

    /**
     * Groups that end up with no matches are dropped, and the rest keep their input order.
     */
    public static ArrayList<CommendationMatchGroupInfo> filterMatchGroups(ArrayList<CommendationMatchGroupInfo> originMatchGroups, HashMap<String, ArrayList<String>> selectTagMap) {
        ArrayList<CommendationMatchGroupInfo> filteredGroupList = new ArrayList<>();

        for (CommendationMatchGroupInfo matchGroupInfo : originMatchGroups) {
            ArrayList<CommendationMatchInfo> filtMatchItemList =  matchGroupInfo.getFiltMatchListByTag(selectTagMap);
            // A null result is treated like an empty one, so that date group is left out.
            if(filtMatchItemList!=null&&filtMatchItemList.size()>0){
                // A new group is made with only date, matchGroupId and the filtered items, so the
                // input list and its groups keep all their matches.
                CommendationMatchGroupInfo filteredGroup = new CommendationMatchGroupInfo();
                filteredGroup.date = matchGroupInfo.date;
                filteredGroup.matchGroupId = matchGroupInfo.matchGroupId;
                filteredGroup.matchItems = filtMatchItemList;

                filteredGroupList.add(filteredGroup);
            }
        }

        return  filteredGroupList;
    }
}
