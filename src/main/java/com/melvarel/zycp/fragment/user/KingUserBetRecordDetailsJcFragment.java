/*
 * Shows the full details of one sports-lottery betting order and lets the user act on it.
 * initViews renders a serialized order passed in the arguments, or fetches it with a logged-in
 * account request or, for the two points-entry keys, a separate request; fillDetails then writes
 * every field and sets the action button. betRecordMode, lotType, discountAmount and actualMoney
 * are shared between fillDetails and loadDiscount, and loadDiscount can finish after the first
 * render. The ticket list and optimization list are fetched only when their sections are first
 * expanded. payPending links the pay dialog, onResume and the payment event, so the order is
 * reloaded once the user comes back from paying.
 */
package com.melvarel.zycp.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.OptimizDetailsAdapter;
import com.melvarel.zycp.adapter.OutTickedDetailsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOptimizMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.dialog.KingPayTypeDialog;
import com.melvarel.zycp.fragment.dialog.TransferSchemeDialog;
import com.melvarel.zycp.fragment.user.convey.ConveyProgrammeDetailFragment;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.ShareHelper;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 竞彩方案详情
 */
public class KingUserBetRecordDetailsJcFragment extends BaseFragment {
    /**
     * orderCode identifies the order in every request and in the pay and convey screens. fromKey
     * switches between the points-entry behaviour and the normal one. succeedToast set to "yes"
     * turns on the payment-state toast.
     */
    private String orderCode, fromKey, succeedToast;
    private TextView usernameText, contentText, stateText, numberText, shopOrdersText, shopTicketText, winMoneyText, dateText, moneyText, outStateText;
    private LinearLayout shopTicketTimeRow, jiedanTimeRow;
    private ImageView betArrow, outTicketArrow;
    private KingUserSchemeDetailsOptimizMode optimizMode;
    private LinearLayout betContentView, betRecordContent, betContentRoot, ggRoot;
    private TextView remarkText, sumBetText, cgText, tipText;
    private KingUserBetRecordDetailsMode betRecordMode;

    private RelativeLayout discountRoot, helpRoot;
    /**
     * Set when the pay dialog is opened. onResume and showPayStateToast read it, and a successful
     * account reload clears it.
     */
    private boolean payPending = false;

    private UserInfo userInfo;
    /**
     * discountExpanded being true means the next tap on the discount row shows the breakdown. The
     * other three flags are true while their section is showing, so only the bet content starts
     * open.
     */
    private boolean discountExpanded = true, betContentExpanded = true, outTicketExpanded = false, optimizExpanded = false;
    private ListView outTicketListView, optimizListView;
    private TextView outTicketCountText, outTicketMoneyText, outTicketCgText, footerMoreText;

    private ProgressBar outTicketProgress, optimizProgress;
    /**
     * Each list is fetched on its first expansion and not again after a successful response.
     * onDestroy sets both flags back to true.
     */
    private boolean outTicketNeedLoad = true, optimizNeedLoad = true;
    /**
     * The ticket list is paged from 1, with pageSize rows per request.
     */
    private int outTicketPage = 1, pageSize = 10;
    private KingUserSchemeDetailsOutTickedMode outTicketMode;
    private LinearLayout outTicketTitleText, outTicketContent, outTicketRoot;
    private OutTickedDetailsAdapter outTicketAdapter;
    /**
     * Pages are appended here, and the list is emptied only when page 1 arrives.
     */
    private ArrayList<KingUserSchemeDetailsOutTickedItemMode> outTicketItems = new ArrayList<>();
    private OptimizDetailsAdapter optimizAdapter;
    /**
     * loadOptimizList replaces this list with the response list instead of appending to it.
     */
    private ArrayList<KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemMode> optimizItems = new ArrayList<>();
    private RevealButton payButton;
    private LinearLayout optimizRoot, optimizContent;
    private ImageView optimizArrow;
    private TextView actualPayLabel, orderTotalText, discountText;
    private ImageView discountArrow;
    private LinearLayout discountContent;
    /**
     * discountAmount stays 0 until loadDiscount reads a value. actualMoney is the order total
     * minus that discount, and its text is what the pay dialog receives.
     */
    private double discountAmount, actualMoney;
    private String lotType;
    private RelativeLayout conveyRoot;
    private TextView conveyText, conveyMoneyText, nowPriceText;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitleText("方案详情");
        // The two points-entry keys hide the share icon. Every other entry shows it.
        if ("from_Jifen_jump_jczq".equals(fromKey) || "from_Jifen_jump_jclq".equals(fromKey)) {
            titleBar.rightImage.setVisibility(View.GONE);
        } else {
            titleBar.rightImage.setVisibility(View.VISIBLE);
        }
        titleBar.rightImage.setImageResource(R.drawable.icon_share2);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until the order details have been loaded.
                if (betRecordMode != null) {
                    shareScheme();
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
        inflateView(R.layout.king_user_faxq_jc_layout);
    }

    @Override
    protected void bindEvents() {
        usernameText = findView(R.id.lv_bet_record_details_username);
        contentText = findView(R.id.lv_bet_record_details_content);
        stateText = findView(R.id.lv_bet_record_details_state);
        numberText = findView(R.id.lv_bet_record_details_number);
        shopOrdersText = findView(R.id.lv_bet_record_details_shop_orders);
        jiedanTimeRow = findView(R.id.ll_bet_record_details_jiedan_time);
        shopTicketText = findView(R.id.lv_bet_record_details_shop_ticket);
        shopTicketTimeRow = findView(R.id.ll_bet_record_details_shop_ticket_time);
        winMoneyText = findView(R.id.lv_bet_record_details_win_money);
        dateText = findView(R.id.lv_bet_record_details_date);
        moneyText = findView(R.id.lv_bet_record_details_money);
        outStateText = findView(R.id.lv_bet_record_details_out_state);

        betContentRoot = findView(R.id.ll_bet_record_details_bet_content_root);
        betContentView = findView(R.id.user_bet_record_details_bet_isContent);
        sumBetText = findView(R.id.lv_bet_record_details_sum_bet);
        betRecordContent = findView(R.id.bet_record_details_bet_record_content);
        betArrow = findView(R.id.iv_bet_record_details_bet_content_arrow);
        ggRoot = findView(R.id.ll_gg_root);

        cgText = findView(R.id.lv_bet_record_details_cg);
        tipText = findView(R.id.tv_tishi);
        outTicketRoot = findView(R.id.ll_bet_record_details_out_ticket_root);
        outTicketProgress = findView(R.id.progressBar1);
        outTicketTitleText = findView(R.id.ll_bet_record_details_out_ticket_title_text);
        outTicketCountText = findView(R.id.lv_bet_record_details_out_ticket_title_sum_geshu);
        outTicketMoneyText = findView(R.id.lv_bet_record_details_out_ticket_title_sum_money);
        outTicketArrow = findView(R.id.iv_bet_record_details_out_ticket_title_arrow);
        outTicketContent = findView(R.id.user_bet_record_details_out_ticket_title_isContent);
        outTicketListView = findView(R.id.lv_bet_record_details_out_ticket_listview);
        outTicketCgText = findView(R.id.lv_bet_record_details_out_ticket_titlecg);

        optimizRoot = findView(R.id.ll_bet_record_details_optimiz_root);
        optimizProgress = findView(R.id.optimiz_progressBar);
        optimizArrow = findView(R.id.iv_bet_record_details_optimiz_title_arrow);
        optimizContent = findView(R.id.user_bet_record_details_optimiz_title_isContent);
        optimizListView = findView(R.id.lv_bet_record_details_optimiz_listview);
        conveyRoot = findView(R.id.rl_convey);
        conveyText = findView(R.id.tv_convey_txt);
        conveyMoneyText = findView(R.id.tv_convey_money);
        nowPriceText = findView(R.id.tv_now_price);

        remarkText = findView(R.id.lv_bet_record_details_remark);
        helpRoot = findView(R.id.ll_help);
        discountRoot = findView(R.id.rl_faxq_szc_yhj);
        actualPayLabel = findView(R.id.ll_faxq_szc_jine);
        discountArrow = findView(R.id.iv_faxq_hui);
        discountContent = findView(R.id.ll_faxq_ddje_root);
        orderTotalText = findView(R.id.tv_faxq_dingdan_jine);
        discountText = findView(R.id.tv_faxq_youhiu_jine);

        payButton = findView(R.id.rb_faxq_jc_xuanhao);

        // Clicks on these rows and on the pay button are told apart by view id in handleClick.
        betContentRoot.setOnClickListener(this);
        outTicketRoot.setOnClickListener(this);
        discountRoot.setOnClickListener(this);
        payButton.setOnClickListener(this);
        helpRoot.setOnClickListener(this);
        optimizRoot.setOnClickListener(this);
        conveyRoot.setOnClickListener(this);
        // A long press copies the order number with a label prefix. Returning false leaves the
        // long click unconsumed.
        numberText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommonUtils.copyToClipboard(
                        getActivity(),
                        "订单号码：" + numberText.getText().toString());
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        // This must run first, because both the branch below and fillDetails depend on fromKey and
        // betRecordMode.
        readArguments();
        // With no order passed in, the details are fetched. Otherwise lotType is assigned before
        // fillDetails and updateVisibility, since both call equals on it.
        if (betRecordMode == null) {
            loadRemote();
        } else {
            lotType = betRecordMode.lotType;
            fillDetails(betRecordMode);
            loadDiscount(betRecordMode.orderCode);
            updateVisibility();
        }
    }

    private void loadRemote() {
        // The two points-entry keys use the status request. Every other entry uses the account
        // request.
        if ("from_Jifen_jump_jczq".equals(fromKey) || "from_Jifen_jump_jclq".equals(fromKey)) {
            requestDetailsAsGuest();
        } else {
            requestDetailsByAccount();
        }
    }

    private void readArguments() {
        // Any of the four values may be missing from the arguments, and is then null.
        Bundle b = getArguments();
        orderCode = b.getString("orderCode");
        fromKey = b.getString("key_from_jump");
        succeedToast = b.getString("succeedPayToast");
        betRecordMode = (KingUserBetRecordDetailsMode) b.getSerializable("KingUserBetRecordDetailsMode");
    }

    /**
     * The ticket section appears only for lottery types "42" and "43" opened with
     * "from_normal_jump". The optimization section also needs isBounsBet. Each call builds new
     * adapters over the same item lists, so loaded rows are kept but the adapter objects change.
     */
    private void updateVisibility() {
        if (betRecordMode != null) {
            if (lotType.equals("42") && "from_normal_jump".equals(fromKey)) {
                outTicketRoot.setVisibility(View.VISIBLE);
            } else if (lotType.equals("43") && "from_normal_jump".equals(fromKey)) {
                outTicketRoot.setVisibility(View.VISIBLE);
            } else {
                outTicketRoot.setVisibility(View.GONE);
                outTicketContent.setVisibility(View.GONE);
            }

            outTicketAdapter = new OutTickedDetailsAdapter(getActivity(), outTicketItems);
            // The ticket title summary stays hidden until ticket data has arrived.
            if (outTicketMode == null) {
                outTicketTitleText.setVisibility(View.GONE);
            } else {
                outTicketTitleText.setVisibility(View.VISIBLE);
            }

            if ((lotType.equals("42") || lotType.equals("43")) && "from_normal_jump".equals(fromKey) && betRecordMode.isBounsBet()) {
                optimizRoot.setVisibility(View.VISIBLE);
            } else {
                optimizRoot.setVisibility(View.GONE);
                optimizContent.setVisibility(View.GONE);
            }

            optimizAdapter = new OptimizDetailsAdapter(getActivity(), optimizItems);

        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_faxq_szc_yhj:
                // When no discount was found, tapping the discount row does nothing.
                if (discountAmount != 0) {
                    if (discountExpanded) {
                        discountContent.setVisibility(View.VISIBLE);
                    } else {
                        discountContent.setVisibility(View.GONE);
                    }

                    discountExpanded = !discountExpanded;
                }
                break;
            case R.id.ll_bet_record_details_bet_content_root:
                if (betContentExpanded) {
                    betContentExpanded = false;
                    betContentView.setVisibility(View.GONE);
                    betArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    betContentExpanded = true;
                    betContentView.setVisibility(View.VISIBLE);
                    betArrow.setImageResource(R.drawable.bet_record_details_up);
                }
                break;
            case R.id.ll_bet_record_details_out_ticket_root:
                if (outTicketExpanded) {
                    outTicketExpanded = false;
                    outTicketContent.setVisibility(View.GONE);
                    outTicketArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    outTicketExpanded = true;
                    outTicketContent.setVisibility(View.VISIBLE);
                    // updateVisibility hides the title while no ticket data exists, so expanding
                    // the section shows it again before the load.
                    outTicketTitleText.setVisibility(View.VISIBLE);
                    outTicketArrow.setImageResource(R.drawable.bet_record_details_up);
                    // Only the first expansion fetches page 1. After a success, collapsing and
                    // reopening reuses the rows already loaded.
                    if (outTicketNeedLoad) {
                        loadOutTicketPage();
                    }
                }
                break;
            case R.id.ll_help:
                if (betRecordMode != null) {
                    Navigator.openPrizeCalculator(getActivity(), betRecordMode.lotType);
                }
                break;
            case R.id.rb_faxq_jc_xuanhao:
                if (betRecordMode != null && userInfo != null) {
                    // userInfo is only set by fillDetails and the detail requests; the tap does
                    // nothing while no user is logged in.
                    if (betRecordMode.isGoPay(userInfo.nickName)) {
                        payPending = true;
                        KingPayTypeDialog dialog = KingPayTypeDialog.newInstance(getActivity(), "" + actualMoney,
                                orderCode);
                        dialog.show(getChildFragmentManager(),
                                "KingOrderPaySelectPayTypeDialogFragment");
                    } else {
                        // An order that is not payable shows the transfer dialog when tranFlag is
                        // "1". Otherwise it goes to the betting screens.
                        if ("1".equals(betRecordMode.tranFlag)) {//转让方案
                            showSchemeTransferDialog();
                        } else {
                            jumpToLottery();
                        }
                    }
                }
                break;
            case R.id.ll_bet_record_details_optimiz_root:
                if (optimizExpanded) {
                    optimizExpanded = false;
                    optimizContent.setVisibility(View.GONE);
                    optimizArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    optimizExpanded = true;
                    optimizContent.setVisibility(View.VISIBLE);
                    optimizArrow.setImageResource(R.drawable.bet_record_details_up);
                    if (optimizNeedLoad) {
                        loadOptimizList();
                    }
                }
                break;
            case R.id.rl_convey:
                ConveyProgrammeDetailFragment.start(getActivity(), orderCode);
                break;
        }

    }

    private void showSchemeTransferDialog() {
        TransferSchemeDialog dialog = TransferSchemeDialog
                .newInstance(betRecordMode.orderCode, betRecordMode.lotType);
        dialog.show(getFragmentManager(), "JydtSchemeDetailsZR");
    }

    private void jumpToLottery() {
        // Points-entry orders return to the points page for the same fromKey. Other orders open
        // betting for this lottery type and post an event carrying the MainActivity_v2 class.
        if ("from_Jifen_jump_jczq".equals(fromKey) || "from_Jifen_jump_jclq".equals(fromKey)) {
            Navigator.openJifenJczqOrJclq(getActivity(), fromKey);
        } else {
            Navigator.openBetFromScore(getActivity(), betRecordMode.lotType);
            EventPoster.postClassCode2(MainActivity_v2.class);
        }
    }

    /**
     * Fetches the page held in outTicketPage. The progress bar stays visible until onFinish, and
     * the footer ignores taps while it is visible, so page requests never overlap.
     */
    private void loadOutTicketPage() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel rm) {
                if (rm.code.equals("0")) {
                    // The ticket data comes from the latest page response, and the summary is
                    // rebuilt from it.
                    outTicketNeedLoad = false;
                    outTicketMode = (KingUserSchemeDetailsOutTickedMode) rm
                            .getResultObject();
                    ArrayList<KingUserSchemeDetailsOutTickedItemMode> outTickedItems = outTicketMode.schemeList;
                    // Page 1 replaces the rows, which matters when the list is fetched again after
                    // onDestroy. Later pages are appended.
                    if (outTicketPage == 1) {
                        outTicketItems.clear();
                    }
                    outTicketItems.addAll(outTickedItems);
                    outTicketAdapter.setItems(outTicketItems);
                    updateOutTicketSummary();

                    // allNumber is compared with the page number, so it is treated as a page
                    // count. For example, on page 1 of "3" the footer is shown; once page 3 loads,
                    // it is removed. The footer view is created once and reused.
                    if (outTicketPage < Integer.parseInt(rm.allNumber)) {
                        if (footerMoreText == null) {
                            footerMoreText = new TextView(getActivity());
                            footerMoreText.setGravity(Gravity.CENTER);
                            footerMoreText.setPadding(5, 5, 5, 5);
                            footerMoreText.setText("点击加载更多");
                            footerMoreText.setTextColor(Color.parseColor("#333333"));
                            footerMoreText.setTextSize(12);
                            footerMoreText
                                    .setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (outTicketProgress.getVisibility() != View.VISIBLE) {
                                                outTicketPage++;
                                                loadOutTicketPage();
                                            }
                                        }
                                    });
                            outTicketListView.addFooterView(footerMoreText, null,
                                    true);
                        }
                    } else {
                        outTicketListView.removeFooterView(footerMoreText);
                    }
                    // The adapter is set after the footer change, since older ListView versions
                    // take footers only before setAdapter.
                    outTicketListView.setAdapter(outTicketAdapter);
                } else {
                    // Rolling the page back means the next footer tap asks for the same page
                    // again. For example, page 2 fails, the page returns to 1, and the next tap
                    // requests 2.
                    if (outTicketPage > 1) outTicketPage--;
                    ToastUtil.showLongToast(rm.msg);
                }
            }

            @Override
            public void onError() {
                if (outTicketPage > 1) outTicketPage--;
            }

            @Override
            public void onFinish() {
                outTicketProgress.setVisibility(View.GONE);
            }
        };
        outTicketProgress.setVisibility(View.VISIBLE);
        RequestApi.fetchOrderPage(orderCode, outTicketPage, pageSize, callback);
    }

    /**
     * Loads the optimization rows in one request, with no paging. The rows are replaced, not
     * appended.
     */
    private void loadOptimizList() {

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel rm) {
                if (rm.code.equals("0")) {
                    optimizNeedLoad = false;
                    optimizMode = (KingUserSchemeDetailsOptimizMode) rm
                            .getResultObject();
                    optimizItems = optimizMode.schemeList;
                    optimizAdapter.setItems(optimizItems);
                    optimizListView.setAdapter(optimizAdapter);
                } else {
                    ToastUtil.showLongToast(rm.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                optimizProgress.setVisibility(View.GONE);
            }
        };
        optimizProgress.setVisibility(View.VISIBLE);
        RequestApi.fetchOrderDetailByCode(orderCode, "1014", callback);
    }

    /**
     * Successful money is the total minus failed minus pending. For example, totals "100", "10"
     * and "20" give "成功70元;失败10元;待出票20元". All three must be integer strings, or parseInt throws
     * NumberFormatException.
     */
    protected void updateOutTicketSummary() {
        if (outTicketMode != null) {
            outTicketCountText.setText(outTicketMode.allNum);// 总注数
            outTicketMoneyText.setText(outTicketMode.totalMoney);

            int succeedMoney = Integer.parseInt(outTicketMode.totalMoney)
                    - Integer.parseInt(outTicketMode.failMoney)
                    - Integer.parseInt(outTicketMode.dcpMoney);
            String contentText = "成功" + succeedMoney + "元;失败"
                    + outTicketMode.failMoney + "元;待出票"
                    + outTicketMode.dcpMoney + "元";

            outTicketCgText.setText(contentText);
        }
    }

    /**
     * 查询方案详情
     */
    private void requestDetailsByAccount() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // fillDetails runs before payPending is cleared, so its payment toast still sees
                // the pending payment. After that, visibility is recomputed and the discount is
                // fetched again.
                if (responseModel.code.equals("3001")) {// 请求成功
                    betRecordMode = (KingUserBetRecordDetailsMode) responseModel
                            .getResultObject();
                    lotType = betRecordMode.lotType;
                    fillDetails(betRecordMode);
                    payPending = false;
                    updateVisibility();
                    loadDiscount(betRecordMode.orderCode);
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

        // With no logged-in user, no request is sent and no loading indicator is shown.
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            // The request carries the user id, the order code and this class name as a tag.
            RequestApi.cancelOrderWithTag(userInfo.id, orderCode, "KingUserBetRecordDetailsJcFragment", callback);
        }
    }

    /**
     * 根据不同情况显示不同的支付状态提示框
     */
    private void showPayStateToast() {

        // A toast appears only when the arguments asked for one or a payment was started. payState
        // "0" gives the unpaid reminder, "1" gives success, and any other value gives none.
        if ("yes".equals(succeedToast) || payPending) {
            if (CommonUtils.isBlank(betRecordMode.payState)) {
                return;
            }
            if ("0".equals(betRecordMode.payState)) {
                ToastUtil.showLongToast("未支付，请尽快支付订单哦！");
            } else if ("1".equals(betRecordMode.payState)) {
                ToastUtil.showLongToast("支付成功");
            }
        }

    }

    /**
     * 积分入口查询方案详情
     */
    private void requestDetailsAsGuest() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Unlike the account path, this one only renders the order. It does not run the
                // visibility step or the discount request.
                if (responseModel.code.equals("3001")) {// 请求成功
                    betRecordMode = (KingUserBetRecordDetailsMode) responseModel
                            .getResultObject();
                    lotType = betRecordMode.lotType;
                    fillDetails(betRecordMode);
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
        // This path also needs a logged-in user before it sends anything.
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchOrderStatus(userInfo.id, orderCode, callback);
        }
    }

    /**
     * Renders every field of the order and sets the action button. It does nothing when either the
     * order or the current user is missing.
     */
    private void fillDetails(KingUserBetRecordDetailsMode mode) {
        userInfo = App.getInstance().getUserInfo();
        if (mode == null || userInfo == null) {
            return;
        }
        // A payable order shows "去支付" and starts the countdown. Any other order stops the shared
        // countdown, so it cannot overwrite the button text.
        if (mode.isGoPay(userInfo.nickName)) {
            payButton.setText("去支付");
            startPayCountdown();
        } else {
            CountdownManager.getInstance().stop();
            if ("1".equals(mode.tranFlag)) {//转让方案
                payButton.setText("转让此方案");
            } else {
                payButton.setText("去中奖");
            }
        }

        usernameText.setText(ValidateUtils.maskString(mode.userName, 2, 0));
        // The title joins the lottery name, the play type and the issue, with "期" added after the
        // issue.
        String title = Lottery.getLotteryNameById(mode.lotType) + "-" + mode.getPlayType() + "-" + mode.issue + "期";
        contentText.setText(title);

        stateText.setText(mode.getWinState());
        numberText.setText(mode.orderCode);

        // The order-time row is shown only when payState is "1".
        if ("1".equals(mode.payState)) {
            shopOrdersText.setText(mode.creaTime);
            jiedanTimeRow.setVisibility(View.VISIBLE);
        } else {
            jiedanTimeRow.setVisibility(View.GONE);
        }
        // The ticket-time row needs ticketState "2" and a non-blank time.
        if ("2".equals(mode.ticketState) && !CommonUtils.isBlank(mode.ticketTime)) {
            shopTicketTimeRow.setVisibility(View.VISIBLE);
            shopTicketText.setText(mode.ticketTime);
        } else {
            shopTicketTimeRow.setVisibility(View.GONE);
        }
        // A winning order, winState "2", swaps the state text for the prize. Points entries show
        // the raw bonus in 积分, while others show a yuan amount formatted with DecimalUtil.format2.
        if (mode.winState.equals("2")) {// 奖金
            stateText.setVisibility(View.GONE);
            winMoneyText.setVisibility(View.VISIBLE);
            if ("from_Jifen_jump_jczq".equals(fromKey) || "from_Jifen_jump_jclq".equals(fromKey)) {
                winMoneyText.setText(mode.bonus + "积分");
            } else {
                winMoneyText.setText(DecimalUtil.format2(Double.valueOf(mode.bonus)) + "元");
            }
        } else {
            winMoneyText.setVisibility(View.GONE);
            stateText.setVisibility(View.VISIBLE);
        }
        dateText.setText(mode.creaTime);
        // payState "2" turns the remark red. Nothing here sets the color back.
        if ("2".equals(mode.payState)) {
            remarkText.setTextColor(Color.parseColor("#bc2238"));
        }
        remarkText.setText(CommonUtils.isBlank(mode.remark) ? "无" : mode.remark);
        // Points entries show the raw total in 积分. Otherwise the discount is subtracted, which is
        // still 0 on the first render, and loadDiscount recomputes the amount when it returns. For
        // example, a total of "50" with a discount of 5 shows 45.
        if ("from_Jifen_jump_jczq".equals(fromKey) || "from_Jifen_jump_jclq".equals(fromKey)) {
            moneyText.setText(mode.allMoney + "积分");
        } else {
            actualMoney = Double.valueOf(mode.allMoney) - discountAmount;
            moneyText.setText(DecimalUtil.format2(actualMoney));
        }
        outStateText.setText(mode.getTicketOrPayState());
        sumBetText.setText("共" + mode.pours + "注，" + mode.lotmulti + "倍");

        // Old views are removed first, so re-rendering after a reload does not stack the bet
        // content twice.
        betRecordContent.removeAllViews();
        betRecordContent.addView(mode.getJcSchemeBetContentView(getActivity()));

        // The pass-type row is shown for types "42", "43" and "41" and hidden for "11" and "19".
        // Any other type leaves the row as it was.
        if (lotType.equals("42") || lotType.equals("43") || lotType.equals("41")) {
            ggRoot.setVisibility(View.VISIBLE);
            cgText.setText(mode.getLotGG());
        } else if (lotType.equals("11") || lotType.equals("19")) {
            ggRoot.setVisibility(View.GONE);
        }

        // The tip shows for the same three types, except for the football points entry.
        if (lotType.equals("42") || lotType.equals("43") || lotType.equals("41")) {
            tipText.setVisibility(View.VISIBLE);
            if ("from_Jifen_jump_jczq".equals(fromKey)) {
                tipText.setVisibility(View.GONE);
            }
        } else {
            tipText.setVisibility(View.GONE);
        }

        // Type "43" and type "41" each have their own tip text. Every other type, "42" included,
        // gets the default text.
        if (lotType.equals("43")) {
            tipText.setText("*方案中赔率和盘口为参考数据；实体店9:00后将对应官方即时盘口和赔率出票；官方赔率和盘口变化时，彩果及奖金以出票信息为准");
        } else if (lotType.equals("41")) {
            tipText.setText("*足球单场算奖以官方最终开奖sp值为准");
        } else {
            tipText.setText("*方案中赔率、盘口为提交时赔率、盘口，奖金以实际出票赔率、盘口为准");
        }

        // The toast comes last, after every field has been written.
        showPayStateToast();
    }

    @Override
    public void onDestroy() {
        // The countdown manager is a shared instance, so it is stopped here to keep its listener
        // from updating this fragment's button.
        super.onDestroy();
        outTicketNeedLoad = true;
        optimizNeedLoad = true;
        CountdownManager.getInstance().stop();
    }


    @Override
    protected void exitActivity() {
        super.exitActivity();
        // Leaving the activity stops the shared countdown as well.
        CountdownManager.getInstance().stop();
    }

    @Override
    protected void onEventReceived(MessageEvent msg) {
        switch (msg.code) {
            // The event with code 122 reloads the order through the account path.
            case 122://支付
                requestDetailsByAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the pay dialog has been opened, the next resume refreshes the details after a one
        // second delay; the reloaded order clears payPending.
        if (payPending) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDetailsByAccount();
                }
            }, 1000);
        }
    }

    /**
     * Fetches the discount for the order and recomputes the amount shown. It reads
     * betRecordMode.allMoney, so it is only called once the order has been loaded.
     */
    protected void loadDiscount(String orderCode) {
        RequestApi.fetchOrderState(orderCode, new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel rm) {
                if (rm.code.equals("3001")) {
                    JSONObject json = (JSONObject) rm.getResultObject();
                    // The value under key "3" becomes discountAmount. If the key is absent, the
                    // previous value, 0 at first, is kept.
                    if (json.has("3")) {
                        discountAmount = json.optDouble("3");
                    }

                    // With no discount, the label reads as the order amount and the arrow is
                    // hidden. Otherwise the total and the discount lines are filled in for the
                    // expandable breakdown.
                    if (discountAmount == 0) {
                        actualPayLabel.setText("订单金额(元)");
                        discountArrow.setVisibility(View.GONE);
                    } else {
                        discountArrow.setVisibility(View.VISIBLE);
                        actualPayLabel.setText("实付金额(元)");
                        orderTotalText.setText("订单金额：￥" + DecimalUtil.format2(Double.valueOf(betRecordMode.allMoney)));
                        discountText.setText("优惠金额：￥" + DecimalUtil.format2(Double.valueOf(discountAmount)));
                    }
                    // For example, a total of "30" with a discount of 3 sets actualMoney to 27.
                    // This overwrites the amount fillDetails wrote before the discount was known.
                    actualMoney = Double.valueOf(betRecordMode.allMoney) - discountAmount;
                    moneyText.setText(DecimalUtil.format2(actualMoney));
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

    private void shareScheme() {
        ShareHelper.shareOrderDetail(getActivity(), betRecordMode);
    }

    /**
     * Installs the tick listener on the shared countdown, stops any countdown still running, then
     * starts from remainTime with ticks every 1000 ms. A blank or non-positive remainTime leaves
     * the button showing plain "去支付".
     */
    private void startPayCountdown() {
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millis) {
                String[] times = CountdownManager.getInstance().formatTime(millis);
                String hour = times[0];
                int h = Integer.valueOf(hour);
                String minute = times[1];
                String second = times[2];
                String remainTime;
                // The hour part is dropped when it is zero. For example, parts "1", "5", "3" give
                // "去支付(还剩1小时5分3秒)", and an hour of "0" gives "去支付(还剩5分3秒)".
                if (h > 0) {
                    remainTime = "(还剩" + hour + "小时" + minute + "分" + second + "秒)";
                } else {
                    remainTime = "(还剩" + minute + "分" + second + "秒)";
                }
                payButton.setText("去支付" + remainTime);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, it posts event 82 with an empty payload.
                EventPoster.postEvent(82, "");

            }
        });
        CountdownManager.getInstance().stop();
        if (betRecordMode == null || CommonUtils.isBlank(betRecordMode.remainTime)) {
            return;
        }
        // remainTime must be a numeric string, and its value is passed to the countdown unchanged.
        long time = Long.valueOf(betRecordMode.remainTime);
        if (time > 0) {
            CountdownManager.getInstance().start(time, 1000L);
        }
    }
}
