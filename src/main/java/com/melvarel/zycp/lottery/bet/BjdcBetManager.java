/*
 * Holds the 北京单场 match groups in one eagerly created instance and derives bet data from their
 * selections. getSelectedMatches gathers the selected matches of all groups and feeds validation,
 * pass type rows and post parameters. buildChuanGuanItems counts bets per pass type with a new
 * BetCountCalculator for each, and buildPostParams turns the checked rows into request fields.
 * replaceMatchItem swaps one match and posts NEED_NOTIFY through EventPoster.
 */
package com.melvarel.zycp.lottery.bet;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.lottery.bean.Lottery_bjdc;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 北京单场投注管理
 */
public class BjdcBetManager {

    /**
     * Payload posted through EventPoster after a match is replaced.
     */
    public static String NEED_NOTIFY = "need_notify";
    public static String DONT_NEED_NOTIFY = "dont_need_notify";

    private static BjdcBetManager instance = new BjdcBetManager();

    /**
     * Removes and then inserts at the same index, so the match is replaced in place; both
     * positions must be valid or an IndexOutOfBoundsException is thrown.
     */
    public void replaceMatchItem(int groupPosition, int matchItemPosition, BjdcMatchItemInfo bjdcMatchItemInfo) {
        matchGroups.get(groupPosition).matchItems.remove(matchItemPosition);
        matchGroups.get(groupPosition).matchItems.add(matchItemPosition, bjdcMatchItemInfo);
        EventPoster.postCode9(NEED_NOTIFY);
    }

    public static BjdcBetManager getInstance() {
        return instance;
    }

    private BjdcBetManager() {
    }

    /**
     * Replaced as a whole by setMatchGroups, which keeps the caller's list object itself.
     */
    private ArrayList<BjdcMatchGroupInfo> matchGroups = new ArrayList<BjdcMatchGroupInfo>();

    public void setMatchGroups(ArrayList<BjdcMatchGroupInfo> matchGroups) {
        this.matchGroups = matchGroups;
    }

    /**
     * 获取投注列表(包括胆码)
     *
     * @return List<BjdcMatchItemInfo>
     */
    public ArrayList<BjdcMatchItemInfo> getSelectedMatches() {
        // Builds a new list on every call, in group order; getSelectedCount and getSelectedDgItems
        // each rebuild it too.
        ArrayList<BjdcMatchItemInfo> bjdcMatchItemInfos = new ArrayList<BjdcMatchItemInfo>();

        for (BjdcMatchGroupInfo groupInfo : matchGroups) {
            bjdcMatchItemInfos.addAll(groupInfo.getSelectedMatchList());
        }
        return bjdcMatchItemInfos;
    }

    /**
     * 获取比赛场次
     */
    public int getSelectedCount() {
        return getSelectedMatches().size();
    }

    /**
     * 验证选择的比赛
     */
    public boolean validateSelection(String playType) {

        // Accepts 1 to 15 matches; outside that range it shows a toast and returns false.
        ArrayList<BjdcMatchItemInfo> matchItemInfos = getSelectedMatches();

        if (matchItemInfos.size() <= 0) {
            ToastUtil.showToast("请选择投注内容");
            return false;
        }

        if (matchItemInfos.size() > 15) {
            ToastUtil.showToast("最多选择15场比赛");
            return false;
        }
        return true;
    }

    public void clearSelectedBets() {
        for (BjdcMatchGroupInfo groupInfo : matchGroups) {
            groupInfo.cleanSelectedBetItem();
        }
    }

    /**
     * Makes one row per pass type found for lottery type "41" and the selected match count, each
     * with its own bet count and multiple 1. If any single-match options are selected, a 单关 row
     * whose count is the number of those options goes first. The last row is checked by default.
     */
    public ArrayList<TzdChuanGuanItemInfo> buildChuanGuanItems(String playType) {

        ArrayList<BjdcMatchItemInfo> matchItemInfos = getSelectedMatches();
        ArrayList<TzdChuanGuanItemInfo> itemInfos = new ArrayList<TzdChuanGuanItemInfo>();
        ArrayList<ChuanGuanInfo> chuanGuanInfoArray = ChuanGuanRepository.findChuanGuan("41", playType, getSelectedCount());

        if (chuanGuanInfoArray != null && chuanGuanInfoArray.size() > 0) {
            for (int i = 0; i < chuanGuanInfoArray.size(); i++) {
                ChuanGuanInfo chuanGuanInfo = chuanGuanInfoArray.get(i);

                TzdChuanGuanItemInfo chuanGuanItemInfo = new TzdChuanGuanItemInfo();
                chuanGuanItemInfo.chuanGuanInfo = chuanGuanInfo;
                // A new calculator for each pass type, since BetCountCalculator keeps its lists in
                // fields.
                chuanGuanItemInfo.betCount = new BetCountCalculator().countBjdcBets(matchItemInfos, chuanGuanInfo);
                chuanGuanItemInfo.multiple = 1;
                itemInfos.add(chuanGuanItemInfo);
            }
        }

        // Counts options, not matches: two single-match options on one match give 2.
        int dgCount = getSelectedDgItems().size();

        if (dgCount > 0) {
            //选择单关
            TzdChuanGuanItemInfo switchCombination = new TzdChuanGuanItemInfo();
            switchCombination.betCount = dgCount;
            switchCombination.multiple = 1;
            switchCombination.chuanGuanInfo = new ChuanGuanInfo("单关", "1*1", 1, "1");
            itemInfos.add(0, switchCombination);
        }

        if (itemInfos != null && itemInfos.size() > 0) {
            // Checks the last row, which is the 单关 row when it is the only one.
            itemInfos.get(itemInfos.size() - 1).isChecked = true;
        }

        return itemInfos;
    }

    private ArrayList<JczqBetItemInfo> getSelectedDgItems() {
        ArrayList<JczqBetItemInfo> jczqBetItemInfos = new ArrayList<JczqBetItemInfo>();

        ArrayList<BjdcMatchItemInfo> bjdcMatchItemInfos = getSelectedMatches();

        for (BjdcMatchItemInfo bjdcMatchItemInfo : bjdcMatchItemInfos) {
            jczqBetItemInfos.addAll(bjdcMatchItemInfo.getSelectedDgBetItemList());
        }

        return jczqBetItemInfos;
    }

    /**
     * 构建提交参数
     */
    public HashMap<String, String> buildPostParams(String playType, ArrayList<BjdcMatchItemInfo> matchItemInfos, ArrayList<TzdChuanGuanItemInfo> chuanGuanItemInfos) {
        // Joins match ids and contents with commas and rates with "/", in match order. Only
        // checked rows with a multiple above 0 go into lotMulti, pours and ggType, whose entries
        // line up by position, and their getCostMoney values add up to money.
        HashMap<String, String> par = new HashMap<String, String>();

        StringBuilder betContentStr = new StringBuilder();
        StringBuilder betRateStr = new StringBuilder();
        StringBuilder matchIdStr = new StringBuilder();
        StringBuilder betMultipleStr = new StringBuilder();
        StringBuilder betAmountStr = new StringBuilder();
        StringBuilder passTypeStr = new StringBuilder();

        int selectedCount = 0;

        for (BjdcMatchItemInfo matchItemInfo : matchItemInfos) {
            // mid
            if (matchIdStr.length() > 0) {
                matchIdStr.append(",");
            }

            matchIdStr.append(matchItemInfo.mid);

            // 投注内容
            if (betContentStr.length() > 0) {
                betContentStr.append(",");
            }

            betContentStr.append(matchItemInfo.getBetContentPostStr());

            // 赔率
            if (betRateStr.length() > 0) {
                betRateStr.append("/");
            }

            betRateStr.append(matchItemInfo.getBetRatePostStr());
        }

        for (TzdChuanGuanItemInfo chuanGuanItemInfo : chuanGuanItemInfos) {
            int betAmount = chuanGuanItemInfo.getCostMoney();
            int multiple = chuanGuanItemInfo.multiple;
            ChuanGuanInfo chuanGuanInfo = chuanGuanItemInfo.chuanGuanInfo;

            if (multiple > 0 && chuanGuanItemInfo.isChecked) {
                if (betMultipleStr.length() > 0) {//已有内容时追加逗号分隔
                    betMultipleStr.append(",");
                    betAmountStr.append(",");
                    passTypeStr.append(",");
                }

                betMultipleStr.append(multiple + "");
                betAmountStr.append(chuanGuanItemInfo.betCount);
                passTypeStr.append(chuanGuanInfo.postValue);
                // selectedCount sums money, not matches.
                selectedCount += betAmount;
            }
        }

        String buyMoney = buildCodes(playType, betContentStr.toString());
        // matchItemInfos needs at least one match, since the issue comes from the first one.
        String expect = matchItemInfos.get(0).expect;

        par.put("id", "1017");
        par.put("sid", App.getInstance().getChannelId());
        par.put("lotType", "41");
        par.put("playId", playType);
        par.put("issue", expect);
        par.put("codes", buyMoney);
        par.put("money", selectedCount + "");
        par.put("buyType", "1");
        par.put("lotMulti", betMultipleStr.toString());
        par.put("pours", betAmountStr.toString());
        par.put("ggType", passTypeStr.toString());
        par.put("codeCc", matchIdStr.toString()); // 比赛id
        par.put("rateList", betRateStr.toString());

        return par;
    }

    /**
     * 拼接codes
     */
    private String buildCodes(String playType, String codes) {
        // Prefixes the content with a code for the play type, e.g. PlayType_BF gives "CBF|" +
        // codes; any other play type leaves the result null.
        String buyMoney = null;

        if (playType.equals(Lottery_bjdc.PlayType_RQSPF)) {
            buyMoney = "SPF" + "|" + codes;

        } else if (playType.equals(Lottery_bjdc.PlayType_BF)) {
            buyMoney = "CBF" + "|" + codes;

        } else if (playType.equals(Lottery_bjdc.PlayType_BQC)) {
            buyMoney = "BQC" + "|" + codes;

        } else if (playType.equals(Lottery_bjdc.PlayType_SXDS)) {
            buyMoney = "SXP" + "|" + codes;

        } else if (playType.equals(Lottery_bjdc.PlayType_ZJQ)) {
            buyMoney = "JQS" + "|" + codes;
        }
        return buyMoney;
    }
}
