/*
 * Drives a betting screen where play type "DXDS" limits each of its first two bet areas to one
 * pick, and feeds draw data into the AwardCountdownView held in betHelper. Event 27 calls
 * loadRecentDraws, whose success handler caches the response in sscInfo and hands its datas to
 * that panel. onPlayTypeChanged later redraws from the same cache. Event 31 carries per-area value
 * rows, which fillRows writes into betAreas before resetting them.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.ZstKlpkInfo;
import com.melvarel.zycp.bean.ZstSscInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.AwardCountdownView;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class DxdsTrendFragment extends NumBetFragment {

    /**
     * Latest draw response. It stays null until the first successful load, and onPlayTypeChanged
     * skips redrawing while it is null.
     */
    private ZstSscInfo sscInfo;

    /**
     * @param costSum         注数
     * @param playType        玩法, DXDS----大小单双
     * @param numListHashMap  投注号码数据
     * @return isValid
     */
    @Override
    public boolean checkBetValid(int costSum, String playType, HashMap<Integer, Vector<NumBetBallInfo>> numListHashMap) {
        boolean isValid = true;
        // A cost sum of zero or less means no complete bet yet. With nothing selected and random
        // picking supported, a random selection is made; otherwise a toast says the picks do not
        // form a bet. Either way false is returned.
        if (costSum <= 0) {
            if (!BetSchemeBuilder2.getInstance().hasSelection() && BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
                randomSelect();
            } else {
                ToastUtil.showToast("选择的号码尚未成为一注！");
            }
            isValid = false;
            return isValid;
        }
        return isValid;
    }

    @Override
    public void onBetAreasReady(String playType, ArrayList<BetAreaView> betAreas) {
        switch (playType) {
            case "DXDS": {
                // Both areas are read by index, so this play needs at least two bet areas.
                final BetAreaView yw = betAreas.get(0);
                final BetAreaView bw = betAreas.get(1);

                yw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        // Once the area holds more than one selected ball, the ball at the clicked
                        // position is removed. For example, with one ball already picked, a second
                        // click is dropped, so each area keeps a single pick.
                        if (yw.getSelectedBalls().size() > 1) {
                            yw.removeBallAt(position);
                        }
                    }
                });

                bw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        if (bw.getSelectedBalls().size() > 1) {
                            bw.removeBallAt(position);
                        }
                    }
                });
            }
            break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 23:
                loadPeriodInfo();
                break;
            case 27:
                loadRecentDraws();
                break;
            case 31:
                if (event.payload == null) {
                    fillRows((ArrayList<String[]>) null);
                    break;
                }
                // Payloads of any other type leave the values untouched. The rows are chosen by
                // the current play type code.
                if (event.payload instanceof ZstKlpkInfo.AwardNumItem) {
                    ZstKlpkInfo.AwardNumItem awardNumItem = (ZstKlpkInfo.AwardNumItem) event.payload;
                    ArrayList<String[]> leakArrListByPlayType = awardNumItem.getLeakArrListByPlayType(playType.code);
                    fillRows(leakArrListByPlayType);
                }
                break;
        }
        super.onEventReceived(event);
    }

    /**
     * 遗漏值
     */
    private void fillRows(ArrayList<String[]> list) {
        // Row i goes to area i, so a non-null list needs at least as many rows as there are bet
        // areas. A null list clears every area.
        for (int i = 0; i < betAreas.size(); i++) {
            if (list != null) {
                betAreas.get(i).setAwardValues(list.get(i));
            } else {
                betAreas.get(i).setAwardValues((String[]) null);
            }
        }
        resetBetAreas();
    }

    @Override
    protected void loadRecentDraws() {
        // The counter grows on every attempt, and onError retries while it is at most 3. Starting
        // from 0, a load that keeps failing is sent four times in all.
        ballRetryCount++;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                sscInfo = (ZstSscInfo) responseModel.getResultObject();
                // betHelper must be an AwardCountdownView here, or the cast throws.
                AwardCountdownView awardPanel = (AwardCountdownView) betHelper;
                awardPanel.setTrendData(sscInfo.datas, playType.code);
            }

            @Override
            public void onError() {
                if (ballRetryCount <= 3) {
                    loadRecentDraws();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        RequestApi.fetchCzBetAlt(lottery.lotType, "10", callback);
    }

    @Override
    protected void onPlayTypeChanged(String selectedType) {
        AwardCountdownView awardPanel = (AwardCountdownView) betHelper;
        awardPanel.setPlayType(playType.code);
        // The panel's play type is set first; trend data is redrawn only once a response is
        // cached.
        if (sscInfo != null && playType != null) {
            awardPanel.setTrendData(sscInfo.datas, playType.code);
        }
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();
        CountdownManager.getInstance().stop();
    }
}
