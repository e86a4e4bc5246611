package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.CommendationMatchGroupInfo;
import com.melvarel.zycp.bean.CommendationMatchInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专家推荐: the match groups on show and the options picked in them.
 */
public class LotteryManager {

    private static LotteryManager instance = new LotteryManager();
    private ArrayList<CommendationMatchGroupInfo> matchGroups;

    private LotteryManager() {
    }

    public static LotteryManager getInstance() {
        return instance;
    }

    public void setMatchGroups(ArrayList<CommendationMatchGroupInfo> groups) {
        matchGroups = groups;
    }

    /** the matches with at least one option picked */
    public ArrayList<CommendationMatchInfo> getSelectedMatches() {
        ArrayList<CommendationMatchInfo> list = new ArrayList<CommendationMatchInfo>();
        if (matchGroups != null) {
            for (CommendationMatchGroupInfo group : matchGroups) {
                list.addAll(group.getSelectedMatchList());
            }
        }
        return list;
    }

    public int getSelectedCount() {
        return getSelectedMatches().size();
    }

    public void clearSelection() {
        if (matchGroups != null) {
            for (CommendationMatchGroupInfo group : matchGroups) {
                group.cleanSelectedBetItem();
            }
        }
    }

    /**
     * The picked options ("codes", as the bet submit sends them), their odds, the price and the
     * reason ("contant").
     */
    public HashMap<String, String> buildParams(String userId, String money, String reason) {
        StringBuilder codes = new StringBuilder();
        StringBuilder rates = new StringBuilder();
        for (CommendationMatchInfo match : getSelectedMatches()) {
            if (codes.length() > 0) {
                codes.append(",");
                rates.append("/");
            }
            codes.append(match.getBetContentPostStr());
            rates.append(match.getBetRatePostStr());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("lotType", "42");
        params.put("codes", codes.toString());
        params.put("rateList", rates.toString());
        params.put("money", money);
        params.put("contant", reason);
        return params;
    }

    /** buildParams as one JSON text */
    public String buildCommendParams(String userId, String money, String reason) {
        return new JSONObject(buildParams(userId, money, reason)).toString();
    }
}
