/*
 * Drives a betting screen that links picks across bet areas by play type and feeds draw data into
 * the XyscCountdownPanel held in betHelper. Event 27 calls loadRecentDraws; its success handler
 * caches xyscInfo and passes its datas to the panel, which onPlayTypeChanged later reuses. Event
 * 31 fills per-area value rows through fillAwardRows. Event 70 fills bonus rows through
 * fillBonusRows, but only for play types Lottery_Xysc marks as bonus. Both fill methods write one
 * row per area and then reset the areas.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.XyscAwardNumInfo;
import com.melvarel.zycp.bean.ZstKlpkInfo;
import com.melvarel.zycp.bean.ZstXyscInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Xysc;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.XyscCountdownPanel;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class XyscTrendFragment extends NumBetFragment {

    /**
     * Last draw response. It stays null until a load succeeds, and onPlayTypeChanged does nothing
     * while it is null.
     */
    private ZstXyscInfo xyscInfo;

    @Override
    public boolean checkBetValid(int costSum, String playType, HashMap<Integer, Vector<NumBetBallInfo>> numListHashMap) {
        boolean isValid = true;
        // A cost of zero or less is rejected. If nothing is selected and random picking is
        // supported, a random pick is filled in; otherwise a toast reports the incomplete bet.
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
            // Play type "2": the two areas never share a number. Picking a value in one area
            // removes it from the other, using the same click position, so both areas must list
            // values in the same order.
            case "2": {
                final BetAreaView q1  = betAreas.get(0);
                final BetAreaView q2  = betAreas.get(1);

                q1.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        // Only the other area is touched; the clicked pick itself is kept.
                        if (q2.isSelected(binfo.postValue)) {
                            q2.removeBall(position);
                        }
                    }
                });

                q2.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        if (q1.isSelected(binfo.postValue)) {
                            q1.removeBall(position);
                        }
                    }
                });
            }
            break;
            // Play type "3": each value may sit in only one of the three areas.
            case "3": {
                final BetAreaView yw  = betAreas.get(0);
                final BetAreaView bw  = betAreas.get(1);
                final BetAreaView sw  = betAreas.get(2);

                yw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        // If either other area holds the value, removeBall is called on both of
                        // them. For example, 5 picked in bw and then in yw leaves 5 only in yw.
                        if(bw.isSelected(binfo.postValue) || sw.isSelected(binfo.postValue)) {
                            bw.removeBall(position);
                            sw.removeBall(position);
                        }
                    }
                });

                bw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        if(yw.isSelected(binfo.postValue) || sw.isSelected(binfo.postValue)) {
                            yw.removeBall(position);
                            sw.removeBall(position);
                        }
                    }
                });

                sw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        if(yw.isSelected(binfo.postValue) || bw.isSelected(binfo.postValue)) {
                            yw.removeBall(position);
                            bw.removeBall(position);
                        }
                    }
                });
            }
            break;
            // Play type "7": a value may sit in at most two of the three areas.
            case "7": {

                final BetAreaView yw  = betAreas.get(0);
                final BetAreaView bw  = betAreas.get(1);
                final BetAreaView sw  = betAreas.get(2);

                yw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        // Removal happens only when both other areas hold the value. For example,
                        // 5 in bw and sw, then picked in yw, leaves 5 only in yw. With 5 in bw
                        // alone, yw simply adds it.
                        if(bw.isSelected(binfo.postValue) && sw.isSelected(binfo.postValue)) {
                            bw.removeBall(position);
                            sw.removeBall(position);
                        }
                    }
                });

                bw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        if(yw.isSelected(binfo.postValue) && sw.isSelected(binfo.postValue)) {
                            yw.removeBall(position);
                            sw.removeBall(position);
                        }
                    }
                });

                sw.setOnBallClickListener(new BetAreaView.BallClickListener() {
                    @Override
                    public void onBallClick(int position, NumBetBallInfo binfo) {
                        if(yw.isSelected(binfo.postValue) && bw.isSelected(binfo.postValue)) {
                            yw.removeBall(position);
                            bw.removeBall(position);
                        }
                    }
                });
            }
            break;
            default:break;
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
                // A null payload clears the values of every area. Payloads of other types are
                // ignored.
                if (event.payload == null) {
                    fillAwardRows((ArrayList<String[]>) null);
                } else if (event.payload instanceof ZstKlpkInfo.AwardNumItem) {
                    ZstKlpkInfo.AwardNumItem awardNumItem = (ZstKlpkInfo.AwardNumItem) event.payload;
                    ArrayList<String[]> leakArrListByPlayType = awardNumItem.getLeakArrListByPlayType(playType.code);
                    fillAwardRows(leakArrListByPlayType);
                }
            break;
            case 70:
                // For play types without bonus display, event 70 changes nothing here but still
                // reaches the parent.
                if(Lottery_Xysc.getIsBonus(playType.code)) {
                    if (event.payload == null) {
                        fillBonusRows((ArrayList<String[]>) null);
                    } else {
                        // The payload must be an XyscAwardNumInfo or this cast throws.
                        XyscAwardNumInfo xyscAwardNumInfo = (XyscAwardNumInfo) event.payload;
                        if (xyscAwardNumInfo == null) {
                            fillBonusRows((ArrayList<String[]>) null);
                            break;
                        }
                        ArrayList<String[]> leakArrListByPlayType = xyscAwardNumInfo.getBonusArrListByPlayType(playType.code);
                        fillBonusRows(leakArrListByPlayType);
                    }
                }
            break;
        }
        // Every event is passed to the parent after the local handling.
        super.onEventReceived(event);
    }

    /**
     * 奖金
     */
    private void fillBonusRows(ArrayList<String[]> list) {
        // Row i goes to area i, so a non-null list needs at least one row per bet area. Null
        // clears bonus values on every area.
        for (int i = 0; i < betAreas.size(); i++) {
            if (list != null) {
                betAreas.get(i).setBonusValues(list.get(i));
            } else {
                betAreas.get(i).setBonusValues((String[]) null);
            }
        }
        resetBetAreas();
    }


    /**
     * 遗漏值
     */
    private void fillAwardRows(ArrayList<String[]> list) {
        // Same pairing for value rows: the list needs as many rows as areas, and null clears every
        // area.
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
        // Each attempt raises the counter, and onError retries while it is at most 3. From 0, a
        // load that keeps failing is sent four times.
        ballRetryCount++;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                xyscInfo = (ZstXyscInfo) responseModel.getResultObject();
                // betHelper must be an XyscCountdownPanel, or the cast throws.
                XyscCountdownPanel awardPanel = (XyscCountdownPanel) betHelper;
                awardPanel.setAwardList(xyscInfo.datas, playType.code);
                // The panel expands on the first successful load only. The stored flag keeps later
                // loads from expanding it again.
                if (!AppPreferences.isShow11X5Intro()) {
                    awardPanel.expandPanel();
                    AppPreferences.setShow11X5Intro(true);
                }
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
        RequestApi.fetchCzBet(lottery.lotType, "10", callback);
    }

    @Override
    protected void onPlayTypeChanged(String selectedType) {
        // Without a cached response or play type, nothing is redrawn. With both, the list is reset
        // for the new play type and the panel is told to refresh its award numbers.
        if (xyscInfo != null && playType != null) {
            XyscCountdownPanel awardPanel = (XyscCountdownPanel) betHelper;
            awardPanel.setAwardList(xyscInfo.datas, playType.code);
            awardPanel.notifyAwardNum();
        }
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();
        // The shared countdown is stopped after the parent's exit handling.
        CountdownManager.getInstance().stop();
    }


}
