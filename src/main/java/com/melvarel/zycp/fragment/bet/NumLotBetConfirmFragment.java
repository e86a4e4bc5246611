/*
 * Shows the number-lottery bet schemes held in the shared BetSchemeList, lets the user set the
 * issue count and multiple, and either submits the order or hands it to the chase, smart-chase or
 * group-buy pages. initViews reads the lottery, play type, schemes and period info from
 * BetSchemeList. refreshBetSummary recomputes the bet count and price after changes to the
 * schemes, the multiple, the issue count or the add-on flag. A submit tap goes through
 * handleClick, submitBetIfValid, confirmSubmit and then submitByLotteryType, which picks one
 * request builder and one RequestApi call per lottery family. The submit button will not proceed
 * until periodInfo exists; loadPeriod fetches it with retries when it is missing. For Gpc types,
 * the shared CountdownManager drives a deadline label, and a closed period prompts a reload.
 */
package com.melvarel.zycp.fragment.bet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BetConfirmAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.dialog.WarningSystemDialog;
import com.melvarel.zycp.fragment.hemai.HemaiLaunchFragment;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 投注单界面
 */
public class NumLotBetConfirmFragment extends BaseFragment {

    private LinearLayout ll_manual_add, ll_jixuan_add, ll_clean_all;
    private ListView schemeList;
    private TextView tv_issue_nums, tv_bet_sum, tv_bottom_bet, tv_hidden, tv_period;
    private Button btnOk, btnZnzhui;
    private RelativeLayout rl_num_lot_bet_confirm_zhuijia_root;
    private ImageView iv_zhuijia_dui;
    private LinearLayout ll_zhuijiatingzhui_root;

    private RelativeLayout rl_num_lot_bet_confirm_tingzhui_root;
    private ImageView iv_tingzhui_dui;

    private TextView link_protocl;
    private RelativeLayout linearLayout10;
    private ImageView xbpRegisteRegiserImgProtocal;
    /**
     * Agreement checkbox state. It starts checked and is toggled by taps on linearLayout10.
     * submitBetIfValid refuses to submit while it is false.
     */
    private boolean protocalIsChecked = true;

    /**
     * Add-on flag. When true, refreshBetSummary prices each bet at 3 instead of the normal unit
     * price. The flag is also passed to the adapter, to buildOrderParams and to buildTimesRequest.
     */
    private boolean isZhuiJia = false;
    /**
     * Stop-on-win flag, toggled only from the tingzhui row. It is passed as the last argument to
     * every build*Request call but not to buildOrderParams.
     */
    private boolean isTingzhui = false;
    /**
     * Tracks whether tv_hidden is visible. Each tap on the issue or multiple field flips it, and
     * any accepted keypad value resets it to false.
     */
    private boolean showHiddenText = false;

    /**
     * Schemes taken from BetSchemeList.retainCurrentSchemes in initViews. They are read for the
     * totals, the emptiness checks, the adapter and saving on back.
     */
    private Vector<NumLotBetSchemeInfo> betSchemes;
    private BetConfirmAdapter schemeAdapter;
    private Lottery lottery;
    private String playType;
    private NumLotPeriodInfo periodInfo;
    /**
     * Kept so that a closed-period prompt still showing can be dismissed before a new one is
     * created.
     */
    private Dialog periodDialog;
    /**
     * Created on first use and reused for both the issue field and the multiple field.
     */
    private NumberKeyboardPopup numberPopup;

    /**
     * Starts at 1 and may be replaced by a positive multiple argument. The keypad can set it to 0,
     * which makes payMoney 0 and blocks submission.
     */
    private int multiple = 1;// 倍数
    private int betCount;// 注数
    /**
     * Total price in yuan, recomputed by refreshBetSummary. The initial 1 is overwritten by the
     * first refresh in initViews.
     */
    private long payMoney = 1;// 支付金额
    /**
     * Number of consecutive issues. The keypad turns inputs of 0 and 1 into 1. Above 1, non-Gpc
     * submits go through the confirm dialog and the group-buy button is refused.
     */
    private int issueNums = 1;// 期数
    /**
     * Time of the last accepted submit tap, used by isDoubleClick. It stays 0 until the first
     * accepted tap.
     */
    private long lastClickTime;
    /**
     * Last request map that was built. openChasePage reads it, so it must be assigned just before
     * that call.
     */
    private HashMap<String, String> betParams;

    /**
     * Value of the from argument, forwarded to the follow-up pages. The value from_chaodan_jump
     * keeps the stored schemes after a successful submit.
     */
    private String fromType = "";
    /**
     * Sent as the limitFlag request parameter. Event 112 blanks it and resubmits, after which the
     * key is dropped from the request map.
     */
    private String limitFlag = "1";

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setText("投注单");
        titleBar.backButton.setOnClickListener(this);
        if (lottery != null && Lottery.isGpc(lottery.lotType)) {
            titleBar.setupRightButton();
        } else {
            titleBar.setupRightButton();
        }
        // The right button opens the group-buy launch page only when there is something to pay and
        // at most one issue is chosen. A zero total does nothing and shows no message.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payMoney > 0) {
                    //发起合买 只能1期
                    if (issueNums > 1) {
                        ToastUtil.showToast("发起合买，期数不能大于1期");
                    } else {
                        openPayPage();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.num_lottery_bet_confirm_layout);
    }

    @Override
    protected void bindEvents() {
        // initViews dereferences these views, such as schemeList and tv_period, so it relies on
        // them being bound here first.
        ll_manual_add = (LinearLayout) findView(R.id.ll_num_lot_bet_confirm_manual_add);
        ll_jixuan_add = (LinearLayout) findView(R.id.ll_num_lot_bet_confirm_jixuan_add);
        ll_clean_all = (LinearLayout) findView(R.id.ll_num_lot_bet_confirm_clean_all);
        schemeList = (ListView) findView(R.id.num_lottery_bet_confirm_list);
        tv_issue_nums = (TextView) findView(R.id.tv_num_lot_bet_confirm_qishu);
        tv_bet_sum = (TextView) findView(R.id.tv_num_lot_bet_confirm_bet_sum);
        tv_bottom_bet = (TextView) findView(R.id.tv_num_lot_bet_confirm_botton_bet);
        tv_hidden = (TextView) findView(R.id.tv_num_lot_bet_confirm_hidden);
        btnOk = (Button) findView(R.id.btn_num_lot_bet_confirm_ok);
        btnZnzhui = (Button) findView(R.id.btn_num_lot_bet_znzh);
        link_protocl = (TextView) findView(R.id.link_protocl);
        linearLayout10 = (RelativeLayout) findView(R.id.linearLayout10);
        xbpRegisteRegiserImgProtocal = (ImageView) findView(R.id.xbp_register_register_img_protocal);
        rl_num_lot_bet_confirm_zhuijia_root = (RelativeLayout) findView(R.id.rl_num_lot_bet_confirm_zhuijia_root);
        iv_zhuijia_dui = (ImageView) findView(R.id.iv_num_lot_bet_confirm_zhuijia_dui);
        ll_zhuijiatingzhui_root = (LinearLayout) findView(R.id.ll_zjtz_root);
        rl_num_lot_bet_confirm_tingzhui_root = (RelativeLayout) findView(R.id.rl_num_lot_bet_confirm_tingzhui_root);
        iv_tingzhui_dui = (ImageView) findView(R.id.iv_num_lot_bet_confirm_tingzhui_dui);

        ll_manual_add.setOnClickListener(this);
        ll_jixuan_add.setOnClickListener(this);
        ll_clean_all.setOnClickListener(this);
        tv_issue_nums.setOnClickListener(this);
        tv_bet_sum.setOnClickListener(this);
        link_protocl.setOnClickListener(this);
        linearLayout10.setOnClickListener(this);
        rl_num_lot_bet_confirm_zhuijia_root.setOnClickListener(this);
        rl_num_lot_bet_confirm_tingzhui_root.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnZnzhui.setOnClickListener(this);

        // Tapping a scheme reopens the bet page in edit mode, passing the row position as the
        // scheme index. This screen then closes, so edits come back through a fresh instance.
        schemeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //单击条目进入投注页面进行重新选号
                Bundle bundle = new Bundle();
                bundle.putInt("num_lot_scheme_index", position);
                bundle.putString("from", "edit_scheme");
                bundle.putString("playType", playType);
                Navigator.openLotteryBet(activity, lottery.lotType, bundle);
                exitActivity();
            }
        });
        tv_period = (TextView) findView(R.id.tv_periodNumber);
    }

    /**
     * 此时为数据填充对象
     */
    @Override
    protected void initViews() {
        // All four values come from the BetSchemeList singleton shared with the bet pages. lottery
        // may be null, and the visibility checks below test for that.
        lottery = BetSchemeList.getInstance().getLottery();
        playType = BetSchemeList.getInstance().getPlayType();
        betSchemes = BetSchemeList.getInstance().retainCurrentSchemes();
        periodInfo = BetSchemeList.getInstance().getPeriodInfo();

        // Bundle.getInt returns 0 for a missing key, so an absent or non-positive multiple keeps
        // the default of 1. A null from leaves fromType as the empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String from = bundle.getString("from");
            int multiple = bundle.getInt("multiple");
            if (from != null) {
                this.fromType = from;
            }
            if (multiple > 0) {
                this.multiple = multiple;
            }
        }

        // The adapter starts with the add-on flag off. It is refreshed through updateData whenever
        // the flag or the scheme list changes.
        schemeAdapter = new BetConfirmAdapter(isZhuiJia, getActivity(), betSchemes);
        schemeList.setAdapter(schemeAdapter);

        refreshBetSummary();

        //界面按彩种进行控制显示
        if (lottery != null && lottery.lotType.equals("23529")) {
            ll_zhuijiatingzhui_root.setVisibility(View.VISIBLE);
            rl_num_lot_bet_confirm_zhuijia_root.setVisibility(View.VISIBLE);
        } else {
            ll_zhuijiatingzhui_root.setVisibility(View.GONE);
            rl_num_lot_bet_confirm_zhuijia_root.setVisibility(View.GONE);
        }

        // Gpc lotteries other than 30003 get the smart-chase button and a centred summary text.
        // All other types hide the button and align the summary to the left.
        if (lottery != null && Lottery.isGpc(lottery.lotType) && !"30003".equals(lottery.lotType)) {
            btnZnzhui.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams btnOknp = (RelativeLayout.LayoutParams) tv_bottom_bet.getLayoutParams();
            btnOknp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv_bottom_bet.setLayoutParams(btnOknp);
        } else {
            btnZnzhui.setVisibility(View.GONE);

            RelativeLayout.LayoutParams btnOknp = (RelativeLayout.LayoutParams) tv_bottom_bet.getLayoutParams();
            btnOknp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv_bottom_bet.setLayoutParams(btnOknp);
        }

        // If period info is already known, BetSchemeList is re-initialised with the same three
        // values and Gpc types start the countdown. Otherwise the period is fetched, and
        // loadPeriod sets the title and countdown when it succeeds.
        if (periodInfo != null) {
            BetSchemeList.getInstance().init(lottery, playType, periodInfo);
            if (Lottery.isGpc(lottery.lotType)) {
                tv_period.setVisibility(View.VISIBLE);
                startCountdown();
            }
        } else {
            loadPeriod();
        }
    }

    /**
     * 刷新注数期数下注金额
     */
    private void refreshBetSummary() {
        // Sums getBetCount over all schemes. An empty or null list gives 0 bets and therefore a
        // price of 0.
        betCount = 0;
        if (betSchemes != null && betSchemes.size() != 0) {
            for (NumLotBetSchemeInfo scheme : betSchemes) {
                betCount += scheme.getBetCount();
            }
        } else {
            betCount = 0;
        }
        tv_issue_nums.setText("" + issueNums);
        tv_bet_sum.setText("" + multiple);

        //input注数 * 期数 * 倍数 = 总的钱数
        long betSum = multiplyAsLong(multiplyAsLong((long) issueNums, (long) betCount), multiple);

        // Unit price per bet is 3 with the add-on. For lottery 21406 it depends on the play type:
        // 6 for 1301, 10 for 1401, 14 for 1501 and 2 otherwise. All other cases use 2. The add-on
        // check comes first, so it overrides the 21406 rules. Example: 5 bets × 3 issues × 2
        // multiple = 30, so payMoney is 60, or 90 with the add-on, or 180 for 21406 with play type
        // 1301.
        if (isZhuiJia) {
            payMoney = multiplyAsLong(betSum, 3);
        } else if ("21406".equals((lottery == null) ? "" : lottery.lotType)) {
            if ("1301".equals(playType)) {
                payMoney = multiplyAsLong(betSum, 6);
            } else if ("1401".equals(playType)) {
                payMoney = multiplyAsLong(betSum, 10);
            } else if ("1501".equals(playType)) {
                payMoney = multiplyAsLong(betSum, 14);
            } else {
                payMoney = multiplyAsLong(betSum, 2);
            }
        } else {
            payMoney = multiplyAsLong(betSum, 2);
        }

        // Example of the text produced for the numbers above: 5注  2倍  3期 60元.
        tv_bottom_bet.setText(betCount + "注  " + multiple + "倍  " + issueNums + "期 " + payMoney + "元");
    }

    /**
     * Multiplies through BigDecimal built from the decimal strings, so the product is exact, then
     * BigDecimal.longValue returns it. A product beyond the long range keeps only its low-order 64
     * bits.
     */
    public long multiplyAsLong(long a, long b) {
        BigDecimal bigDecimal = new BigDecimal(Long.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Long.toString(b));
        return bigDecimal.multiply(bigDecimal2).longValue();
    }

    @Override
    protected void handleClick(View view) {
        // Dispatches every click registered in bindEvents plus the title bar's back button. Each
        // branch is independent and ends the switch.
        switch (view.getId()) {
            case R.id.linearLayout10://同意或者不同意实体店服务协议
                if (protocalIsChecked) {
                    protocalIsChecked = false;
                    xbpRegisteRegiserImgProtocal.setVisibility(View.GONE);
                } else {
                    protocalIsChecked = true;
                    xbpRegisteRegiserImgProtocal.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.left_btn:
                onBackClicked();
                break;
            case R.id.ll_num_lot_bet_confirm_manual_add://手动选号
                // Posts event code 20 with need_notify and closes this screen. It then opens the
                // bet page in add mode, carrying the current play type.
                EventPoster.postEvent(20, "need_notify");
                exitActivity();
                Bundle manualAddBundle = new Bundle();
                manualAddBundle.putString("from", "add_scheme");
                manualAddBundle.putString("playType", playType);
                Navigator.openLotteryBet(activity, lottery.lotType, manualAddBundle);
                break;
            case R.id.ll_num_lot_bet_confirm_jixuan_add://机选
                quickPick();
                break;
            case R.id.ll_num_lot_bet_confirm_clean_all://清空所有选择的方案
                confirmClearAll();
                break;
            case R.id.tv_num_lot_bet_confirm_qishu://期数
                // The hint under the fields flips on each tap, but the keypad opens either way.
                // Type 0 makes the keypad edit the issue count.
                if (showHiddenText) {
                    showHiddenText = false;
                    tv_hidden.setVisibility(View.GONE);
                } else {
                    showHiddenText = true;
                    tv_hidden.setVisibility(View.VISIBLE);
                }
                showNumberInput(0, tv_issue_nums, tv_issue_nums);
                break;
            case R.id.tv_num_lot_bet_confirm_bet_sum://倍数
                // Same hint toggle as for the issue field, then type 1 opens the keypad for the
                // multiple.
                if (showHiddenText) {
                    showHiddenText = false;
                    tv_hidden.setVisibility(View.GONE);
                } else {
                    showHiddenText = true;
                    tv_hidden.setVisibility(View.VISIBLE);
                }
                showNumberInput(1, tv_bet_sum, tv_bet_sum);
                break;
            case R.id.link_protocl://协议
                String protocolUrl = ApiUrls.agreement1AltUrl;
                Navigator.openWebPage(getActivity(), protocolUrl, "实体店服务协议");
                break;
            case R.id.rl_num_lot_bet_confirm_zhuijia_root://追加投注
                // Toggling the add-on changes the unit price, so the totals and the adapter are
                // both refreshed in the same step.
                if (isZhuiJia) {
                    isZhuiJia = false;
                    iv_zhuijia_dui.setVisibility(View.GONE);
                } else {
                    isZhuiJia = true;
                    iv_zhuijia_dui.setVisibility(View.VISIBLE);
                }
                refreshBetSummary();
                schemeAdapter.updateData(isZhuiJia, betSchemes);
                break;
            case R.id.rl_num_lot_bet_confirm_tingzhui_root://中奖终止追号
                // Only flips the flag and its tick mark. The value is read later, when a
                // build*Request call creates the order.
                if (isTingzhui) {
                    isTingzhui = false;
                    iv_tingzhui_dui.setVisibility(View.GONE);
                } else {
                    isTingzhui = true;
                    iv_tingzhui_dui.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_num_lot_bet_confirm_ok://提交
                // Submission is blocked until period info exists. The dialog offers to reload it.
                if (periodInfo == null) {
                    showPeriodLoadFailed();
                    return;
                }
                submitBetIfValid();
                break;
            case R.id.btn_num_lot_bet_znzh://智能追号
                openSmartChase();
                break;
            default:
                break;
        }
    }

    /**
     * 下注验证:投注项是否存在,协议是否选中,支付金额是否为0,1秒内是否为重复提交
     */
    private void submitBetIfValid() {
        // Checks run in this order: agreement, at least one scheme, positive total, then the
        // one-second tap guard. An empty scheme list fails without a message, while a zero total,
        // for example from a 0 multiple, shows a toast.
        if (protocalIsChecked) {
            if (betSchemes.size() > 0) {
                if (payMoney > 0) {
                    if (!isDoubleClick()) {
                        // Gpc lotteries and multi-issue orders go through the confirm dialog and
                        // submitByLotteryType. A single-issue non-Gpc order instead builds the
                        // order map here and passes it to CouponCommitFragment without sending a
                        // request.
                        if (Lottery.isGpc(lottery.lotType)) {
                            confirmSubmit();
                        } else {
                            if (issueNums > 1) {
                                confirmSubmit();
                            } else {
                                betParams = BetSchemeList.getInstance().buildOrderParams(isZhuiJia, multiple);
                                openChasePage();
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast("不能为0期或0倍");
                }
            }
        } else {
            ToastUtil.showToast("请选择并阅读实体店服务协议");
        }
    }

    /**
     * 智能追号
     */
    private void openSmartChase() {
        // Smart chase needs exactly one scheme because it forwards that scheme's minimum and
        // maximum bonus. Zero schemes or several schemes show a toast instead.
        if (betSchemes != null && betSchemes.size() == 1) {
            NumLotBetSchemeInfo schemeInfo = betSchemes.get(0);
            openBonusPage(schemeInfo.getMinBouns(), schemeInfo.getMaxBouns());
        } else {
            ToastUtil.showToast("智能追号暂不支持多个提交方案");
        }
    }

    /**
     * 发起合买页面
     */
    private void openPayPage() {
        // Builds the order map with the current add-on flag and multiple. The map goes to the
        // group-buy launch page under the key tzcs, together with payMoney, fromType, the lottery
        // type and the play type.
        betParams = BetSchemeList.getInstance().buildOrderParams(isZhuiJia, multiple);
        Bundle bundle = new Bundle();
        bundle.putString("from", fromType);
        bundle.putLong("payMoney", payMoney);
        bundle.putString("lotteryType", lottery.lotType);
        bundle.putString("playType", playType);
        bundle.putSerializable("tzcs", betParams);
        Navigator.openFragment(getActivity(), bundle, HemaiLaunchFragment.class);
    }

    /**
     * 追号页面
     */
    private void openChasePage() {
        // Relies on betParams having been built just before this call. zhuiqi carries issueNums,
        // which reaches this path only when it is not above 1.
        Bundle bundle = new Bundle();
        bundle.putString("from", fromType);
        bundle.putString("lotteryType", lottery.lotType);
        bundle.putString("playType", playType);
        bundle.putLong("payMoney", payMoney);
        bundle.putInt("zhuiqi", issueNums);// 追期
        bundle.putSerializable("tzcs", betParams);

        Navigator.openFragment(getActivity(), bundle, CouponCommitFragment.class);
    }

    /**
     * 点击智能追号时则会进入追号投注界面
     *
     * @param minBouns
     * @param maxBouns
     */
    private void openBonusPage(int minBouns, int maxBouns) {
        // Passes the lottery object, the single scheme's bonus range, the total bet count and the
        // play type to ChaseBetFragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("lottery", lottery);
        bundle.putInt("minB", minBouns);
        bundle.putInt("maxB", maxBouns);
        bundle.putInt("betC", betCount);
        bundle.putString("playType", playType);
        Navigator.openFragment(getActivity(), bundle, ChaseBetFragment.class);
    }

    /**
     * 是否为快速重复点击：1秒内
     *
     * @return
     */
    private boolean isDoubleClick() {
        // A tap counts as a repeat only when it comes strictly between 0 and 1000 ms after the
        // last accepted tap, and a rejected tap does not move lastClickTime. Example: an accepted
        // tap at 5000 sets lastClickTime; a tap at 5400 gives 400 and is rejected; a tap at 6001
        // gives 1001 and is accepted.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 机选
     */
    private void quickPick() {
        // Refused with a toast when BetSchemeBuilder2 reports that random selection is
        // unsupported.
        if (!BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
            ToastUtil.showToast("胆拖暂不支持机选");
        } else {
            // The builder's selection is cleared and saved before the scheme is built. It is
            // cleared again after the new scheme is added to BetSchemeList, leaving the builder
            // empty afterwards.
            BetSchemeBuilder2.getInstance().clearSelection();
            BetSchemeBuilder2.getInstance().saveToStore();
            NumLotBetSchemeInfo scheme = BetSchemeBuilder2.getInstance().buildBetScheme();
            BetSchemeList.getInstance().addScheme(scheme);
            BetSchemeBuilder2.getInstance().clearSelection();

            // Adapter and totals are refreshed after the list has grown.
            schemeAdapter.updateData(isZhuiJia, betSchemes);
            refreshBetSummary();
        }
    }

    /**
     * 事件接收
     */
    @Override
    protected void onEventReceived(MessageEvent event) {
        // Code 21 only recomputes the totals. Code 112 resubmits with limitFlag blanked, but only
        // when the top activity's name equals this fragment's class name.
        switch (event.code) {
            case 21:
                refreshBetSummary();
                break;
            case 112:
                BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().peekTop();
                String className = baseActivity.getActivityName();
                if (className.equals(getClass().getName())) {//当前栈顶的Activity为投注列表界面
                    // With limitFlag blank, each submit method that applies the flag removes the
                    // key from its request map before sending.
                    limitFlag = "";
                    submitByLotteryType();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回按钮点击
     * 投注单里面保存选号
     */
    private void onBackClicked() {
        // When schemes remain, asks whether to keep them. When none remain, the stored schemes for
        // this lottery type are removed, with any exception only printed, and the shared list is
        // cleared before leaving.
        if (BetSchemeList.getInstance().retainCurrentSchemes().size() > 0) {
            confirmClearOrSave();
        } else {
            try {
                SchemeStore.getInstance().removeByLotType(lottery.lotType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            BetSchemeList.getInstance().clear();
            exitActivity();
        }
    }

    /**
     * 存储选择的投注内容或者不保存
     */
    private void confirmClearOrSave() {
        // Paired with the 清除 label. This listener removes the stored schemes for the lottery type,
        // clears the shared list and exits, so nothing is kept.
        DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SchemeStore.getInstance().removeByLotType(lottery.lotType);
                BetSchemeList.getInstance().clear();
                dialog.dismiss();
                exitActivity();
            }
        };
        // Paired with the 保存 label. It first removes whatever was stored for this lottery type,
        // then saves the current schemes, then clears the shared list and exits.
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtil.showToast("已保存，下次进入彩种时将自动调用");
                SchemeStore.getInstance().removeByLotType(lottery.lotType);
                SchemeStore.getInstance().saveAll(betSchemes);
                BetSchemeList.getInstance().clear();
                dialog.dismiss();
                exitActivity();
            }
        };
        DialogUtil.showCancelableDialog(getActivity(), "提示", "是否清除本次选号", "清除", "保存", saveListener, cancelListener, true);
    }

    /**
     * 数字键盘
     *
     * @param type       类型
     * @param anchorView 点击view
     * @param infoText   文字view
     */
    private void showNumberInput(final int type, View anchorView, final TextView infoText) {
        // One popup is created lazily and reused. Each call passes it a fresh callback bound to
        // the given type and text view.
        if (numberPopup == null) {
            numberPopup = new NumberKeyboardPopup(getActivity());
        }
        numberPopup.showKeyboardFor(anchorView, infoText, new NumberKeyboardPopup.NumberKeyboardCallback() {
            @Override
            public void onSelected(String value) {
                // Blank input is ignored and leaves every value unchanged.
                if (CommonUtils.isBlank(value)) {
                    return;
                }
                // The value is parsed as a double and truncated by the int casts, so 3 gives 3 and
                // 2.9 gives 2.
                double id = Double.valueOf(value);// 都转为双精度
                if (type == 0) {
                    // Both 0 and 1 become one issue; any other value is used as it is.
                    if (id == 0 || id == 1) {
                        issueNums = 1;// 1期或者0期，都转化为1期
                    } else {
                        issueNums = (int) id;
                    }
                    //输入框中数目大于1时：灰色的复选框 + 中奖即停追号可点击
                    if (lottery.lotType.equals("23529")) {
                        if (issueNums > 1) {
                            ll_zhuijiatingzhui_root.setVisibility(View.VISIBLE);
                            rl_num_lot_bet_confirm_zhuijia_root.setVisibility(View.VISIBLE);
                            rl_num_lot_bet_confirm_tingzhui_root.setVisibility(View.VISIBLE);
                        } else {
                            ll_zhuijiatingzhui_root.setVisibility(View.VISIBLE);
                            rl_num_lot_bet_confirm_zhuijia_root.setVisibility(View.VISIBLE);
                            rl_num_lot_bet_confirm_tingzhui_root.setVisibility(View.GONE);
                        }
                    } else {
                        if (issueNums > 1) {
                            ll_zhuijiatingzhui_root.setVisibility(View.VISIBLE);
                            rl_num_lot_bet_confirm_zhuijia_root.setVisibility(View.GONE);
                            rl_num_lot_bet_confirm_tingzhui_root.setVisibility(View.VISIBLE);
                        } else {
                            ll_zhuijiatingzhui_root.setVisibility(View.GONE);
                            rl_num_lot_bet_confirm_zhuijia_root.setVisibility(View.GONE);
                            rl_num_lot_bet_confirm_tingzhui_root.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The multiple takes the value as given, including 0, which refreshBetSummary
                    // turns into a zero total.
                    if (id == 0) {
                        multiple = (int) id;
                    } else {
                        multiple = (int) id;
                    }
                }
                // Any accepted value hides the hint again before the totals are refreshed.
                showHiddenText = false;
                tv_hidden.setVisibility(View.GONE);
                refreshBetSummary();
            }
        });
        // The popup background differs between the issue field (type 0) and the multiple field.
        if (type == 0) {
            numberPopup.setRootBackground(R.drawable.num_lottery_confirm);
        } else {
            numberPopup.setRootBackground(R.drawable.bonus_opt_up_money);
        }
    }

    /**
     * 清空所有选择的方案
     */
    private void confirmClearAll() {
        // Confirming clears the shared scheme list, then refreshes the adapter and the totals.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BetSchemeList.getInstance().clear();// 清空所有数据
                schemeAdapter.updateData(isZhuiJia, betSchemes);
                refreshBetSummary();
                dialog.dismiss();
            }
        };
        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定清空所有选择的内容吗？", positiveListener);
    }

    /**
     * 确认提交订单
     */
    private void confirmSubmit() {
        // Confirming starts the lottery-type dispatch; the dialog is dismissed after the request
        // has been started.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitByLotteryType();
                dialog.dismiss();
            }
        };
        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定提交吗？", positiveListener);
    }

    /**
     * 根据彩种区分提交方案订单
     */
    private void submitByLotteryType() {
        // Checks run in this order: the 11X5 family, the K3 family, then types 30002, 30003 and
        // 60001 by exact code. Any other type uses the chase request above one issue and the plain
        // order request otherwise.
        if (Lottery.is11X5(lottery.lotType)) {
            submitEleven5();
        } else if (Lottery.isK3(lottery.lotType)) {
            submitK3();
        } else if (lottery.lotType.equals("30002")) {
            submitType30002();
        } else if (lottery.lotType.equals("30003")) {
            submitType30003();
        } else if (lottery.lotType.equals("60001")) {
            submitType60001();
        } else {
            if (issueNums > 1) {
                submitChase();
            } else {
                submitDefault();
            }
        }
    }

    /**
     * 11选5投注
     */
    private void submitEleven5() {
        // Code 3001 counts as success: event 15 is posted with the lottery type and the success
        // dialog is shown. Codes 3101 and 3138 are dropped without a message, 3188 opens
        // WarningSystemDialog with the server message, and any other code is shown as a long
        // toast.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    EventPoster.postEvent(15, result.lotteryType);
                    showSubmitSuccess(result);
                } else if (!result.code.equals("3101") && !result.code.equals("3138")) {
                    if (result.code.equals("3188")) {
                        WarningSystemDialog dialog = WarningSystemDialog.newInstance(result.msg);
                        dialog.show(getFragmentManager(), "NumLotteryBetConfirmFragment");
                    } else {
                        ToastUtil.showLongToast(result.msg);
                    }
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
        // Loading is shown before the request and hidden in onFinish. onError has no body.
        showLoading();
        // buildMultiRequest receives the issues, the multiple and the stop-on-win flag. If
        // limitFlag is blank and the map already has the key, the key is removed. In every other
        // case, including a blank flag with no key present, the map gets limitFlag as its value.
        betParams = BetSchemeList.getInstance().buildMultiRequest(issueNums, multiple, isTingzhui);
        if (CommonUtils.isBlank(limitFlag) && betParams.containsKey("limitFlag")) {
            betParams.remove("limitFlag");
        } else {
            betParams.put("limitFlag", limitFlag);
        }
        RequestApi.fetchGpBet(betParams, callback);
    }

    /**
     * 快3投注
     */
    private void submitK3() {
        // Same handling as the 11X5 callback, except that only 3101 is ignored, so 3138 is shown
        // as a toast like other codes.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    EventPoster.postEvent(15, result.lotteryType);
                    showSubmitSuccess(result);
                } else if (!result.code.equals("3101")) {
                    if (result.code.equals("3188")) {
                        WarningSystemDialog dialog = WarningSystemDialog.newInstance(result.msg);
                        dialog.show(getFragmentManager(), "NumLotteryBetConfirmFragment");
                    } else {
                        ToastUtil.showLongToast(result.msg);
                    }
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
        // Same limitFlag rule as submitEleven5, applied to the map from buildPrefixedRequest and
        // sent with fetchKsBet.
        betParams = BetSchemeList.getInstance().buildPrefixedRequest(issueNums, multiple, isTingzhui);
        if (CommonUtils.isBlank(limitFlag) && betParams.containsKey("limitFlag")) {
            betParams.remove("limitFlag");
        } else {
            betParams.put("limitFlag", limitFlag);
        }
        RequestApi.fetchKsBet(betParams, callback);
    }

    /**
     * 60001彩种投注
     */
    private void submitType60001() {
        // Response handling is the same as in the K3 callback.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    EventPoster.postEvent(15, result.lotteryType);
                    showSubmitSuccess(result);
                } else if (!result.code.equals("3101")) {
                    if (result.code.equals("3188")) {
                        WarningSystemDialog dialog = WarningSystemDialog.newInstance(result.msg);
                        dialog.show(getFragmentManager(), "NumLotteryBetConfirmFragment");
                    } else {
                        ToastUtil.showLongToast(result.msg);
                    }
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
        // The map from buildPlainRequest goes to fetchSscBet, using the same limitFlag rule.
        betParams = BetSchemeList.getInstance().buildPlainRequest(issueNums, multiple, isTingzhui);
        if (CommonUtils.isBlank(limitFlag) && betParams.containsKey("limitFlag")) {
            betParams.remove("limitFlag");
        } else {
            betParams.put("limitFlag", limitFlag);
        }
        RequestApi.fetchSscBet(betParams, callback);
    }

    /**
     * 30002彩种投注
     */
    private void submitType30002() {
        // Response handling is the same as in the K3 callback.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    EventPoster.postEvent(15, result.lotteryType);
                    showSubmitSuccess(result);
                } else if (!result.code.equals("3101")) {
                    if (result.code.equals("3188")) {
                        WarningSystemDialog dialog = WarningSystemDialog.newInstance(result.msg);
                        dialog.show(getFragmentManager(), "NumLotteryBetConfirmFragment");
                    } else {
                        ToastUtil.showLongToast(result.msg);
                    }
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
        // The map from buildDigitPrefixedRequest goes to fetchPkBet, using the same limitFlag
        // rule.
        betParams = BetSchemeList.getInstance().buildDigitPrefixedRequest(issueNums, multiple, isTingzhui);
        if (CommonUtils.isBlank(limitFlag) && betParams.containsKey("limitFlag")) {
            betParams.remove("limitFlag");
        } else {
            betParams.put("limitFlag", limitFlag);
        }
        RequestApi.fetchPkBet(betParams, callback);
    }

    /**
     * 30003彩种投注
     */
    private void submitType30003() {
        // Response handling is the same as in the K3 callback.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    EventPoster.postEvent(15, result.lotteryType);
                    showSubmitSuccess(result);
                } else if (!result.code.equals("3101")) {
                    if (result.code.equals("3188")) {
                        WarningSystemDialog dialog = WarningSystemDialog.newInstance(result.msg);
                        dialog.show(getFragmentManager(), "NumLotteryBetConfirmFragment");
                    } else {
                        ToastUtil.showLongToast(result.msg);
                    }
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
        // The map from buildXyscRequest goes to fetchXyscBet, using the same limitFlag rule.
        betParams = BetSchemeList.getInstance().buildXyscRequest(issueNums, multiple, isTingzhui);
        if (CommonUtils.isBlank(limitFlag) && betParams.containsKey("limitFlag")) {
            betParams.remove("limitFlag");
        } else {
            betParams.put("limitFlag", limitFlag);
        }
        RequestApi.fetchXyscBet(betParams, callback);
    }

    /**
     * 单期投注提交订单
     */
    private void submitDefault() {
        // This callback has no 3188 warning dialog: any code other than 3001 and 3101 is shown as
        // a long toast.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    EventPoster.postEvent(15, result.lotteryType);
                    showSubmitSuccess(result);
                } else if (!result.code.equals("3101")) {
                    ToastUtil.showLongToast(result.msg);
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
        // Single-issue orders reuse buildOrderParams with the add-on flag and the multiple. No
        // limitFlag step runs on this path.
        betParams = BetSchemeList.getInstance().buildOrderParams(isZhuiJia, multiple);
        RequestApi.fetchBoList(betParams, callback);
    }

    /**
     * 多期追号投注
     */
    private void submitChase() {
        // Response handling is the same as in the K3 callback.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    EventPoster.postEvent(15, result.lotteryType);
                    showSubmitSuccess(result);
                } else if (!result.code.equals("3101")) {
                    if (result.code.equals("3188")) {
                        WarningSystemDialog dialog = WarningSystemDialog.newInstance(result.msg);
                        dialog.show(getFragmentManager(), "NumLotteryBetConfirmFragment");
                    } else {
                        ToastUtil.showLongToast(result.msg);
                    }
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
        // buildTimesRequest is the only builder that receives both the add-on flag and the issue
        // count. The limitFlag rule matches the other submits.
        betParams = BetSchemeList.getInstance().buildTimesRequest(isZhuiJia, issueNums, multiple, isTingzhui);
        if (CommonUtils.isBlank(limitFlag) && betParams.containsKey("limitFlag")) {
            betParams.remove("limitFlag");
        } else {
            betParams.put("limitFlag", limitFlag);
        }
        RequestApi.fetchZhuihaoBet(betParams, callback);
    }

    /**
     * 提交订单成功
     *
     * @param result
     */
    private void showSubmitSuccess(final ResponseModel result) {
        // Unless fromType is from_chaodan_jump, the stored schemes for this lottery type are
        // removed. Removal happens only when load finds some for the current play type.
        if (!fromType.equals("from_chaodan_jump")) {
            ArrayList<NumLotBetSchemeInfo> schemeInfo = SchemeStore.getInstance().load(lottery.lotType, playType);
            if (schemeInfo != null && schemeInfo.size() > 0) {
                SchemeStore.getInstance().removeByLotType(lottery.lotType);
            }
        }

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the shared list, refreshes the now-empty views, exits, and posts class
                // code 0 for NumBetFragment before opening the details.
                dialog.dismiss();

                BetSchemeList.getInstance().clear();// 清空所有数据
                schemeAdapter.notifyDataSetChanged();
                refreshBetSummary();
                exitActivity();

                EventPoster.postClassCode0(NumBetFragment.class);

                // Multi-issue orders open the chase detail when the response carries a ztId, and
                // the scheme detail by orderCode otherwise. Single-issue orders always open the
                // scheme detail.
                if (issueNums > 1) {
                    if (CommonUtils.isBlank(result.ztId)) {
                        Navigator.openSchemeDetail(getActivity(), result.orderCode, result.lotteryType, "from_normal_jump");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("zhui_hao_id", result.ztId);
                        Navigator.openFragment(getActivity(), bundle, ZhuiHaoDetailFragment.class);
                    }
                } else {
                    Navigator.openSchemeDetail(getActivity(), result.orderCode, result.lotteryType, "from_normal_jump");
                }
            }
        };

        //点击返回投注
        DialogInterface.OnClickListener negtiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the same state as the details button, then reopens the bet page for this
                // lottery with the current play type.
                BetSchemeList.getInstance().clear();// 清空所有数据
                schemeAdapter.notifyDataSetChanged();
                refreshBetSummary();
                dialog.dismiss();
                exitActivity();
                Bundle bundle = new Bundle();
                bundle.putString("playType", playType);
                Navigator.openLotteryBet(activity, lottery.lotType, bundle);
            }
        };
        DialogUtil.showDialog(getActivity(), "提交成功", "预选方案，提交成功，请关注出票状态，祝您中奖！", "查看详情", "返回投注",
                positiveListener,
                negtiveListener);
    }

    @Override
    public void finishHost() {
        // When the host finishes, it goes through the same save-or-clear prompt as the back
        // button.
        onBackClicked();
    }

    /**
     * Reset to 0 by a 3001 response in loadPeriod.
     */
    int loadPeriodCount = 0;// 期次加载尝试次数

    /**
     * 加载期次数据
     */
    protected void loadPeriod() {
        //加载尝试计数
        loadPeriodCount++;

        // On 3001, the result object becomes the period, BetSchemeList is re-initialised with it,
        // the title becomes lottery name plus issue plus 投注, and Gpc types start the countdown.
        // Any other code leaves periodInfo unchanged and starts no retry.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    loadPeriodCount = 0;
                    periodInfo = (NumLotPeriodInfo) result.getResultObject();
                    String name = (lottery == null) ? "" : lottery.lotName;
                    BetSchemeList.getInstance().init(lottery, playType, periodInfo);
                    if (periodInfo != null) {
                        name += "第" + periodInfo.issue + "期";
                    }
                    name += "投注";
                    titleBar.titleText.setText(name);
                    if (Lottery.isGpc(lottery.lotType)) {
                        tv_period.setVisibility(View.VISIBLE);
                        startCountdown();
                    }
                }
            }

            @Override
            public void onError() {
                // The counter is reset after each successful load. After the first call
                // fails, retries run while the count is at most 3. That makes 4 requests in total
                // before it stops and the period info is cleared.
                if (loadPeriodCount <= 3) {
                    loadPeriod();
                } else {
                    periodInfo = null;
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // Without a lottery no request is sent, although the attempt counter was still incremented
        // above.
        if (lottery != null) {
            showLoading();
            RequestApi.fetchLotteryInfo(lottery.lotType, callback);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The listener is set first, any running countdown is stopped, and a new one starts from
        // the period's remaining milliseconds with a one-second tick.
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millis) {
                // The remaining time is written back to periodInfo, so a later startCountdown
                // resumes from the current value.
                periodInfo.setRemainMill(millis);
                // formatTime returns parts by position; indexes 1 and 2 are shown as minutes and
                // seconds.
                String[] time = CountdownManager.getInstance().formatTime(millis);
                String minute = time[1];
                String second = time[2];
                if (periodInfo != null) {
                    //判断彩种类型
                    String issue = lottery.lotType.equals("60001") ?
                            periodInfo.issue.substring(periodInfo.issue.length() - 3) : periodInfo.issue.substring(periodInfo.issue.length() - 2);
                    // The label shows only the end of the issue: the last 3 characters for type
                    // 60001 and the last 2 otherwise. For issue 1234567 that gives 567 or 67. Each
                    // fragment is coloured, and the joined string is parsed by Html.fromHtml.
                    String last = CommonUtils.toColoredHtml("距", "#666666")
                            + CommonUtils.toColoredHtml(issue, "#fc6100")
                            + CommonUtils.toColoredHtml("期截止：", "#666666")
                            + CommonUtils.toColoredHtml(minute, "#fc6100")
                            + CommonUtils.toColoredHtml("分", "#666666")
                            + CommonUtils.toColoredHtml(second, "#fc6100")
                            + CommonUtils.toColoredHtml("秒", "#666666");
                    tv_period.setText(Html.fromHtml(last));
                }
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the label switches to a closed message with the
                // same issue ending, and the closed-period dialog opens.
                String issue = lottery.lotType.equals("60001") ?
                        periodInfo.issue.substring(periodInfo.issue.length() - 3) : periodInfo.issue.substring(periodInfo.issue.length() - 2);
                String string = "第" + issue + "期" + CommonUtils.toColoredHtml("已截止,请等待下一期", "#bc2238");
                tv_period.setText(Html.fromHtml(string));
                showPeriodClosedDialog();
            }
        });
        CountdownManager.getInstance().stop();
        if (periodInfo != null) {
            CountdownManager.getInstance().start(periodInfo.getRemainMill(), 1000);
        }
    }

    /**
     * 彩种封盘：弹出对话框显示确认
     */
    private void showPeriodClosedDialog() {
        DialogInterface.OnClickListener leftListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadPeriod();
                dialog.dismiss();
            }
        };
        // A prompt still showing from an earlier close is dismissed first, so only one stays open.
        // Its single button reloads the period.
        if (periodDialog != null && periodDialog.isShowing()) {
            periodDialog.dismiss();
        }
        periodDialog = DialogUtil.createDialog(getActivity(),
                "提示", periodInfo.issue + "期已截止，请确认期次投注！", "确定", null, leftListener, null);
        periodDialog.show();
    }

    /**
     * 弹出对话框提示获取当前期次信息失败
     */
    private void showPeriodLoadFailed() {
        DialogInterface.OnClickListener leftListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reload shows loading and calls loadPeriod, which also increments the attempt
                // counter.
                showLoading();
                loadPeriod();
                dialog.dismiss();
            }
        };
        DialogUtil.showDialog(getActivity(), "提示", "获取当前期次信息失败，请重新获取后提交！", "重新获取", null,
                leftListener, null);
    }

    @Override
    protected void exitActivity() {
        // The shared CountdownManager is stopped on exit, so its ticks stop writing to this
        // screen's views.
        super.exitActivity();
        CountdownManager.getInstance().stop();
    }
}
