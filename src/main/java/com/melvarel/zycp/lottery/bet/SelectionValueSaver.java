package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 幸运选号: 先机选一注, 再把给定的号码分别放入不同投注区域 (第i个号码放入第i个区域)
 */
public class SelectionValueSaver {

    public static void save(String lotteryId, String playType, ArrayList<BetAreaView> areas, Vector<String> values) {
        BetFiller.fillByGameCode(lotteryId, playType, areas);
        if (values == null) {
            return;
        }
        ArrayList<NumLotBetAreaInfo> areaInfos = Lottery.getLotteryById(lotteryId).getBetAreaInfoList(playType);
        for (int i = 0; i < values.size() && i < areas.size(); i++) {
            Vector<NumBetBallInfo> balls = areaInfos.get(i).getBetBallInfoList();
            int value = Integer.parseInt(values.get(i));
            if (value < 0 || value >= balls.size() || areas.get(i).isSelected(balls.get(value).postValue)) {
                continue;
            }
            Vector<NumBetBallInfo> picked = areas.get(i).getSelectedBalls();
            int[] selected = new int[Math.max(picked.size(), 1)];
            for (int j = 0; j < picked.size(); j++) {
                selected[j] = indexOf(balls, picked.get(j).postValue);
            }
            // the lucky number takes the place of the last random pick
            selected[selected.length - 1] = value;
            areas.get(i).setSelected(selected);
        }
    }

    private static int indexOf(Vector<NumBetBallInfo> balls, String postValue) {
        for (int i = 0; i < balls.size(); i++) {
            if (balls.get(i).postValue.equals(postValue)) {
                return i;
            }
        }
        return -1;
    }
}
