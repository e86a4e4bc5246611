/*
 * Shows one user's betting scheme in detail. bindEvents looks up the views and wires the clicks.
 * initViews then reads the order code, lottery type, entry source and a detail object from the
 * activity's intent extras and asks the server for the order. On a success code, the returned
 * detail replaces the one from the intent, its lottery type overrides the intent's, and bindDetail
 * fills the header, amounts, bet content and tips. The entry source string decides whether amounts
 * are shown raw in points or formatted, and the expand flags remember which collapsible sections
 * are open between taps.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.bet.JczqChaoDanFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 用户方案详情
 */
public class UserSchemeDetailFragment extends BaseFragment {
    private TextView userNameText, contentText, stateText;
    private TextView sumBetText;// 总投注
    private TextView orderNumberText, winMoneyText, dateText, moneyText, ticketStateText;
    private TextView sumMoneyText, sumCountText;// 出票总信息总金额和总份数
    private TextView ggText, outTicketGgText, tipText;
    private TextView orderAmountText, discountText;
    private LinearLayout betContentLayout, betRecordContent, ggRoot, betContentRoot;// 投注内容根布局
    private LinearLayout outTicketRoot, outTicketContent, outTicketTitleLayout;// 出票信息根
    private LinearLayout discountDetailLayout;
    private RelativeLayout discountRow;
    private ProgressBar progressBar;
    private ImageView betContentArrow, outTicketArrow, cornerIcon;

    /**
     * Subtracted from the order total in bindDetail; when it is zero, taps on the discount row do
     * nothing.
     */
    private double discountAmount; //优惠券金额
    private TextView orderAmountLabel; //订单金额标签
    private RevealButton chooseNumberButton;

    /**
     * Works inverted: while true, the next tap on the discount row shows the detail layout, and
     * each honoured tap flips it.
     */
    private boolean discountExpanded = true;
    /**
     * Starts true, so the first tap on the bet-content header collapses the section and sets the
     * down arrow.
     */
    private boolean betContentExpanded = true;// 为开
    /**
     * Starts false, so the first tap on the ticket header expands that section.
     */
    private boolean outTicketExpanded = false;// 关
    private boolean destroyed = true;

    private UserInfo userInfo;
    /**
     * All three come from intent extras; lotType is overwritten with the server's value once the
     * detail loads, so every later type check uses the server's type.
     */
    private String orderCode, lotType, jumpFrom;
    /**
     * Holds the serialized detail from the intent until a successful response replaces it.
     */
    private KingUserBetRecordDetailsMode betRecordDetail;

    private ListView outTicketList;
    private ArrayList<KingUserSchemeDetailsOutTickedItemMode> outTicketItems = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitleText("方案详情");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_faxq_jc_layout);
    }

    @Override
    protected void bindEvents() {
        userNameText = (TextView) findView(R.id.lv_bet_record_details_username);
        contentText = (TextView) findView(R.id.lv_bet_record_details_content);
        stateText = (TextView) findView(R.id.lv_bet_record_details_state);
        orderNumberText = (TextView) findView(R.id.lv_bet_record_details_number);
        winMoneyText = (TextView) findView(R.id.lv_bet_record_details_win_money);
        dateText = (TextView) findView(R.id.lv_bet_record_details_date);
        moneyText = (TextView) findView(R.id.lv_bet_record_details_money);
        ticketStateText = (TextView) findView(R.id.lv_bet_record_details_out_state);

        betContentRoot = (LinearLayout) findView(R.id.ll_bet_record_details_bet_content_root);
        betContentLayout = (LinearLayout) findView(R.id.user_bet_record_details_bet_isContent);
        sumBetText = (TextView) findView(R.id.lv_bet_record_details_sum_bet);
        betRecordContent = (LinearLayout) findView(R.id.bet_record_details_bet_record_content);
        betContentArrow = (ImageView) findView(R.id.iv_bet_record_details_bet_content_arrow);

        ggRoot = (LinearLayout) findView(R.id.ll_gg_root);
        ggText = (TextView) findView(R.id.lv_bet_record_details_cg);
        tipText = (TextView) findView(R.id.tv_tishi);

        outTicketRoot = (LinearLayout) findView(R.id.ll_bet_record_details_out_ticket_root);
        progressBar = (ProgressBar) findView(R.id.progressBar1);
        outTicketTitleLayout = (LinearLayout) findView(R.id.ll_bet_record_details_out_ticket_title_text);
        sumCountText = (TextView) findView(R.id.lv_bet_record_details_out_ticket_title_sum_geshu);
        sumMoneyText = (TextView) findView(R.id.lv_bet_record_details_out_ticket_title_sum_money);
        outTicketArrow = (ImageView) findView(R.id.iv_bet_record_details_out_ticket_title_arrow);
        outTicketContent = (LinearLayout) findView(R.id.user_bet_record_details_out_ticket_title_isContent);
        outTicketList = (ListView) findView(R.id.lv_bet_record_details_out_ticket_listview);
        outTicketGgText = (TextView) findView(R.id.lv_bet_record_details_out_ticket_titlecg);

        discountRow = (RelativeLayout) findView(R.id.rl_faxq_szc_yhj);
        orderAmountLabel = (TextView) findView(R.id.ll_faxq_szc_jine);
        cornerIcon = (ImageView) findView(R.id.iv_faxq_hui);
        discountDetailLayout = (LinearLayout) findView(R.id.ll_faxq_ddje_root);
        orderAmountText = (TextView) findView(R.id.tv_faxq_dingdan_jine);
        discountText = (TextView) findView(R.id.tv_faxq_youhiu_jine);
        chooseNumberButton = (RevealButton) findView(R.id.rb_faxq_jc_xuanhao);

        betContentRoot.setOnClickListener(this);
        outTicketRoot.setOnClickListener(this);
        discountRow.setOnClickListener(this);

        // Copies the order number with a label prefix; returning false reports the long click as
        // not consumed.
        orderNumberText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.copyToClipboard(getActivity(), "订单号码：" + orderNumberText.getText().toString());
                return false;
            }
        });

    }

    @Override
    protected void initViews() {
        // Extras must be read first because the request sends orderCode.
        readIntentExtras();
        requestOrderDetail();
        // The ticket section starts hidden and collapsed, in line with outTicketExpanded being
        // false.
        outTicketRoot.setVisibility(View.GONE);
        outTicketContent.setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        // Requires the launching intent to carry an extras bundle.
        orderCode = getActivity().getIntent().getExtras().getString("orderCode");
        lotType = getActivity().getIntent().getExtras().getString("lotteryId");
        jumpFrom = getActivity().getIntent().getExtras().getString("key_from_jump");
        betRecordDetail = (KingUserBetRecordDetailsMode) getActivity().getIntent().getExtras().getSerializable("KingUserBetRecordDetailsMode");
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_faxq_szc_yhj:
                // Only a non-zero discount lets the row toggle; with zero the detail layout stays
                // as it is.
                if (discountAmount != 0d) {
                    if (discountExpanded) {
                        discountDetailLayout.setVisibility(View.VISIBLE);
                    } else {
                        discountDetailLayout.setVisibility(View.GONE);
                    }
                    discountExpanded = !discountExpanded;
                }
                break;
            case R.id.ll_bet_record_details_bet_content_root:// 点击投注内容，将隐藏或显示下面的投注内容
                // Collapsing hides the content and shows the down arrow; expanding reverses both.
                if (betContentExpanded) {// 投注内容关
                    betContentExpanded = false;
                    betContentLayout.setVisibility(View.GONE);
                    betContentArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {// 投注内容开
                    betContentExpanded = true;
                    betContentLayout.setVisibility(View.VISIBLE);
                    betContentArrow.setImageResource(R.drawable.bet_record_details_up);
                }
                break;
            case R.id.ll_bet_record_details_out_ticket_root:// 点击出票信息，将隐藏或显示下面的出票信息
                if (outTicketExpanded) {// 出票信息关
                    outTicketExpanded = false;
                    outTicketContent.setVisibility(View.GONE);
                    outTicketArrow.setImageResource(R.drawable.bet_record_details_down);

                } else {// 出票信息开
                    outTicketExpanded = true;
                    outTicketContent.setVisibility(View.VISIBLE);
                    outTicketTitleLayout.setVisibility(View.VISIBLE);
                    outTicketArrow.setImageResource(R.drawable.bet_record_details_up);
                }
                break;
        }
    }

    /**
     * 请求订单方案详情
     */
    private void requestOrderDetail() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" counts as success; any other code shows the server message as a
                // long toast and binds nothing.
                if (responseModel.code.equals("3001")) {
                    betRecordDetail = (KingUserBetRecordDetailsMode) responseModel.getResultObject();
                    lotType = betRecordDetail.lotType;
                    bindDetail(betRecordDetail);
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // Hides the loading indicator that requestOrderDetail shows before sending.
                dismissLoading();
            }
        };
        showLoading();
        userInfo = App.getInstance().getUserInfo();
        // Without a logged-in user no request is sent.
        if (userInfo != null) {
            RequestApi.fetchParamOrder(userInfo.id, orderCode, callback);
        }
    }

    /**
     * 绑定方案详情
     */
    private void bindDetail(KingUserBetRecordDetailsMode betRecordDetail) {
        if (betRecordDetail != null) {
            userNameText.setText(ValidateUtils.maskString(betRecordDetail.userName, 2, 0));
            String content = "中超竞猜-第" + betRecordDetail.issue + "轮";
            chooseNumberButton.setText("去中奖");
            orderAmountLabel.setText("订单金额(积分)");
            contentText.setText(content);
            stateText.setText(betRecordDetail.getWinState());
            orderNumberText.setText(betRecordDetail.orderCode);
            // Win state "2" swaps the state label for the prize amount. Points-flow entries show
            // bonus as received; other entries parse it as a double, so there it must be numeric
            // or Double.valueOf throws NumberFormatException.
            if (betRecordDetail.winState.equals("2")) {
                stateText.setVisibility(View.GONE);
                winMoneyText.setVisibility(View.VISIBLE);
                if ("from_Jifen_jump_jczq".equals(jumpFrom) || "from_Jifen_jump_jclq".equals(jumpFrom)) {
                    winMoneyText.setText(betRecordDetail.bonus + "积分");
                } else {
                    winMoneyText.setText(DecimalUtil.format2(Double.valueOf(betRecordDetail.bonus)) + "积分");
                }
            } else {
                winMoneyText.setVisibility(View.GONE);
                stateText.setVisibility(View.VISIBLE);
            }
            dateText.setText(betRecordDetail.creaTime);

            // Points flows show the raw total with a points suffix; otherwise discountAmount is
            // taken off first, e.g. allMoney "20" with a discount of 5 gives 15.0 before
            // DecimalUtil.format2.
            if ("from_Jifen_jump_jczq".equals(jumpFrom) || "from_Jifen_jump_jclq".equals(jumpFrom)) {
                moneyText.setText(betRecordDetail.allMoney + "积分");
            } else {
                double payMoney = Double.valueOf(betRecordDetail.allMoney) - discountAmount;
                moneyText.setText(DecimalUtil.format2(payMoney));
            }
            ticketStateText.setText(betRecordDetail.getTicketState());
            sumBetText.setText(betRecordDetail.pours);
            //投注方案
            betRecordContent.addView(betRecordDetail.getJcSchemeBetContentView(getActivity()));

            // Always opens JczqChaoDanFragment in the jczq points flow, whatever the current
            // jumpFrom is.
            chooseNumberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_from_jump", "from_Jifen_jump_jczq");
                    Navigator.openFragment(activity, bundle, JczqChaoDanFragment.class);
                }
            });

            // Types 42, 43 and 41 show the pass-type line; 11 and 19 hide it; any other type
            // leaves ggRoot's visibility unchanged.
            if (lotType.equals("42") || lotType.equals("43") || lotType.equals("41")) {
                ggRoot.setVisibility(View.VISIBLE);
                ggText.setText(betRecordDetail.getLotGG());
            } else if (lotType.equals("11") || lotType.equals("19")) {
                ggRoot.setVisibility(View.GONE);
            }

            // The tip shows only for types 42 and 43, and then not when the screen was entered
            // from the jczq points flow.
            if (lotType.equals("42") || lotType.equals("43")) {
                tipText.setVisibility(View.VISIBLE);
                if ("from_Jifen_jump_jczq".equals(jumpFrom)) {
                    tipText.setVisibility(View.GONE);
                }
            } else {
                tipText.setVisibility(View.GONE);
            }

            // The text is set whatever the visibility: type 43 gets the shop-odds note and every
            // other type gets the submit-time odds note.
            if (lotType.equals("43")) {
                tipText.setText("*方案中赔率和盘口为参考数据；实体店9:00后将对应官方即时盘口和赔率出票；官方赔率和盘口变化时，彩果及奖金以出票信息为准");
            } else {
                tipText.setText("*方案中赔率、盘口为提交时赔率、盘口，奖金以实际出票赔率、盘口为准");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }
}
