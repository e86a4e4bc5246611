/*
 * Builds the tag groups for a match filter panel from a list of dated match groups, and filters
 * those groups by the tags a user selects. buildFilterGroups first creates every group and tag
 * with a count of zero and adds them to the result. It then walks each match once and raises the
 * counts on those same objects, so the final numbers do not depend on when a group was added.
 * countMatches supplies the total for the all-matches group. filterMatchGroups rebuilds the groups
 * from what each group's getFiltMatchListByTag returns for a map of selected tags. All methods are
 * static and keep no state between calls.
 */
package com.melvarel.zycp.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;
import com.melvarel.zycp.lottery.bean.Lottery_bjdc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BjdcFilterBuilder {

    //**构造筛选数据
    public static ArrayList<MatchFiltTagGroupInfo> buildFilterGroups(ArrayList<BjdcMatchGroupInfo> matchGroups,String selectedPlayType) {

        // The result always holds the all-matches, match-name and date groups in that order. The
        // let-ball and odds groups follow only when selectedPlayType equals PlayType_RQSPF, so
        // neither selectedPlayType nor matchGroups may be null.
        ArrayList<MatchFiltTagGroupInfo> filtTagGroupList = new ArrayList<>();

        //**全部
        MatchFiltTagGroupInfo mMatchFiltTagAll = new MatchFiltTagGroupInfo();
        mMatchFiltTagAll.groupTagType = MatchFiltTagInfo.TYPE_ALL;
        mMatchFiltTagAll.name = "全部比赛";
        // The total counts every item in every group, so an empty list gives 0.
        mMatchFiltTagAll.matchCount = countMatches(matchGroups);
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
        // The five-leagues tag always stays first in the match-name list, and league tags found in
        // the loop are appended after it. A five-league match is counted both here and under its
        // own league name.
        mMatchNameTags.add(m5DLSTagItem);

        filtTagGroupList.add(mMatchNameGroup);

        //**日期
        MatchFiltTagGroupInfo mMatchDateGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo> mMatchDateTags = new ArrayList<>();
        mMatchDateGroup.groupTagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
        mMatchDateGroup.name = "日期";
        mMatchDateGroup.tagList = mMatchDateTags;
        // The date list starts empty and gets one tag per match group in the loop, in input order.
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
        mMatchRQTags.add(mRQZr1TagItem);

        MatchFiltTagInfo mRQKr1TagItem = new MatchFiltTagInfo();
        mRQKr1TagItem.filterValue = MatchFiltTagInfo.TAG_RQ_KR1Q;
        mRQKr1TagItem.matchCount = 0;
        mRQKr1TagItem.leftText = "+1";
        mRQKr1TagItem.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        mRQKr1TagItem.name = "客队让主队1球";
        mRQKr1TagItem.tagType = MatchFiltTagInfo.TYPE_RQ;
        mMatchRQTags.add(mRQKr1TagItem);

        mMatchRQGroup.groupTagType = MatchFiltTagInfo.TYPE_RQ;
        mMatchRQGroup.name = "让球";
        mMatchRQGroup.tagList = mMatchRQTags;
        // Both let-ball tags are filled by the loop in either case. Only for PlayType_RQSPF is
        // their group part of the result.
        if(selectedPlayType.equals(Lottery_bjdc.PlayType_RQSPF)){ //如果是让球胜平负玩法，添加让球组
            filtTagGroupList.add(mMatchRQGroup);
        }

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
        mMatchSPTags.add(mSPRQTagItem);

        MatchFiltTagInfo mSPFRQTagItem = new MatchFiltTagInfo();
        mSPFRQTagItem.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ;
        mSPFRQTagItem.matchCount = 0;
        mSPFRQTagItem.name = "非让球首赔1.6以下";
        mSPFRQTagItem.leftText = "非";
        mSPFRQTagItem.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        mSPFRQTagItem.tagType = MatchFiltTagInfo.TYPE_SP;
        mMatchSPTags.add(mSPFRQTagItem);

        mMatchSPGroup.groupTagType = MatchFiltTagInfo.TYPE_SP;
        mMatchSPGroup.name = "赔率";
        mMatchSPGroup.tagList = mMatchSPTags;

        if(selectedPlayType.equals(Lottery_bjdc.PlayType_RQSPF)) {  //如果是让球胜平负玩法，添加赔率组
            filtTagGroupList.add(mMatchSPGroup);
        }

        //**热门筛选
        ArrayList<MatchFiltTagInfo> mHotFilterTagList = new ArrayList<>();
        // The hot list holds the same tag instances as the let-ball, odds and match-name groups,
        // so a count raised in the loop shows in both places.
        if(selectedPlayType.equals(Lottery_bjdc.PlayType_RQSPF)) {  //如果是让球胜平负玩法，添加让球和赔率
            mHotFilterTagList.add(mRQZr1TagItem);
            mHotFilterTagList.add(mSPAllTagItem);
        }
        mHotFilterTagList.add(m5DLSTagItem);
        MatchFiltTagGroupInfo mHotFilterGroup = new MatchFiltTagGroupInfo();
        mHotFilterGroup.groupTagType = MatchFiltTagInfo.TYPE_HOT;
        mHotFilterGroup.name = "热门筛选";
        mHotFilterGroup.tagList = mHotFilterTagList;


        for (BjdcMatchGroupInfo groupInfo : matchGroups) {
            //**日期
            MatchFiltTagInfo mDateTagItem = new MatchFiltTagInfo();
            String dateListStr = "";
            // The raw date must have the form yyyyMMdd. If parsing fails, name and leftText stay
            // empty strings, but the tag is still added with the raw date as its filter value and
            // the group's item count.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String day = "";

            try {

                Date date = format.parse(groupInfo.date);
                SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日 EEEE");
                // getDate gives the day of the month without padding, so a day part of 05 gives
                // leftText 5. The name shows 05 followed by the weekday name in the device's
                // default locale.
                day = date.getDate() + "";
                dateListStr = format1.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            mDateTagItem.name = dateListStr;
            mDateTagItem.filterValue = groupInfo.date;
            // The date tag's count is its group's full item count, worked out apart from the other
            // tags.
            mDateTagItem.matchCount = groupInfo.matchItems.size();
            mDateTagItem.tagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
            mDateTagItem.leftText = day;//当月第几日
            mDateTagItem.tagBackground = App.getInstance().getResources().getDrawable(R.drawable.date_bg);

            mMatchDateTags.add(mDateTagItem);

            for (BjdcMatchItemInfo matchItemInfo : groupInfo.matchItems) {
                //赛事
                String mMatchNameStr = matchItemInfo.mname;

                if (matchItemInfo.is5Dls()) {
                    m5DLSTagItem.matchCount++;
                }

                // League tags are keyed by name. The first match of a league creates the tag with
                // count 1 and takes that match's color; later matches only add 1. Tags therefore
                // keep first-seen order, so matches of leagues A, B, A give A=2 and B=1.
                if (matchTagItemHashMap.containsKey(mMatchNameStr)) {
                    matchTagItemHashMap.get(mMatchNameStr).matchCount++;  //相同赛事名字做+1
                } else {
                    MatchFiltTagInfo mMatchNameTagItem = new MatchFiltTagInfo();
                    mMatchNameTagItem.matchCount = 1;
                    mMatchNameTagItem.name = mMatchNameStr;
                    mMatchNameTagItem.tagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
                    mMatchNameTagItem.filterValue = mMatchNameStr;
                    // Color.parseColor throws IllegalArgumentException on a color string it cannot
                    // read, and that stops the whole build.
                    mMatchNameTagItem.tagBackground = new ColorDrawable(Color.parseColor(matchItemInfo.color));
                    matchTagItemHashMap.put(mMatchNameStr, mMatchNameTagItem);
                    mMatchNameTags.add(mMatchNameTagItem);
                }

                // Only -1 and 1 are counted, so a value such as 0 or -2 raises neither let-ball
                // tag.
                int rqValue = matchItemInfo.getRqIntValue();
                if(rqValue==-1){ //主队让客队一球
                    mRQZr1TagItem.matchCount++;
                }else if(rqValue==1){ //客队让主队一球
                    mRQKr1TagItem.matchCount++;
                }

                float rqSpfMinSP = matchItemInfo.getRqSpfMinSpVale();
                // A minimum of 0 is skipped, so 1.45 counts while 0 does not. The float is widened
                // to double before the test, so an odds of 1.6f is not counted, because it sits
                // just above 1.6 as a double. Only the let-ball minimum is tested here, so the all
                // and let-ball counts rise together and the non-let-ball tag keeps 0.
                if(rqSpfMinSP!=0&&rqSpfMinSP<1.6){ //小于1.6赔率
                    mSPAllTagItem.matchCount++;
                    if(rqSpfMinSP!=0&&rqSpfMinSP<1.6){  //让球胜平负赔率小于1.6
                        mSPRQTagItem.matchCount++;
                    }
                }

            }

        }

        return filtTagGroupList;
    }

    /**
     * The sum is the number of items across all groups, and an empty list gives 0.
     */
    public static int countMatches(ArrayList<BjdcMatchGroupInfo> matchGroups){
        int match_count = 0;
        for(BjdcMatchGroupInfo info : matchGroups){
            match_count +=info.matchItems.size();
        }
        return match_count;
    }

    /**
     * The result keeps the input order and contains only groups that still have matches after
     * filtering.
     */
    public static ArrayList<BjdcMatchGroupInfo> filterMatchGroups(ArrayList<BjdcMatchGroupInfo> originMatchGroups, HashMap<String, ArrayList<String>> selectTagMap) {
        ArrayList<BjdcMatchGroupInfo> filteredGroupList = new ArrayList<>();

        for (BjdcMatchGroupInfo matchGroupInfo : originMatchGroups) {
             ArrayList<BjdcMatchItemInfo> filtMatchItemList =  matchGroupInfo.getFiltMatchListByTag(selectTagMap);
             // A group whose filtered list is null or empty is dropped entirely, so no empty date
             // section is returned.
             if(filtMatchItemList!=null&&filtMatchItemList.size()>0){
                 // The new group gets only date, matchGroupId and the filtered items, so the input
                 // groups keep their full match lists.
                 BjdcMatchGroupInfo filteredGroup = new BjdcMatchGroupInfo();
                 filteredGroup.date = matchGroupInfo.date;
                 filteredGroup.matchGroupId = matchGroupInfo.matchGroupId;
                 filteredGroup.matchItems = filtMatchItemList;

                 filteredGroupList.add(filteredGroup);
             }
        }

        return  filteredGroupList;
    }
}
