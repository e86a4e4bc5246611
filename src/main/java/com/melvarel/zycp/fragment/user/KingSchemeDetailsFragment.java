/*
 * Shows the details of one bet order: it takes the order from the fragment arguments or, when none
 * is passed, fetches it by order code for the logged-in user, then fills the header, amount and
 * bet content views. After binding, a second request reads the order's coupon deduction and
 * rewrites the paid amount. The ticket section is shown only for lottery type "40" and loads its
 * list on first expand, one page at a time, with a footer that fetches the next page. Three
 * collapsible sections keep their open or closed state in boolean flags that handleClick flips.
 */
package com.melvarel.zycp.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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
import com.melvarel.zycp.adapter.SchemeTicketAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingGyjBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

import org.json.JSONObject;

import java.util.ArrayList;

public class KingSchemeDetailsFragment extends BaseFragment {
    private TextView usernameView;
    private TextView contentView;
    private TextView stateView;
    private TextView numberView;
    private TextView winMoneyView;
    private TextView dateView;

    private TextView moneyView;
    private TextView outStateView;
    private LinearLayout betContentRoot;
    private LinearLayout betContentBody;
    private ImageView betContentArrow;
    private TextView sumBetView;
    private LinearLayout betContentContainer;
    private ImageView outTicketArrow;

    private LinearLayout outTicketRoot;
    private LinearLayout outTicketTitle;
    private TextView outTicketCountView;
    private TextView outTicketMoneyView;

    private TextView outTicketSummaryView;
    private LinearLayout outTicketBody;
    private ListView outTicketListView;

    private ProgressBar progressBar;
    private TextView loadMoreView;
    /**
     * When true, the next tap on the coupon row shows the order and discount breakdown; when
     * false, it hides it. The flag flips only on taps made while a coupon is present.
     */
    private boolean couponExpanded = true;
    /**
     * Tracks whether the bet content body is visible; it starts true, so the first tap collapses
     * it.
     */
    private boolean betContentExpanded = true;
    /**
     * The ticket section starts collapsed, so the first tap expands it and may start the first
     * page load.
     */
    private boolean outTicketExpanded = false;
    /**
     * Cleared after the first successful ticket page so later expands reuse the loaded list
     * instead of fetching again; onDestroy sets it back.
     */
    private boolean needLoadOutTicket = true;
    /**
     * One-based page number. It is raised before asking for the next page and lowered again when
     * that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds every ticket page loaded so far; the adapter is built over this same list.
     */
    private ArrayList<KingUserSchemeDetailsOutTickedItemMode> outTicketItems = new ArrayList<>();
    private SchemeTicketAdapter outTicketAdapter;

    private  String orderCode;
    private KingGyjBetRecordDetailsMode betRecordDetails;
    /**
     * Response of the last ticket page; it stays null until one loads, and setupOutTicketViews
     * hides the ticket title while it is null.
     */
    private KingUserSchemeDetailsOutTickedMode outTicketDetails;
    private UserInfo userInfo;
    private String lotType;




    /*  优惠券减免 */
    private RelativeLayout couponLayout;
    private TextView couponAmountView;
    private ImageView couponIcon;
    private LinearLayout orderAmountLayout;
    private TextView orderAmountView;
    private TextView discountAmountView;
    /**
     * Stays 0 until loadCoupon reads the order's deduction; bindDetails subtracts it and
     * handleClick ignores coupon-row taps while it is 0.
     */
    private double couponMoney;
    private RevealButton chooseNumberButton;
    private String jumpFrom;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.root.setBackgroundColor(Color.parseColor("#2d5e02"));
        titleBar.setTitle("方案详情");

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_faxq_gyj_layout);
    }

    @Override
    protected void bindEvents() {
        usernameView = findView(R.id.lv_bet_record_details_username);
        contentView = findView(R.id.lv_bet_record_details_content);
        stateView = findView(R.id.lv_bet_record_details_state);
        numberView = findView(R.id.lv_bet_record_details_number);
        winMoneyView=findView(R.id.lv_bet_record_details_win_money);
        dateView = findView(R.id.lv_bet_record_details_date);

        moneyView = findView(R.id.lv_bet_record_details_money);
        outStateView = findView(R.id.lv_bet_record_details_out_state);
        betContentRoot=findView(R.id.ll_bet_record_details_bet_content_root);
        betContentBody=findView(R.id.user_bet_record_details_bet_isContent);
        sumBetView=findView(R.id.lv_bet_record_details_sum_bet);
        betContentContainer = findView(R.id.bet_record_details_bet_record_content);
        betContentArrow =findView(R.id.iv_bet_record_details_bet_content_arrow);
        outTicketRoot=findView(R.id.ll_bet_record_details_out_ticket_root);
        progressBar=findView(R.id.progressBar1);
        outTicketTitle=findView(R.id.ll_bet_record_details_out_ticket_title_text);
        outTicketCountView =findView(R.id.lv_bet_record_details_out_ticket_title_sum_geshu);
        outTicketMoneyView=findView(R.id.lv_bet_record_details_out_ticket_title_sum_money);
        outTicketArrow=findView(R.id.iv_bet_record_details_out_ticket_title_arrow);
        outTicketBody=findView(R.id.user_bet_record_details_out_ticket_title_isContent);
        outTicketListView=findView(R.id.lv_bet_record_details_out_ticket_listview);
        outTicketSummaryView=findView(R.id.lv_bet_record_details_out_ticket_titlecg);
        couponLayout = findView(R.id.rl_faxq_szc_yhj);
        couponAmountView = findView(R.id.ll_faxq_szc_jine);
        couponIcon = findView(R.id.iv_faxq_hui);
        orderAmountLayout = findView(R.id.ll_faxq_ddje_root);
        orderAmountView = findView(R.id.tv_faxq_dingdan_jine);
        discountAmountView = findView(R.id.tv_faxq_youhiu_jine);

        chooseNumberButton = findView(R.id.rb_faxq_jc_xuanhao);
        // These three rows pass this fragment as listener, and handleClick tells them apart by
        // view id.
        betContentRoot.setOnClickListener(this);
        outTicketRoot.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Arguments are read first because both paths below need orderCode or the passed details.
        // Passed details are bound at once with no network call.
        readArguments();
        if(null == betRecordDetails){
            requestDetails();
        }else {
            lotType=betRecordDetails.lotType;
            bindDetails(betRecordDetails);
            setupOutTicketViews();
        }
    }

    private void readArguments() {
        final Bundle args = getArguments();
        // Expects an arguments bundle; a missing "KingUserBetRecordDetailsMode" entry leaves
        // betRecordDetails null and makes initViews fetch the order.
        orderCode= args.getString("orderCode");
        jumpFrom = args.getString("key_from_jump");
        betRecordDetails = (KingGyjBetRecordDetailsMode) args.getSerializable("KingUserBetRecordDetailsMode");
    }

    private void setupOutTicketViews() {
        // lotType must already be set from the details; any type other than "40" hides both the
        // ticket header and its body.
        if(lotType.equals("40")){
            outTicketRoot.setVisibility(View.VISIBLE);
        }else {
            outTicketRoot.setVisibility(View.GONE);
            outTicketBody.setVisibility(View.GONE);
        }                /*
         * 出票详情数据适配器
         */
        outTicketAdapter=new SchemeTicketAdapter(getActivity(), outTicketItems);
        // The adapter is rebuilt on each call over the shared item list, and the title appears
        // once ticket data exists.
        if (outTicketDetails == null) {
            outTicketTitle.setVisibility(View.GONE);
        } else {
            outTicketTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_bet_record_details_bet_content_root:
                if (betContentExpanded) {
                    betContentExpanded = false;
                    betContentBody.setVisibility(View.GONE);
                    betContentArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    betContentExpanded = true;
                    betContentBody.setVisibility(View.VISIBLE);
                    betContentArrow.setImageResource(R.drawable.bet_record_details_up);
                }
                break;
            case R.id.ll_bet_record_details_out_ticket_root:
                if (outTicketExpanded) {// 现在是展开状态,要收缩
                    outTicketExpanded = false;
                    outTicketBody.setVisibility(View.GONE);
                    outTicketArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    outTicketExpanded = true;
                    outTicketBody.setVisibility(View.VISIBLE);
                    // The title is forced visible on expand because setupOutTicketViews hides it
                    // until ticket data exists.
                    outTicketTitle.setVisibility(View.VISIBLE);
                    outTicketArrow.setImageResource(R.drawable.bet_record_details_up);
                    // Only the first expand fetches; after a successful load the flag is false and
                    // expanding only shows the list again.
                    if (needLoadOutTicket) {
                        loadOutTickets();
                    }
                }
                break;
            case R.id.rl_faxq_szc_yhj:
                // With no coupon the row ignores taps, so the breakdown can't be toggled when
                // there is nothing to show.
                if (couponMoney != 0) {
                    if (couponExpanded) {
                        orderAmountLayout.setVisibility(View.VISIBLE);
                    } else {
                        orderAmountLayout.setVisibility(View.GONE);
                    }
                    couponExpanded = !couponExpanded;
                }
                break;
            default:
                break;
        }
    }

    protected void updateOutTicketSummary() {
        if (outTicketDetails != null) {

            outTicketCountView.setText(outTicketDetails.allNum);
            outTicketMoneyView.setText(outTicketDetails.totalMoney);
            // The succeeded amount is derived as total minus failed minus pending, e.g. total
            // "100", fail "20", pending "10" gives 70 and the text "成功70元;失败20元;待出票10元". All three
            // strings are parsed as whole numbers.
            int cgMoney = Integer.parseInt(outTicketDetails.totalMoney)
                    - Integer.parseInt(outTicketDetails.failMoney)
                    - Integer.parseInt(outTicketDetails.dcpMoney);
            final String returnValue = "成功" + cgMoney + "元;失败" + outTicketDetails.failMoney + "元;待出票" + outTicketDetails.dcpMoney + "元";
            outTicketSummaryView.setText(returnValue);
        }
    }

    private void requestDetails() {
        final ResultCallback callback=new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                // This endpoint reports success with code "3001", and the result object is the
                // order details. Other codes only show the server message.
                if (result.code.equals("3001")) {
                    betRecordDetails = (KingGyjBetRecordDetailsMode) result.getResultObject();
                    lotType=betRecordDetails.lotType;
                    bindDetails(betRecordDetails);
                    setupOutTicketViews();
                } else {
                    ToastUtil.showLongToast(result.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // onFinish closes the loading indicator that was opened before the request.
                dismissLoading();
            }
        };

        userInfo = App.getInstance().getUserInfo();
        // With no logged-in user nothing is requested and no loading indicator is shown, so the
        // page stays unbound.
        if(userInfo!=null){
            showLoading();
            RequestApi.fetchOrderByCode(userInfo.id, orderCode, callback);
        }
    }

    private void bindDetails(final KingGyjBetRecordDetailsMode detail) {
        // Null details leave every view unchanged.
        if (detail == null) return;

        usernameView.setText(ValidateUtils.maskString(detail.userName, 2, 0));
        final String lotName = Lottery.getLotteryNameById(detail.lotType);
        final String content = lotName + "-" + detail.getPlayType()+"竞猜";
        chooseNumberButton.setText("冠亚军竞猜");
        contentView.setText(content);
        stateView.setText(detail.getWinStatus());
        numberView.setText(detail.orderCode);

        // Status "2" swaps the status text for the bonus amount, formatted to two decimals with a
        // yuan suffix. Any other status shows the status text.
        if(detail.winStatus.equals("2")){//中奖
            stateView.setVisibility(View.GONE);
            winMoneyView.setVisibility(View.VISIBLE);
            winMoneyView.setText(DecimalUtil.format2(Double.valueOf(detail.bonus))+"元");
        }else {
            winMoneyView.setVisibility(View.GONE);
            stateView.setVisibility(View.VISIBLE);

        }
        dateView.setText(detail.createTime);

        // The amount shown is the order total minus the coupon, e.g. 20 - 2 gives 18; loadCoupon
        // shows it again once the order's coupon is read.
        double zhifu=Double.valueOf(detail.allMoney)-couponMoney;
        moneyView.setText(DecimalUtil.format2(zhifu));
        outStateView.setText(detail.getTicketStatus());
        // Shows the bet count and the multiple side by side.
        sumBetView.setText(detail.pours+"注      "+detail.lotMulti+"倍");
        // The details object itself builds the bet content rows into the container.
        detail.getSchemeBetContentView(getActivity(), betContentContainer);
        // Started after the first amount is set, because the coupon request finishes later and
        // overwrites moneyView with the discounted amount.
        loadCoupon(detail);



        chooseNumberButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the betting page for this order's lottery type, then posts an event that
                // names MainActivity_v2.
                Navigator.openBetFromScore(getActivity(),detail.lotType);
                EventPoster.postClassCode2(MainActivity_v2.class);
            }
        });




    }

    /**
     * The coupon is read from key "3" of the order's payment details, as in the other order
     * details pages.
     */
    private void loadCoupon(final KingGyjBetRecordDetailsMode detail) {
        RequestApi.fetchOrderState(detail.orderCode, new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                // Same success code as the details request. The result here is a JSONObject of
                // payment amounts.
                if (result.code.equals("3001")) {
                    JSONObject json = (JSONObject) result.getResultObject();
                    // If key "3" is missing, couponMoney keeps its previous value, which is 0 on
                    // first load.
                    if (json.has("3")) {
                        couponMoney = json.optDouble("3");
                    }
                    // The labels change only when a coupon applies, so an order without one keeps
                    // the layout's default texts.
                    if (couponMoney != 0) {
                        couponAmountView.setText("实付金额(元)");
                        orderAmountView.setText("订单金额：￥" + DecimalUtil.format2(Double.valueOf(detail.allMoney)));
                        discountAmountView.setText("优惠金额：￥" + DecimalUtil.format2(couponMoney));
                    }
                    // The paid amount is always rewritten, e.g. allMoney "20" with coupon 2 shows
                    // 18, and with no coupon the plain total.
                    moneyView.setText(DecimalUtil.format2(Double.valueOf(detail.allMoney) - couponMoney));
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag back makes the next expand after destruction request the ticket list
        // again.
        needLoadOutTicket = true;
    }

    @Override
    protected void onEventReceived(final MessageEvent event) {

    }

    /*
     * 加载出票数据
     */
    private void loadOutTickets() {
        final ResultCallback callback=new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                // This endpoint reports success with code "0", unlike the "3001" of the other two
                // requests.
                if (result.code.equals("0")) {
                    needLoadOutTicket = false;
                    outTicketDetails = (KingUserSchemeDetailsOutTickedMode) result.getResultObject();
                    ArrayList<KingUserSchemeDetailsOutTickedItemMode> items = outTicketDetails.schemeList;
                    // Page 1 replaces the list so a reload doesn't duplicate rows; later pages
                    // append.
                    if (pageIndex == 1) {
                        outTicketItems.clear();
                    }
                    outTicketItems.addAll(items);
                    outTicketAdapter.setTickets(outTicketItems);
                    updateOutTicketSummary();

                    // allNumber is read as the page count, e.g. "3": pages 1 and 2 keep the footer
                    // and page 3 removes it.
                    if (pageIndex < Integer.parseInt(result.allNumber)) {
                        // The footer is built and added once, then reused for every later page.
                        if (loadMoreView == null) {
                            loadMoreView = new TextView(getActivity());
                            loadMoreView.setGravity(Gravity.CENTER);
                            loadMoreView.setPadding(5, 5, 5, 5);
                            loadMoreView.setText("点击加载更多");
                            loadMoreView.setTextColor(Color.parseColor("#333333"));
                            loadMoreView.setTextSize(12);
                            loadMoreView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A visible progress bar means a request is still running, so
                                    // extra taps are ignored instead of skipping pages.
                                    if (progressBar.getVisibility() != View.VISIBLE) {
                                        pageIndex++;
                                        loadOutTickets();
                                    }
                                }
                            });
                            outTicketListView.addFooterView(loadMoreView, null, true);
                        }
                    } else {
                        outTicketListView.removeFooterView(loadMoreView);
                    }
                    // Called after addFooterView so the list is attached with its footer; it is
                    // set once, on the first page.
                    if (pageIndex == 1) {
                        outTicketListView.setAdapter(outTicketAdapter);
                    }
                } else {
                    // Stepping back means the next footer tap asks for the same page again; page 1
                    // is never lowered.
                    if (pageIndex > 1) pageIndex--;
                    ToastUtil.showLongToast(result.msg);
                }
            }

            @Override
            public void onError() {
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onFinish() {
                // Hiding the bar here, on success or failure, lets the footer accept taps again.
                progressBar.setVisibility(View.GONE);
            }
        };
        // Showing the bar before the request is what marks a load as running for the footer check.
        progressBar.setVisibility(View.VISIBLE);
        RequestApi.fetchOrderPage(orderCode, pageIndex, pageSize, callback);
    }
}
