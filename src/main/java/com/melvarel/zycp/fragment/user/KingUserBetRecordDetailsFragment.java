/*
 * Shows one lottery order's details, taking the order model from the fragment arguments or, when
 * absent, loading it from the server by order code. fillDetails fills the views and chooses
 * between a pay button with a countdown and the reselect and copy-bet buttons. loadDiscountInfo
 * then fetches the discount and recomputes the paid amount. The waitingForPay flag links opening
 * the pay dialog to a delayed reload in onResume. The shared CountdownManager singleton is started
 * and stopped here so its ticks update this fragment's pay button.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.fragment.dialog.KingPayTypeDialog;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.lottery.bet.ShareHelper;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.BetAreaView;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds one order model in betRecordDetails and redraws every view from it through fillDetails, so
 * any reload replaces the whole screen state rather than patching single views.
 */
public class KingUserBetRecordDetailsFragment extends BaseFragment {
    private TextView usernameView, contentView, stateView, numberView, shopTimeView, ticketTimeView, winMoneyView, dateView, moneyView, outStateView, orderAmountView, discountView, amountLabel;
    private TextView sumBetView, remarkView;
    private LinearLayout shopTimeLayout, ticketTimeLayout, betContentLayout, orderAmountLayout;
    private LinearLayout betRecordContent, openAwardContent;
    private ImageView betContentArrow, huiIcon;
    private RevealButton selectNumberButton, chaodanButton;
    private KingUserBetRecordDetailsMode betRecordDetails;
    private RelativeLayout couponLayout;
    private LinearLayout betContentRoot;
    private RelativeLayout helpLayout;
    /**
     * Starts true, and true means the next tap on the coupon row shows the order amount breakdown,
     * so the first tap with a discount reveals it and flips this to false.
     */
    private boolean couponExpanded = true;
    /**
     * True while the bet content list is visible; each tap on its header row flips it and swaps
     * the arrow icon between up and down.
     */
    private boolean betContentExpanded = true;
    /**
     * Keeps its last value when a discount response lacks key "3", so it stays 0 until a response
     * carries that key.
     */
    private double discountAmount;
    /**
     * The order's allMoney minus discountAmount; it is passed as a string to the pay dialog, so it
     * must be recomputed after the discount arrives.
     */
    private double payAmount;
    private UserInfo userInfo;

    /**
     * Order code from the arguments; the server reload and the pay dialog use it, while the
     * discount request uses the code in the loaded model.
     */
    private String orderCode;
    /**
     * When the argument is "yes", every fillDetails call may show a pay-status toast, because
     * nothing here clears it.
     */
    private String succeedPayToast;
    /**
     * This is set when the pay dialog opens and cleared once the reloaded order has been shown, so
     * only the next onResume reloads the order and shows the pay-status toast.
     */
    private boolean waitingForPay = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // The share icon does nothing until an order model is present, since sharing needs the
        // loaded details.
        titleBar.setTitleText("方案详情");
        titleBar.rightImage.setVisibility(View.VISIBLE);
        titleBar.rightImage.setImageResource(R.drawable.icon_share2);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (betRecordDetails != null) {
                    shareOrder();
                }
            }
        });
        titleBar.secondRightImage.setVisibility(View.VISIBLE);
        titleBar.secondRightImage.setImageResource(R.drawable.main2_kefu);
        titleBar.setSecondRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openCallCenter(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_faxq_szc_layout);
    }

    @Override
    protected void bindEvents() {
        usernameView = (TextView) findView(R.id.lv_bet_record_details_username);
        contentView = (TextView) findView(R.id.lv_bet_record_details_content);
        stateView = (TextView) findView(R.id.lv_bet_record_details_state);
        numberView = (TextView) findView(R.id.lv_bet_record_details_number);
        shopTimeView = (TextView) findView(R.id.tv_bet_record_details_shop_time);
        shopTimeLayout = (LinearLayout) findView(R.id.ll_bet_record_details_shop_time);
        ticketTimeView = (TextView) findView(R.id.tv_ssq_detail_ticket_time);
        ticketTimeLayout = (LinearLayout) findView(R.id.ll_ssq_detail_ticket_time);
        winMoneyView = (TextView) findView(R.id.lv_bet_record_details_win_money);
        dateView = (TextView) findView(R.id.lv_bet_record_details_date);
        moneyView = (TextView) findView(R.id.lv_bet_record_details_money);
        outStateView = (TextView) findView(R.id.lv_bet_record_details_out_state);
        betContentRoot = (LinearLayout) findView(R.id.ll_bet_record_details_bet_content_root);
        betContentLayout = (LinearLayout) findView(R.id.user_bet_record_details_bet_isContent);
        sumBetView = (TextView) findView(R.id.lv_bet_record_details_sum_bet);
        betRecordContent = (LinearLayout) findView(R.id.bet_record_details_bet_record_content);
        openAwardContent = (LinearLayout) findView(R.id.bet_record_details_open_award_content);
        betContentArrow = (ImageView) findView(R.id.iv_bet_record_details_bet_content_arrow);

        helpLayout = (RelativeLayout) findView(R.id.ll_help);
        couponLayout = (RelativeLayout) findView(R.id.rl_faxq_szc_yhj);
        amountLabel = (TextView) findView(R.id.ll_faxq_szc_jine);
        huiIcon = (ImageView) findView(R.id.iv_faxq_hui);
        orderAmountLayout = (LinearLayout) findView(R.id.ll_faxq_ddje_root);
        orderAmountView = (TextView) findView(R.id.tv_faxq_dingdan_jine);
        discountView = (TextView) findView(R.id.tv_faxq_youhiu_jine);
        selectNumberButton = (RevealButton) findView(R.id.rb_faxq_szc_xuanhao);
        chaodanButton = (RevealButton) findView(R.id.rb_faxq_szc_chaodan);
        remarkView = (TextView) findView(R.id.lv_bet_record_details_remark);

        selectNumberButton.setOnClickListener(this);
        chaodanButton.setOnClickListener(this);
        betContentRoot.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        numberView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Copies the order number with a label prefix; returning false leaves the
                // long-press unconsumed, so other handlers still see it.
                CommonUtils.copyToClipboard(getActivity(), "订单号码：" + numberView.getText().toString());
                return false;
            }
        });

    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // The serialized model is optional; the null check below decides whether a network load is
        // needed.
        betRecordDetails = (KingUserBetRecordDetailsMode) bundle.getSerializable("KingUserBetRecordDetailsMode");
        orderCode = bundle.getString("orderCode");
        succeedPayToast = bundle.getString("succeedPayToast");

        userInfo = App.getInstance().getUserInfo();

        // When the model was passed in, it is drawn right away, and only the discount is still
        // fetched; otherwise both details and discount come from the server, the discount load
        // starting after the details arrive.
        if (betRecordDetails == null) {
            loadDetailsFromServer();
        } else {
            fillDetails(betRecordDetails);
            loadDiscountInfo(betRecordDetails.orderCode);
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_faxq_szc_yhj:
                // The breakdown can only be toggled when a discount applies
                if (discountAmount != 0) {
                    if (couponExpanded) {
                        orderAmountLayout.setVisibility(View.VISIBLE);
                    } else {
                        orderAmountLayout.setVisibility(View.GONE);
                    }
                    couponExpanded = !couponExpanded;
                }
                break;
            case R.id.ll_bet_record_details_bet_content_root:
                if (betContentExpanded) {
                    betContentExpanded = false;
                    betContentLayout.setVisibility(View.GONE);
                    betContentArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    betContentExpanded = true;
                    betContentLayout.setVisibility(View.VISIBLE);
                    betContentArrow.setImageResource(R.drawable.bet_record_details_up);
                }
                break;
            case R.id.ll_help:
                if (betRecordDetails != null) {
                    Navigator.openPrizeCalculator(getActivity(), betRecordDetails.lotType);
                }
                break;
            case R.id.rb_faxq_szc_xuanhao: {
                // isGoPay decides whether the order is still payable by this user; if so, the
                // button opens the pay dialog, otherwise it opens the normal bet page for the same
                // lottery type.
                if (betRecordDetails.isGoPay(userInfo.nickName)) {
                    // Set before the dialog opens so the next onResume reloads the order and
                    // toasts its new pay state.
                    waitingForPay = true;
                    KingPayTypeDialog.newInstance(getActivity(), payAmount + "", orderCode).show(getChildFragmentManager(), "KingOrderPaySelectPayTypeDialogFragment");
                } else {
                    Navigator.openBetFromScore(getActivity(), betRecordDetails.lotType);
                    // Posts MainActivity_v2's class code after navigation, the same step the
                    // copy-bet branch takes.
                    EventPoster.postClassCode2(MainActivity_v2.class);
                }
            }
            break;
            case R.id.rb_faxq_szc_chaodan:
                // Rebuilds this order's bets as a new scheme and opens the confirm page.
                openChaodanBetPage(betRecordDetails);
                EventPoster.postClassCode2(MainActivity_v2.class);
                break;
        }
    }

    private void loadDetailsFromServer() {
        // Response code "3001" marks success; any other code shows the server's message as a toast
        // and leaves the current views untouched.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel data) {
                if (data.code.equals("3001")) {
                    betRecordDetails = (KingUserBetRecordDetailsMode) data.getResultObject();
                    fillDetails(betRecordDetails);
                    // Cleared only after fillDetails, so the pay-status toast inside fillDetails
                    // still sees the flag set and reports the result of the payment just made.
                    waitingForPay = false;
                    // The discount is fetched after the details are drawn, because its callback
                    // reads allMoney from betRecordDetails.
                    loadDiscountInfo(betRecordDetails.orderCode);
                } else {
                    ToastUtil.showLongToast(data.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // Hides the spinner on success and failure alike; onError adds nothing.
                dismissLoading();
            }
        };
        showLoading();
        // The request runs only with a logged-in user, whose id is sent along with the order code.
        if (userInfo != null) {
            RequestApi.cancelOrderWithTag(userInfo.id, orderCode, "KingUserBetRecordDetailsSzcFragment", callback);
        }
    }

    private void showPayStatusToast() {
        // A toast needs either the "yes" argument or a return from the pay dialog, plus a
        // non-blank payState. Only "0" (unpaid reminder) and "1" (paid) produce text; any other
        // state stays silent.
        if (("yes".equals(succeedPayToast) || waitingForPay) && !CommonUtils.isBlank(betRecordDetails.payState)) {
            if ("0".equals(betRecordDetails.payState)) {
                ToastUtil.showLongToast("未支付，请尽快支付订单哦！");
            } else if ("1".equals(betRecordDetails.payState)) {
                ToastUtil.showLongToast("支付成功");
            }
        }
    }

    protected void loadDiscountInfo(String orderCode) {
        // Reads the discount from key "3" of the JSON result and redraws the amount area.
        RequestApi.fetchOrderState(orderCode, new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel data) {
                if (data.code.equals("3001")) {
                    JSONObject jsonObject = (JSONObject) data.getResultObject();
                    if (jsonObject.has("3")) {
                        discountAmount = jsonObject.optDouble("3");
                    }
                    // With no discount the label reads as the order amount and the icon is hidden;
                    // otherwise the label becomes the paid amount and the breakdown texts are
                    // filled for the coupon row toggle.
                    if (discountAmount == 0) {
                        amountLabel.setText("订单金额(元)");
                        huiIcon.setVisibility(View.GONE);
                    } else {
                        huiIcon.setVisibility(View.VISIBLE);
                        amountLabel.setText("实付金额(元)");
                        orderAmountView.setText("订单金额：￥" + DecimalUtil.format2(Double.valueOf(betRecordDetails.allMoney)));
                        discountView.setText("优惠金额：￥" + DecimalUtil.format2(Double.valueOf(discountAmount)));
                    }
                    // For example, allMoney "10" and a discount of 2 give payAmount 8.0, which
                    // replaces the amount fillDetails showed before the discount was known.
                    payAmount = Double.valueOf(betRecordDetails.allMoney) - discountAmount;
                    moneyView.setText(DecimalUtil.format2(payAmount));
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void fillDetails(KingUserBetRecordDetailsMode betRecordDetails) {
        if (betRecordDetails != null) {
            // A payable order shows only the pay button with a live countdown. Any other order
            // stops the shared countdown so a timer from an earlier order cannot keep rewriting
            // the button text, then shows both reselect and copy-bet.
            if (betRecordDetails.isGoPay(userInfo.nickName)) {
                selectNumberButton.setVisibility(View.VISIBLE);
                chaodanButton.setVisibility(View.GONE);
                selectNumberButton.setText("去支付");
                startCountdown();
            } else {
                CountdownManager.getInstance().stop();
                selectNumberButton.setVisibility(View.VISIBLE);
                chaodanButton.setVisibility(View.VISIBLE);
                selectNumberButton.setText(Lottery.getLotteryNameById(betRecordDetails.lotType) + "选号");
            }
            usernameView.setText(ValidateUtils.maskString(betRecordDetails.userName, 2, 0));
            // Builds the title as lottery name, play type and issue joined by hyphens, ending in
            // "期", e.g. issue "101" ends the text in "-101期".
            String playType = Lottery.getLotteryNameById(betRecordDetails.lotType) + "-" + betRecordDetails.getPlayType();
            playType += "-" + betRecordDetails.issue + "期";
            contentView.setText(playType);
            stateView.setText(betRecordDetails.getOrderState());
            numberView.setText(betRecordDetails.orderCode);

            // The purchase time row appears only for payState "1".
            if ("1".equals(betRecordDetails.payState)) {
                shopTimeView.setText(betRecordDetails.creaTime);
                shopTimeLayout.setVisibility(View.VISIBLE);
            } else {
                shopTimeLayout.setVisibility(View.GONE);
            }

            // The ticket time row needs both a non-blank ticketTime and ticketState "2".
            if (!CommonUtils.isBlank(betRecordDetails.ticketTime) && "2".equals(betRecordDetails.ticketState)) {
                ticketTimeLayout.setVisibility(View.VISIBLE);
                ticketTimeView.setText(betRecordDetails.ticketTime);
            } else {
                ticketTimeLayout.setVisibility(View.GONE);
            }

            // A winState of "2" swaps the state text for the bonus amount; stateView is not made
            // visible again in the other branch.
            if (betRecordDetails.winState.equals("2")) {
                winMoneyView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.GONE);
                winMoneyView.setText(DecimalUtil.format2(Double.valueOf(betRecordDetails.bonus)) + "元");
            } else {
                winMoneyView.setVisibility(View.GONE);
            }
            dateView.setText(betRecordDetails.creaTime);
            if ("2".equals(betRecordDetails.payState)) {
                // payState "2" colours the remark text red; other states keep the layout's colour.
                remarkView.setTextColor(Color.parseColor("#bc2238"));
            }
            remarkView.setText(CommonUtils.isBlank(betRecordDetails.remark) ? "无" : betRecordDetails.remark);
            // Uses whatever discountAmount is known now: 0 on the first load, or the earlier
            // discount on a reload. loadDiscountInfo corrects it afterwards.
            payAmount = Double.valueOf(betRecordDetails.allMoney) - discountAmount;
            moneyView.setText(DecimalUtil.format2(payAmount));
            outStateView.setText(betRecordDetails.getTicketOrPayState());
            // Shows the bet count and multiplier, e.g. pours "5" and lotmulti "2" give "共5注   2倍".
            sumBetView.setText("共" + betRecordDetails.pours + "注   " + betRecordDetails.lotmulti + "倍");

            // Both containers are emptied first so a reload after payment does not stack a second
            // copy of the content views.
            openAwardContent.removeAllViews();
            betRecordContent.removeAllViews();
            openAwardContent.addView(betRecordDetails.getOpenAwardContentView(getActivity()));
            betRecordContent.addView(betRecordDetails.getSchemeBetContentView(getActivity()));
            // Runs last so the toast reflects the payState just drawn.
            showPayStatusToast();
        }
    }

    public void openChaodanBetPage(KingUserBetRecordDetailsMode summary) {
        // Lottery type 23529 maps play types 2 and 5 onto 1 and 3
        if (summary.lotType.equals("23529")) {
            if (summary.playType.equals("2")) {
                summary.playType = "1";
            } else if (summary.playType.equals("5")) {
                summary.playType = "3";
            }
        }
        // Each built scheme is appended to the shared BetSchemeList singleton, which the confirm
        // page is opened to show.
        for (NumLotBetSchemeInfo betSchemeInfo : BetSchemeBuilder.buildSchemes(summary)) {
            BetSchemeList.getInstance().addScheme(betSchemeInfo);
        }

        Lottery lottery = Lottery.getLotteryById(summary.lotType);
        BetSchemeList.getInstance().init(lottery, summary.playType, null);
        // The bet areas are set up after the list is initialised, using the same lottery type and
        // mapped play type.
        setupBetAreas(getActivity(), summary.lotType, summary.playType);

        Bundle args = new Bundle();
        // The "from" marker tells the confirm fragment it was opened by a copy-bet jump.
        args.putString("from", "from_chaodan_jump");
        Navigator.openFragment(getActivity(), args, NumLotBetConfirmFragment.class);
    }

    private static void setupBetAreas(Context context, String lotType, String playType) {
        // Builds one BetAreaView per area the lottery defines for this play type, each given its
        // index in the list, then hands the whole list to the BetSchemeBuilder2 singleton as the
        // current selection.
        ArrayList<BetAreaView> list = new ArrayList<BetAreaView>();
        Lottery lottery = Lottery.getLotteryById(lotType);
        ArrayList<NumLotBetAreaInfo> areaList = lottery.getBetAreaInfoList(playType);
        for (int i = 0; i < areaList.size(); i++) {
            NumLotBetAreaInfo area = areaList.get(i);
            BetAreaView view = new BetAreaView(context, lottery.lotType, playType, area, i);
            list.add(view);
        }
        BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, playType, list);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the order after returning from the payment flow
        if (waitingForPay) {
            // The spinner shows at once, while the reload waits one second on a Handler created on
            // the main thread; loadDetailsFromServer then clears waitingForPay once the new state
            // is drawn.
            showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDetailsFromServer();
                }
            }, 1000);
        }
    }

    private void shareOrder() {
        ShareHelper.shareOrderDetail(getActivity(), betRecordDetails);
    }

    private void startCountdown() {
        // The listener is replaced on every call because CountdownManager is a singleton; the
        // ticks must point at this fragment's button.
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // formatTime returns hour, minute and second strings, and the hour is parsed only
                // to pick the format. E.g. "0","12","30" gives "(还剩12分30秒)", while an hour above 0
                // adds the hour part in front.
                String[] results = CountdownManager.getInstance().formatTime(millisUntilFinished);
                int hour = Integer.valueOf(results[0]);
                String hour2 = results[0];
                String minute = results[1];
                String second = results[2];

                String time = "";
                if (hour > 0) {
                    time = "(还剩" + hour2 + "小时" + minute + "分" + second + "秒)";
                } else {
                    time = "(还剩" + minute + "分" + second + "秒)";
                }
                selectNumberButton.setText("去支付" + time);
            }

            @Override
            public void onFinish() {
                // When time runs out, event code 82 is posted with an empty payload.
                EventPoster.postEvent(82, "");
            }
        });

        // Stops any running countdown first so a restart after a reload does not leave two timers
        // ticking.
        CountdownManager.getInstance().stop();

        if (betRecordDetails != null && !CommonUtils.isBlank(betRecordDetails.remainTime)) {
            // remainTime is parsed as a long and passed to start with a tick interval of 1000; a
            // value of 0 or less starts no countdown and leaves the plain "去支付" text.
            long begin = Long.valueOf(betRecordDetails.remainTime);
            if (begin > 0) {
                CountdownManager.getInstance().start(begin, 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped here because the shared singleton would otherwise keep ticking into this
        // fragment's button after it is gone.
        CountdownManager.getInstance().stop();
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();
        // Stops the countdown on leaving the activity as well, covering exits that may come before
        // onDestroy.
        CountdownManager.getInstance().stop();
    }
}
