package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.lottery.bean.Lottery_bjdc;

import java.util.ArrayList;

/**
 * 串关方式: "M串1" from 2 matches up to the allowed count.
 */
public class ChuanGuanRepository {

    public static ArrayList<ChuanGuanInfo> getChuanGuanList(String lotteryId, String playType, int maxCount) {
        ArrayList<ChuanGuanInfo> list = new ArrayList<ChuanGuanInfo>();
        for (int count = 2; count <= maxCount; count++) {
            list.add(new ChuanGuanInfo(count + "串1", count + "*1", count, "" + count));
        }
        return list;
    }

    /**
     * 北京单场: 让球胜平负 passes up to 15 matches, 比分 up to 3, the other plays up to 6.
     */
    public static ArrayList<ChuanGuanInfo> findChuanGuan(String lotteryId, String playType, int selectedCount) {
        int max = 6;
        if (Lottery_bjdc.PlayType_RQSPF.equals(playType)) {
            max = 15;
        } else if (Lottery_bjdc.PlayType_BF.equals(playType)) {
            max = 3;
        }
        return getChuanGuanList(lotteryId, playType, Math.min(selectedCount, max));
    }
}
