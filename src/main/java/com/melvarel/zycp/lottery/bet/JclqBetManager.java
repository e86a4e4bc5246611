/*
 * Holds one shared list of match groups and turns the selections inside them into pass-type rows,
 * bet counts, bonus bounds and string request parameters. A single static instance is shared, so
 * setGroups must run before any query; every query then rebuilds the list of selected matches from
 * the groups instead of caching it. getChuanGuanItems builds rows with bet counts and multiple 1,
 * callers adjust multiples and checks, and buildBetParams or buildJiFenParams then flattens the
 * matches and the included rows into one map. getBonusRange writes min and max bonuses back into
 * the same row objects it is given.
 */
package com.melvarel.zycp.lottery.bet;

import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Jclq;
import com.melvarel.zycp.lottery.bean.betcalc.BetSummary;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class JclqBetManager {

    /**
     * Payload that replaceMatchItem posts through EventPoster.postCode9 after it swaps an item.
     */
    public static String needNotify = "need_notify";
    public static String dontNeedNotify = "dont_need_notify";

    /**
     * Created eagerly, so every caller of getInstance shares the same groups list.
     */
    private static JclqBetManager instance = new JclqBetManager();

    /**
     * Private, so the static instance stays the only object of this class.
     */
    private JclqBetManager(){

    }

    /**
     * Removes the item at index and inserts matchItem at the same index, so the item keeps its
     * position in the group. An invalid group or index throws before the event is posted.
     */
    public void replaceMatchItem(int group, int index, KingJCLQMatchItemInfo matchItem) {
        groups.get(group).matchItems.remove(index);
        groups.get(group).matchItems.add(index,matchItem);

        EventPoster.postCode9(needNotify);

    }

    public static JclqBetManager getInstance() {
        return instance;
    }

    /**
     * Read by every selection query. setGroups stores the caller's list itself, so later changes
     * the caller makes to that list are seen here.
     */
    private ArrayList<KingJCLQMatchGroupInfo> groups = new ArrayList<KingJCLQMatchGroupInfo>();


    public void setGroups(ArrayList<KingJCLQMatchGroupInfo> groups) {
        this.groups = groups;
    }

    /**
     * 获取所有选中的投注内容
     *
     */
    public ArrayList<KingJCLQMatchItemInfo> getSelectedMatches() {
        // Builds a new list on every call by joining each group's selected items in group order.
        // The result is empty when nothing is selected.
        ArrayList<KingJCLQMatchItemInfo> matchItems = new ArrayList<KingJCLQMatchItemInfo>();
        for (KingJCLQMatchGroupInfo group:groups){
            ArrayList<KingJCLQMatchItemInfo> groupSelectedItems = group.getSelectedMatchList();
            matchItems.addAll(groupSelectedItems);
        }
        return matchItems;
    }

    public int getSelectedCount(){
        // Walks all groups again on each call, because nothing is cached.
        return getSelectedMatches().size();
    }

    /**
     * Returns true for 2 to 15 matches, or for exactly one match whose selected items all have
     * isDg set. Each rejection shows a toast, and lotteryClassifyId is not read.
     */
    public boolean checkBetValid(String lotteryClassifyId){
        //至少选择一场，最多选择15场；只选一场时所选投注项须都可单关
        boolean flag = false;

        ArrayList<KingJCLQMatchItemInfo> matchItems = getSelectedMatches();


        if(matchItems.size() <= 0){
            ToastUtil.showToast("请选择投注内容");
        }else if(matchItems.size() == 1){
            boolean canSingle = true;
            // The loop does not stop at the first non-single item, so two such items show the
            // toast twice before false is returned.
            for (JczqBetItemInfo itemInfo : matchItems.get(0).getTotalSeletedBetItems()) {
                if (itemInfo.isDg == false) {
                    ToastUtil.showToast("至少选择2场比赛！");
                    canSingle = false;
                }
            }

            flag = canSingle;

        } else if(matchItems.size() > 15) {
            ToastUtil.showToast("最多只能选择15场比赛！");
        }else{
            flag = true;
        }
        return flag;
    }

    /**
     * Asks each group to clear its own selected bet items; the groups list itself stays as it is.
     */
    public void clearSelections() {
        for (KingJCLQMatchGroupInfo group:groups){
            group.cleanSelectedBetItem();
        }
    }

    //---------------------------------------------------------------------
    //1、界面数据--生成界面所需的数据
    //---------------------------------------------------------------------

    public int maxPassCount(String lotteryClassifyId, String from) {
        //最大允许过关方式
        int maxCount = 8;
        // Starts at 8 and can only lower it: to 4 when any match has a non-empty SFC list, to 5
        // for the "from_Jifen_jump_jclq" source, and finally to the match count. Example: 3
        // matches with no SFC picks give min(8, 3) = 3, and 6 matches with one SFC pick give 4.
        ArrayList<KingJCLQMatchItemInfo> matchItems = getSelectedMatches();
        //如果选择了胜分差投注，则最大允许过关数为4
        for (KingJCLQMatchItemInfo matchItem : matchItems) {
            HashMap<String, ArrayList<JczqBetItemInfo>> territoryMap = matchItem.getDhtBetDataMap();
            if (territoryMap.get(Lottery_Jclq.PlayType_SFC) != null && territoryMap.get(Lottery_Jclq.PlayType_SFC).size() > 0) {
                maxCount = 4;
                break;
            }
        }
        // Only acts when no SFC pick has already lowered the cap, since 4 is below 5.
        if ("from_Jifen_jump_jclq".equals(from) && maxCount > 5) {
            maxCount = 5;
        }

        //同时也不能超过当前选择的比赛
        if (matchItems.size()<maxCount){
            maxCount = matchItems.size();
        }

        return maxCount;
    }

    /**
     * Makes one row per pass type that the repository returns for the current cap, each with its
     * calculated bet count and multiple 1. A 1*1 row is added in front when any selected item
     * allows single play, and then only the last row is checked.
     */
    public ArrayList<TzdChuanGuanItemInfo> getChuanGuanItems(String lotteryClassifyId, String from) {

        ArrayList<KingJCLQMatchItemInfo> matchItems = getSelectedMatches();

        ArrayList<TzdChuanGuanItemInfo> chuanGuanItems = new ArrayList<TzdChuanGuanItemInfo>();
        // The cap from maxPassCount limits which pass types come back; "43" is the same value that
        // is later sent as lotType.
        ArrayList<ChuanGuanInfo> chuanGuans = ChuanGuanRepository.getChuanGuanList("43",lotteryClassifyId,maxPassCount(lotteryClassifyId, from));
        if(chuanGuans != null && chuanGuans.size()>0){
            int count = chuanGuans.size();
            for (int i = 0; i < count; i++) {
                ChuanGuanInfo chuanGuan = chuanGuans.get(i);

                TzdChuanGuanItemInfo item = new TzdChuanGuanItemInfo();
                item.chuanGuanInfo = chuanGuan;

                // A new calculator is used for each row; it counts the selected matches under this
                // one pass type.
                BetCountCalculator calculator = new BetCountCalculator();
                item.betCount = calculator.countJclqBets(matchItems, chuanGuan);
                item.multiple = 1;

                chuanGuanItems.add(item);
            }
        }


        //单关
        int danGuanCount = getDanGuanItems().size();
        // The single row's bet count is the number of single-play items across all matches. For
        // example, two on one match and one on another give 3; the row is inserted at index 0,
        // ahead of the multi-match rows.
        if(danGuanCount > 0){
            TzdChuanGuanItemInfo item = new TzdChuanGuanItemInfo();
            item.betCount = danGuanCount;
            item.multiple = 1;
            // isSingleChuanOnly recognises a lone single-row selection by this "1*1" postValue.
            item.chuanGuanInfo = new ChuanGuanInfo("单关", "1*1", 1, "1");
            chuanGuanItems.add(0,item);
        }

        if (chuanGuanItems != null && chuanGuanItems.size()>0){
            // Preselects whichever row is last; when only the 1*1 row exists, that row is the one
            // checked.
            chuanGuanItems.get(chuanGuanItems.size()-1).isChecked = true;
        }

        return chuanGuanItems;
    }

    private ArrayList<JczqBetItemInfo> getDanGuanItems() {
        // Joins each selected match's single-play items in match order; getChuanGuanItems uses
        // only the size.
        ArrayList<KingJCLQMatchItemInfo> matchItems = getSelectedMatches();
        ArrayList<JczqBetItemInfo> danGuanItems = new ArrayList<JczqBetItemInfo>();

        for (KingJCLQMatchItemInfo item : matchItems) {
            ArrayList<JczqBetItemInfo> seletedDGBetItemList = item.getSelectedDgBetItemList();
            danGuanItems.addAll(seletedDGBetItemList);
        }
        return danGuanItems;
    }

    //---------------------------------------------------------------------
    //2、提交数据--参数封装
    //---------------------------------------------------------------------
    public HashMap<String,String> buildBetParams(String playCode, ArrayList<KingJCLQMatchItemInfo> matchItems, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems){
        // When the only row that is checked and has a positive multiple is 1*1, the whole request
        // goes to buildDanGuanParams. Otherwise every given match feeds codes, codeCc, rateList
        // and pk, and the included rows feed lotMulti, pours, ggType and money.
        HashMap<String, String> params = null;
        if (isSingleChuanOnly(chuanGuanItems)) {
            params = buildDanGuanParams(playCode,matchItems,chuanGuanItems);
        } else {
            params = new HashMap<String, String>();

            StringBuilder codesSb = new StringBuilder();				//投注内容
            StringBuilder rateListSb = new StringBuilder();				//赔率
            StringBuilder codeCcSb = new StringBuilder(); 				//投注场次

            // oddsSb, pourSb and ggSb get their commas together, so the n-th entries of lotMulti,
            // pours and ggType describe the same row.
            StringBuilder oddsSb = new StringBuilder();
            StringBuilder pourSb = new StringBuilder();


            StringBuilder ggSb = new StringBuilder();					//过关方式
            StringBuilder pkSb = new StringBuilder(); 	// 格式：场次=close/zclose，逗号分隔

            for (KingJCLQMatchItemInfo matchItem:matchItems){
                //投注场次
                if(codeCcSb.length() > 0){
                    codeCcSb.append(",");
                }
                codeCcSb.append(matchItem.itemid);

                if (pkSb.length() > 0) {
                    pkSb.append(",");
                }
                // A blank value becomes "#", so every pk entry has both parts, e.g. itemid=#/#.
                // The variable named zclose holds close, so each entry reads itemid=close/zclose.
                String zclose = CommonUtils.isBlank(matchItem.close) ? "#" : matchItem.close;
                String close = CommonUtils.isBlank(matchItem.zclose) ? "#" : matchItem.zclose;
                pkSb.append(matchItem.itemid + "=" + zclose + "/" + close);


                //投注内容
                if(codesSb.length() > 0){
                    codesSb.append(",");
                }
                // The mixed play type takes the mixed content string from each match; every other
                // type takes the plain content string.
                if (playCode.equals(Lottery_Jclq.PlayType_DHH)) {
                    codesSb.append(matchItem.getHHBetContentPostStr());
                } else {
                    codesSb.append(matchItem.getBetContentPostStr());
                }

                //赔率
                if(rateListSb.length() > 0){
                    // Rates of different matches are separated by "/", while codes, codeCc and pk
                    // use commas.
                    rateListSb.append("/");
                }
                rateListSb.append(matchItem.getBetRatePostStr());
            }

            int totalCost = 0;
            for (TzdChuanGuanItemInfo chuanGuan : chuanGuanItems) {
                int itemCost = chuanGuan.getCostMoney();
                int multiple = chuanGuan.multiple;
                ChuanGuanInfo passing = chuanGuan.chuanGuanInfo;

                // A row that is unchecked or has multiple 0 adds nothing to any field, including
                // money.
                if((multiple > 0 && chuanGuan.isChecked)){
                    if(oddsSb.length() > 0){
                        oddsSb.append(",");
                        pourSb.append(",");
                        ggSb.append(",");
                    }
                    oddsSb.append(multiple + "");
                    pourSb.append(chuanGuan.betCount);
                    ggSb.append(passing.postValue);
                    // money is the sum of getCostMoney over the included rows only.
                    totalCost += itemCost;
                }
            }

            //期次
            String groupId = matchItems.get(0).getGroupId();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String issue = null;
            try {
                Date date = sdf.parse(groupId);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                issue = simpleDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Puts the play type's tag and "|" in front of the codes; an unrecognised playCode
            // gives null.
            String codes = wrapPlayCode(playCode, codesSb.toString());

            // id, lotType and buyType are the same fixed values in every request built by this
            // class.
            params.put("id", "1013");
            params.put("sid", App.getInstance().getChannelId());
            params.put("lotType", "43");
            params.put("playId", playCode);
            params.put("issue", issue); //期次
            params.put("codes", codes); //投注内容
            params.put("money", totalCost + ""); //总金额
            params.put("buyType", "1");
            params.put("lotMulti", oddsSb.toString()); //倍数
            params.put("pours", pourSb.toString());//串中注数
            params.put("ggType", ggSb.toString()); //过关方式
            params.put("codeCc", codeCcSb.toString()); //投注场次
            params.put("rateList", rateListSb.toString());
            params.put("pk", pkSb.toString());
        }

        return params;
    }

    /**
     * Fills the same fields as buildBetParams but has no single-only branch. Non-mixed types take
     * getBetJiFenContentPostStr, and codes holds one HH|codes|postValue_multiple entry per
     * included row, joined by ";". For example, rows with postValues A and B and multiples 3 and 1
     * give HH|c|A_3;HH|c|B_1.
     */
    public HashMap<String,String> buildJiFenParams(String playCode, ArrayList<KingJCLQMatchItemInfo> matchItems, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems){
        HashMap<String, String> params = new HashMap<String, String>();

        StringBuilder codesSb = new StringBuilder();				//投注内容
        StringBuilder rateListSb = new StringBuilder();				//赔率
        StringBuilder codeCcSb = new StringBuilder(); 				//投注场次

        StringBuilder oddsSb = new StringBuilder();
        StringBuilder pourSb = new StringBuilder();


        StringBuilder ggSb = new StringBuilder();					//过关方式
        StringBuilder pkSb = new StringBuilder(); 	// 格式：场次=close/zclose，逗号分隔

        for (KingJCLQMatchItemInfo matchItem:matchItems){
            //投注场次
            if(codeCcSb.length() > 0){
                codeCcSb.append(",");
            }
            codeCcSb.append(matchItem.itemid);


            if(pkSb.length() > 0) {
                pkSb.append(",");
            }
            String zclose = CommonUtils.isBlank(matchItem.close)?"#":matchItem.close;
            String close = CommonUtils.isBlank(matchItem.zclose)?"#":matchItem.zclose;
            pkSb.append(matchItem.itemid + "=" + zclose + "/" + close);

            //投注内容
            if(codesSb.length() > 0){
                codesSb.append(",");
            }
            if (playCode.equals(Lottery_Jclq.PlayType_DHH)) {
                codesSb.append(matchItem.getHHBetContentPostStr());
            } else {
                codesSb.append(matchItem.getBetJiFenContentPostStr());
            }

            //赔率
            if(rateListSb.length() > 0){
                rateListSb.append("/");
            }
            rateListSb.append(matchItem.getBetRatePostStr());
        }

        StringBuffer product = new StringBuffer();

        int totalCost = 0;
        for (TzdChuanGuanItemInfo chuanGuan : chuanGuanItems) {
            int itemCost = chuanGuan.getCostMoney();
            int multiple = chuanGuan.multiple;
            ChuanGuanInfo passing = chuanGuan.chuanGuanInfo;

            if((multiple > 0 && chuanGuan.isChecked)){
                if(oddsSb.length() > 0){
                    oddsSb.append(",");
                    pourSb.append(",");
                    ggSb.append(",");
                }


                if (product.length()>0){
                    product.append(";");
                }
                // Each entry repeats the full codes string, so the match loop above must finish
                // before this loop runs.
                String temp = "HH" + "|" + codesSb.toString() + "|" + passing.postValue + "_" + multiple;
                product = product.append(temp);


                oddsSb.append(multiple + "");
                pourSb.append(chuanGuan.betCount);
                ggSb.append(passing.postValue);
                totalCost += itemCost;
            }
        }

        //期次
        String groupId = matchItems.get(0).getGroupId();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String issue = null;
        try {
            Date date = sdf.parse(groupId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            issue = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        params.put("id", "1013");
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", "43");
        params.put("playId", playCode);
        params.put("issue", issue); //期次
        params.put("codes", product.toString()); //投注内容
        params.put("money", totalCost + ""); //总金额
        params.put("buyType", "1");
        params.put("lotMulti", oddsSb.toString()); //倍数
        params.put("pours", pourSb.toString());//串中注数
        params.put("ggType", ggSb.toString()); //过关方式
        params.put("codeCc", codeCcSb.toString()); //投注场次
        params.put("rateList", rateListSb.toString());
        params.put("pk", pkSb.toString());

        return params;
    }

    /**
     *  单关投注最特殊，单独处理
     */
    private HashMap<String,String> buildDanGuanParams(String playCode, ArrayList<KingJCLQMatchItemInfo> matchItems, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems) {
        // Includes only matches that have at least one selected single-play item, and uses their
        // single-play-only content and rate strings. No pk field is put, and rows are filtered by
        // the same checked-and-positive-multiple rule.
        HashMap<String, String> params = new HashMap<String, String>();

        StringBuilder codesSb = new StringBuilder();				//投注内容
        StringBuilder rateListSb = new StringBuilder();				//赔率
        StringBuilder codeCcSb = new StringBuilder(); 				//投注场次

        StringBuilder oddsSb = new StringBuilder();
        StringBuilder pourSb = new StringBuilder();
        StringBuilder ggSb = new StringBuilder();					//过关方式

        for (KingJCLQMatchItemInfo matchItem:matchItems){
            if(matchItem.getSelectedDgBetItemList().size() != 0){

                //投注场次
                if(codeCcSb.length() > 0){
                    codeCcSb.append(",");
                }
                codeCcSb.append(matchItem.itemid);

                //投注内容
                if(codesSb.length() > 0){
                    codesSb.append(",");
                }
                if (playCode.equals(Lottery_Jclq.PlayType_DHH)) {
                    codesSb.append(matchItem.getOnlyHHDanGuanBetContentPostStr());
                } else {
                    codesSb.append(matchItem.getOnlyDanGuanBetContentPostStr());
                }

                //赔率
                if(rateListSb.length() > 0){
                    rateListSb.append("/");
                }
                rateListSb.append(matchItem.getOnLyDanGuanBetRatePostStr());
            }
        }

        int totalCost = 0;
        for (TzdChuanGuanItemInfo chuanGuan : chuanGuanItems) {
            int itemCost = chuanGuan.getCostMoney();
            int multiple = chuanGuan.multiple;
            ChuanGuanInfo passing = chuanGuan.chuanGuanInfo;

            if((multiple > 0 && chuanGuan.isChecked)){
                if(oddsSb.length() > 0){
                    oddsSb.append(",");
                    pourSb.append(",");
                    ggSb.append(",");
                }

                oddsSb.append(multiple + "");
                pourSb.append(chuanGuan.betCount);

                ggSb.append(passing.postValue);

                totalCost += itemCost;
            }
        }

        //期次
        String groupId = matchItems.get(0).getGroupId();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String issue = null;
        try {
            Date date = sdf.parse(groupId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            issue = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String codes = wrapPlayCode(playCode, codesSb.toString());

        params.put("id", "1013");
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", "43");
        params.put("playId", playCode);
        params.put("issue", issue); //期次
        params.put("codes", codes); //投注内容
        params.put("money", totalCost + ""); //总金额
        params.put("buyType", "1");
        params.put("lotMulti", oddsSb.toString()); //倍数
        params.put("pours", pourSb.toString());//串中注数
        params.put("ggType", ggSb.toString()); //过关方式
        params.put("codeCc", codeCcSb.toString()); //投注场次
        params.put("rateList", rateListSb.toString());

        return params;
    }

    /**
     * True only when exactly one row is checked with a positive multiple and that row's postValue
     * is "1*1". When no row qualifies, chuanGuanInfo stays null, but totalCount == 1 is tested
     * first, so equals is never reached.
     */
    private boolean isSingleChuanOnly(ArrayList<TzdChuanGuanItemInfo> chuanGuanItems) {
        boolean flag = false;
        int totalCount = 0;
        ChuanGuanInfo chuanGuanInfo = null;
        for (TzdChuanGuanItemInfo chuanGuanItem : chuanGuanItems) {
            chuanGuanItem.getCostMoney();
            int multiple = chuanGuanItem.multiple;
            if (multiple > 0 && chuanGuanItem.isChecked){
                totalCount += 1;
                chuanGuanInfo = chuanGuanItem.chuanGuanInfo;
            }
        }

        if (totalCount == 1 && chuanGuanInfo.postValue.equals("1*1")) {
            flag = true;
        }

        return flag;
    }

    /**
     * Maps the five known play codes to their tags; any other value of lastPage returns null.
     */
    private String wrapPlayCode(String lastPage, String codes) {
        String s = null;
        if (lastPage.equals(Lottery_Jclq.PlayType_SF)) {
            //SF（胜负） ；
            s = "SF" + "|" + codes;
        } else if (lastPage.equals(Lottery_Jclq.PlayType_RFSF)) {
            //RFSF（让胜负）；
            s = "RFSF" + "|" + codes;
        } else if (lastPage.equals(Lottery_Jclq.PlayType_DXF)) {
            //DXF（大小分）
            s = "DXF" + "|" + codes;
        } else if (lastPage.equals(Lottery_Jclq.PlayType_SFC)) {
            //SFC（胜分差）
            s = "SFC" + "|" + codes;
        } else if (lastPage.equals(Lottery_Jclq.PlayType_DHH)) {
            //HH（混合）
            s = "HH" + "|" + codes;
        }
        return s;
    }

    /**
     * Each row with a positive multiple gets maxBouns = totalBonus × 2 × multiple and minBouns =
     * singleBonus × 2 × multiple, computed for that row's pass type alone. Example: totalBonus
     * 5.5, singleBonus 1.2 and multiple 3 give 33 and 7.2. result[1] sums the maxima; rows with
     * multiple 0 keep whatever bonuses they held.
     */
    public double[] getBonusRange(ArrayList<KingJCLQMatchItemInfo> matchItems, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems) {
        double[] bonus = new double[2];
        double minBonus = 0;
        double maxBonus = 0;

        int count = chuanGuanItems.size();
        //计算各个chuanguan的最大、最小奖金
        for (int i = 0; i < count; i++) {
            TzdChuanGuanItemInfo passing = chuanGuanItems.get(i);
            if(passing.multiple > 0){
                BetSummary allbonus = calcOdds(matchItems,passing.chuanGuanInfo);
                passing.maxBouns = allbonus.totalBonus * 2 * passing.multiple;
                passing.minBouns = allbonus.singleBonus * 2 * passing.multiple;
                maxBonus += passing.maxBouns;
            }
        }
        if(chuanGuanItems != null && chuanGuanItems.size()>0){
            // Only the first row's minBouns becomes result[0], whatever that row's multiple is.
            minBonus += chuanGuanItems.get(0).minBouns;
        }
        bonus[0] = minBonus;
        bonus[1] = maxBonus;

        return bonus;
    }

    private BetSummary calcOdds(ArrayList<KingJCLQMatchItemInfo> matchItems, ChuanGuanInfo item) {
        // ParlayBetBuilder.createBet takes a list, so the one pass type is wrapped in a
        // one-element list. The debug log shows both bonuses doubled, the same factor
        // getBonusRange applies.
        ArrayList<ChuanGuanInfo> chuanGuanItems = new ArrayList<ChuanGuanInfo>();
        chuanGuanItems.add(item);

        ParlayBetBuilder builder = new ParlayBetBuilder();
        BetSummary allbonus = builder.createBet(matchItems, chuanGuanItems);

        DebugLog.logDebug(allbonus.singleBonus * 2 + "--" + allbonus.totalBonus * 2);
        return allbonus;
    }

}
