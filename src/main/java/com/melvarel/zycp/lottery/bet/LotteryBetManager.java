package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.KingGYJMatchItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 冠军、冠亚军: the match list of the current play and the teams picked in it, one bet per pick.
 */
public class LotteryBetManager {

    private static LotteryBetManager instance = new LotteryBetManager();
    private String lotteryType = "40";
    private String playType;
    private ArrayList<KingGYJMatchItemInfo> matchList = new ArrayList<KingGYJMatchItemInfo>();

    private LotteryBetManager() {
    }

    public static LotteryBetManager getInstance() {
        return instance;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public ArrayList<KingGYJMatchItemInfo> getMatchList() {
        return matchList;
    }

    public void setMatchList(ArrayList<KingGYJMatchItemInfo> list) {
        matchList = list;
    }

    public void toggleMatchSelection(int position) {
        KingGYJMatchItemInfo item = matchList.get(position);
        item.isCheck = !item.isCheck;
    }

    public int getSelectedMatchCount() {
        return getBetItems().size();
    }

    public int getBetCount() {
        return getBetItems().size();
    }

    /** the picked items, in list order */
    public ArrayList<KingGYJMatchItemInfo> getBetItems() {
        ArrayList<KingGYJMatchItemInfo> items = new ArrayList<KingGYJMatchItemInfo>();
        for (KingGYJMatchItemInfo item : matchList) {
            if (item.isCheck) {
                items.add(item);
            }
        }
        return items;
    }

    /** the picked items, lowest odds first */
    public ArrayList<KingGYJMatchItemInfo> getSpSortedItems() {
        ArrayList<KingGYJMatchItemInfo> items = getBetItems();
        Collections.sort(items, new Comparator<KingGYJMatchItemInfo>() {
            @Override
            public int compare(KingGYJMatchItemInfo a, KingGYJMatchItemInfo b) {
                return Double.compare(Double.valueOf(a.sp), Double.valueOf(b.sp));
            }
        });
        return items;
    }

    public void removeItem(KingGYJMatchItemInfo item) {
        item.isCheck = false;
    }

    public void clearAllSelections() {
        for (KingGYJMatchItemInfo item : matchList) {
            item.isCheck = false;
        }
    }

    public void clearAll() {
        clearAllSelections();
    }

    public HashMap<String, String> buildBetParams(int multiple) {
        ArrayList<KingGYJMatchItemInfo> items = getBetItems();
        StringBuilder codes = new StringBuilder();
        StringBuilder rates = new StringBuilder();
        for (KingGYJMatchItemInfo item : items) {
            if (codes.length() > 0) {
                codes.append(",");
                rates.append(",");
            }
            codes.append(item.id);
            rates.append(item.sp);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", lotteryType);
        params.put("playId", playType);
        params.put("codes", codes.toString());
        params.put("rateList", rates.toString());
        params.put("pours", items.size() + "");
        params.put("lotMulti", multiple + "");
        params.put("money", items.size() * multiple * 2 + "");
        params.put("buyType", "1");
        return params;
    }
}
