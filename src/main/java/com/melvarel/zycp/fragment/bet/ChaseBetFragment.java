/*
 * Builds and submits a multi-period chase bet plan for the lottery and play type passed in the
 * arguments. initViews reads the arguments and calls loadPeriod. A successful load stores the
 * period, initialises BetSchemeList, opens the settings screen on the first load only, restarts
 * the countdown, and turns the multiples from buildMultiples into rows via buildModes. Settings
 * come back as event 24 and single-row multiple edits as event 25; event 23 reloads the period and
 * event 112 resubmits without the confirmation step. refreshSummary takes totalCost from the last
 * row, and the bet button submits through submitChase, which picks one of four request builders
 * and endpoints by lottery type.
 */
package com.melvarel.zycp.fragment.bet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingNumLottery11Xuan5ZNZHDialogActivity;
import com.melvarel.zycp.adapter.Lottery11X5ZnzhAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.NumLottery11Xuan5ZNZHItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.dialog.WarningSystemDialog;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.NdkMathHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 11选5智能追号界面
 */
public class ChaseBetFragment extends BaseFragment {

    /**
     * Read as a Serializable argument; its lotType selects the endpoint in submitChase, the price
     * factor in buildModes and the length of the issue suffix.
     */
    private Lottery lottery;//彩种
    private String playType;//玩法
    /**
     * Stays null until loadPeriod succeeds; while it is null, the bet button and event 112 reload
     * the period instead of submitting, and the first row's period label is empty.
     */
    private NumLotPeriodInfo periodInfo;//期次信息

    /**
     * These three come from the minB, maxB and betC arguments and are copied into every row.
     * betCost multiplies each row's cost, and when minBonus is no more than twice betCost the plan
     * is computed from maxBonus instead.
     */
    private int minBonus;//最小奖金
    private int maxBonus;//最大奖金
    private int betCost;//注数

    private TextView topText;
    private EditText periodEdit;
    private TextView rateText;
    private Button customButton;
    private ListView modeListView;
    private TextView periodText;
    private Button betButton;
    private LinearLayout rootLayout;

    private Lottery11X5ZnzhAdapter adapter;
    private ArrayList<NumLottery11Xuan5ZNZHItemMode> modeList;

    private RelativeLayout stopOnWinLayout;
    private ImageView stopOnWinCheck;//中奖即停

    /**
     * Accumulated cost of the last row, recomputed by refreshSummary; while it is zero or below,
     * the bet button only shows a toast.
     */
    private int totalCost;//总购买金额
    /**
     * Time of the last accepted bet tap in milliseconds, compared by isDoubleClick; starting at
     * zero lets the first tap through.
     */
    private long lastClickTime;
    /**
     * Kept so showPeriodClosedDialog can dismiss an earlier period-closed dialog before showing a
     * new one.
     */
    private Dialog tipDialog;
    /**
     * Replaced by each startCountDown call, and cancelled and cleared in exitActivity and
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    //智能追号-设置条件==============================
    private boolean stopOnWin = false;
    /**
     * Value 1, 3 or 4 selects a NdkMathHelper calculation in buildMultiples; 2 and any other value
     * get the default plan of multiple 1 for every period.
     */
    private int chaseMode = 3;//追号类型
    /**
     * Shown in the period field and sent with the request; buildMultiples lowers it when the
     * computed plan has fewer entries.
     */
    private int periodCount = 10;//追号期数
    private int betMultiple = 1;//投注倍数
    /**
     * These string settings keep their defaults until event 24 overwrites them, and each is parsed
     * with Integer.parseInt only by the chase mode that uses it: oneEditValue for 1,
     * threeEditValue for 3 and the four-prefixed values for 4. threeEditValue is also shown in the
     * rate text whatever the mode.
     */
    private String oneEditValue = "30";
    private String twoFrontValue = "5";
    private String twoFrontProfitRate = "50";
    private String twoBackProfitRate = "20";
    private String threeEditValue = "30";//最低盈利率
    private String fourFrontValue = "5";
    private String fourFrontProfitRate = "50";
    private String fourBackProfitRate = "20";
    /**
     * One multiple per period, index-aligned with modeList; event 25 replaces single entries, and
     * the rows are rebuilt from this list.
     */
    private ArrayList<Integer> multipleList;


    /**
     * Counts successful period loads so the settings screen opens automatically only after the
     * first one.
     */
    private int openCount = 1;

    /**
     * Applied to each request after it is built. When it is blank, a limitFlag key already in the
     * map is removed; otherwise the key is set to this value. Event 112 sets it to empty for the
     * submission it triggers and for all later ones.
     */
    private String limitFlag = "1";

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("智能追号");
    }

    /**
     * Inflates the layout whose views bindEvents looks up with findView.
     */
    @Override
    protected void initData() {
        inflateView(R.layout.num_lottery_znzh_bet_layout);
    }

    /**
     * Registers this fragment as the click listener on the stop-on-win row and on the custom and
     * bet buttons, the three ids handleClick switches on.
     */
    @Override
    protected void bindEvents() {
        topText = (TextView) findView(R.id.tv_num_lottery_znzh_top_text);
        periodEdit = (EditText) findView(R.id.et_num_lottery_znzh_zhui_qi);
        rateText = (TextView) findView(R.id.tv_num_lottery_znzh_lilv);
        customButton = (Button) findView(R.id.btn_num_lottery_znzh_zdy);
        modeListView = (ListView) findView(R.id.tv_num_lottery_znzh_list);
        periodText = (TextView) findView(R.id.tv_num_lottery_znzh_qici);
        betButton = (Button) findView(R.id.btn_num_lottery_znzh_bet);
        rootLayout = (LinearLayout) findView(R.id.ll_zjtz_root);
        stopOnWinLayout = (RelativeLayout) findView(R.id.rl_num_lot_bet_confirm_tingzhui_root);
        stopOnWinCheck = (ImageView) findView(R.id.iv_num_lot_bet_confirm_tingzhui_dui);
        stopOnWinLayout.setOnClickListener(this);

        customButton.setOnClickListener(this);
        betButton.setOnClickListener(this);
    }

    /**
     * getArguments must be present and hold the keys read here. With no rows built yet,
     * refreshSummary shows periodCount with a total of 0 until the period load rebuilds the plan.
     */
    @Override
    protected void initViews() {
        lottery = (Lottery) getArguments().getSerializable("lottery");
        minBonus = getArguments().getInt("minB");
        maxBonus = getArguments().getInt("maxB");
        betCost = getArguments().getInt("betC");
        playType = getArguments().getString("playType");

        loadPeriod();
        refreshSummary();
    }

    /**
     * Produces one multiple per chase period for the current settings. The bonus used is minBonus
     * unless it does not exceed twice betCost: with minBonus 4 and betCost 2, 4 - 4 = 0, so
     * maxBonus is used. A null result from the helper, and chase mode 2, fall back to periodCount
     * ones with a toast. A list shorter than periodCount lowers periodCount to its size and shows
     * the profit warning, so callers must read periodCount after this call.
     */
    private ArrayList<Integer> buildMultiples() {
        int baseBonus = minBonus;
        if (minBonus - (2 * betCost) <= 0) {
            baseBonus = maxBonus;
        }
        ArrayList<Integer> multiples = null;
        if (chaseMode == 1) {
            multiples = NdkMathHelper.computeNumbers(Integer.parseInt(oneEditValue), baseBonus, betCost, periodCount, betMultiple);
        } else if (chaseMode != 2) {
            //类型2不生成倍数，使用默认方案
            if (chaseMode == 3) {
                multiples = NdkMathHelper.computeCombos(Integer.parseInt(threeEditValue), baseBonus, betCost, periodCount, betMultiple);
            } else if (chaseMode == 4) {
                multiples = NdkMathHelper.computeCombosSeven(
                        Integer.parseInt(fourFrontValue),
                        Integer.parseInt(fourFrontProfitRate),
                        Integer.parseInt(fourBackProfitRate),
                        baseBonus, betCost, periodCount, betMultiple);
            }
        }
        if (multiples == null) {
            multiples = new ArrayList<>();
            ToastUtil.showToast("根据您的条件暂时无法生成盈利计划，将为您生成默认追号方案");
            //无法计算盈利
            for (int i = 0; i < periodCount; i++) {
                multiples.add(1);
            }
        }

        // For example, if 10 periods are requested and 7 multiples come back, periodCount becomes
        // 7 and the warning names 7 periods; a longer list is kept as it is and periodCount is not
        // raised.
        if (multiples != null && multiples.size() < periodCount) {
            periodCount = multiples.size();
            showProfitWarning();
        }

        return multiples;
    }

    /**
     * Writes periodCount back into the period field, so a value shrunk by buildMultiples shows
     * there too. Because buildModes stores running totals, the last row's accumulated cost is the
     * cost of the whole plan; a null or empty list yields 0, which the bet button rejects.
     */
    private void refreshSummary() {
        periodEdit.setText("" + periodCount);
        rateText.setText("期，最低盈利率" + threeEditValue + "%");
        totalCost = 0;
        if (modeList != null && modeList.size() > 0) {
            totalCost = modeList.get(modeList.size() - 1).getAccumulateCost();
        }
        periodText.setText("共追" + periodCount + "期，共" + totalCost + "元");
    }

    @Override
    protected void handleClick(View v) {
        // The stop-on-win row flips the flag and its check mark, and the flag is passed to every
        // request builder; the custom button opens the settings screen.
        switch (v.getId()) {
            case R.id.rl_num_lot_bet_confirm_tingzhui_root:
                if (stopOnWin) {
                    stopOnWin = false;
                    stopOnWinCheck.setVisibility(View.GONE);
                } else {
                    stopOnWin = true;
                    stopOnWinCheck.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_num_lottery_znzh_zdy://自定义
                openSettings();
                break;

            case R.id.btn_num_lottery_znzh_bet://投注
                // The bet path needs a positive total and then a tap at least a second after the
                // last accepted one. BetSchemeList is re-initialised with the current period
                // before the confirmation dialog; with no period yet, the tap only starts a reload
                // and nothing is submitted.
                if (totalCost <= 0) {
                    ToastUtil.showToast("不能为0期或0倍");
                    return;//0期0倍
                }
                if (!isDoubleClick()) {
                    if (periodInfo != null) {
                        BetSchemeList.getInstance().init(lottery, playType, periodInfo);
                        confirmSubmit();
                    } else {
                        loadPeriod();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Passes the issue (empty when no period is loaded), the period count and the multiple as
     * strings; the same currentQici and currentBetNum keys come back in event 24.
     * overridePendingTransition(0, 0) turns off the opening animation.
     */
    private void openSettings() {
        Bundle bundle = new Bundle();
        bundle.putString("issue", periodInfo == null ? "" : periodInfo.issue);
        bundle.putString("currentQici", "" + periodCount);
        bundle.putString("currentBetNum", "" + betMultiple);
        Navigator.startActivity(getActivity(), KingNumLottery11Xuan5ZNZHDialogActivity.class, bundle);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * submitChase runs only from the dialog's OK listener, which then dismisses the dialog.
     */
    private void confirmSubmit() {
        android.content.DialogInterface.OnClickListener okListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submitChase();
                dialogInterface.dismiss();
            }
        };
        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定提交吗？", okListener);
    }

    /**
     * Chooses the request builder and endpoint by lottery type, checked in this order: K3 types
     * via submitK3, then types 30002 and 60001, then every other type via submitNormal. All four
     * expect BetSchemeList to have been initialised with the current lottery, play type and
     * period.
     */
    private void submitChase() {
        if (Lottery.isK3(lottery.lotType)) {
            submitK3();
        } else if ("30002".equals(lottery.lotType)) {
            submitLot30002();
        } else if ("60001".equals(lottery.lotType)) {
            submitLot60001();
        } else {
            submitNormal();
        }
    }


    /**
     * Default path, ending in RequestApi.fetchGpBet. The other three submit methods repeat it step
     * by step and differ only in the BetSchemeList builder and the endpoint, so a change to the
     * callback or to the parameter handling has to be made in all four.
     */
    private void submitNormal() {
        ResultCallback resultCallback = new ResultCallback() {
            // Code 3001 posts event 15 with the returned lottery type and opens the success
            // dialog. 3101 is ignored, 3188 shows its message in a WarningSystemDialog, and any
            // other code shows the message as a long toast; onError shows nothing.
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    EventPoster.postEvent(15, responseModel.lotteryType);
                    showSubmitSuccess(responseModel);

                } else if (responseModel.code.equals("3101")) {
                    //3101不提示
                } else if (responseModel.code.equals("3188")) {
                    WarningSystemDialog.newInstance(responseModel.msg).show(getFragmentManager(), "NumLottery11Xuan5ZNZHbetFragment");
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            // Closes the loading indicator that showLoading opened before the request.
            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        String tempbeishus = "";

        // Joins the row multiples with commas in row order; for example, rows with multiples 1, 2
        // and 4 give "1,2,4", and with no rows the string is empty.
        StringBuffer tempbeishuSB = new StringBuffer();
        if (modeList != null && modeList.size() > 0) {
            for (NumLottery11Xuan5ZNZHItemMode mode : modeList) {
                if (tempbeishuSB.length() > 0) {
                    tempbeishuSB.append(",");
                }
                tempbeishuSB.append(mode.getMultiple());
            }
        }
        tempbeishus = tempbeishuSB.toString();

        // The request carries the total cost, the period count, the joined multiples and the
        // stop-on-win flag.
        HashMap<String, String> param = BetSchemeList.getInstance().buildSimpleRequest(totalCost, periodCount, tempbeishus, stopOnWin);
        // With limitFlag "1" the key is set to "1". After event 112 clears it, a key put by the
        // builder is removed, and if the builder put none, an empty value is added.
        if (CommonUtils.isBlank(limitFlag) && param.containsKey("limitFlag")) {
            param.remove("limitFlag");
        } else {
            param.put("limitFlag", limitFlag);
        }
        RequestApi.fetchGpBet(param, resultCallback);
    }

    /**
     * Same steps as submitNormal for K3 lottery types, with buildPrefixedSimpleRequest and
     * RequestApi.fetchKsBet.
     */
    private void submitK3() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    EventPoster.postEvent(15, responseModel.lotteryType);
                    showSubmitSuccess(responseModel);

                } else if (responseModel.code.equals("3101")) {
                    //3101不提示
                } else if (responseModel.code.equals("3188")) {
                    WarningSystemDialog.newInstance(responseModel.msg).show(getFragmentManager(), "NumLottery11Xuan5ZNZHbetFragment");
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        String tempbeishus = "";

        StringBuffer tempbeishuSB = new StringBuffer();
        if (modeList != null && modeList.size() > 0) {
            for (NumLottery11Xuan5ZNZHItemMode mode : modeList) {
                if (tempbeishuSB.length() > 0) {
                    tempbeishuSB.append(",");
                }
                tempbeishuSB.append(mode.getMultiple());
            }
        }
        tempbeishus = tempbeishuSB.toString();

        HashMap<String, String> param = BetSchemeList.getInstance().buildPrefixedSimpleRequest(totalCost, periodCount, tempbeishus, stopOnWin);
        if (CommonUtils.isBlank(limitFlag) && param.containsKey("limitFlag")) {
            param.remove("limitFlag");
        } else {
            param.put("limitFlag", limitFlag);
        }
        RequestApi.fetchKsBet(param, resultCallback);
    }

    /**
     * Same steps for type 60001, built with buildPlainSimpleRequest and sent through
     * RequestApi.fetchSscBet.
     */
    private void submitLot60001() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    EventPoster.postEvent(15, responseModel.lotteryType);
                    showSubmitSuccess(responseModel);

                } else if (responseModel.code.equals("3101")) {
                    //3101不提示
                } else if (responseModel.code.equals("3188")) {
                    WarningSystemDialog.newInstance(responseModel.msg).show(getFragmentManager(), "NumLottery11Xuan5ZNZHbetFragment");
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        String tempbeishus = "";

        StringBuffer tempbeishuSB = new StringBuffer();
        if (modeList != null && modeList.size() > 0) {
            for (NumLottery11Xuan5ZNZHItemMode mode : modeList) {
                if (tempbeishuSB.length() > 0) {
                    tempbeishuSB.append(",");
                }
                tempbeishuSB.append(mode.getMultiple());
            }
        }
        tempbeishus = tempbeishuSB.toString();

        HashMap<String, String> param = BetSchemeList.getInstance().buildPlainSimpleRequest(totalCost, periodCount, tempbeishus, stopOnWin);
        if (CommonUtils.isBlank(limitFlag) && param.containsKey("limitFlag")) {
            param.remove("limitFlag");
        } else {
            param.put("limitFlag", limitFlag);
        }
        RequestApi.fetchSscBet(param, resultCallback);
    }

    /**
     * Same steps for type 30002, built with buildDigitPrefixedSimpleRequest and sent through
     * RequestApi.fetchPkBet.
     */
    private void submitLot30002() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    EventPoster.postEvent(15, responseModel.lotteryType);
                    showSubmitSuccess(responseModel);

                } else if (responseModel.code.equals("3101")) {
                    //3101不提示
                } else if (responseModel.code.equals("3188")) {
                    WarningSystemDialog.newInstance(responseModel.msg).show(getFragmentManager(), "NumLottery11Xuan5ZNZHbetFragment");
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        String tempbeishus = "";

        StringBuffer tempbeishuSB = new StringBuffer();
        if (modeList != null && modeList.size() > 0) {
            for (NumLottery11Xuan5ZNZHItemMode mode : modeList) {
                if (tempbeishuSB.length() > 0) {
                    tempbeishuSB.append(",");
                }
                tempbeishuSB.append(mode.getMultiple());
            }
        }
        tempbeishus = tempbeishuSB.toString();

        HashMap<String, String> param = BetSchemeList.getInstance().buildDigitPrefixedSimpleRequest(totalCost, periodCount, tempbeishus, stopOnWin);
        if (CommonUtils.isBlank(limitFlag) && param.containsKey("limitFlag")) {
            param.remove("limitFlag");
        } else {
            param.put("limitFlag", limitFlag);
        }
        RequestApi.fetchPkBet(param, resultCallback);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Code 23 reloads the period; it is the code the profit warning's OK button posts.
        switch (event.code) {
            case 23:
                loadPeriod();
                break;
            // Applies the settings returned by the settings screen. All numeric keys must parse as
            // integers. The adapter is created here if no period has loaded yet.
            case 24:
                HashMap<String, String> params = (HashMap<String, String>) event.payload;
                chaseMode = Integer.parseInt(params.get("currentIndex"));
                periodCount = Integer.parseInt(params.get("currentQici"));
                betMultiple = Integer.parseInt(params.get("currentBetNum"));
                oneEditValue = params.get("oneEdit");
                twoFrontValue = params.get("twoQianqi");
                twoFrontProfitRate = params.get("twoQianqiYingli");
                twoBackProfitRate = params.get("twoHouqiYingli");
                threeEditValue = params.get("threeEdit");
                fourFrontValue = params.get("fourQianqi");
                fourFrontProfitRate = params.get("fourQianqiYingli");
                fourBackProfitRate = params.get("fourHouqiYingli");

                // buildMultiples may lower periodCount, so it must run before buildModes and
                // refreshSummary. The adapter is created here when the period load has not made
                // one yet; otherwise its items are swapped.
                multipleList = buildMultiples();

                modeList = buildModes(multipleList);

                if (adapter == null) {
                    adapter = new Lottery11X5ZnzhAdapter(getActivity(), modeList);
                    modeListView.setAdapter(adapter);
                } else {
                    adapter.setItems(modeList);
                }
                refreshSummary();
                break;
            case 25:
                // Replaces the multiple at the given position and rebuilds every row, because each
                // later row's accumulated cost depends on it. With multiples 1, 1, 1, betCost 1
                // and factor 2, setting position 1 to 3 changes the accumulated costs from 2, 4, 6
                // to 2, 8, 10. The payload must carry int values under position and currentBetNum.
                HashMap<String, Object> payLoad = (HashMap<String, Object>) event.payload;
                int pos = (int) payLoad.get("position");
                int num = (int) payLoad.get("currentBetNum");
                if (multipleList != null && multipleList.size() > 0) {
                    multipleList.remove(pos);
                    multipleList.add(pos, num);
                }
                modeList = buildModes(multipleList);
                adapter.setItems(modeList);
                refreshSummary();
                break;
            // Submits straight away with limitFlag cleared, without the confirmation dialog, the
            // total check or the double-click guard.
            case 112:
                //仅在当前页面处于栈顶时处理
                BaseActivity ba = (BaseActivity) ActivityStack.getInstance().peekTop();
                if (ba.getActivityName().equals(this.getClass().getName())) {
                    limitFlag = "";
                    //进行投注
                    if (periodInfo != null) {
                        BetSchemeList.getInstance().init(lottery, playType, periodInfo);
                        submitChase();
                    } else {
                        loadPeriod();
                    }
                }
                break;
        }
    }

    /**
     * Requests period info for the lottery type, or for an empty type when lottery is null. Only
     * code 3001 changes state; any other response leaves the previous period and plan in place. On
     * success the countdown restarts and the plan is rebuilt with a new adapter, so later events
     * 24 and 25 work on these rows.
     */
    protected void loadPeriod() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    periodInfo = (NumLotPeriodInfo) responseModel.getResultObject();
                    BetSchemeList.getInstance().init(lottery, playType, periodInfo);
                    // The first successful load opens the settings screen; later loads, such as
                    // those after a period closes, do not.
                    if (openCount == 1) {
                        openSettings();
                    }
                    openCount++;
                    startCountDown();

                    multipleList = buildMultiples();
                    modeList = buildModes(multipleList);
                    adapter = new Lottery11X5ZnzhAdapter(getActivity(), modeList);
                    modeListView.setAdapter(adapter);
                    refreshSummary();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.fetchLotteryInfo(lottery == null ? "" : lottery.lotType, resultCallback);
    }

    /**
     * Builds one row per multiple. Costs are running totals: each row adds multiple × factor ×
     * betCost, where the factor is 2, or 6, 10 or 14 for play types 1301, 1401 and 1501 of lottery
     * type 21406. Profit compares this row's multiple times the bonus with everything spent so
     * far. For example, with factor 2, betCost 2, both bonuses 10 and multiples 1 and 2, row 0
     * costs 4 with profit 6 and rate 150, and row 1 costs 12 with profit 8 and rate about 66.67
     * before format2.
     */
    private ArrayList<NumLottery11Xuan5ZNZHItemMode> buildModes(ArrayList<Integer> multiples) {
        ArrayList<NumLottery11Xuan5ZNZHItemMode> modes = new ArrayList<>();
        String defaultNum = currentIssueSuffix();
        for (int i = 0; i < multiples.size(); i++) {
            NumLottery11Xuan5ZNZHItemMode mode = new NumLottery11Xuan5ZNZHItemMode();
            mode.setLotteryType(lottery == null ? "" : lottery.lotType);
            mode.setPlayType(playType);
            mode.setBetCount(betCost);
            mode.setMinJj(minBonus);
            mode.setMaxJj(maxBonus);
            mode.setMultiple(multiples.get(i));
            int cost = 0;

            if (i == 0) {
                if ("21406".equals(lottery.lotType)) {
                    if ("1301".equals(playType)) {
                        cost = multiples.get(i) * 6 * betCost;
                    } else if ("1401".equals(playType)) {
                        cost = multiples.get(i) * 10 * betCost;
                    } else if ("1501".equals(playType)) {
                        cost = multiples.get(i) * 14 * betCost;
                    } else {
                        cost = multiples.get(i) * 2 * betCost;
                    }
                } else {
                    cost = multiples.get(i) * 2 * betCost;
                }
            } else {
                if ("21406".equals(lottery.lotType)) {
                    if ("1301".equals(playType)) {
                        int lastCost = modes.get(i - 1).getAccumulateCost();
                        cost = lastCost + multiples.get(i) * 6 * betCost;
                    } else if ("1401".equals(playType)) {
                        int lastCost = modes.get(i - 1).getAccumulateCost();
                        cost = lastCost + multiples.get(i) * 10 * betCost;
                    } else if ("1501".equals(playType)) {
                        int lastCost = modes.get(i - 1).getAccumulateCost();
                        cost = lastCost + multiples.get(i) * 14 * betCost;
                    } else {
                        int lastCost = modes.get(i - 1).getAccumulateCost();
                        cost = lastCost + multiples.get(i) * 2 * betCost;
                    }
                } else {
                    int lastCost = modes.get(i - 1).getAccumulateCost();
                    cost = lastCost + multiples.get(i) * 2 * betCost;
                }
                // Row 0 is labelled with the current issue suffix, and each later row with the
                // label the previous row's getNextShowNumber returns.
                defaultNum = modes.get(i - 1).getNextShowNumber();
            }
            if (minBonus == maxBonus) {
                double profit = multiples.get(i) * minBonus - cost;
                mode.setProfitStr("" + profit);
                mode.setProfitRateStr(DecimalUtil.format2((profit / cost * 100)) + "%");
            } else {
                double profit1 = multiples.get(i) * minBonus - cost;
                double profit2 = multiples.get(i) * maxBonus - cost;
                mode.setProfitStr(profit1 + "\n至\n" + profit2);
                mode.setProfitRateStr(DecimalUtil.format2(profit1 / cost * 100) + "%\n至\n" + DecimalUtil.format2(profit2 / cost * 100) + "%");
            }
            mode.setPeriodShowNumber(defaultNum);
            mode.setAccumulateCost(cost);
            modes.add(mode);
        }
        return modes;
    }

    /**
     * Returns the last three characters of the issue for type 60001 and the last two otherwise, or
     * an empty string when no period or a blank issue is loaded; for example, an issue ending in
     * 045 gives 045 or 45. The countdown builds the same suffix inline.
     */
    private String currentIssueSuffix() {
        if (periodInfo != null && !CommonUtils.isBlank(periodInfo.issue)) {
            return lottery.lotType.equals("60001") ?
                    periodInfo.issue.substring(periodInfo.issue.length() - 3) :
                    periodInfo.issue.substring(periodInfo.issue.length() - 2);
        }
        return "";
    }

    /**
     * Returns true for a tap within one second of the last accepted tap and leaves lastClickTime
     * unchanged in that case, so rejected taps do not extend the window: taps at 5000, 5400 and
     * 6100 ms are accepted, rejected and accepted. An interval of zero or below counts as a new
     * tap.
     */
    private boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        if (0 < interval && interval < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Both buttons clear BetSchemeList, refresh the list and summary, exit the activity and post
     * code 0 to the NumBetFragment and NumLotBetConfirmFragment classes. OK then opens the scheme
     * detail when the response has no ztId, and otherwise the chase detail for that id; the other
     * button returns to betting on the same lottery type.
     */
    private void showSubmitSuccess(final ResponseModel responseModel) {
        android.content.DialogInterface.OnClickListener okListener =
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        //清空当前选择事件：
                        BetSchemeList.getInstance().clear();
                        adapter.notifyDataSetChanged();
                        refreshSummary();
                        exitActivity();
                        EventPoster.postClassCode0(NumBetFragment.class);
                        EventPoster.postClassCode0(NumLotBetConfirmFragment.class);
                        //查看详情
                        if (CommonUtils.isBlank(responseModel.ztId)) {
                            Navigator.openSchemeDetail(getActivity(),
                                    responseModel.orderCode, responseModel.lotteryType, "from_normal_jump");//跳转到方案详情
                        } else {
                            Bundle args = new Bundle();
                            args.putString("zhui_hao_id", responseModel.ztId);
                            Navigator.openFragment(getActivity(), args, ZhuiHaoDetailFragment.class);//跳转到追号详情
                        }
                    }
                };
        android.content.DialogInterface.OnClickListener cancelListener =
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //清空当前选择事件：
                        BetSchemeList.getInstance().clear();
                        adapter.notifyDataSetChanged();
                        refreshSummary();
                        dialogInterface.dismiss();
                        exitActivity();
                        EventPoster.postClassCode0(NumBetFragment.class);
                        EventPoster.postClassCode0(NumLotBetConfirmFragment.class);
                        //返回购彩
                        Navigator.openBetFromScore(activity, lottery.lotType);
                    }
                };
        DialogUtil.showDialog(getActivity(), "提交成功",
                "预选方案，提交成功，请关注出票状态，祝您中奖！",
                "查看详情", "返回", okListener, cancelListener);
    }

    /**
     * Built after buildMultiples has lowered periodCount, so the message names the reduced count.
     * Its only button posts code 23, which makes onEventReceived reload the period.
     */
    private void showProfitWarning() {
        android.content.DialogInterface.OnClickListener ok = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventPoster.postCode23("");
                dialog.dismiss();
            }
        };
        String msg = "符合您盈利计划的有" + periodCount + "期，余下期次不符合您的盈利计划将不做追号处理";
        DialogUtil.showDialog(getActivity(), "温馨提示", msg, "知道了", null, ok, null);
    }

    /**
     * Cancels the countdown so its ticks stop updating the views once the activity exits.
     */
    @Override
    protected void exitActivity() {
        super.exitActivity();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Does the same cancellation for teardown that does not go through exitActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only one timer runs: any previous one is cancelled before a new one counts down periodInfo's
     * remaining milliseconds in one-second ticks.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(periodInfo.getRemainMill(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Writes the remaining time back into periodInfo, so a later startCountDown
                // resumes from it. Minutes and seconds are taken from indices 1 and 2 of the
                // formatted time and shown next to the issue suffix as colored HTML.
                periodInfo.setRemainMill(millisUntilFinished);
                CountdownManager.init();
                String[] times = CountdownManager.formatTime(millisUntilFinished);
                String min = times[1];
                String sec = times[2];
                if (periodInfo != null) {
                    String period = lottery.lotType.equals("60001") ?
                            periodInfo.issue.substring(periodInfo.issue.length() - 3) :
                            periodInfo.issue.substring(periodInfo.issue.length() - 2);
                    String start = CommonUtils.toColoredHtml("距", "#666666");
                    String mid = CommonUtils.toColoredHtml(period, "#fc6100");
                    String end = CommonUtils.toColoredHtml("期截止：", "#666666");
                    String minText = CommonUtils.toColoredHtml(min, "#fc6100");
                    String minLab = CommonUtils.toColoredHtml("分", "#666666");
                    String secText = CommonUtils.toColoredHtml(sec, "#fc6100");
                    String secLab = CommonUtils.toColoredHtml("秒", "#666666");
                    String state = start + mid + end + minText + minLab + secText + secLab;
                    topText.setText(Html.fromHtml(state));
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the header marks the period as closed and the closed-period
                // dialog opens; its OK reloads the period, which starts a new countdown.
                String period = lottery.lotType.equals("60001") ?
                        periodInfo.issue.substring(periodInfo.issue.length() - 3) :
                        periodInfo.issue.substring(periodInfo.issue.length() - 2);
                String state = "第" + period + "期" + CommonUtils.toColoredHtml("已截止,请等待下一期", "#bc2238");
                topText.setText(Html.fromHtml(state));
                showPeriodClosedDialog();
            }
        };
        countDownTimer.start();
    }

    /**
     * Dismisses an earlier dialog that is still showing, so at most one period-closed dialog is
     * visible; pressing OK reloads the period.
     */
    private void showPeriodClosedDialog() {
        android.content.DialogInterface.OnClickListener okListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loadPeriod();
                dialogInterface.dismiss();
            }
        };
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = DialogUtil.createDialog(getActivity(), "提示",
                periodInfo.issue + "期已截止，请确认期次投注！", "确定", null, okListener, null);
        tipDialog.show();
    }

}
