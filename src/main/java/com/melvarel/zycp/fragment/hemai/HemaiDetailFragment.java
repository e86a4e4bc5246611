/*
 * Shows the detail page of a betting scheme that several users buy shares in, and lets the current
 * user buy shares of it. The scheme detail comes either from the fragment arguments or from a
 * network request. fillDetail writes it into the views, and updateViews then decides which
 * sections the logged-in user may see; both rely on userInfo having been read from App first.
 * Collapsible sections toggle on click. The out-ticket list and the optimization list load lazily
 * the first time they are expanded, and the out-ticket list continues page by page through a
 * footer button. Buying runs through input clamping, validation, a one-second repeat-click guard
 * and a confirmation dialog whose onConfirm callback sends the join request.
 */
package com.melvarel.zycp.fragment.hemai;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.melvarel.zycp.adapter.OptimizDetailsAdapter;
import com.melvarel.zycp.adapter.OutTickedDetailsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOptimizMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedMode;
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements HemaiConfirmDialog.OnConfirmListener so the join confirmation dialog can hand the
 * chosen share count back through onConfirm.
 */
public class HemaiDetailFragment extends BaseFragment implements HemaiConfirmDialog.OnConfirmListener {
    private LinearLayout winRoot;
    private LinearLayout winAllMoneyRoot;
    private LinearLayout detailsRoot;
    private LinearLayout detailsContent;
    private LinearLayout betContentList;
    private LinearLayout outTicketRoot;
    private LinearLayout outTicketContent;
    private TextView loadMoreView;
    private LinearLayout outTicketTitleLayout;
    private LinearLayout optimizRoot;
    private LinearLayout optimizContent;
    private ListView optimizList;
    private TextView customMadeText;
    /**
     * Starts true so that the first click on the details header collapses the section.
     */
    private boolean pourDetailsExpanded = true;
    private boolean betContentExpanded = false;
    private boolean outTicketExpanded = false;
    private boolean optimizExpanded = false;
    /**
     * Cleared only after a successful out-ticket response, so expanding again after a failed load
     * retries the request.
     */
    private boolean outTicketNeedLoad = true;
    /**
     * Same rule as outTicketNeedLoad, for the optimization list.
     */
    private boolean optimizNeedLoad = true;
    /**
     * One-based page of the out-ticket list. The footer button raises it before a request, and the
     * callbacks lower it again if that request fails.
     */
    private int currentOutTicketPage = 1;
    private int pageSize = 10;
    /**
     * Filled from App in loadBetDetail and fillDetail. updateViews does nothing while it is still
     * null.
     */
    private UserInfo userInfo;
    /**
     * Either taken from the arguments or filled by loadBetDetail. The title bar buttons ignore
     * clicks until it is set.
     */
    private KingUserBetRecordDetailsMode betRecordDetail;
    private KingUserSchemeDetailsOutTickedMode outTicketDetail;
    /**
     * Accumulates every loaded page of out-ticket items. Only a page-1 response clears it.
     */
    private ArrayList<KingUserSchemeDetailsOutTickedItemMode> outTicketItems = new ArrayList<KingUserSchemeDetailsOutTickedItemMode>();
    private OutTickedDetailsAdapter outTicketAdapter;
    private KingUserSchemeDetailsOptimizMode optimizDetail;
    /**
     * Replaced wholesale by each successful optimization response rather than appended to.
     */
    private ArrayList<KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemMode> optimizItems = new ArrayList<KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemMode>();
    private OptimizDetailsAdapter optimizAdapter;
    private String orderCode;
    private String lotType;
    /**
     * Compared with "from_normal_jump" in updateViews to decide whether the optimization section
     * may appear.
     */
    private String fromJumpKey;
    private ImageView outTicketArrow;
    private ImageView optimizArrow;
    private ProgressBar optimizProgress;
    private ImageView betContentArrow;
    private RelativeLayout bottomLayout;
    private LinearLayout betContentRoot;
    private LinearLayout betContentBody;
    private TextView orderNumberText;
    private TextView dateText;
    private TextView ggText;
    private TextView contentText;
    private LinearLayout ggRoot;
    private TextView outTicketCountText;
    private TextView outTicketMoneyText;
    private TextView outTicketSummaryText;
    private ProgressWheel progressWheel;
    private TextView totalMoneyText;
    private TextView perShareText;
    private TextView joinedText;
    private TextView bottomBalanceText;
    private TextView joinCountText;
    private TextView remainingText;
    private TextView guaranteeText;
    private TextView winMoneyText;
    private TextView winAllMoneyText;
    private TextView guaranteeShareText;
    private TextView amountText;
    private TextView endTimeText;
    private TextView commissionText;
    private TextView userNameText;
    private TextView sumBetText;
    private TextView typeText;
    private EditText buyCountEdit;
    private TextView bottomSumText;
    private RevealButton joinButton;
    private TextView helpText;
    private TextView joinListText;
    private TextView tipText;
    private TextView chaseGuaranteeText;

    private ProgressBar outTicketProgress;
    private LinearLayout zhanjiRoot;
    private ImageView detailsArrow;


    /**
     * Adds share and customer-service buttons to the title bar. Both do nothing until the scheme
     * detail is available.
     */
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("方案详情");
        titleBar.rightImage.setVisibility(View.VISIBLE);
        titleBar.rightImage.setImageResource(R.drawable.icon_share2);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (betRecordDetail != null)
                    shareDetail();
            }
        });
        titleBar.secondRightImage.setVisibility(View.VISIBLE);
        titleBar.secondRightImage.setImageResource(R.drawable.main2_kefu);
        titleBar.setSecondRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (betRecordDetail != null) {
                    // Copies the order's lottery name, type, order code and issue into a question
                    // bean and registers it with CallCenterQuestionManager before opening the call
                    // center, so that page starts with this order attached.
                    CallCenterQuestionsSelectBean questionBean = new CallCenterQuestionsSelectBean();

                    questionBean.lotName = Lottery.getLotteryNameById(betRecordDetail.lotType);
                    questionBean.lotType = betRecordDetail.lotType;
                    questionBean.orderCode = betRecordDetail.orderCode;
                    questionBean.issue = betRecordDetail.issue;
                    questionBean.orderType = CallCenterQuestionManager.typeWin;

                    CallCenterQuestionManager.getInstance().addQuestion(questionBean);
                    Navigator.openCallCenterDetail(getActivity());
                }
            }
        });
    }

    /**
     * Inflates the page layout that bindEvents looks its views up in.
     */
    @Override
    protected void initData() {
        inflateView(R.layout.king_user_hemai_faxq_layout);
    }

    /**
     * Looks up every view this fragment writes to and routes their clicks to handleClick through
     * this fragment.
     */
    @Override
    protected void bindEvents() {
        endTimeText = (TextView) findView(R.id.lv_hemai_faxq_jiezhi_date);
        contentText = (TextView) findView(R.id.lv_bet_record_details_content);
        joinedText = (TextView) findView(R.id.lv_hemai_rengou);
        progressWheel = (ProgressWheel) findView(R.id.progress_bar_two);
        guaranteeText = (TextView) findView(R.id.lv_hemai_faxq_baodi);
        totalMoneyText = (TextView) findView(R.id.lv_hemai_faxq_sum_money);
        perShareText = (TextView) findView(R.id.lv_hemai_faxq_meifen);
        remainingText = (TextView) findView(R.id.lv_hemai_faxq_shengyu);
        userNameText = (TextView) findView(R.id.tv_hemai_faxq_name);
        customMadeText = (TextView) findView(R.id.tv_hemai_custom_made);
        amountText = (TextView) findView(R.id.tv_hemai_faxq_faje);
        guaranteeShareText = (TextView) findView(R.id.tv_hemai_faxq_baodi_fene);
        chaseGuaranteeText = (TextView) findView(R.id.tv_hemai_faxq_baodi_zhuijia);
        joinCountText = (TextView) findView(R.id.tv_hemai_faxq_rengou_renci);
        joinListText = (TextView) findView(R.id.tv_hemai_faxq_rengou_list);
        commissionText = (TextView) findView(R.id.tv_hemai_faxq_fa_tichen);
        typeText = (TextView) findView(R.id.tv_hemai_faxq_fa_type);
        winAllMoneyRoot = (LinearLayout) findView(R.id.ll_win_all_money_root);
        winAllMoneyText = (TextView) findView(R.id.tv_hemai_faxq_win_all_money);
        winRoot = (LinearLayout) findView(R.id.ll_win_root);
        winMoneyText = (TextView) findView(R.id.lv_hemai_faxq_win_money);
        helpText = (TextView) findView(R.id.lv_hemai_faxq_help);
        zhanjiRoot = (LinearLayout) findView(R.id.ll_zhanji_root);
        detailsRoot = (LinearLayout) findView(R.id.ll_hemai_fayq_details_root);
        detailsContent = (LinearLayout) findView(R.id.ll_hemai_fayq_details_content);
        detailsArrow = (ImageView) findView(R.id.iv_hemai_fayq_details_arrow);
        betContentRoot = (LinearLayout) findView(R.id.ll_bet_record_details_bet_content_root);
        betContentBody = (LinearLayout) findView(R.id.user_bet_record_details_bet_isContent);
        sumBetText = (TextView) findView(R.id.lv_bet_record_details_sum_bet);
        betContentList = (LinearLayout) findView(R.id.bet_record_details_bet_record_content);
        betContentArrow = (ImageView) findView(R.id.iv_bet_record_details_bet_content_arrow);
        ggRoot = (LinearLayout) findView(R.id.ll_gg_root);
        ggText = (TextView) findView(R.id.lv_bet_record_details_cg);
        tipText = (TextView) findView(R.id.tv_tishi);
        outTicketRoot = (LinearLayout) findView(R.id.ll_bet_record_details_out_ticket_root);
        outTicketProgress = (ProgressBar) findView(R.id.progressBar1);
        outTicketTitleLayout = (LinearLayout) findView(R.id.ll_bet_record_details_out_ticket_title_text);
        outTicketCountText = (TextView) findView(R.id.lv_bet_record_details_out_ticket_title_sum_geshu);
        outTicketMoneyText = (TextView) findView(R.id.lv_bet_record_details_out_ticket_title_sum_money);
        outTicketArrow = (ImageView) findView(R.id.iv_bet_record_details_out_ticket_title_arrow);
        outTicketContent = (LinearLayout) findView(R.id.user_bet_record_details_out_ticket_title_isContent);
        outTicketList = (ListView) findView(R.id.lv_bet_record_details_out_ticket_listview);
        outTicketSummaryText = (TextView) findView(R.id.lv_bet_record_details_out_ticket_titlecg);

        optimizRoot = (LinearLayout) findView(R.id.ll_bet_record_details_optimiz_root);
        optimizProgress = (ProgressBar) findView(R.id.optimiz_progressBar);
        optimizArrow = (ImageView) findView(R.id.iv_bet_record_details_optimiz_title_arrow);
        optimizContent = (LinearLayout) findView(R.id.user_bet_record_details_optimiz_title_isContent);
        optimizList = (ListView) findView(R.id.lv_bet_record_details_optimiz_listview);

        orderNumberText = (TextView) findView(R.id.lv_bet_record_details_number);
        dateText = (TextView) findView(R.id.lv_bet_record_details_date);
        bottomBalanceText = (TextView) findView(R.id.tv_bottom_hemai_yue);
        bottomLayout = (RelativeLayout) findView(R.id.rl_bottom);
        buyCountEdit = (EditText) findView(R.id.et_bottom_hemai_rengou_fs);
        bottomSumText = (TextView) findView(R.id.tv_bottom_sum_money);
        joinButton = (RevealButton) findView(R.id.btn_cy_hemai);

        // listener
        userNameText.setOnClickListener(this);
        customMadeText.setOnClickListener(this);
        detailsRoot.setOnClickListener(this);
        betContentRoot.setOnClickListener(this);
        chaseGuaranteeText.setOnClickListener(this);
        outTicketRoot.setOnClickListener(this);
        joinListText.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
        // Keeps the bottom total in step with the typed share count and caps it at the remaining
        // shares.
        buyCountEdit.addTextChangedListener(amountWatcher);
        optimizRoot.setOnClickListener(this);
        // A long press copies the order number, with a label prefix, to the clipboard. Returning
        // false leaves the event unconsumed.
        orderNumberText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.copyToClipboard(getActivity(), "订单号码：" + orderNumberText.getText().toString());
                return false;
            }
        });
    }

    /**
     * Out-ticket ListView. The "load more" footer is attached to it and removed from it.
     */
    private ListView outTicketList;


    /**
     * If a detail was passed in, it is shown at once without a request; otherwise loadBetDetail
     * fetches it and fills the page in its callback.
     */
    @Override
    protected void initViews() {
        readArguments();

        if (betRecordDetail == null) {
            loadBetDetail();
        } else {
            // lotType must be set before fillDetail and updateViews, because both compare it with
            // lottery type strings.
            lotType = betRecordDetail.lotType;
            fillDetail(betRecordDetail);
            updateViews();
        }
        // Starts the bottom total at one share of 1 yuan. amountWatcher rewrites it whenever the
        // count changes.
        bottomSumText.setText("共1元");
    }

    /**
     * Reads the order code used by every request, the jump source key and an optional serialized
     * detail. getArguments() must not be null here.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        orderCode = bundle.getString("orderCode");
        fromJumpKey = bundle.getString("key_from_jump");
        betRecordDetail = (KingUserBetRecordDetailsMode) bundle.getSerializable("KingUserBetRecordDetailsMode");
    }

    /**
     * Applies visibility rules that depend on both the scheme and the logged-in user, and creates
     * the two list adapters. It runs after fillDetail on both the argument path and the network
     * path.
     */
    private void updateViews() {
        if (betRecordDetail == null || userInfo == null)
            return;

        // The out-ticket section appears only when the user may see the content and the lottery
        // type is "42" or "43"; otherwise both the header and the body are hidden.
        if (betRecordDetail.isShowContent(userInfo.nickName)) {
            if (lotType.equals("42") || lotType.equals("43")) {
                outTicketRoot.setVisibility(View.VISIBLE);
            } else {
                outTicketRoot.setVisibility(View.GONE);
                outTicketContent.setVisibility(View.GONE);
            }
        } else {
            outTicketRoot.setVisibility(View.GONE);
            outTicketContent.setVisibility(View.GONE);
        }
        // The end time, balance and bottom join bar appear together, driven by the same
        // isBottomViewShow check.
        if (betRecordDetail.isBottomViewShow()) {
            bottomBalanceText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            endTimeText.setVisibility(View.GONE);
            bottomBalanceText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        // buyMoney is the user's own share count, which fillDetail also shows. The win rows appear
        // only for winState "2" when the user holds at least one share; for example winState "2"
        // with buyMoney "0" hides them.
        int buyMoney = Integer.valueOf(betRecordDetail.buyMoney);
        String winStateString = betRecordDetail.winState;
        if (winStateString.equals("2") && buyMoney > 0) {
            winAllMoneyRoot.setVisibility(View.VISIBLE);
            winRoot.setVisibility(View.VISIBLE);
        } else {
            winAllMoneyRoot.setVisibility(View.GONE);
            winRoot.setVisibility(View.GONE);
        }
        if (betRecordDetail.isShowContent(userInfo.nickName)) {
            ggRoot.setVisibility(View.VISIBLE);
            ggText.setText(betRecordDetail.getLotGG());
        } else {
            ggRoot.setVisibility(View.GONE);
        }

        // Hidden when the scheme's owner is the current user, matched by comparing userName with
        // the user's nickname.
        if (betRecordDetail.userName.equals(userInfo.nickName)) {
            customMadeText.setVisibility(View.GONE);
        } else {
            customMadeText.setVisibility(View.VISIBLE);
        }
        // The chase-guarantee action is offered only to the owner, and only while the bottom join
        // bar is shown.
        if (betRecordDetail.userName.equals(userInfo.nickName) && (betRecordDetail.isBottomViewShow())) {
            chaseGuaranteeText.setVisibility(View.VISIBLE);
        } else {
            chaseGuaranteeText.setVisibility(View.GONE);
        }

        // The load callbacks fill this adapter and the one below, so updateViews must run before
        // either list is expanded. Each call makes new adapters over the same item lists.
        outTicketAdapter = new OutTickedDetailsAdapter(getActivity(), outTicketItems);
        if (outTicketDetail == null) {
            outTicketTitleLayout.setVisibility(View.GONE);
        } else {
            outTicketTitleLayout.setVisibility(View.VISIBLE);
        }

        // 优化详情
        if (betRecordDetail.isShowContent(userInfo.nickName)) {
            if (lotType.equals("42") || lotType.equals("43")) {
                if ("from_normal_jump".equals(fromJumpKey)) {
                    if (betRecordDetail.isBounsBet()) {
                        optimizRoot.setVisibility(View.VISIBLE);
                    } else {
                        optimizRoot.setVisibility(View.GONE);
                        optimizContent.setVisibility(View.GONE);
                    }
                } else {
                    optimizRoot.setVisibility(View.GONE);
                    optimizContent.setVisibility(View.GONE);
                }
            } else {
                optimizRoot.setVisibility(View.GONE);
                optimizContent.setVisibility(View.GONE);
            }
        } else {
            optimizRoot.setVisibility(View.GONE);
            optimizContent.setVisibility(View.GONE);
        }
        optimizAdapter = new OptimizDetailsAdapter(getActivity(), optimizItems);

        // Balance is the cash plus the bonus money, both parsed from strings. For example "12.5"
        // plus "3" gives 15.5 before DecimalUtil.format2 formats it.
        double balance = Double.parseDouble(userInfo.usableMoney) + Double.parseDouble(userInfo.usableBonusMoney);
        bottomBalanceText.setText("账户余额：" + DecimalUtil.format2(balance) + "元");
    }


    /**
     * Each collapsible header flips its flag, its body visibility and its arrow icon together, so
     * the three stay in step.
     */
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hemai_fayq_details_root:
                if (pourDetailsExpanded) {
                    pourDetailsExpanded = false;
                    detailsContent.setVisibility(View.GONE);
                    detailsArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    pourDetailsExpanded = true;
                    detailsContent.setVisibility(View.VISIBLE);
                    detailsArrow.setImageResource(R.drawable.bet_record_details_up);
                }
                break;

            case R.id.ll_bet_record_details_bet_content_root:
                if (betContentExpanded) {
                    betContentExpanded = false;
                    betContentBody.setVisibility(View.GONE);
                    betContentArrow.setImageResource(R.drawable.bet_record_details_down);
                } else {
                    // Collapsing is always allowed, but expanding the bet content requires
                    // isShowContent; otherwise only a toast is shown.
                    if (betRecordDetail.isShowContent(userInfo.nickName)) {
                        betContentExpanded = true;
                        betContentBody.setVisibility(View.VISIBLE);
                        betContentArrow.setImageResource(R.drawable.bet_record_details_up);
                    } else {
                        ToastUtil.showToast("暂无权限查看");
                    }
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
                    // The ticket summary title is forced visible on expand even before any
                    // out-ticket data exists.
                    outTicketTitleLayout.setVisibility(View.VISIBLE);
                    outTicketArrow.setImageResource(R.drawable.bet_record_details_up);
                    // The fetch runs only while outTicketNeedLoad is still set. A later collapse
                    // and expand reuses the rows already loaded.
                    if (outTicketNeedLoad) {
                        loadOutTicketList();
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
                    // Loads on the first expansion and again only if every earlier attempt failed.
                    if (optimizNeedLoad) {
                        loadOptimizList();
                    }
                }
                break;
            // Opens the initiator's page with the scheme owner's nickname, lottery type and user
            // id.
            case R.id.tv_hemai_faxq_name:
                Bundle args = new Bundle();
                args.putString("nickname", betRecordDetail.userName);
                args.putString("lotteryType", betRecordDetail.lotType);
                args.putString("userId", betRecordDetail.userId);
                Navigator.openFragment(getActivity(), args, InitiatorDetailFragment.class);
                break;
            // Opens the owner's bet records for this lottery type.
            case R.id.tv_hemai_custom_made:

                Navigator.openUserBetRecord(getActivity(),
                        betRecordDetail.lotType, betRecordDetail.userName, betRecordDetail.userId);
                break;
            case R.id.tv_hemai_faxq_baodi_zhuijia:
                showChaseGuaranteeDialog();
                break;

            // Opens the buyer list of this order, passing along the owner's nickname.
            case R.id.tv_hemai_faxq_rengou_list:
                args = new Bundle();
                args.putString("orderCode", betRecordDetail.orderCode);
                args.putString("nickname", betRecordDetail.userName);
                Navigator.openFragment(getActivity(), args, HemaiBuyerListFragment.class);
                break;
            case R.id.lv_hemai_faxq_help:
                JoinHelpDialog.newInstance().show(getFragmentManager(), "HemaiTishiHelp");
                break;

            // isRepeatClick is checked first, so a second tap within one second skips validation
            // and the dialog. Validation runs only after that, and the request is sent only once
            // the dialog confirms.
            case R.id.btn_cy_hemai:
                String buyCount = buyCountEdit.getText().toString().trim();
                if (!isRepeatClick() && checkBuyCount(buyCount)) {
                    showJoinConfirmDialog(buyCount);
                }
                break;
        }
    }

    /**
     * Opens the chase-guarantee confirmation only when the detail says a guarantee can still be
     * added; otherwise a toast is shown.
     */
    private void showChaseGuaranteeDialog() {
        if (betRecordDetail.isZhuijiaBaodi()) {
            ChaseBuyConfirmDialog.newInstance(getActivity(), betRecordDetail).show(getFragmentManager(), "ZhuijiaBaodiQueren");
        } else {
            ToastUtil.showToast("无需追加保底");
        }
    }

    /**
     * Registers this fragment as the listener, so confirming calls onConfirm with the same count.
     */
    private void showJoinConfirmDialog(String buyCount) {
        HemaiConfirmDialog.newInstance(getActivity(), buyCount, this).show(getFragmentManager(), "CanyuHemaiQueren");
    }

    /**
     * Called by HemaiConfirmDialog once the user confirms the share count.
     */
    @Override
    public void onConfirm(String buyCount) {
        joinHemai(buyCount);
    }

    // 检查参与合买输入的认购份数
    private boolean checkBuyCount(String buyCount) {
        boolean pass = false;

        if (betRecordDetail != null) {
            if (CommonUtils.isBlank(buyCount)) {
                ToastUtil.showToast("认购份数不能为空！");
            } else {
                int buyNum = Integer.valueOf(buyCount);
                int mayBuyNum = Integer.valueOf(betRecordDetail.mayBuyMoney);

                if (buyNum > mayBuyNum) {
                    ToastUtil.showToast("认购份数不能大于" + mayBuyNum + "份");
                } else if (buyNum < 1) {
                    ToastUtil.showToast("认购份数不能小于1份");
                } else {
                    pass = true;
                }
            }
        }

        return pass;
    }

    // 参与合买的时候认购金额监听器
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable str) {
            if (str != null && !str.equals("")) {
                long amount = 0;
                try {
                    // Text that does not parse as a number leaves amount at 0, so the total reads
                    // 0 yuan.
                    amount = Long.valueOf(str.toString());
                } catch (NumberFormatException e) {
                }
                int amountLz = Integer.valueOf(betRecordDetail.mayBuyMoney);
                // Example: with mayBuyMoney "50", typing 80 shows a toast, resets the text to "50"
                // with the cursor after both digits, and shows 50 yuan. The setText call fires
                // this watcher again, and that second pass sees 50, which is not above 50, so it
                // stops.
                if (amount > amountLz) {
                    ToastUtil.showToast("认购份数不能大于剩余份数");
                    buyCountEdit.setText(String.valueOf(amountLz));// 设置过滤后的数值
                    buyCountEdit.setSelection(String.valueOf(amountLz).length());
                    bottomSumText.setText("共" + amountLz + "元");// 设置认购金额
                } else {
                    bottomSumText.setText("共" + amount + "元");// 设置认购金额
                }
            }
        }
    };


    /**
     * Fetches one page of out-ticket rows for the current order. The page number is read from
     * currentOutTicketPage, and the callback decides whether the footer button stays.
     */
    private void loadOutTicketList() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only code "0" is treated as success for this request.
                if (response.code.equals("0")) {
                    outTicketNeedLoad = false; // 防止重复加载
                    outTicketDetail = (KingUserSchemeDetailsOutTickedMode) response.getResultObject();
                    ArrayList<KingUserSchemeDetailsOutTickedItemMode> pageItems = outTicketDetail.schemeList;
                    // Page 1 replaces the rows, and later pages are appended, so the list grows as
                    // the footer button is used.
                    if (currentOutTicketPage == 1) {
                        outTicketItems.clear();
                    }
                    outTicketItems.addAll(pageItems);
                    outTicketAdapter.setItems(outTicketItems);
                    updateOutTicketSummary();

                    // allNumber is the page count. For example, with "3" the footer stays after
                    // pages 1 and 2, and the page 3 response removes it.
                    if (currentOutTicketPage < Integer.parseInt(response.allNumber)) { // 是否需要加载更多
                        // The footer is created and attached only once. Its click advances the
                        // page and repeats this request.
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
                                    currentOutTicketPage += 1;
                                    loadOutTicketList();
                                }
                            });
                            // 添加"加载更多"按钮
                            outTicketList.addFooterView(loadMoreView, null, true);
                        }
                    } else {
                        outTicketList.removeFooterView(loadMoreView); // 移除"加载更多"按钮
                    }
                    // The adapter is set again after the footer change. On older Android versions
                    // a ListView accepts footers only before setAdapter.
                    outTicketList.setAdapter(outTicketAdapter);
                } else {
                    // The page was raised before this request, so stepping it back lets the next
                    // footer click retry the same page.
                    if (currentOutTicketPage > 1) {
                        currentOutTicketPage -= 1;
                    }
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
                // A transport error rolls the page back the same way as a rejected response.
                if (currentOutTicketPage > 1) {
                    currentOutTicketPage -= 1;
                }
            }

            @Override
            public void onFinish() {
                // Hides the spinner on every outcome.
                outTicketProgress.setVisibility(View.GONE);
            }
        };

        outTicketProgress.setVisibility(View.VISIBLE);
        RequestApi.fetchOrderPage(orderCode, currentOutTicketPage, pageSize, callback);
    }

    /**
     * Loads the optimization rows in a single request. "1014" is passed through unchanged, and a
     * successful response replaces all current rows.
     */
    private void loadOptimizList() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("0")) {
                    optimizNeedLoad = false; // 防止重复加载
                    optimizDetail = (KingUserSchemeDetailsOptimizMode) response.getResultObject();
                    // Replaces the list reference, so the next adapter built by updateViews wraps
                    // the new rows.
                    optimizItems = optimizDetail.schemeList;
                    optimizAdapter.setItems(optimizItems);
                    optimizList.setAdapter(optimizAdapter);
                } else {
                    ToastUtil.showLongToast(response.msg);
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
     * Successful tickets are derived rather than sent: for example totalMoney 100, failMoney 10
     * and dcpMoney 20 give 70 yuan. All three must parse as integers.
     */
    protected void updateOutTicketSummary() {
        if (outTicketDetail != null) {
            outTicketCountText.setText(outTicketDetail.allNum);
            outTicketMoneyText.setText(outTicketDetail.totalMoney);
            int total = Integer.parseInt(outTicketDetail.totalMoney);
            int fail = Integer.parseInt(outTicketDetail.failMoney);
            int waiting = Integer.parseInt(outTicketDetail.dcpMoney);
            String summary = "成功" + (total - fail - waiting) + "元;失败"
                    + outTicketDetail.failMoney + "元;待出票"
                    + outTicketDetail.dcpMoney + "元";
            outTicketSummaryText.setText(summary);
        }
    }


    /**
     * Shows the loading state and requests the scheme detail through RequestApi.cancelOrder with
     * the user id and order code. Only code "3001" fills the page; any other code shows the server
     * message.
     */
    private void loadBetDetail() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    betRecordDetail = (KingUserBetRecordDetailsMode) response.getResultObject();
                    // Set before fillDetail and updateViews, because both branch on the lottery
                    // type.
                    lotType = betRecordDetail.lotType;
                    fillDetail(betRecordDetail);
                    // 更新数据之后刷新页面
                    updateViews();
                } else {
                    ToastUtil.showLongToast(response.msg);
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
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.cancelOrder(userInfo.id, orderCode, callback);
        } else {
            ToastUtil.showToast("用户未登录，请登录后重试");
            Navigator.openLogin(getActivity());
        }
    }

    /**
     * Writes every field of the scheme into the views. It returns early if the detail is null or
     * no user is logged in, and the login path also opens the login screen.
     */
    private void fillDetail(KingUserBetRecordDetailsMode detail) {
        if (detail == null) {
            return;
        }

        userInfo = App.getInstance().getUserInfo();
        if (userInfo == null) {
            ToastUtil.showToast("用户未登录，请登录后重试");
            Navigator.openLogin(getActivity());
            return;
        }

        // The bet content starts expanded exactly when the user may see it, and handleClick's
        // toggle continues from this state.
        if (detail.isShowContent(userInfo.nickName)) {
            betContentExpanded = true;
            betContentBody.setVisibility(View.VISIBLE);
            betContentArrow.setImageResource(R.drawable.bet_record_details_up);
        } else {
            betContentExpanded = false;
            betContentBody.setVisibility(View.GONE);
            betContentArrow.setImageResource(R.drawable.bet_record_details_down);
        }

        // 各种文本框赋值
        endTimeText.setText("截止时间：" + detail.getEndTime());
        String strRes = Lottery.getLotteryNameById(detail.lotType) + "-" + detail.getPlayType() + "-" + detail.issue + "期";
        contentText.setText(strRes);
        int buyMoney = Integer.valueOf(detail.buyMoney);
        if (buyMoney > 0) {
            joinedText.setText("我已认购" + buyMoney + "份");
        } else {
            joinedText.setText("未参与");
        }
        // ratio is a percentage of the scheme already sold. For example "30" becomes 0.3, which
        // fills 108 of the wheel's 360 degrees as the main progress.
        double joinedPercent = Double.valueOf(detail.ratio) / 100;
        // The guarantee share is a percentage of the whole scheme. Example: guaranteeMoney 5 of
        // allMoney 1000 is 0.5, which takes the "<1%" branch; its secondary arc, which includes the
        // joined share, is at least 1 degree.
        double guaranteePercent = ((Double.valueOf(detail.guaranteeMoney)) / (Double.valueOf(detail.allMoney))) * 100;
        if (guaranteePercent > 0 && guaranteePercent < 1) {
            progressWheel.setSweepAndColor(Math.max(1, (int) (((guaranteePercent / 100) + joinedPercent) * 360)), "#ff8c1c");
            guaranteeText.setText("+保<1%");
            guaranteeShareText.setText(detail.guaranteeMoney + "份，占 <1%");
        } else {
            // Casting to int truncates, so 10.9 percent is shown as 10%.
            double degrees = ((guaranteePercent / 100) + joinedPercent) * 360;
            progressWheel.setSweepAndColor((int) degrees, "#ff8c1c");
            guaranteeText.setText("+保" + (int) guaranteePercent + "%");
            guaranteeShareText.setText(detail.guaranteeMoney + "份，占" + (int) guaranteePercent + "%");
        }
        progressWheel.setProgress((int) (joinedPercent * 360), false);
        totalMoneyText.setText(detail.allMoney + "元");
        perShareText.setText("1元");
        remainingText.setText(detail.mayBuyMoney + "份");
        userNameText.setText(detail.userName);
        String amountStr = detail.pours + "注，" + detail.lotmulti + "倍，" + detail.allMoney + "元";
        amountText.setText(amountStr);
        // Joined money is the sold part of the scheme at 1 yuan per share. For example allMoney
        // 1000 minus mayBuyMoney 400 shows 600 yuan.
        int joinedMoney = Integer.valueOf(detail.allMoney) - Integer.valueOf(detail.mayBuyMoney);
        String buyStr = detail.buyManNum + "人，共" + joinedMoney + "元";
        joinCountText.setText(buyStr);
        commissionText.setText(detail.getHemaiTc());
        typeText.setText(detail.getOrderState());
        String winStateString = detail.winState;
        // For winState "2", the whole scheme's bonus and this user's own bonus are shown
        // separately. Any other state puts the state text into both fields.
        if (winStateString.equals("2")) {
            winAllMoneyText.setText(DecimalUtil.format2(Double.valueOf(detail.bonus)) + "元");
            double bonus = Double.valueOf(detail.cyUserBonus);
            if (bonus > 0) {
                winMoneyText.setText(DecimalUtil.format2(bonus) + "元");// 合买参与者自己所获得奖金
            } else {
                winMoneyText.setText("未中奖");
            }
        } else {
            winAllMoneyText.setText(detail.getWinState());
            winMoneyText.setText(detail.getWinState());
        }
        ZhanJiLevelView.fillLevelIcons(getActivity(), zhanjiRoot, detail.zj);
        orderNumberText.setText(detail.orderCode);
        dateText.setText(detail.creaTime);
        sumBetText.setText(detail.getHemaiSecrecyType());
        // The old views are removed before the new content view is added, so refilling the page
        // does not stack copies.
        betContentList.removeAllViews();
        betContentList.addView(detail.getJcSchemeBetContentView(getActivity()));
        // Types "42", "43" and "41" show the pass-type row, while "11" and "19" hide it. Any other
        // type leaves its visibility as it was.
        if (lotType.equals("42") || lotType.equals("43")
                || lotType.equals("41")) {
            ggRoot.setVisibility(View.VISIBLE);
            ggText.setText(detail.getLotGG());
        } else if (lotType.equals("11") || lotType.equals("19")) {
            ggRoot.setVisibility(View.GONE);
        }

        // 方案内容
        if (lotType.equals("42") || lotType.equals("43")
                || lotType.equals("41")) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }

        // Type "43" and type "41" each get their own tip text, and every other type gets the
        // default text. The tip is visible only for "41", "42" and "43".
        if (lotType.equals("43")) {
            tipText.setText("*方案中赔率和盘口为参考数据；实体店9:00后将对应官方即时盘口和赔率出票；官方赔率和盘口变化时，彩果及奖金以出票信息为准");
        } else if (lotType.equals("41")) {
            tipText.setText("*足球单场算奖以官方最终开奖sp值为准");
        } else {
            tipText.setText("*方案中赔率、盘口为提交时赔率、盘口，奖金以实际出票赔率、盘口为准");
        }
    }

    /**
     * Resets the load flag, so a later expansion on this same instance fetches the out-ticket list
     * again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        outTicketNeedLoad = true;
    }

    /**
     * This page ignores all posted events.
     */
    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Sends the join request for the confirmed share count. On code "3001" it updates the local
     * user data with the amount, reloads the user info, posts events 15 and 64 and leaves the
     * page. Code "3101" fails silently, and any other code shows the server message.
     */
    private void joinHemai(final String amount) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    userInfo.setUserInfoData(amount);
                    HomeDataLoader.loadUserInfo();

                    EventPoster.postEvent(15, response.lotteryType);
                    ToastUtil.showLongToast("参与成功");
                    exitActivity();
                    exitActivity();
                    EventPoster.postEvent(64, 0);
                } else if (!response.code.equals("3101")) {
                    ToastUtil.showLongToast(response.msg);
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
        HashMap<String, String> params = buildJoinParams(amount);
        RequestApi.fetchGatherBet(params, callback);
    }

    /**
     * Both buyNum and buyMoney are the share count, because every share costs 1 yuan. If the
     * detail is missing, the map comes back empty.
     */
    private HashMap<String, String> buildJoinParams(String amount) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (betRecordDetail != null) {
            params.put("sid", App.getInstance().getChannelId());
            params.put("lotType", betRecordDetail.lotType);
            params.put("buyNum", amount);
            params.put("orderCode", betRecordDetail.orderCode);
            params.put("buyMoney", amount);
        }
        return params;
    }

    private long lastClickTime;

    /**
     * The one-second window is measured from the last accepted click, because lastClickTime
     * updates only when the click is not a repeat. For example, after an accepted click at 1000
     * ms, a click at 1500 ms is rejected and one at 2100 ms is accepted. The first click always
     * passes, since lastClickTime starts at 0.
     */
    private boolean isRepeatClick() {
        boolean repeat = false;
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - lastClickTime;
        long thresh = 1000; // 1 seconds
        if (0 < timeDelta && timeDelta < thresh) {
            repeat = true;
        } else {
            lastClickTime = currentTime;
        }
        return repeat;
    }

    /**
     * Shares the loaded scheme. The title bar calls this only after betRecordDetail is set.
     */
    private void shareDetail() {
        ShareHelper.shareOrderDetail(getActivity(), betRecordDetail);
    }
}
