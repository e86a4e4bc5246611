/*
 * Bet page for a number game built on NumBetFragment. It checks that a full bet exists, fills each
 * bet area with the leak values from a chosen award item, and loads recent draws into the
 * countdown panel with limited retries. Events 23, 27 and 31 are handled here and then also passed
 * to the superclass. On exit it stops the shared countdown.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.ZstKlpkInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.AwardCountdownPanel;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 快乐扑克投注
 */
public class ZstKlpkFragment extends NumBetFragment {


    /**
     * Latest draw data. onPlayTypeChanged reuses it to redraw the panel for a new play type
     * without another request.
     */
    private ZstKlpkInfo awardInfo;


    /**
     * With no complete bet it always returns false. If nothing is selected and random picks are
     * supported it makes a random selection; otherwise it shows a toast.
     */
    @Override
    public boolean checkBetValid(int betNum, String play_typeEn, HashMap<Integer, Vector<NumBetBallInfo>> redBallList) {
        boolean isValid = true;

        if (betNum <= 0) {
            if (!BetSchemeBuilder2.getInstance().hasSelection() && BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
                randomSelect();
            } else {
                ToastUtil.showToast("选择的号码尚未成为一注！");
            }
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onBetAreasReady(String playTypeEn, ArrayList<BetAreaView> areas) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // 23 reloads the period, 27 reloads draws, and 31 shows or clears the leak values.
            case 23:
                loadPeriodInfo();// 去加载期号
                break;
            case 27:
                loadRecentDraws();// 重新加载开奖信息
                break;
            case 31:
                // A null payload clears the leak values from every area. An award item supplies
                // one row per area for the current play type.
                if (event.payload == null) {
                    fillRows((ArrayList<String[]>) null);
                } else if (event.payload instanceof ZstKlpkInfo.AwardNumItem) {
                    ZstKlpkInfo.AwardNumItem item = (ZstKlpkInfo.AwardNumItem) event.payload;
                    fillRows(item.getLeakArrListByPlayType(playType.code));
                }
                break;
        }
        super.onEventReceived(event);
    }


    /**
     * Row i goes to bet area i, so a non-null rows list needs at least betAreas.size() entries;
     * afterwards the areas are reset.
     */
    private void fillRows(ArrayList<String[]> rows) {

        for (int i = 0; i < betAreas.size(); i++) {
            if (rows != null) {
                betAreas.get(i).showLeakValues(rows.get(i));
            } else {
                betAreas.get(i).showLeakValues((String[]) null);
            }
        }
        resetBetAreas();
    }

    @Override
    protected void loadRecentDraws() {
        // The counter rises on every call, including retries. If it is 0 before the first call,
        // calls 1–3 each retry after an error and call 4 stops, so there are four attempts at
        // most.
        ballRetryCount++;
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                awardInfo = (ZstKlpkInfo) model.getResultObject();

                ((AwardCountdownPanel) betHelper).setAwardList(awardInfo.datas, playType.code);
                // The panel is expanded automatically only while this preference flag is unset,
                // and the flag is set at once, so this happens a single time.
                if (!AppPreferences.isShow11X5Intro()) {
                    ((AwardCountdownPanel) betHelper).expandPanel();
                    AppPreferences.setShow11X5Intro(true);
                }
            }

            @Override
            public void onError() {
                // 失败后重试，计数不超过3
                if (ballRetryCount <= 3) {
                    loadRecentDraws();
                }
            }

            @Override
            public void onFinish() {
                ZstKlpkFragment.this.dismissLoading();
            }
        };

        RequestApi.fetchCzBet(lottery.lotType, "10", callback);
    }

    @Override
    protected void onPlayTypeChanged(String code) {
        // Both may still be null before the first draw load or play-type setup; the panel is
        // redrawn only when both exist.
        if (awardInfo != null && playType != null) {
            ((AwardCountdownPanel) betHelper).setAwardList(awardInfo.datas, playType.code);
        }
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();

        // The countdown is stopped after the superclass exit logic has run.
        CountdownManager.getInstance().stop();
    }
}
