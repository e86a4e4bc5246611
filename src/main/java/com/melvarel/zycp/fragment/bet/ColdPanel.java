package com.melvarel.zycp.fragment.bet;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bean.Lottery_11Xuan5;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 11选5选号
 */
public class ColdPanel extends NumBetFragment {

    @Override
    public boolean checkBetValid(int costSum, String playType, HashMap<Integer, Vector<NumBetBallInfo>> digitInfos) {
        // An empty selection gets a random pick where supported; any other non-bet shows a warning.
        if (costSum <= 0) {
            if (!BetSchemeBuilder2.getInstance().hasSelection() && BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
                randomSelect();
            } else {
                ToastUtil.showToast("选择的号码尚未成为一注！");
            }
            return false;
        }
        return true;
    }

    /**
     * 胆拖: area 0 holds the 胆码 and area 1 the 拖码; a number sits in only one of them, and the 胆码
     * stay fewer than the numbers one bet needs.
     */
    @Override
    public void onBetAreasReady(String playType, ArrayList<BetAreaView> betAreas) {
        if (!Lottery_11Xuan5.getIsDan(playType)) {
            return;
        }
        final BetAreaView dan = betAreas.get(0);
        final BetAreaView tuo = betAreas.get(1);
        final int maxDan = pickCount(playType) - 1;
        dan.setOnBallClickListener(new BetAreaView.BallClickListener() {
            @Override
            public void onBallClick(int position, NumBetBallInfo binfo) {
                if (dan.getSelectedBalls().size() > maxDan) {
                    dan.removeBall(position);
                    ToastUtil.showToast("胆码最多" + maxDan + "个");
                } else if (tuo.isSelected(binfo.postValue)) {
                    tuo.removeBall(position);
                }
            }
        });
        tuo.setOnBallClickListener(new BetAreaView.BallClickListener() {
            @Override
            public void onBallClick(int position, NumBetBallInfo binfo) {
                if (dan.isSelected(binfo.postValue)) {
                    dan.removeBall(position);
                }
            }
        });
    }

    /** The countdown panel asks for the issue on sale (23) and the latest draws (27). */
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 23:
                loadPeriodInfo();
                break;
            case 27:
                loadRecentDraws();
                break;
        }
        super.onEventReceived(event);
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();
        CountdownManager.getInstance().stop();
    }

    /** numbers one bet needs: 任选N takes N, 前二组选 2, 前三组选 3 */
    private int pickCount(String playType) {
        if (playType.startsWith("11")) {
            return 2;
        }
        if (playType.startsWith("12")) {
            return 3;
        }
        return Integer.parseInt(playType.substring(0, 2));
    }
}
