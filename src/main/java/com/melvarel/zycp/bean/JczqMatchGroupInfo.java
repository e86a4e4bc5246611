/*
 * Groups the matches of one date and derives from them a header, the matches with selections, and
 * filtered match lists. Filters come in two forms: a single tag (date, league name, handicap or
 * odds), or a map from tag type to tag values. With the map, a match must pass every type present
 * and any one value within a type. The odds tests compare getSpfMinSpVale and getRqSpfMinSpVale
 * against 1.6, reading 0 as no value. Some methods read or rewrite entries of spfItems and
 * rqspfItems by index, so those lists need at least three entries.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 描          述  ：  竞彩足球比赛组信息
 */
public class JczqMatchGroupInfo implements Serializable {

    /**
     * The map-based date filter compares against each item's getGroupId, not against this field.
     */
    public String matchGroupId = "123456";//比赛组id
    /**
     * This must be in yyyyMMdd form, both for getTitle to parse it and for the single-tag date
     * filter, which compares it verbatim.
     */
    public String date = "20150702";//比赛时间
    /**
     * The list starts empty rather than null, so size() and the loops below work on a fresh group.
     */
    public ArrayList<JczqMatchItemInfo> matchItems = new ArrayList<JczqMatchItemInfo>();

    //获取比赛组的显示头部
    public String getTitle(){
        String str="";
        // If parsing fails, the trace is printed and str stays empty, so the title is only the
        // count, e.g. "  5场比赛" for five matches.
        SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
        try {
            Date inpDate = input.parse(date);
            // EEEE gives the full weekday name in the default locale.
            SimpleDateFormat ouput = new SimpleDateFormat("MM月dd日 EEEE");
            str = ouput.format(inpDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        str += ("  "+matchItems.size()+"场比赛");
        return str;
    }

    //获取已经选中的比赛项列表
    public ArrayList<JczqMatchItemInfo> getSelectedMatchList(){
        // The result holds the same item objects, not copies, for every match with at least one
        // selected option.
        ArrayList<JczqMatchItemInfo> list = new ArrayList<JczqMatchItemInfo>();
        for (JczqMatchItemInfo matcItem : matchItems) {
            if (matcItem.getSelectedTotalItemNum()>0){
                list.add(matcItem);
            }
        }
        return list;
    }
    //清除比赛组中所有比赛已选中的玩法
    public void cleanSelectedBetItem(){
        for (JczqMatchItemInfo matchItem : matchItems) {
            matchItem.cleanSeletedBetItems();
        }
    }


    //根据过滤Tag更新列表
    public ArrayList<JczqMatchItemInfo> getFiltMatchListByTag(MatchFiltTagInfo tagInfo){
        ArrayList<JczqMatchItemInfo> list = new ArrayList<JczqMatchItemInfo>();
        String tagName = tagInfo.filterValue;//过滤tag名称
            // A date tag returns either the matchItems list itself, not a copy, or an empty list;
            // changes to the returned list then change the group.
            if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_DATE)){
                list = tagName.equals(date)?matchItems:new ArrayList<JczqMatchItemInfo>();
            }
            else {
                // tagType selects at most one of the three blocks below, and a type that matches
                // none of them leaves the list empty.
                for(JczqMatchItemInfo item : matchItems){
                    if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_NAME)){
                        String miname = item.mname;
                        // The five-league tag is tested by is5Dls; any other value must equal
                        // mname exactly.
                        if (tagName.equals(MatchFiltTagInfo.TAG_MatchName_5DLS)){
                            if (item.is5Dls()){
                                list.add(item);
                            }
                        }else {
                            if (tagName.equals(miname)){
                                list.add(item);
                            }
                        }

                    }
                    if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_RQ)){
                        int rqv = item.getRqIntValue();
                        // Only an rqv of -1 or 1 can match; other handicap values and unknown tag
                        // values add nothing.
                        if (tagName.equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)){
                            if (rqv==-1){
                                list.add(item);
                            }
                        }else if (tagName.equals(MatchFiltTagInfo.TAG_RQ_KR1Q)){
                            if (rqv==1){
                                list.add(item);
                            }
                        }
                    }
                    if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_SP)){
                        // A minimum of 0 counts as no odds and never matches, so 1.45 passes while
                        // 1.6 and 0 fail. The ALL tag accepts either play.
                        float minspf = item.getSpfMinSpVale();
                        float minrqspf = item.getRqSpfMinSpVale();
                        if (tagName.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_ALL)){
                            if (((minspf!=0&&minspf<1.6)||(minrqspf!=0&&minrqspf<1.6))){
                                list.add(item);
                            }

                        }else if (tagName.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ)){
                            if (minspf!=0&&minspf<1.6){
                                list.add(item);
                            }

                        }else if (tagName.equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ)){
                            if (minrqspf!=0&&minrqspf<1.6){
                                list.add(item);
                            }

                        }

                    }
                }
            }
        return list;
    }
    //根据多个过滤tag更新列表
    public ArrayList<JczqMatchItemInfo> getFiltMatchListByTag(HashMap<String, ArrayList<String>> filtTagMap){
        ArrayList<JczqMatchItemInfo> list = new ArrayList<JczqMatchItemInfo>();

        // A missing or empty list for a type leaves that type unrestricted, so an empty map
        // returns every match.
        ArrayList<String> dateTagList = filtTagMap.get(MatchFiltTagInfo.TYPE_MATCH_DATE);
        ArrayList<String> nameTagList = filtTagMap.get(MatchFiltTagInfo.TYPE_MATCH_NAME);
        ArrayList<String> rqTagList = filtTagMap.get(MatchFiltTagInfo.TYPE_RQ);
        ArrayList<String> spTagList = filtTagMap.get(MatchFiltTagInfo.TYPE_SP);

        for(JczqMatchItemInfo item : matchItems){
            // For example, dates [d1] with rq [TAG_RQ_ZR1Q] keep only matches whose group id is d1
            // and whose handicap is -1.
            if (isFiltDate(item,dateTagList)&&isFiltName(item, nameTagList)&&isFiltRq(item,rqTagList)&&isFiltPl(item, spTagList)){
                list.add(item);
            }
        }

        return list;
    }
    //判断是否符合日期过滤
    private boolean isFiltDate(JczqMatchItemInfo item,ArrayList<String> dateTagList){
        boolean isok = false;
        // A null or empty list means no date filter; otherwise the item's group id must equal one
        // of the tags.
        if (dateTagList==null||dateTagList.size()<=0){
            isok = true;
        }else {
            for (int i = 0; i < dateTagList.size(); i++) {
                if (dateTagList.get(i).equals(item.getGroupId())){
                    isok = true;
                    break;
                }
            }
        }
        return isok;
    }
    //判断是否符合赔率符合 小于1.6
    private boolean isFiltPl(JczqMatchItemInfo item,ArrayList<String> plTagList){
        boolean isok = false;
        // Only the FRQ and RQ tags are recognised here; any other value, TAG_SP_LESS_THAN_1P6_ALL
        // included, matches nothing, so a list holding only such values rejects every item.
        if (plTagList==null||plTagList.size()<=0){
            isok = true;
        }else {
            for (int i = 0; i < plTagList.size(); i++) {
                float minspf = item.getSpfMinSpVale();
                float minrqspf = item.getRqSpfMinSpVale();
                if (plTagList.get(i).equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_FRQ)){
                    if (minspf!=0&&minspf<1.6){
                        isok = true;
                        break;
                    }
                }else if (plTagList.get(i).equals(MatchFiltTagInfo.TAG_SP_LESS_THAN_1P6_RQ)){
                    if (minrqspf!=0&&minrqspf<1.6){
                        isok = true;
                        break;
                    }
                }
            }
        }
        return isok;
    }
    //判断是否符合让球
    private boolean isFiltRq(JczqMatchItemInfo item,ArrayList<String> rqTagList){
        boolean isok = false;
        if (rqTagList==null||rqTagList.size()<=0){
            isok = true;
        }else {
            // The loop returns true on the first tag that matches: ZR1Q needs a handicap of -1 and
            // KR1Q needs 1.
            for (int i = 0; i < rqTagList.size(); i++) {
                int rqv = item.getRqIntValue();
                if (rqTagList.get(i).equals(MatchFiltTagInfo.TAG_RQ_ZR1Q)){
                    if (rqv==-1){
                        isok = true;
                        break;
                    }
                }else if (rqTagList.get(i).equals(MatchFiltTagInfo.TAG_RQ_KR1Q)){
                    if (rqv==1){
                        isok = true;
                        break;
                    }
                }
            }
        }
        return isok;
    }
    //判断是否符合比赛名称过滤
    private boolean isFiltName(JczqMatchItemInfo item,ArrayList<String> nameTyagList){
        boolean isok = false;
        if (nameTyagList==null||nameTyagList.size()<=0){
            isok = true;
        }else {

            for (int i = 0; i < nameTyagList.size(); i++) {
                // The constant is the receiver here, and in the else branch a null mname simply
                // fails equals.
                if (MatchFiltTagInfo.TAG_MatchName_5DLS.equals(nameTyagList.get(i))){
                    if (item.is5Dls()){
                        isok = true;
                        break;
                    }
                }else if (nameTyagList.get(i).equals(item.mname)){
                    isok = true;
                    break;
                }
            }
        }
        return isok;
    }



    //筛选让球数为+-1且胜平负、让球胜平负首项均可选的比赛，并改写对应选项的显示文字
    public ArrayList<JczqMatchItemInfo> get2x1FiltMatchListByTag(){
        ArrayList<JczqMatchItemInfo> list = new ArrayList<JczqMatchItemInfo>();
        for(JczqMatchItemInfo item : matchItems){
            int rqv = item.getRqIntValue();
            // Only handicaps of exactly +1 or -1 are kept, and only where the first option of both
            // plays can be selected, i.e. its SP is not "-".
            if (Math.abs(rqv)==1){
                if (item.spfItems.get(0).isCanSelected()&&item.rqspfItems.get(0).isCanSelected()){
                    // This rewrites labels on the shared items, so they stay changed in matchItems
                    // and in every later list. With -1, spf[0] becomes 主胜 and rqspf[2] becomes
                    // 主不胜; with +1, spf[2] becomes 主败 and rqspf[0] becomes 主不败.
                    if (rqv==-1){
                        item.spfItems.get(0).itemShowValue="主胜";
                        item.rqspfItems.get(2).itemShowValue="主不胜";
                    }else {
                        item.spfItems.get(2).itemShowValue="主败";
                        item.rqspfItems.get(0).itemShowValue="主不败";
                    }

                    list.add(item);
                }
            }
        }
        return list;
    }

    //获取所有胜平负单关或让球胜平负单关的比赛
    public ArrayList<JczqMatchItemInfo> getDgFiltMatchListByTag(){
        ArrayList<JczqMatchItemInfo> list = new ArrayList<JczqMatchItemInfo>();
        for(JczqMatchItemInfo item : matchItems){
                // Either test alone is enough, and items are added by reference in matchItems
                // order.
                if (item.isSpfDg()||item.isrqSpfDg()){
                    list.add(item);
                }
        }
        return list;
    }

    //筛选让球数为+-1且胜平负、让球胜平负首项均可选的比赛
    public ArrayList<JczqMatchItemInfo> getYcjsPairMatchListByTag(){
        ArrayList<JczqMatchItemInfo> list = new ArrayList<JczqMatchItemInfo>();
        for(JczqMatchItemInfo item : matchItems){
            int rqv = item.getRqIntValue();
            // This makes the same selection as get2x1FiltMatchListByTag but leaves the labels
            // untouched, so it shows that method's rewrites if that method ran first.
            if (Math.abs(rqv)==1){
                if (item.spfItems.get(0).isCanSelected()&&item.rqspfItems.get(0).isCanSelected()){
                    list.add(item);
                }
            }
        }
        return list;
    }

}
