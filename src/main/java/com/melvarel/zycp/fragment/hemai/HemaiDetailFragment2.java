/*
 * Shows one group-purchase lottery scheme and lets the current user subscribe shares in it. The
 * scheme arrives either as a serialized KingUserBetRecordDetailsMode in the arguments or, when
 * that is absent, is fetched by orderCode. Either way, bindDetails fills the views found in
 * bindEvents, and updateBottomBar sets the balance and the row visibility from the scheme and the
 * logged-in UserInfo. Subscribing goes from the join button through a double-tap guard,
 * checkAmount, a HemaiConfirmDialog whose onConfirm callback calls submitJoin, and a request built
 * by buildJoinParams. The detailsMode and userInfo fields are the state every handler reads, and a
 * text watcher keeps the bottom total in step with the typed share count.
 */
package com.melvarel.zycp.fragment.hemai;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.callcenter.CallCenterQuestionManager;
import com.melvarel.zycp.fragment.dialog.ChaseBuyConfirmDialog;
import com.melvarel.zycp.fragment.dialog.HemaiConfirmDialog;
import com.melvarel.zycp.fragment.dialog.JoinHelpDialog;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.ShareHelper;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.ProgressWheel;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.HashMap;

/**
 * Implements HemaiConfirmDialog.OnConfirmListener so the dialog opened in showJoinConfirm can hand
 * the confirmed amount back through onConfirm.
 */
public class HemaiDetailFragment2 extends BaseFragment implements HemaiConfirmDialog.OnConfirmListener {

    private TextView endTimeText;
    private TextView recordContentText;
    private TextView subscribedText;
    private ProgressWheel progressWheel;
    private TextView guaranteeText;
    private TextView sumMoneyText;
    private TextView perShareText;
    private TextView remainText;
    private LinearLayout detailsRoot;
    private LinearLayout detailsContent;
    private ImageView detailsArrow;
    private TextView nameText;
    private TextView customMadeText;
    private TextView amountText;
    private TextView guaranteeShareText;
    private TextView chaseGuaranteeText;
    private TextView participantsText;
    private TextView subscribeListText;
    private TextView tichenText;
    private TextView schemeTypeText;
    private LinearLayout winAllMoneyRoot;
    private TextView winAllMoneyText;
    private LinearLayout winRoot;
    private TextView winMoneyText;
    private TextView helpText;
    private LinearLayout recordRoot;
    private LinearLayout betContentRoot;
    private LinearLayout betContentLayout;
    private TextView sumBetText;
    private LinearLayout betRecordContent;
    private LinearLayout openAwardContent;
    private ImageView betArrow;
    private TextView numberText;
    private TextView dateText;
    private TextView balanceText;
    private RelativeLayout bottomLayout;
    private EditText subscribeInput;
    private TextView bottomSumText;
    private RevealButton joinButton;

    /**
     * Null until the arguments supply it or loadDetails succeeds; the two title-bar icons check it
     * before acting.
     */
    private KingUserBetRecordDetailsMode detailsMode;
    private UserInfo userInfo;
    /**
     * Tracks whether the bet content panel is open; bindDetails resets it to match isShowContent,
     * and handleClick toggles it.
     */
    private boolean betExpanded = false;
    /**
     * Starts true because the details section is visible by default, so the first tap on its
     * header collapses it.
     */
    private boolean detailsExpanded = true;
    private String orderCode;

    @Override
    protected void onTitleBarInit(TitleBar titleBarView) {
        titleBarView.setTitle("方案详情");
        titleBarView.rightIcon.setVisibility(View.VISIBLE);
        titleBarView.rightIcon.setImageResource(R.drawable.icon_share2);
        // The share action is ignored while detailsMode is null, since ShareHelper is given the
        // loaded scheme.
        titleBarView.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailsMode != null){
                    openShare();

                }
            }
        });

        titleBarView.rightIcon2.setVisibility(View.VISIBLE);
        titleBarView.rightIcon2.setImageResource(R.drawable.main2_kefu);
        titleBarView.setRightIcon2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a question about this order (lottery name, type, order code, issue, typed
                // as typeWin), queues it in the CallCenterQuestionManager singleton, then opens
                // the call center screen; before the scheme is loaded a tap does nothing.
                if(detailsMode != null){
                    CallCenterQuestionsSelectBean bean = new CallCenterQuestionsSelectBean();
                    bean.lotName = Lottery.getLotteryNameById(detailsMode.lotType);
                    bean.lotType = detailsMode.lotType;
                    bean.orderCode = detailsMode.orderCode;
                    bean.issue = detailsMode.issue;
                    bean.orderType = CallCenterQuestionManager.typeWin;
                    CallCenterQuestionManager.getInstance().addQuestion(bean);

                    Navigator.openCallCenterDetail(getActivity());
                }

            }
        });

    }

    private void openShare() {
        ShareHelper.shareOrderDetail(getActivity(),detailsMode);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_hemai_faxq_szc_layout);
    }

    /**
     * Looks up every view used later and registers this fragment as the click listener; the eight
     * ids handled in handleClick are exactly the eight views registered here, and bindDetails
     * writes into these views, so the lookups must run before any bind.
     */
    @Override
    protected void bindEvents() {
        endTimeText = (TextView) findView(R.id.lv_hemai_faxq_jiezhi_date);
        recordContentText = (TextView) findView(R.id.lv_bet_record_details_content);
        subscribedText = (TextView) findView(R.id.lv_hemai_rengou);
        progressWheel = (ProgressWheel) findView(R.id.progress_bar_two);
        guaranteeText = (TextView) findView(R.id.lv_hemai_faxq_baodi);
        sumMoneyText = (TextView) findView(R.id.lv_hemai_faxq_sum_money);
        perShareText = (TextView) findView(R.id.lv_hemai_faxq_meifen);
        remainText = (TextView) findView(R.id.lv_hemai_faxq_shengyu);
        nameText = (TextView) findView(R.id.tv_hemai_faxq_name);
        customMadeText = (TextView) findView(R.id.tv_hemai_custom_made);
        amountText = (TextView) findView(R.id.tv_hemai_faxq_faje);
        guaranteeShareText = (TextView) findView(R.id.tv_hemai_faxq_baodi_fene);
        chaseGuaranteeText = (TextView) findView(R.id.tv_hemai_faxq_baodi_zhuijia);
        participantsText = (TextView) findView(R.id.tv_hemai_faxq_rengou_renci);
        subscribeListText = (TextView) findView(R.id.tv_hemai_faxq_rengou_list);
        tichenText = (TextView) findView(R.id.tv_hemai_faxq_fa_tichen);
        schemeTypeText = (TextView) findView(R.id.tv_hemai_faxq_fa_type);
        winAllMoneyRoot = (LinearLayout) findView(R.id.ll_win_all_money_root);
        winAllMoneyText = (TextView) findView(R.id.tv_hemai_faxq_win_all_money);
        winRoot = (LinearLayout) findView(R.id.ll_win_root);
        winMoneyText = (TextView) findView(R.id.lv_hemai_faxq_win_money);
        helpText = (TextView) findView(R.id.lv_hemai_faxq_help);
        recordRoot = (LinearLayout) findView(R.id.ll_zhanji_root);

        detailsRoot = (LinearLayout) findView(R.id.ll_hemai_fayq_details_root);
        detailsContent = (LinearLayout) findView(R.id.ll_hemai_fayq_details_content);
        detailsArrow = (ImageView) findView(R.id.iv_hemai_fayq_details_arrow);
        betContentRoot = (LinearLayout) findView(R.id.ll_bet_record_details_bet_content_root);
        betContentLayout = (LinearLayout) findView(R.id.user_bet_record_details_bet_isContent);
        sumBetText = (TextView) findView(R.id.lv_bet_record_details_sum_bet);
        betRecordContent = (LinearLayout) findView(R.id.bet_record_details_bet_record_content);
        openAwardContent = (LinearLayout) findView(R.id.bet_record_details_open_award_content);
        betArrow = (ImageView) findView(R.id.iv_bet_record_details_bet_content_arrow);
        numberText = (TextView) findView(R.id.lv_bet_record_details_number);
        dateText = (TextView) findView(R.id.lv_bet_record_details_date);

        balanceText = (TextView) findView(R.id.tv_bottom_hemai_yue);
        bottomLayout = (RelativeLayout) findView(R.id.rl_bottom);
        subscribeInput = (EditText) findView(R.id.et_bottom_hemai_rengou_fs);
        bottomSumText = (TextView) findView(R.id.tv_bottom_sum_money);
        joinButton = (RevealButton) findView(R.id.btn_cy_hemai);

        nameText.setOnClickListener(this);
        customMadeText.setOnClickListener(this);
        detailsRoot.setOnClickListener(this);
        betContentRoot.setOnClickListener(this);
        chaseGuaranteeText.setOnClickListener(this);
        subscribeListText.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
        subscribeInput.addTextChangedListener(textWatcher);
        // Long-pressing the order number copies it with a label prefix; returning false leaves the
        // long-click unconsumed.
        numberText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.copyToClipboard(getActivity(), "订单号码：" + numberText.getText().toString());
                return false;
            }
        });
    }

    /**
     * Binds at once when the scheme was passed in, otherwise requests it; the bottom total is set
     * to "共1元" in both cases, before any input.
     */
    @Override
    protected void initViews() {
        Bundle args = getArguments();
        detailsMode = (KingUserBetRecordDetailsMode) args.getSerializable("KingUserBetRecordDetailsMode");
        orderCode = args.getString("orderCode");
        userInfo = App.getInstance().getUserInfo();
        if (detailsMode == null) {
            loadDetails();
        } else {
            bindDetails(detailsMode);
            updateBottomBar();
        }
        bottomSumText.setText("共1元");
    }

    /**
     * Does nothing until both the scheme and the user are known, which is why loadDetails calls it
     * again after a successful fetch.
     */
    private void updateBottomBar() {
        if (detailsMode != null && userInfo != null) {
            // Spendable balance is usable cash plus usable bonus, e.g. "12.5" and "3" give 15.5,
            // printed with two decimals.
            double usableBalance = Double.parseDouble(userInfo.usableMoney) + Double.parseDouble(userInfo.usableBonusMoney);
            balanceText.setText("账户余额：" + DecimalUtil.format2(usableBalance) + "元");
            if (detailsMode.isBottomViewShow()) {    //是否显示底部view
                balanceText.setVisibility(View.VISIBLE);
                endTimeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                endTimeText.setVisibility(View.GONE);
                balanceText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
            int buyMoney = Integer.valueOf(detailsMode.buyMoney);
            // The win rows appear only when winState is "2" and the user bought at least one
            // share; a won scheme the user did not join keeps them hidden.
            if (detailsMode.winState.equals("2") && buyMoney > 0) {
                winAllMoneyRoot.setVisibility(View.VISIBLE);
                winRoot.setVisibility(View.VISIBLE);
            } else {
                winAllMoneyRoot.setVisibility(View.GONE);
                winRoot.setVisibility(View.GONE);
            }
            // The scheme owner is recognised by comparing the scheme's userName with the current
            // nickname; the owner never sees the custom-made link, and only the owner, while the
            // bottom bar shows, sees the add-guarantee link.
            if (detailsMode.userName.equals(userInfo.nickName)) {
                customMadeText.setVisibility(View.GONE);
            } else {
                customMadeText.setVisibility(View.VISIBLE);
            }
            if (detailsMode.userName.equals(userInfo.nickName) && detailsMode.isBottomViewShow()) {
                chaseGuaranteeText.setVisibility(View.VISIBLE);
            } else {
                chaseGuaranteeText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bet_record_details_bet_content_root:
                if (betExpanded) {
                    betExpanded = false;
                    betContentLayout.setVisibility(View.GONE);
                    betArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    // Expanding the bet content requires isShowContent for the current nickname,
                    // while collapsing is always allowed.
                    if (detailsMode.isShowContent(userInfo.nickName)) {
                        betExpanded = true;
                        betContentLayout.setVisibility(View.VISIBLE);
                        betArrow.setImageResource(R.drawable.bet_record_details_up);
                    } else {
                        ToastUtil.showToast("暂无权限查看");
                    }
                }
                break;
            case R.id.ll_hemai_fayq_details_root:
                // The arrow image switches with the section so it always points the way the next
                // tap will move it.
                if (detailsExpanded) {
                    detailsExpanded = false;
                    detailsContent.setVisibility(View.GONE);
                    detailsArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    detailsExpanded = true;
                    detailsContent.setVisibility(View.VISIBLE);
                    detailsArrow.setImageResource(R.drawable.bet_record_details_up);
                }
                break;
            case R.id.tv_hemai_faxq_name:
                Bundle data = new Bundle();
                data.putString("nickname", detailsMode.userName);
                data.putString("lotteryType", detailsMode.lotType);
                data.putString("userId", detailsMode.userId);
                Navigator.openFragment(getActivity(), data, InitiatorDetailFragment.class);
                break;
            case R.id.tv_hemai_custom_made:
                Navigator.openUserBetRecord(getActivity(), detailsMode.lotType, detailsMode.userName, detailsMode.userId);
                break;
            case R.id.tv_hemai_faxq_baodi_zhuijia:
                showChaseGuaranteeDialog();
                break;
            case R.id.tv_hemai_faxq_rengou_list:
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", detailsMode.orderCode);
                bundle.putString("nickname", detailsMode.userName);
                Navigator.openFragment(getActivity(), bundle, HemaiBuyerListFragment.class);
                break;
            case R.id.lv_hemai_faxq_help:
                JoinHelpDialog.newInstance().show(getFragmentManager(), "HemaiTishiHelp");
                break;
            case R.id.btn_cy_hemai:
                String amount = subscribeInput.getText().toString().trim();
                // The amount is read first, but a tap within a second of the last accepted tap
                // returns before any validation or dialog.
                if (isDoubleClick()) {
                    return;
                }
                // Only a count that passes checkAmount reaches the confirm dialog; confirmation
                // then comes back through onConfirm.
                if (checkAmount(amount)) {
                    showJoinConfirm(amount);
                }
                break;
        }
    }

    /**
     * 追加保底
     */
    private void showChaseGuaranteeDialog() {
        // The dialog opens only when isZhuijiaBaodi reports that more guarantee can be added;
        // otherwise a toast says none is needed.
        if(detailsMode.isZhuijiaBaodi()) {
            ChaseBuyConfirmDialog.newInstance(getActivity(), detailsMode).show(getFragmentManager(), "ZhuijiaBaodiQueren");
        }else{
            ToastUtil.showToast("无需追加保底");
        }
    }

    private void showJoinConfirm(String amount) {
        HemaiConfirmDialog.newInstance(getActivity(), amount, this).show(getFragmentManager(), "CanyuHemaiQueren");
    }

    /**
     * Receives the confirmed amount from HemaiConfirmDialog and starts the join request with it.
     */
    @Override
    public void onConfirm(String amount) {
        submitJoin(amount);
    }

    /**
     * Returns true only when details are loaded and the count is at least 1 and not above the
     * remaining shares.
     */
    private boolean checkAmount(String amount) {
        if (detailsMode != null) {
            if (CommonUtils.isBlank(amount)) {
                ToastUtil.showToast("认购份数不能为空！");
            } else {
                // Example with mayBuyMoney "50": input "60" is rejected as above 50, "0" as below
                // 1, and "20" passes.
                int buyNum = Integer.valueOf(amount);
                int remainBuy = Integer.valueOf(detailsMode.mayBuyMoney);
                if (buyNum > remainBuy) {
                    ToastUtil.showToast("认购份数不能大于" + remainBuy + "份");
                } else if (buyNum < 1) {
                    ToastUtil.showToast("认购份数不能小于1份");
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadDetails() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only code "3001" counts as success; the result object becomes the scheme and
                // both binding steps run, while any other code shows the server's message.
                if (model.code.equals("3001")) {
                    detailsMode = (KingUserBetRecordDetailsMode) model.getResultObject();
                    bindDetails(detailsMode);
                    updateBottomBar();
                } else {
                    ToastUtil.showLongToast(model.msg);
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
        // The loading indicator is shown before the login check; dismissLoading runs from the
        // callback's onFinish.
        showLoading();
        if (userInfo != null) {
            // Requests the scheme through RequestApi.cancelOrder with the user id and the order
            // code from the arguments.
            RequestApi.cancelOrder(userInfo.id, orderCode, callback);
        } else {
            ToastUtil.showToast("用户未登录，请登录后重试");
            Navigator.openLogin(getActivity());
        }
    }

    private void bindDetails(KingUserBetRecordDetailsMode detailsMode) {
        if (detailsMode != null) {
            // Re-reads the user from App on every bind; with no logged-in user it asks for login
            // and returns before any view is filled.
            userInfo = App.getInstance().getUserInfo();
            if(userInfo == null){
                ToastUtil.showToast("用户未登录，请登录后重试");
                Navigator.openLogin(getActivity());
                return;
            }
            // The bet panel's initial state follows isShowContent, overriding whatever betExpanded
            // held before.
            if (detailsMode.isShowContent(userInfo.nickName)) {
                betExpanded = true;
                betContentLayout.setVisibility(View.VISIBLE);
                betArrow.setImageResource(R.drawable.bet_record_details_up);
            } else {
                betExpanded = false;
                betContentLayout.setVisibility(View.GONE);
                betArrow.setImageResource(R.drawable.bet_record_details_down);
            }
            endTimeText.setText("截止时间：" + detailsMode.getEndTime());
            String lotteryName = Lottery.getLotteryNameById(detailsMode.lotType);
            String stopIssue = detailsMode.issue;
            String subMode = detailsMode.getPlayType();
            // The heading joins lottery name, play type and issue as name-play-issue期.
            String title = lotteryName + "-" + subMode + "-" + stopIssue + "期";
            recordContentText.setText(title);
            int buyMoney = Integer.valueOf(detailsMode.buyMoney);
            if (buyMoney > 0) {
                subscribedText.setText("我已认购" + buyMoney + "份");
            } else {
                subscribedText.setText("未参与");
            }
            // baodiPercent is the guarantee as a percentage of the total, while renGouPercent is
            // already a fraction (ratio 30 gives 0.3). For example, total 200, guarantee 20 and
            // ratio 30 give 10% and a sweep of 360 × (0.1 + 0.3) = 144 degrees.
            double baodiPercent = Double.valueOf(detailsMode.guaranteeMoney) / Double.valueOf(detailsMode.allMoney) * 100;
            double renGouPercent = Double.valueOf(detailsMode.ratio) / 100;
            // A cast to int would print a guarantee between 0 and 1 percent as 0%, so that range
            // is shown as "<1%" and the sweep, which includes the subscribed share, is at least 1 degree.
            if (baodiPercent > 0 && baodiPercent < 1) {
                // Example: a guarantee of 1 out of 500 is 0.2%; with ratio 0 the sweep is 360 ×
                // 0.002 = 0.72, which truncates to 0, so Math.max raises it to 1.
                progressWheel.setSweepAndColor(Math.max(1, (int) (360.0 * (baodiPercent / 100.00 + renGouPercent))), "#ff8c1c");
                guaranteeText.setText("+保<1%");
                guaranteeShareText.setText(detailsMode.guaranteeMoney + "份，占 <1%");
            } else {
                double sweepAngle = 360.0 * (baodiPercent / 100.00 + renGouPercent);
                progressWheel.setSweepAndColor((int) sweepAngle, "#ff8c1c");
                guaranteeText.setText("+保" + (int) baodiPercent + "%");
                guaranteeShareText.setText(detailsMode.guaranteeMoney + "份，占" + (int) baodiPercent + "%");
            }

            // The progress covers only the subscribed fraction, e.g. ratio 30 gives 108 degrees,
            // so the sweep set above exceeds it by the guarantee share.
            progressWheel.setProgress((int) (360.0 * renGouPercent), false);
            sumMoneyText.setText(detailsMode.allMoney + "元");
            // Each share is priced at 1 yuan, which is why share counts and yuan amounts are used
            // interchangeably here, in the bottom total and in the join parameters.
            perShareText.setText("1元");
            remainText.setText(detailsMode.mayBuyMoney + "份");
            nameText.setText(detailsMode.userName);
            String planDesc = detailsMode.pours + "注，" + detailsMode.lotmulti + "倍，" + detailsMode.allMoney + "元";
            amountText.setText(planDesc);
            // Subscribed so far is the total minus what remains: a total of 200 with 50 left shows
            // "…人，共150元".
            int hasSubscribe = Integer.valueOf(detailsMode.allMoney) - Integer.valueOf(detailsMode.mayBuyMoney);
            String peopleAndNum = detailsMode.buyManNum + "人，共" + hasSubscribe + "元";
            participantsText.setText(peopleAndNum);
            tichenText.setText(detailsMode.getHemaiTc());
            schemeTypeText.setText(detailsMode.getOrderState());
            // State "2" shows the formatted total bonus and the user's own bonus, or "未中奖" when
            // that is zero; any other state prints getWinState() in both fields.
            if (detailsMode.winState.equals("2")) {
                winAllMoneyText.setText(DecimalUtil.format2(Double.valueOf(detailsMode.bonus)) + "元");
                double userMoney = Double.valueOf(detailsMode.cyUserBonus);
                if (userMoney > 0) {
                    winMoneyText.setText(DecimalUtil.format2(userMoney) + "元");
                } else {
                    winMoneyText.setText("未中奖");
                }
            } else {
                winAllMoneyText.setText(detailsMode.getWinState());
                winMoneyText.setText(detailsMode.getWinState());
            }
            //填充战绩图标
            ZhanJiLevelView.fillLevelIcons(getActivity(), recordRoot, detailsMode.zj);
            numberText.setText(detailsMode.orderCode);
            dateText.setText(detailsMode.creaTime);
            sumBetText.setText(detailsMode.getHemaiSecrecyType());
            // Both containers are cleared before adding, so a repeated bind replaces their content
            // instead of stacking another copy.
            openAwardContent.removeAllViews();
            openAwardContent.addView(detailsMode.getOpenAwardContentView(getActivity()));
            betRecordContent.removeAllViews();
            betRecordContent.addView(detailsMode.getSchemeBetContentView(getActivity()));

        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    //参与合买
    private void submitJoin(final String amount) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // On "3001" the user record is updated with the amount, user info is reloaded,
                // events 15 (with the lottery type) and 64 (with 0) are posted, and the screen
                // closes. Code "3101" shows nothing, and any other code shows the server's
                // message.
                if (model.code.equals("3001")) {
                    userInfo.setUserInfoData(amount);
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(15, model.lotteryType);

                    ToastUtil.showLongToast("参与成功");
                    EventPoster.postEvent(64, Integer.valueOf(0));
                    exitActivity();
                } else if (!model.code.equals("3101")) {
                    ToastUtil.showLongToast(model.msg);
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
        // The loading indicator stays up until the callback's onFinish dismisses it.
        RequestApi.fetchGatherBet(buildJoinParams(amount), callback);
    }

    /**
     * Both buyNum and buyMoney carry the share count, matching the 1 yuan per share price; with no
     * scheme loaded the map is returned empty.
     */
    private HashMap<String, String> buildJoinParams(final String amount) {
        HashMap<String, String> sendParams = new HashMap<String, String>();
        if (detailsMode != null) {
            sendParams.put("sid", App.getInstance().getSessionId());
            sendParams.put("lotType", detailsMode.lotType);
            sendParams.put("buyNum", amount);
            sendParams.put("orderCode", detailsMode.orderCode);
            sendParams.put("buyMoney", amount);
        }
        return sendParams;
    }

    /**
     * Zero at start, so the first tap always passes the guard.
     */
    private long lastClickTime; // 防重复点击

    /**
     * Returns true for a tap less than 1000 ms after the last accepted one, without moving
     * lastClickTime. For example, a tap accepted at 5000 ms makes a tap at 5600 rejected and one
     * at 6100 accepted and stored. A zero or negative gap counts as a new tap.
     */
    private boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * Keeps the bottom total in step with the share field and caps the field at the remaining
     * shares; only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && !s.equals("")) {
                // Text that does not parse as a long, including an empty field, leaves the amount
                // at 0, so the total reads "共0元".
                long amount = 0L;
                try {
                    amount = Long.valueOf(s.toString());
                } catch (NumberFormatException e) {
                }
                // The remaining share count is read again from detailsMode on every edit.
                long maxShare = Integer.valueOf(detailsMode.mayBuyMoney).intValue();
                if (amount > maxShare) {
                    ToastUtil.showToast("认购份数不能大于剩余份数");
                    // Replacing the text re-enters afterTextChanged, and that second pass sees an
                    // amount equal to the cap and takes the else branch. Example: with 30
                    // remaining, typing 45 resets the field to "30", puts the cursor at index 2
                    // and shows "共30元".
                    subscribeInput.setText(String.valueOf(maxShare));
                    subscribeInput.setSelection(String.valueOf(maxShare).length());
                    bottomSumText.setText("共" + maxShare + "元");
                } else {
                    bottomSumText.setText("共" + amount + "元");
                }
            }

        }
    };
}
