/*
 * Builds the filter-tag groups for a list of date-grouped matches, and narrows such lists by one
 * tag, a tag map, or the 2x1, single and pair selections. buildFilterGroups walks every match once
 * and adds each one into the league, handicap and odds tags, and it adds one date tag per group.
 * Every filter method builds new group objects that copy date and matchGroupId and hold only the
 * items returned by the group's own filter call. findClosestSpMatch runs the pair filter first,
 * then scans its groups in order and picks one match from the first group that yields a candidate.
 */
package com.melvarel.zycp.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Stateless holder of static helpers; nothing is kept between calls, so each result depends only
 * on the arguments passed in.
 */
public class JczqMatchFilter {
    public JczqMatchFilter() {
    }

    /**
     * Returns five groups in this order: all matches, league, date, handicap and odds. Every
     * counted tag starts at 0 and is raised during the single pass below, so counts are only
     * complete once the loop ends.
     */
    public static ArrayList<MatchFiltTagGroupInfo> buildFilterGroups(ArrayList<JczqMatchGroupInfo> allMatchGroups) {
        ArrayList<MatchFiltTagGroupInfo> filtTagGroupList = new ArrayList<>();
        MatchFiltTagGroupInfo allGroupInfo = new MatchFiltTagGroupInfo();
        allGroupInfo.groupTagType = MatchFiltTagInfo.TYPE_ALL;
        allGroupInfo.name = "全部比赛";
        // The all-matches count is the sum of each group's matchItems size. Two groups of 3 and 4
        // matches give 7.
        int matchCount = countMatchItems(allMatchGroups);
        allGroupInfo.matchCount = matchCount;
        filtTagGroupList.add(allGroupInfo);
        MatchFiltTagGroupInfo matchNameFiltTagGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo> matchNameFiltTagList = new ArrayList<>();
        // Keyed by league name, so each league gets exactly one tag however many matches share
        // that name.
        HashMap<String, MatchFiltTagInfo> matchLeagueFiltTagMap = new HashMap<>();
        matchNameFiltTagGroup.groupTagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
        matchNameFiltTagGroup.name = "赛事";
        matchNameFiltTagGroup.tagList = matchNameFiltTagList;
        // Created before the loop and added first, so league tags found later always follow it in
        // the league list.
        MatchFiltTagInfo matchName5DLSTagInfo = new MatchFiltTagInfo();
        matchName5DLSTagInfo.filterValue = MatchFiltTagInfo.TAG_MatchName_5DLS;
        matchName5DLSTagInfo.matchCount = 0;
        matchName5DLSTagInfo.name = "五大联赛";
        matchName5DLSTagInfo.tagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
        matchNameFiltTagList.add(matchName5DLSTagInfo);
        filtTagGroupList.add(matchNameFiltTagGroup);
        // Starts empty and gets one tag per input group inside the loop, in the same order as
        // allMatchGroups.
        MatchFiltTagGroupInfo matchDateFiltTagGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo> matchDateFiltTagList = new ArrayList<>();
        matchDateFiltTagGroup.groupTagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
        matchDateFiltTagGroup.name = "日期";
        matchDateFiltTagGroup.tagList = matchDateFiltTagList;
        filtTagGroupList.add(matchDateFiltTagGroup);
        MatchFiltTagGroupInfo rqFiltTagGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo> rqFiltTagList = new ArrayList<>();
        // Handicap tags are matched by getRqIntValue: -1 feeds this tag and +1 feeds the next one.
        MatchFiltTagInfo rqZR1QFiltTagInfo = new MatchFiltTagInfo();
        rqZR1QFiltTagInfo.filterValue = MatchFiltTagInfo.TAG_RQ_ZR1Q;
        rqZR1QFiltTagInfo.matchCount = 0;
        rqZR1QFiltTagInfo.name = "主队让客队1球";
        rqZR1QFiltTagInfo.leftText = "-1";
        rqZR1QFiltTagInfo.tagBackground = new ColorDrawable(Color.parseColor("#0fc30f"));
        rqZR1QFiltTagInfo.tagType = MatchFiltTagInfo.TYPE_RQ;
        rqZR1QFiltTagInfo.isSelected = false;
        rqFiltTagList.add(rqZR1QFiltTagInfo);
        MatchFiltTagInfo rqKR1QFiltTagInfo = new MatchFiltTagInfo();
        rqKR1QFiltTagInfo.filterValue = MatchFiltTagInfo.TAG_RQ_KR1Q;
        rqKR1QFiltTagInfo.matchCount = 0;
        rqKR1QFiltTagInfo.leftText = "+1";
        rqKR1QFiltTagInfo.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        rqKR1QFiltTagInfo.name = "客队让主队1球";
        rqKR1QFiltTagInfo.tagType = MatchFiltTagInfo.TYPE_RQ;
        rqKR1QFiltTagInfo.isSelected = false;
        rqFiltTagList.add(rqKR1QFiltTagInfo);
        rqFiltTagGroup.groupTagType = MatchFiltTagInfo.TYPE_RQ;
        rqFiltTagGroup.name = "让球";
        rqFiltTagGroup.tagList = rqFiltTagList;
        filtTagGroupList.add(rqFiltTagGroup);
        MatchFiltTagGroupInfo spFiltTagGroup = new MatchFiltTagGroupInfo();
        ArrayList<MatchFiltTagInfo> spFiltTagList = new ArrayList<>();
        // The three odds tags share the 1.6 threshold tested in the loop. This one counts a match
        // if either its spf or its rqspf minimum qualifies.
        MatchFiltTagInfo spAllFiltTagInfo = new MatchFiltTagInfo();
        spAllFiltTagInfo.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_ALL;
        spAllFiltTagInfo.matchCount = 0;
        spAllFiltTagInfo.name = "首赔1.6以下";
        spAllFiltTagInfo.leftText = "全";
        spAllFiltTagInfo.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        spAllFiltTagInfo.tagType = MatchFiltTagInfo.TYPE_SP;
        spFiltTagList.add(spAllFiltTagInfo);
        MatchFiltTagInfo spRqFiltTagInfo = new MatchFiltTagInfo();
        spRqFiltTagInfo.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ;
        spRqFiltTagInfo.matchCount = 0;
        spRqFiltTagInfo.name = "让球首赔1.6以下";
        spRqFiltTagInfo.leftText = "让";
        spRqFiltTagInfo.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        spRqFiltTagInfo.tagType = MatchFiltTagInfo.TYPE_SP;
        spRqFiltTagInfo.isSelected = false;
        spFiltTagList.add(spRqFiltTagInfo);
        MatchFiltTagInfo spFrqFiltTagInfo = new MatchFiltTagInfo();
        spFrqFiltTagInfo.filterValue = MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ;
        spFrqFiltTagInfo.matchCount = 0;
        spFrqFiltTagInfo.name = "非让球首赔1.6以下";
        spFrqFiltTagInfo.leftText = "非";
        spFrqFiltTagInfo.tagBackground = new ColorDrawable(Color.parseColor("#ba0000"));
        spFrqFiltTagInfo.tagType = MatchFiltTagInfo.TYPE_SP;
        spFrqFiltTagInfo.isSelected = false;
        spFiltTagList.add(spFrqFiltTagInfo);
        spFiltTagGroup.groupTagType = MatchFiltTagInfo.TYPE_SP;
        spFiltTagGroup.name = "赔率";
        spFiltTagGroup.tagList = spFiltTagList;
        filtTagGroupList.add(spFiltTagGroup);
        // Holds the same tag objects as the league, handicap and odds groups, so counts raised in
        // the loop also show through this list.
        ArrayList<MatchFiltTagInfo> hotFiltTagList = new ArrayList<>();
        hotFiltTagList.add(rqZR1QFiltTagInfo);
        hotFiltTagList.add(spAllFiltTagInfo);
        hotFiltTagList.add(matchName5DLSTagInfo);
        MatchFiltTagGroupInfo hotTagGroup = new MatchFiltTagGroupInfo();
        hotTagGroup.groupTagType = MatchFiltTagInfo.TYPE_HOT;
        hotTagGroup.name = "热门筛选";
        hotTagGroup.tagList = hotFiltTagList;
        for (JczqMatchGroupInfo aGroup : allMatchGroups) {
            MatchFiltTagInfo tagInfo = new MatchFiltTagInfo();
            // Expects an eight-digit year, month, day string in aGroup.date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date d = null;
            String leftT = "";
            String name="";
            // If parsing fails, name and leftT stay empty strings. The tag is still added, with
            // the raw date as its filterValue.
            try {
                d = sdf.parse(aGroup.date);
                // Formats month, day and the full weekday name in the default locale.
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日 EEEE");
                // Appends the day of the month with no zero padding. A date on the 5th gives "5",
                // not "05".
                leftT += d.getDate();
                name = sdf2.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tagInfo.name = name;
            tagInfo.filterValue = aGroup.date;
            // Set from the group size rather than counted per match, so it equals the number of
            // items in that group.
            tagInfo.matchCount = aGroup.matchItems.size();
            tagInfo.tagType = MatchFiltTagInfo.TYPE_MATCH_DATE;
            tagInfo.leftText = leftT;
            // Every date tag gets the same drawable resource, loaded through the App singleton's
            // resources.
            tagInfo.tagBackground= App.getInstance().getResources().getDrawable(R.drawable.date_bg);
            tagInfo.isSelected = false;
            matchDateFiltTagList.add(tagInfo);
            for (JczqMatchItemInfo aMatchItem : aGroup.matchItems) {
                String matchName = aMatchItem.mname;
                // A match in one of these leagues is also counted under its own league tag below,
                // so league counts overlap with this one.
                if(aMatchItem.is5Dls()) {
                    matchName5DLSTagInfo.matchCount++;
                }
                // The first match of a league creates its tag with count 1 and that match's
                // colour. Later matches of the same league only raise the count and never change
                // the colour.
                if (matchLeagueFiltTagMap.containsKey(matchName)) {
                    MatchFiltTagInfo matchFiltTagInfo = matchLeagueFiltTagMap.get(matchName);
                    matchFiltTagInfo.matchCount++;
                } else {
                    MatchFiltTagInfo aFiltTagInfo = new MatchFiltTagInfo();
                    aFiltTagInfo.matchCount = 1;
                    aFiltTagInfo.name = matchName;
                    aFiltTagInfo.tagType = MatchFiltTagInfo.TYPE_MATCH_NAME;
                    aFiltTagInfo.filterValue = matchName;
                    try {
                        // parseColor throws on a null or unrecognised colour string. The exception
                        // is swallowed and tagBackground is left unset for that league.
                        aFiltTagInfo.tagBackground = new ColorDrawable(Color.parseColor(aMatchItem.color));
                    }catch (Exception e){
                        //do nothing
                    }
                    aFiltTagInfo.isSelected = false;
                    matchLeagueFiltTagMap.put(matchName, aFiltTagInfo);
                    matchNameFiltTagList.add(aFiltTagInfo);
                }
                // Only -1 and +1 are counted. Any other handicap value adds to neither tag.
                int rqType = aMatchItem.getRqIntValue();
                if (rqType == -1) {
                    rqZR1QFiltTagInfo.matchCount++;
                } else if (rqType == 1) {
                    rqKR1QFiltTagInfo.matchCount++;
                }
                // A minimum of 0 is treated as having no odds and never qualifies. For example,
                // spf 1.45 with rqspf 0 raises the all and non-handicap tags but not the handicap
                // tag.
                float minSpfSp = aMatchItem.getSpfMinSpVale();
                float minRqSpfSp = aMatchItem.getRqSpfMinSpVale();
                // A match with both minimums under 1.6 raises the all tag once but both sub-tags.
                // The two sub-tag counts can therefore add up to more than the all count.
                if ((minSpfSp != 0 && minSpfSp < 1.6) || (minRqSpfSp != 0 && minRqSpfSp < 1.6)) {
                    spAllFiltTagInfo.matchCount++;
                    if (minSpfSp != 0 && minSpfSp < 1.6) {
                        spFrqFiltTagInfo.matchCount++;
                    }
                    if (minRqSpfSp != 0 && minRqSpfSp < 1.6) {
                        spRqFiltTagInfo.matchCount++;
                    }
                }
            }
        }
        return filtTagGroupList;
    }

    /**
     * Returns 0 for an empty list. A group whose matchItems is null throws a NullPointerException
     * here.
     */
    public static int countMatchItems(ArrayList<JczqMatchGroupInfo> allMatchGroups) {
        int matchCount = 0;
        for (JczqMatchGroupInfo aMatchGroupInfo : allMatchGroups) {
            matchCount += aMatchGroupInfo.matchItems.size();
        }
        return matchCount;
    }

    /**
     * The tag's own rules are applied by getFiltMatchListByTag on each group; this method only
     * decides which groups to keep.
     */
    public static ArrayList<JczqMatchGroupInfo> filterMatchesByTag(ArrayList<JczqMatchGroupInfo> allMatchGroups, MatchFiltTagInfo matchFiltTagInfo) {
        ArrayList<JczqMatchGroupInfo> filtedMatchList = new ArrayList<>();
        for (JczqMatchGroupInfo aMatchGroup : allMatchGroups) {
            ArrayList<JczqMatchItemInfo> filtedMatchItems = aMatchGroup.getFiltMatchListByTag(matchFiltTagInfo);
            JczqMatchGroupInfo filtedMatchGroup = new JczqMatchGroupInfo();
            filtedMatchGroup.date = aMatchGroup.date;
            filtedMatchGroup.matchGroupId = aMatchGroup.matchGroupId;
            // Date-type tags drop groups whose result is null or empty. Every other tag type keeps
            // every group, even one holding a null or empty item list, so the output size then
            // equals the input size.
            if (((filtedMatchItems != null) && (filtedMatchItems.size() != 0)) ||
                    (!matchFiltTagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_DATE))) {
                filtedMatchGroup.matchItems = filtedMatchItems;
                filtedMatchList.add(filtedMatchGroup);
            }
        }
        return filtedMatchList;
    }

    /**
     * The map carries the selected filter values, presumably keyed by tag type; each group filters
     * its own items against it. Groups left with no items are dropped, whatever tag types the map
     * holds.
     */
    public static ArrayList<JczqMatchGroupInfo> filterMatchesByTagMap(ArrayList<JczqMatchGroupInfo> allMatchGroups, HashMap<String, ArrayList<String>> matchFiltTagInfoMap) {
        ArrayList<JczqMatchGroupInfo> filtedMatchList = new ArrayList<>();
        for (JczqMatchGroupInfo aMatchGroup : allMatchGroups) {
            ArrayList<JczqMatchItemInfo> filtedMatchItems = aMatchGroup.getFiltMatchListByTag(matchFiltTagInfoMap);
            // Checks for null before size, so a group that returns null is skipped rather than
            // throwing.
            if ((filtedMatchItems != null) && (filtedMatchItems.size() > 0)) {
                JczqMatchGroupInfo filtedMatchGroup = new JczqMatchGroupInfo();
                filtedMatchGroup.date = aMatchGroup.date;
                filtedMatchGroup.matchGroupId = aMatchGroup.matchGroupId;
                filtedMatchGroup.matchItems = filtedMatchItems;
                filtedMatchList.add(filtedMatchGroup);
            }
        }
        return filtedMatchList;
    }

    /**
     * The 2x1 rule is applied inside each group. Groups with nothing left are skipped, and a null
     * result would throw on size() because there is no null check.
     */
    public static ArrayList<JczqMatchGroupInfo> filter2x1Matches(ArrayList<JczqMatchGroupInfo> allMatchGroups) {
        ArrayList<JczqMatchGroupInfo> filtedMatchList = new ArrayList<>();
        for (JczqMatchGroupInfo aMatchGroup : allMatchGroups) {
            ArrayList<JczqMatchItemInfo> filtedMatchItems = aMatchGroup.get2x1FiltMatchListByTag();
            if (filtedMatchItems.size() == 0) {
                continue;
            }
            JczqMatchGroupInfo filtedMatchGroup = new JczqMatchGroupInfo();
            filtedMatchGroup.date = aMatchGroup.date;
            filtedMatchGroup.matchGroupId = aMatchGroup.matchGroupId;
            filtedMatchGroup.matchItems = filtedMatchItems;
            filtedMatchList.add(filtedMatchGroup);
        }
        return filtedMatchList;
    }

    /**
     * Same shape as filter2x1Matches, using the group's single-match filter instead.
     */
    public static ArrayList<JczqMatchGroupInfo> filterDgMatches(ArrayList<JczqMatchGroupInfo> allMatchGroups) {
        ArrayList<JczqMatchGroupInfo> filtedMatchList = new ArrayList<>();
        for (JczqMatchGroupInfo aMatchGroup : allMatchGroups) {
            ArrayList<JczqMatchItemInfo> filtedMatchItems = aMatchGroup.getDgFiltMatchListByTag();
            if (filtedMatchItems.size() == 0) {
                continue;
            }
            JczqMatchGroupInfo filtedMatchGroup = new JczqMatchGroupInfo();
            filtedMatchGroup.date = aMatchGroup.date;
            filtedMatchGroup.matchGroupId = aMatchGroup.matchGroupId;
            filtedMatchGroup.matchItems = filtedMatchItems;
            filtedMatchList.add(filtedMatchGroup);
        }
        return filtedMatchList;
    }

    /**
     * Used only by findClosestSpMatch; like the two methods above, it drops empty groups and does
     * not guard against a null item list.
     */
    private static ArrayList<JczqMatchGroupInfo> filterYcjsPairMatches(ArrayList<JczqMatchGroupInfo> matchGroupList) {
        ArrayList<JczqMatchGroupInfo> pairMatchList = new ArrayList<>();
        for (JczqMatchGroupInfo aMatchGroup : matchGroupList) {
            ArrayList<JczqMatchItemInfo> filtedMatchItems = aMatchGroup.getYcjsPairMatchListByTag();
            if (filtedMatchItems.size() == 0) {
                continue;
            }
            JczqMatchGroupInfo filtedMatchGroup = new JczqMatchGroupInfo();
            filtedMatchGroup.date = aMatchGroup.date;
            filtedMatchGroup.matchGroupId = aMatchGroup.matchGroupId;
            filtedMatchGroup.matchItems = filtedMatchItems;
            pairMatchList.add(filtedMatchGroup);
        }
        return pairMatchList;
    }

    // Returns, from the first pair group holding another match, the match whose spf and rqspf odds differ least;
    // matches without a handicap of -1 or +1 count as a difference of 0.
    public static JczqMatchItemInfo findClosestSpMatch(ArrayList<JczqMatchGroupInfo> allMatchGroups, JczqMatchItemInfo compareMatchItem) {
        // The groups are tried in order and the first one that yields a candidate wins, even if a
        // later group holds a smaller difference.
        ArrayList<JczqMatchGroupInfo> pairMatchGroups = filterYcjsPairMatches(allMatchGroups);
        if (pairMatchGroups == null || pairMatchGroups.size() <= 0) {
            return null;
        }
        for (JczqMatchGroupInfo aMatchGroup : pairMatchGroups) {
            int minIndex = -1;
            // Starting at 100 means a difference of 100 or more can never be picked.
            float minError = 100;
            float curError = 0;
            for (int i = 0; i < aMatchGroup.matchItems.size(); i++) {
                JczqMatchItemInfo aMatchItem = aMatchGroup.matchItems.get(i);
                // Skips the match being compared against, by itemid. A null itemid on a listed
                // match would throw here.
                if (aMatchItem.itemid.equals(compareMatchItem.itemid)) {
                    continue;
                }
                int rqType = aMatchItem.getRqIntValue();
                if (rqType == -1) {
                    // For a -1 handicap, this compares the first spf odds with the third rqspf
                    // odds. For example, 1.50 and 1.62 give a difference of about 0.12. Both lists
                    // must hold at least three entries.
                    JczqBetItemInfo spfBetItem = aMatchItem.spfItems.get(0);
                    JczqBetItemInfo rqSpfBetItem = aMatchItem.rqspfItems.get(2);
                    // Float.valueOf throws NumberFormatException if either spValue is not a
                    // number, and that ends the whole search.
                    curError = Math.abs(Float.valueOf(spfBetItem.spValue) - Float.valueOf(rqSpfBetItem.spValue));
                    if (curError < minError) {
                        minError = curError;
                        minIndex = i;
                    }
                } else if (rqType == 1) {
                    // For +1 the indices are mirrored: the third spf odds is compared with the
                    // first rqspf odds.
                    JczqBetItemInfo spfBetItem = aMatchItem.spfItems.get(2);
                    JczqBetItemInfo rqSpfBetItem = aMatchItem.rqspfItems.get(0);
                    curError = Math.abs(Float.valueOf(spfBetItem.spValue) - Float.valueOf(rqSpfBetItem.spValue));
                    if (curError < minError) {
                        minError = curError;
                        minIndex = i;
                    }
                } else {
                    // A difference of 0 beats any positive one. Because the test is strict, once
                    // minError reaches 0 no later match in the group can replace it, so the
                    // earliest such match is kept.
                    curError = 0;
                    if (curError < minError) {
                        minError = curError;
                        minIndex = i;
                    }
                }
            }
            // minIndex stays -1 only when the group holds nothing but the compared match, or every
            // difference is 100 or more; the next group is then tried.
            if (minIndex != -1) {
                return aMatchGroup.matchItems.get(minIndex);
            }
        }
        // Reached when no pair group yields a candidate, so the caller must handle null.
        return null;
    }
}
