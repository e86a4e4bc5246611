/*
 * Backs a number-picking bet screen whose two linked ball areas keep each other's selections in
 * step, and which loads and shows per-ball trend data. onBetAreasReady attaches click listeners
 * for area keys "7" and "1": "7" mirrors toggles across equal post values, and "1" maps between
 * left ball sets and right 大/小/单/双 labels through the fixed value lists below. onEventReceived and
 * loadRecentDraws fetch trend data into the zstInfo cache, and showLeakData spreads each row of
 * figures onto its matching bet area. checkBetValid stops a bet with no complete ticket, either by
 * random-picking or by showing a toast.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.DrawCountdownPanel;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 快3选号页
 */
public class K3ZstBetFragment extends NumBetFragment {
    /**
     * Last trend response from loadRecentDraws; stays null until a request succeeds, and
     * onPlayTypeChanged checks it before using it.
     */
    private SzcZstK3Info zstInfo;

    /**
     * 检查注码是否合法
     */
    @Override
    public boolean checkBetValid(int betCount, String playTypeStr, HashMap<Integer, Vector<NumBetBallInfo>> mBets) {
        // Always returns false when betCount is 0 or less, so the caller never goes on with an
        // incomplete ticket; only the feedback differs. A random pick happens only when nothing is
        // selected and random picking is supported; otherwise a toast is shown.
        boolean valid = true;
        if (betCount <= 0) {
            if (BetSchemeBuilder2.getInstance().hasSelection() == false && BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
                randomSelect();
            } else {
                ToastUtil.showToast("选择的号码尚未成为一注！");
            }
            valid = false;
        }

        return valid;
    }

    @Override
    public void onBetAreasReady(String areaKey, final ArrayList<BetAreaView> betAreas) {
        // Only keys "7" and "1" get linked listeners; any other key leaves its areas with no extra
        // behaviour.
        switch (areaKey) {
            case "7": {
                final BetAreaView leftArea = betAreas.get(0);
                final BetAreaView rightArea = betAreas.get(1);

                leftArea.setBallClickListener(new BetAreaView.BallClickListener() {

                    @Override
                    public void onBallClick(int ballNum, NumBetBallInfo ball) {
                        // Toggles the right ball only when the right area holds the same post
                        // value, so the two areas stay mirrored. The right listener below does the
                        // same in the other direction.
                        if (rightArea.containsValue(ball.postValue)) { // 相同的才处理
                            rightArea.toggleBall(ballNum);
                        }
                    }
                });

                rightArea.setBallClickListener(new BetAreaView.BallClickListener() {

                    @Override
                    public void onBallClick(int ballNum, NumBetBallInfo ball) {
                        if (leftArea.containsValue(ball.postValue)) { // 相同的才处理
                            leftArea.toggleBall(ballNum);
                        }
                    }
                });
            }
            break;
            case "1": {
                final BetAreaView leftArea = betAreas.get(0);
                final BetAreaView rightArea = betAreas.get(1);

                leftArea.setBallClickListener(new BetAreaView.BallClickListener() {

                    @Override
                    public void onBallClick(int ballNum, NumBetBallInfo ball) {
                        Vector<NumBetBallInfo> lefts = leftArea.getSelectedBalls();// 左侧已选
                        Vector<String> lefts_values = toValueStrings(lefts);

                        // The right side is rebuilt from scratch on every left click. The checks
                        // run in order: full single groups first, then the four-value pairs. A
                        // left selection that matches none of them leaves the right side empty.
                        rightArea.clearSelection();// 清空右侧已选，自动同步
                        if (isBig(lefts_values)) {
                            rightArea.selectLabel("大");
                        } else if (isSmall(lefts_values)) {
                            rightArea.selectLabel("小");
                        } else if (isOdd(lefts_values)) {
                            rightArea.selectLabel("单");
                        } else if (isEven(lefts_values)) {
                            rightArea.selectLabel("双");
                        } else if (isBigOdd(lefts_values)) {
                            // A four-value pair is shown by selecting two labels. For example,
                            // left values 11, 13, 15 and 17 fail the eight-value checks, match
                            // isBigOdd, and select 大 and 单.
                            rightArea.selectLabel("大");
                            rightArea.selectLabel("单");
                        } else if (isBigEven(lefts_values)) {
                            rightArea.selectLabel("大");
                            rightArea.selectLabel("双");
                        } else if (isSmallOdd(lefts_values)) {
                            rightArea.selectLabel("小");
                            rightArea.selectLabel("单");
                        } else if (isSmallEven(lefts_values)) {
                            rightArea.selectLabel("小");
                            rightArea.selectLabel("双");
                        }
                    }
                });

                rightArea.setBallClickListener(new BetAreaView.BallClickListener() {

                    @Override
                    public void onBallClick(int ballNum, NumBetBallInfo ball) {
                        // 互斥的两项只保留一项
                        switch (ballNum) {
                            case 0: {
                                rightArea.removeBall(1);
                            }
                            break;

                            case 1: {
                                rightArea.removeBall(0);
                            }
                            break;
                            case 2: {
                                rightArea.removeBall(3);
                            }
                            break;
                            case 3: {
                                rightArea.removeBall(2);
                            }
                            break;
                        }

                        Vector<NumBetBallInfo> rights = rightArea.getSelectedBalls();// 右侧已选

                        // The label order depends on the order getSelectedBalls returns, so both
                        // orders are accepted below (for example "大单" and "单大").
                        String newShowValues = joinShowValues(rights).trim();

                        leftArea.clearSelection();

                        if ("大".equals(newShowValues)) {
                            // Indices point into the left area's sixteen balls. If index 0 holds
                            // value 3, then 大 selects indices 8 to 15, which are values 11 to 18.
                            // Each array here matches the value list used for the same label on
                            // the left-side checks.
                            leftArea.selectBalls(new int[]{8, 9, 10, 11, 12, 13, 14, 15});
                        } else if ("小".equals(newShowValues)) {
                            leftArea.selectBalls(new int[]{0, 1, 2, 3, 4, 5, 6, 7});
                        } else if ("单".equals(newShowValues)) {
                            leftArea.selectBalls(new int[]{0, 2, 4, 6, 8, 10, 12, 14});
                        } else if ("双".equals(newShowValues)) {
                            leftArea.selectBalls(new int[]{1, 3, 5, 7, 9, 11, 13, 15});
                        } else if ("大单".equals(newShowValues) || "单大".equals(newShowValues)) {
                            leftArea.selectBalls(new int[]{8, 10, 12, 14});
                        } else if ("大双".equals(newShowValues) || "双大".equals(newShowValues)) {
                            leftArea.selectBalls(new int[]{9, 11, 13, 15});
                        } else if ("小单".equals(newShowValues) || "单小".equals(newShowValues)) {
                            leftArea.selectBalls(new int[]{0, 2, 4, 6});
                        } else if ("小双".equals(newShowValues) || "双小".equals(newShowValues)) {
                            leftArea.selectBalls(new int[]{1, 3, 5, 7});
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * Concatenates show values with no separator. A null or empty vector gives "".
     */
    private String joinShowValues(Vector<NumBetBallInfo> vector) {
        StringBuffer sb = new StringBuffer();
        if (vector != null && vector.size() > 0) {
            for (NumBetBallInfo ball : vector) {
                sb.append(ball.showValue);
            }
        }
        return sb.toString();
    }

    private boolean isBig(Vector<String> lefts) {
        // Exact set match: the size must equal the reference list and every reference value must
        // be present. Selecting 11 to 18 gives true; adding a ninth ball gives false. The seven
        // methods below follow the same rule.
        Vector<String> temp = bigValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    private boolean isSmall(Vector<String> lefts) {
        Vector<String> temp = smallValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    private boolean isOdd(Vector<String> lefts) {
        Vector<String> temp = oddValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    private boolean isEven(Vector<String> lefts) {
        Vector<String> temp = evenValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    private boolean isBigOdd(Vector<String> lefts) {
        Vector<String> temp = bigOddValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    private boolean isBigEven(Vector<String> lefts) {
        Vector<String> temp = bigEvenValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    private boolean isSmallOdd(Vector<String> lefts) {
        Vector<String> temp = smallOddValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    private boolean isSmallEven(Vector<String> lefts) {
        Vector<String> temp = smallEvenValues();
        return lefts != null && lefts.size() > 0 && lefts.size() == temp.size() && lefts.containsAll(temp);
    }

    /**
     * Each value-list method builds a new vector on every call, so callers can change the result
     * without affecting later calls.
     */
    private Vector<String> bigValues() {
        Vector<String> vector = new Vector<>();
        vector.add("11");
        vector.add("12");
        vector.add("13");
        vector.add("14");
        vector.add("15");
        vector.add("16");
        vector.add("17");
        vector.add("18");
        return vector;
    }

    private Vector<String> smallValues() {
        Vector<String> vector = new Vector<>();
        vector.add("3");
        vector.add("4");
        vector.add("5");
        vector.add("6");
        vector.add("7");
        vector.add("8");
        vector.add("9");
        vector.add("10");
        return vector;
    }

    private Vector<String> oddValues() {
        Vector<String> vector = new Vector<>();
        vector.add("3");
        vector.add("5");
        vector.add("7");
        vector.add("9");
        vector.add("11");
        vector.add("13");
        vector.add("15");
        vector.add("17");
        return vector;
    }

    private Vector<String> evenValues() {
        Vector<String> vector = new Vector<>();
        vector.add("4");
        vector.add("6");
        vector.add("8");
        vector.add("10");
        vector.add("12");
        vector.add("14");
        vector.add("16");
        vector.add("18");
        return vector;
    }

    private Vector<String> bigOddValues() {
        Vector<String> vector = new Vector<>();
        vector.add("11");
        vector.add("13");
        vector.add("15");
        vector.add("17");
        return vector;
    }

    private Vector<String> bigEvenValues() {
        Vector<String> vector = new Vector<>();
        vector.add("12");
        vector.add("14");
        vector.add("16");
        vector.add("18");
        return vector;
    }

    private Vector<String> smallOddValues() {
        Vector<String> vector = new Vector<>();
        vector.add("3");
        vector.add("5");
        vector.add("7");
        vector.add("9");
        return vector;
    }

    private Vector<String> smallEvenValues() {
        Vector<String> vector = new Vector<>();
        vector.add("4");
        vector.add("6");
        vector.add("8");
        vector.add("10");
        return vector;
    }

    /**
     * Uses showValue, while area "7" compares postValue. A null or empty input gives an empty
     * vector, which makes every is-check false.
     */
    private Vector<String> toValueStrings(Vector<NumBetBallInfo> balls) {
        Vector<String> vector = new Vector<>();
        if (balls != null && balls.size() > 0) {
            for (NumBetBallInfo ball : balls) {
                vector.add(ball.showValue);
            }
        }
        return vector;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Codes 23 and 27 reload period and draw data. For code 31, a null payload clears every
        // area's row values, a K3ZstInfo payload is filtered by the current play type, and any
        // other payload type is ignored. The parent handler always runs afterwards.
        switch (event.code) {
            case 23:
                loadPeriodInfo();
                break;
            case 27:
                loadRecentDraws();
                break;
            case 31:
                if (event.payload == null) {
                    showLeakData((ArrayList<String[]>) null);
                } else if (event.payload instanceof SzcZstK3Info.K3ZstInfo) {
                    SzcZstK3Info.K3ZstInfo info = (SzcZstK3Info.K3ZstInfo) event.payload;
                    showLeakData(info.getLeakArrListByPlayType(playType.code));
                }
                break;
        }
        super.onEventReceived(event);
    }

    private void showLeakData(final ArrayList<String[]> data) {
        // Row i of data feeds bet area i, so data needs at least as many rows as betAreas has
        // entries, or get throws IndexOutOfBoundsException. The bet summary is refreshed after the
        // rows change.
        for (int i = 0; i < betAreas.size(); i++) {
            if (data != null) {
                betAreas.get(i).setRowValues(data.get(i));
            } else {
                betAreas.get(i).setRowValues((String[]) null);
            }
        }
        refreshBetSummary();
    }

    @Override
    protected void loadRecentDraws() {
        // The counter is never reset here, so retries are shared across calls. If it starts at 0,
        // a failing request is tried four times: counts 1, 2 and 3 retry, and count 4 stops.
        ballRetryCount += 1;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Caches the response so that later play-type changes can redraw the trend without
                // a new request.
                zstInfo = (SzcZstK3Info) response.getResultObject();
                ((DrawCountdownPanel) betHelper).setTrendData(zstInfo.datas, playType.code);

                // 检查用户是否已经读过使用介绍
                if (!AppPreferences.isShow11X5Intro()) {
                    ((DrawCountdownPanel) betHelper).expandPanel();
                    // The flag is set right after the first expansion, so the panel opens
                    // automatically only once.
                    AppPreferences.setShow11X5Intro(true);
                }
            }

            @Override
            public void onError() {
                if (ballRetryCount <= 3) {
                    // Recursive retry. Each retry adds one to ballRetryCount before its request,
                    // which is what ends the loop.
                    loadRecentDraws();
                }
            }

            @Override
            public void onFinish() {
                // Runs after every attempt, including attempts that then retry, so the loading
                // indicator is dismissed each time.
                dismissLoading();
            }
        };

        // The result arrives in the callback, and this method returns before zstInfo is set.
        RequestApi.fetchCzBet(lottery.lotType, "10", callback);
    }

    @Override
    protected void onPlayTypeChanged(String newPlayType) {
        // Reuses cached data for the current playType field. Nothing is drawn until a load has
        // succeeded, and no network call is made here.
        if (zstInfo != null && playType != null) {
            ((DrawCountdownPanel) betHelper).setTrendData(zstInfo.datas, playType.code);
        }
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();
        // Stops the shared countdown after the parent's exit logic has run.
        CountdownManager.getInstance().stop();
    }

}
