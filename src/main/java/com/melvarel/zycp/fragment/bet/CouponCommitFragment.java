/*
 * Runs the order-submit screen reached after a bet is built. It reads the bet arguments, loads the
 * usable coupons and payment methods from the server, and shows the price after any coupon. It
 * then submits the scheme through one of six request routes, picked by where the screen was opened
 * from, the lottery type, the ChaoDan switch and the issue count. The requestParams map from the
 * arguments is shared by every route and gets coupon, payment and limit fields just before each
 * request. Bus events bring back the chosen coupon, the ChaoDan setting, a resubmit or an exit
 * signal. After a successful order, balance payment navigates away at once. Other payment methods
 * open the recharge flow, and lastResponse lets onResume finish the navigation when the user
 * returns.
 */
package com.melvarel.zycp.fragment.bet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingBjdcBetConfirmDialogActivity;
import com.melvarel.zycp.activity.KingJCLQBetConfirmDialogActivity;
import com.melvarel.zycp.activity.KingJCZQBetConfirmDialogActivity;
import com.melvarel.zycp.activity.KingSfcOrRen9BetConfirmDialogActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CouponCommitBean;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.CouponCommitLayoutBinding;
import com.melvarel.zycp.fragment.trend.items.KingRechargeSelectItem;
import com.melvarel.zycp.fragment.chaodan.ChaoDanDetailsFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanHallFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanPersonCenterFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanRedPeopleFragment;
import com.melvarel.zycp.fragment.dialog.ChaoDanSettingDialog;
import com.melvarel.zycp.fragment.dialog.WarningSystemDialog;
import com.melvarel.zycp.fragment.recharge.BankCardListFragment;
import com.melvarel.zycp.fragment.recharge.KingRechargeConfirmUtilActivity;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下单页面，选中优惠券后的处理
 */
public class CouponCommitFragment extends BaseFragment {
    /**
     * Shows finalMoney followed by "元". finalMoney is a double, so it is always printed with a
     * decimal part, e.g. "15.0元".
     */
    private TextView payAmountText;
    /**
     * "0" means no coupon. Every submit route sends this value as yhjId and derives isUsaYhj from
     * it ("0" stays "0", anything else becomes "1"). Event 81 updates it.
     */
    private String selectedCouponId = "0";
    private UserInfo userInfo;
    /**
     * Coupon list from the last successful coupon query. It is null until that response arrives
     * and is passed as is to CouponSelectFragment.
     */
    private ArrayList<CouponCommitBean.CouponDetails> usableCoupons;
    /**
     * Size of usableCoupons. While it is 0 the coupon row is not clickable and the price is never
     * reduced.
     */
    private int couponCount = 0;
    private String lotteryType; //彩种
    private String playType; //玩法
    /**
     * Scheme total from the "payMoney" argument, 0 when absent. It is sent as a string in the
     * coupon query and used as the base of finalMoney.
     */
    private long payMoney; //选号支付总额
    private TextView lotteryNameText; // 彩种名称
    private TextView priceText; //购买价格
    /**
     * Payment methods from the last successful payment-method query. Each one is wrapped in a
     * KingRechargeSelectItem by buildRechargeItems.
     */
    private ArrayList<KingRechargeListMode> rechargeModes; //支付方式集合
    private CouponCommitBean couponCommitBean;

    private CouponCommitLayoutBinding binding;

    private LinearLayout contentLayout;
    private RelativeLayout emptyLayout;
    private StoneRecyclerView rechargeRecycler;
    /**
     * Stays null until a default is picked or an item is clicked. Clicking the checked item sets
     * it back to null. The submit button refuses to proceed while it is null, and most routes read
     * its rechgeType, isJump and isPerfect.
     */
    private KingRechargeListMode selectedRecharge; //选中的支付方式
    /**
     * Entry tag from the arguments. "from_chaodan_details_jump" routes submission to
     * commitFollowScheme and shows the commission hint. "from_chaodan_jump" skips clearing the
     * stored number-lottery schemes.
     */
    private String from;
    private RelativeLayout couponLayout;
    private TextView couponText;
    private RelativeLayout chaoDanHintLayout; //订阅彩种jump进来，显示提示用
    private LinearLayout chaoDanLayout; //超单页面跳转过来显示该默认部分
    private TextView commissionText; //投注集合页默认比例
    private String commissionRate; //投注集合页默认比例
    /**
     * Time of the last accepted submit click, in epoch milliseconds; see isFastClick.
     */
    private long lastClickTime;
    /**
     * payMoney minus the selected coupon's money, or payMoney when no coupon reduces it. It can go
     * below zero, and it is the amount handed to the recharge page.
     */
    private double finalMoney;
    private Button commitButton;
    /**
     * Successful order response kept for onResume. While it holds an orderCode, each resume
     * navigates away from this screen.
     */
    private ResponseModel lastResponse;
    /**
     * Map passed in under "tzcs". Every submit route writes its extra keys into this same object,
     * so values from an earlier attempt remain for the next one.
     */
    private HashMap<String, String> requestParams;
    /**
     * Starts as "1" and is sent as limitFlag by the normal and JC routes. Event 112 blanks it so
     * the resubmission drops the key.
     */
    private String limitFlag = "1";

    @Override
    protected void onTitleBarInit(TitleBar title) {
        title.titleText.setText("确认提交");
    }

    @Override
    protected void initData() {
        // Creates the binding, whose views bindEvents reads into the fields.
        binding = bindLayout(R.layout.king_coupon_commit_layout, CouponCommitLayoutBinding.class);
    }

    /**
     * Caches the bound views in fields and makes this fragment the click listener of the four
     * interactive views, so handleClick can dispatch by view id.
     */
    @Override
    protected void bindEvents() {
        //在此处初始化组件
        lotteryNameText = binding.tvCouponCommitPlayType;
        priceText = binding.tvCouponCommitZfJinE;
        chaoDanHintLayout = binding.llYongjinRoot;
        commissionText = binding.tvYongjinBili;
        couponLayout = binding.llCouponRoot;
        couponText = binding.tvCouponCommitCoupon;
        rechargeRecycler = binding.rechargeLists;
        emptyLayout = binding.tvPayRefresh;
        chaoDanLayout = binding.llChaoDanRoot;
        chaoDanIcon = binding.ivChaoDan;
        contentLayout = binding.llMoneyRoot;
        payAmountText = binding.tvMoney;
        commitButton = binding.btnCouponCommitBet;

        emptyLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        chaoDanLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //在此处获取组件，并初始化组件数据
        readArguments();
        loadUsableCoupons();//查看是否有可用的优惠券
        loadRechargeModes();//获取支付方式集合
        refreshCouponInfo(null);
        initChaoDanVisibility();
    }

    /**
     * Shows the ChaoDan switch only for lottery type "42" with the HH play type, and never when
     * opened from the ChaoDan details page.
     */
    private void initChaoDanVisibility() {
        //判断显示逻辑
        if (("42".equals(lotteryType)) && Lottery_Jczq.PlayType_HH.equals(playType) && !"from_chaodan_details_jump".equals(from)) {
            chaoDanLayout.setVisibility(View.VISIBLE);
        } else {
            chaoDanLayout.setVisibility(View.GONE);
            // When the switch is hidden, the amount block is aligned to the parent's left so it
            // takes the space the switch would use.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            contentLayout.setLayoutParams(params);
        }

        if ("from_chaodan_details_jump".equals(from)) {
            chaoDanHintLayout.setVisibility(View.VISIBLE);
        } else {
            chaoDanHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires non-null arguments. Missing numeric keys fall back to Bundle's default of 0, so
     * zhuiQi is 0 and payMoney is 0 when not passed.
     */
    private void readArguments() {
        from = getArguments().getString("from");
        commissionRate = getArguments().getString("chao_dan_yong_jin_bi_li");
        lotteryType = getArguments().getString("lotteryType");
        playType = getArguments().getString("playType");
        payMoney = getArguments().getLong("payMoney");
        zhuiQi = getArguments().getInt("zhuiqi");
        requestParams = (HashMap<String, String>) getArguments().getSerializable("tzcs");
    }

    /**
     * Redraws the price, the coupon row and the lottery title, and recomputes finalMoney in one of
     * three cases: no coupons, coupons but none chosen, or a chosen coupon. Example: payMoney 20
     * with a chosen coupon of yhjType other than "2" and money 5 gives finalMoney 15.0 and shows
     * "15.0元".
     */
    protected void refreshCouponInfo(CouponCommitBean.CouponDetails details) {
        commissionText.setText(commissionRate);
        priceText.setText(Html.fromHtml(CommonUtils.toColoredHtml(DecimalUtil.format2(payMoney), "#CA0D0D")));

        // With no usable coupons the row is disabled, so CouponSelectFragment cannot be opened.
        if (couponCount <= 0) {
            couponLayout.setClickable(false);
            couponText.setText("暂无可用优惠券");
            finalMoney = payMoney;
        } else {
            couponLayout.setClickable(true);
            // Coupons exist but none is chosen: the row shows the count, such as "3张可用", at full
            // price.
            if (details == null) {
                couponText.setText(Html.fromHtml(CommonUtils.toColoredHtml(couponCount + "张", "#d30300")
                        + CommonUtils.toColoredHtml("可用", "#666666")));
                finalMoney = payMoney;
            } else {
                // A coupon of yhjType "2" only changes the row text; the price stays at payMoney.
                if (details.yhjType.equals("2")) {
                    finalMoney = payMoney;
                    couponText.setText(Html.fromHtml(CommonUtils.toColoredHtml(details.lotTypesNotes, "#CA0D0D")));
                } else {
                    finalMoney = payMoney - details.money;
                    couponText.setText(Html.fromHtml(CommonUtils.toColoredHtml(details.lotTypesNotes, "#CA0D0D")));
                }
            }
        }

        payAmountText.setText(finalMoney + "元");
        // The title is the lottery name, a dash, and the play name resolved through the lottery's
        // own object.
        lotteryNameText.setText(Lottery.getLotteryNameById(lotteryType) + "-" + Lottery.getLotteryById(lotteryType).getPlayName(playType));
    }


    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon_commit_bet:
                // A rejected fast click returns before any check, so it shows no toast.
                if (isFastClick()) return;
                if (selectedRecharge != null) {
                    // The profile check can open PerfectInfoFragment instead of submitting.
                    if (checkPerfectInfo()) {
                        commitScheme();
                    }
                } else {
                    ToastUtil.showToast("请选择支付方式！");
                }
                break;
            case R.id.ll_coupon_root:
                // Passes the current coupon id and the list so the selection page can mark the
                // chosen coupon. The choice comes back through event 81.
                Bundle bundle = new Bundle();
                bundle.putString("yhjId", selectedCouponId);
                bundle.putSerializable("couponLists", usableCoupons);
                Navigator.openFragment(getActivity(), bundle, CouponSelectFragment.class);
                break;
            case R.id.tv_pay_refresh: //支付方式集合的重新获取数据
                loadRechargeModes();
                break;
            case R.id.ll_chao_dan_root:
                // An unset or zero commission opens the dialog at 10. The dialog's result arrives
                // through event 80.
                if (chaoDanCommission <= 0) {
                    chaoDanCommission = 10;
                }
                ChaoDanSettingDialog.newInstance(getActivity(), chaoDanEnabled + "", chaoDanCommission)
                        .show(getChildFragmentManager(), "KingChaoDanSettingDialogFragment");
                break;
        }
    }

    /**
     * Blocks submission when the selected payment method has isPerfect "0" and the current user's
     * profile is not complete. In that case it sends the user to PerfectInfoFragment tagged "Cz"
     * and returns false.
     */
    private boolean checkPerfectInfo() {
        boolean isPass = true;
        //下单前判断用户是否完善个人资料
        userInfo = App.getInstance().getUserInfo();
        if ("0".equals(selectedRecharge.isPerfect) && !userInfo.isPerfectInfo()) { //该充值模式要求完善资料
            ToastUtil.showToast("下单请先完善身份信息");
            Bundle bundle = new Bundle();
            bundle.putString("tag", "Cz");
            Navigator.openFragment(getActivity(), bundle, PerfectInfoFragment.class);
            isPass = false;
        }
        return isPass;
    }

    /**
     * The negative-amount toast only informs; submission continues either way. After 500 ms, the
     * Runnable picks one route. Example: lottery type "43" with the ChaoDan switch off goes to
     * commitJcScheme. A type outside the listed ones with zhuiQi 3 goes to commitZhuiHaoScheme,
     * and the same type with zhuiQi 1 goes to commitNormalScheme.
     */
    private void commitScheme() {
        if (finalMoney < 0) {
            //优惠券金额超过方案金额时提示
            ToastUtil.showToast("您的优惠券金额大于方案金额，确定要使用吗？");
        }
        //提交方案
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opening from the ChaoDan details page overrides every lottery-type rule below.
                if ("from_chaodan_details_jump".equals(from)) {
                    commitFollowScheme();
                } else {
                    // These four lottery types go through commitWithoutPay, which sends no
                    // payment-method fields and ends in the success dialog.
                    if (lotteryType.equals("21406") || lotteryType.equals("31406")
                            || lotteryType.equals("41406")
                            || lotteryType.equals("51406")) {
                        commitWithoutPay();
                    } else {
                        // For types "42", "43" and "41", the ChaoDan switch picks between the
                        // ChaoDan request and the plain JC request.
                        if (lotteryType.equals("42") || lotteryType.equals("43") || lotteryType.equals("41")) {
                            if (chaoDanEnabled) {
                                commitChaoDanScheme();
                            } else {
                                commitJcScheme();
                            }
                        } else {
                            if (zhuiQi > 1) {
                                commitZhuiHaoScheme();
                            } else {                // 当前彩期的方案提交
                                commitNormalScheme();
                            }
                        }
                    }
                }
            }
        }, 500);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Redraws with the current coupon, so finalMoney matches selectedCouponId.
            case 6:
                userInfo = App.getInstance().getUserInfo();
                refreshCouponInfo(selectedCoupon);
                break;
            case 12:
                // Code 12 reloads both server lists, which redraws the coupon row and rebuilds the
                // payment items with a fresh default.
                loadUsableCoupons();
                loadRechargeModes();
                break;
            case 80: {
                // The payload is "commission,flag". Example: "15,true" sets commission 15 and
                // turns the switch on, while any flag other than "true" resets the commission to 0
                // and turns the switch off.
                String v = (String) event.payload;
                String[] split = v.split(",");
                if ("true".equals(split[1])) {
                    chaoDanCommission = Integer.valueOf(split[0]);
                    chaoDanEnabled = true;
                } else {
                    chaoDanCommission = 0;
                    chaoDanEnabled = false;
                }
                updateChaoDanIcon();
            }
            break;
            case 81: {
                //切换优惠券
                CouponCommitBean.CouponDetails couponDetails = (CouponCommitBean.CouponDetails) event.payload;
                selectedCoupon = couponDetails;
                refreshCouponInfo(selectedCoupon);
                if (selectedCoupon != null) {
                    selectedCouponId = selectedCoupon.yhjId;
                } else {
                    selectedCouponId = "0";
                }
            }
            break;
            case 112:
                // Resubmits only when the activity on top of the stack reports this fragment's
                // class name, so an event meant for another screen is ignored. limitFlag is
                // blanked first so the normal and JC routes drop that key.
                BaseActivity activity = (BaseActivity) ActivityStack.getInstance().peekTop();
                String topActivityName = activity.getActivityName();
                String fragmentClassName = getClass().getName();
                if (topActivityName.equals(fragmentClassName)) {
                    limitFlag = "";
                    commitScheme();
                }
                break;
            case 113:
                // Code 113 closes this screen.
                exitActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Chosen coupon, or null for none. Event 81 sets it and event 6 redraws with it.
     */
    private CouponCommitBean.CouponDetails selectedCoupon;

    /**
     * Switch image inside chaoDanLayout, toggled by updateChaoDanIcon.
     */
    private ImageView chaoDanIcon;
    /**
     * Turned on only by event 80 with a "true" flag. It decides between the ChaoDan and plain JC
     * routes.
     */
    private boolean chaoDanEnabled = false;
    /**
     * Commission sent as "commission" by commitChaoDanScheme. It is 0 when the switch is off, and
     * the dialog opens at 10 when it is 0.
     */
    private int chaoDanCommission;

    /**
     * Shows the selected or default switch image according to chaoDanEnabled.
     */
    private void updateChaoDanIcon() {
        if (chaoDanEnabled) {
            chaoDanIcon.setImageResource(R.drawable.chaodan_is_select);
        } else {
            chaoDanIcon.setImageResource(R.drawable.chaodan_is_default);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (lastResponse != null && !CommonUtils.isBlank(lastResponse.orderCode)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateAfterPay(lastResponse);
                }
            }, 200);
        }

    }


    /**
     * 获取可用优惠券列表
     */
    private void loadUsableCoupons() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    couponCommitBean = (CouponCommitBean) model.getResultObject();
                    usableCoupons = couponCommitBean.getUsableCoupon();
                    couponCount = usableCoupons.size();
                    refreshCouponInfo(null);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        userInfo = App.getInstance().getUserInfo();
        // Without a logged-in user this opens login and closes the screen instead of querying.
        if (userInfo != null) {
            RequestApi.getUsableCoupons(userInfo.id, lotteryType, playType, "" + payMoney, callback);
        } else {
            Navigator.openLogin(getActivity());
            exitActivity();
        }
    }

    /**
     * Used for the four lottery types listed in commitScheme. On "3001" it refreshes the user
     * data, posts event 15 with the lottery type, and shows the success dialog. "3101" is silent,
     * and other codes show the server message.
     */
    private void commitWithoutPay() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    userInfo.setUserInfoData("" + payMoney);
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(15, model.lotteryType);
                    showCommitSuccessDialog(model);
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
        // Loading is shown before the parameter check, and onFinish hides it once a request
        // completes.
        showLoading();
        if (requestParams != null) {
            requestParams.put("yhjId", selectedCouponId);
            requestParams.put("isUsaYhj", selectedCouponId.equals("0") ? "0" : "1");
            RequestApi.fetchGpBet(requestParams, callback);
        } else {
            ToastUtil.showToast("提交时参数有误，请重新提交");
        }
    }

    /**
     * Submits a single-issue scheme through fetchBoList. On "3001" it clears BetSchemeList and
     * keeps the response. Balance payment navigates at once; other methods open the recharge page.
     * "3188" shows its message in a WarningSystemDialog, "3101" is silent, and other codes get a
     * toast.
     */
    private void commitNormalScheme() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    userInfo.setUserInfoData("" + payMoney);
                    EventPoster.postEvent(15, model.lotteryType);
                    //清空投注列表
                    BetSchemeList.getInstance().clear();
                    //判断支付方式
                    lastResponse = model;
                    if ("balancepay".equals(selectedRecharge.rechgeType)) {
                        navigateAfterPay(model);
                    } else {
                        openRechargePage(model);
                    }
                } else if (!model.code.equals("3101")) {
                    if (model.code.equals("3188")) {
                        WarningSystemDialog.newInstance(model.msg).show(getFragmentManager(), "KingCouponCommitFragment");
                    } else {
                        ToastUtil.showLongToast(model.msg);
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
        if (requestParams != null) {
            showLoading();
            requestParams.put("yhjId", selectedCouponId);
            requestParams.put("isUsaYhj", selectedCouponId.equals("0") ? "0" : "1");
            // isOrderPay is "no" for balance payment and "yes" for every other method, which then
            // continues on the recharge page.
            if ("balancepay".equals(selectedRecharge.rechgeType)) {
                requestParams.put("isOrderPay", "no");
            } else {
                requestParams.put("isOrderPay", "yes");
            }
            // Example: with the default "1", limitFlag=1 is sent. After event 112 the blank value
            // removes an existing key. When the key is absent, the else branch still puts
            // limitFlag with the blank value.
            if (CommonUtils.isBlank(limitFlag) && requestParams.containsKey("limitFlag")) {
                requestParams.remove("limitFlag");
            } else {
                requestParams.put("limitFlag", limitFlag);
            }
            RequestApi.fetchBoList(requestParams, callback);
        } else {
            ToastUtil.showToast("提交时参数有误，请重新提交");
        }
    }

    /**
     * 打开充值界面，后进入账户充值页面
     */
    private void openRechargePage(ResponseModel model) {
        if (!"from_chaodan_jump".equals(from)) {
            if (Lottery.isSzcLottery(lotteryType)) {
                ArrayList<NumLotBetSchemeInfo> numLotBetSchemeInfoArrayList = SchemeStore.getInstance().load(lotteryType, playType);
                if (numLotBetSchemeInfoArrayList != null && numLotBetSchemeInfoArrayList.size() > 0) {
                    SchemeStore.getInstance().removeByLotType(lotteryType);
                }
            }
        }
        //得到金额
        Bundle bundle = new Bundle();
        // The recharge amount is finalMoney, the price after the coupon, not payMoney.
        bundle.putString("recharge_money", finalMoney + ""); //最后支付的金额
        bundle.putString("orderCode", model.orderCode);
        bundle.putString("yhjId", selectedCouponId);  //支付金额用的优惠券
        bundle.putSerializable("KingRechargeListMode", selectedRecharge); //选中的支付方式
        if ("0".equals(selectedRecharge.isJump)) {
            bundle.putString("cardId", "");
            Navigator.startActivity(getActivity(), KingRechargeConfirmUtilActivity.class, bundle);
        } else { //需要跳转到银行卡绑定界面
            Navigator.openFragment(getActivity(), bundle, BankCardListFragment.class);
        }
    }

    /**
     * Submits a multi-issue chase scheme through fetchZhuihaoBet when zhuiQi is above 1. It sends
     * only the coupon fields and, on "3001", shows the success dialog instead of paying.
     */
    private void commitZhuiHaoScheme() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    userInfo.setUserInfoData("" + payMoney);
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(15, model.lotteryType);
                    showCommitSuccessDialog(model);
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
        if (requestParams != null) {
            requestParams.put("yhjId", selectedCouponId);
            requestParams.put("isUsaYhj", selectedCouponId.equals("0") ? "0" : "1");
            RequestApi.fetchZhuihaoBet(requestParams, callback);
        } else {
            ToastUtil.showToast("提交时参数有误，请重新提交");
        }
    }

    /**
     * Submits a JC scheme through fetchBfList with the same payment and limitFlag fields as
     * commitNormalScheme. On "3001" it also clears the football selection, posts "need_notify" and
     * event 15, then pays or navigates like the normal route.
     */
    private void commitJcScheme() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    userInfo.setUserInfoData("" + payMoney);
                    HomeDataLoader.loadUserInfo();
                    //投注提交成功，清空选中的选号数据
                    JczqSelection.getInstance().clearSelectedBetItems();
                    EventPoster.postCode9("need_notify");
                    EventPoster.postEvent(15, model.lotteryType);
                    lastResponse = model;
                    if ("balancepay".equals(selectedRecharge.rechgeType)) {
                        navigateAfterPay(model);
                    } else {
                        openRechargePage(model);
                    }
                } else if (!model.code.equals("3101")) {
                    if (model.code.equals("3188")) {
                        WarningSystemDialog.newInstance(model.msg).show(getFragmentManager(), "KingCouponCommitFragment");
                    } else {
                        ToastUtil.showLongToast(model.msg);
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
        if (requestParams != null) {
            showLoading();
            requestParams.put("yhjId", selectedCouponId);
            requestParams.put("isUsaYhj", selectedCouponId.equals("0") ? "0" : "1");
            if ("balancepay".equals(selectedRecharge.rechgeType)) {
                requestParams.put("isOrderPay", "no");
            } else {
                requestParams.put("isOrderPay", "yes");
            }
            if (CommonUtils.isBlank(limitFlag) && requestParams.containsKey("limitFlag")) {
                requestParams.remove("limitFlag");
            } else {
                requestParams.put("limitFlag", limitFlag);
            }
            RequestApi.fetchBfList(requestParams, callback);
        } else {
            ToastUtil.showToast("提交时参数有误，请重新提交");
        }
    }

    /**
     * Submits a JC scheme with the ChaoDan switch on through fetchBgList. It adds the commission
     * and an empty "pk", and sends no limitFlag. Success is handled like commitJcScheme, but
     * "3188" gets a toast rather than a dialog.
     */
    private void commitChaoDanScheme() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    userInfo.setUserInfoData("" + payMoney);
                    HomeDataLoader.loadUserInfo();
                    //投注提交成功，清空选中的选号数据
                    JczqSelection.getInstance().clearSelectedBetItems();
                    EventPoster.postCode9("need_notify");
                    EventPoster.postEvent(15, model.lotteryType);
                    lastResponse = model;

                    if ("balancepay".equals(selectedRecharge.rechgeType)) {
                        navigateAfterPay(model);
                    } else {
                        openRechargePage(model);
                    }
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
        if (requestParams != null) {
            requestParams.put("yhjId", selectedCouponId);
            requestParams.put("isUsaYhj", selectedCouponId.equals("0") ? "0" : "1");
            requestParams.put("commission", chaoDanCommission + "");
            requestParams.put("pk", "");
            if ("balancepay".equals(selectedRecharge.rechgeType)) {
                requestParams.put("isOrderPay", "no");
            } else {
                requestParams.put("isOrderPay", "yes");
            }
            RequestApi.fetchBgList(requestParams, callback);
        } else {
            ToastUtil.showToast("提交时参数有误，请重新提交");
        }
    }

    /**
     * Submits through fetchBhList when opened from the ChaoDan details page. It sends the coupon
     * and isOrderPay fields and no limitFlag. Success refreshes the user data and then pays or
     * navigates.
     */
    private void commitFollowScheme() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    userInfo.setUserInfoData("" + payMoney);
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(15, model.lotteryType);
                    lastResponse = model;
                    if ("balancepay".equals(selectedRecharge.rechgeType)) {
                        navigateAfterPay(model);
                    } else {
                        openRechargePage(model);
                    }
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
        if (requestParams != null) {
            requestParams.put("yhjId", selectedCouponId);
            requestParams.put("isUsaYhj", selectedCouponId.equals("0") ? "0" : "1");
            if ("balancepay".equals(selectedRecharge.rechgeType)) {
                requestParams.put("isOrderPay", "no");
            } else {
                requestParams.put("isOrderPay", "yes");
            }
            RequestApi.fetchBhList(requestParams, callback);
        } else {
            ToastUtil.showToast("提交时参数有误，请重新提交");
        }
    }


    /**
     * Issue count from the "zhuiqi" argument, 0 when absent. A value above 1 picks the chase
     * request and the chase-detail page.
     */
    private int zhuiQi;

    /**
     * 获取支付方式列表
     */
    private void loadRechargeModes() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    rechargeModes = (ArrayList<KingRechargeListMode>) model.getResultObject();
                    // Old cells are dropped first so a retry or event 12 reload does not append
                    // duplicates.
                    rechargeRecycler.removeAllCells();
                    if (rechargeModes != null && rechargeModes.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        ArrayList<KingRechargeSelectItem> recycleData = buildRechargeItems(rechargeModes);
                        rechargeRecycler.addCells(recycleData);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showLongToast(model.msg);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.fetchUserLocation(userInfo.id, "bet", callback);
        } else {
            Navigator.openLogin(getActivity());
            exitActivity();
        }
    }

    /**
     * Builds one item per payment method and checks the default. The balance entry is chosen when
     * the amount after "￥" in its description covers finalMoney, or when it is the only method.
     * Otherwise the entry right after it is chosen.
     */
    private ArrayList<KingRechargeSelectItem> buildRechargeItems(ArrayList<KingRechargeListMode> mode) {
        //数据转换成Item数据
        ArrayList<KingRechargeSelectItem> result = new ArrayList<>();
        if (mode != null && mode.size() > 0) {
            int selectIndex = -1; //默认选中位置
            for (int i = 0; i < mode.size(); i++) {
                KingRechargeListMode temp = mode.get(i);
                if ("balancepay".equals(temp.rechgeType)) {
                    //先判断余额够不够，不够，默认选择第二条，
                    String description = temp.description;
                    // Example: a description ending "￥30.5" with finalMoney 20 selects the balance
                    // entry. With finalMoney 50 it selects the next entry. finalMoney is read as
                    // it stands when this response arrives.
                    int index = description.indexOf("￥");
                    String substring = description.substring(index + 1);
                    DebugLog.logInfo("余额" + substring);
                    Double aDouble = Double.valueOf(substring);
                    if (aDouble >= finalMoney || mode.size() == 1) {
                        selectIndex = i;
                    } else {
                        //余额不足时默认选中下一项
                        selectIndex = i + 1;
                    }
                }

                // The i + 1 index set by a balance entry matches on the next pass of the loop. If
                // the balance entry is last, nothing is checked here, and selectedRecharge keeps
                // whatever it held before.
                if (selectIndex == i) {
                    selectedRecharge = temp;
                    temp.isChecked = true;
                }
                KingRechargeSelectItem item = new KingRechargeSelectItem(temp);
                item.setOnItemClickListener(new Cell.OnItemClickListener() {
                    @Override
                    public void onItemClick(Cell cell, CellViewHolder holder, Object o) {
                        //开始点击只能选一个item
                        if (!((KingRechargeListMode) ((KingRechargeSelectItem) cell).getItem()).isChecked) {
                            clearRechargeChecked();//当选中本item时，将其他选择去除
                            selectedRecharge = (KingRechargeListMode) ((KingRechargeSelectItem) cell).getItem();
                        } else {
                            //添加没选择任何item的情况
                            selectedRecharge = null;
                        }
                        ((KingRechargeListMode) ((KingRechargeSelectItem) cell).getItem()).isChecked = !((KingRechargeListMode) ((KingRechargeSelectItem) cell).getItem()).isChecked;
                        rechargeRecycler.notifyCellsChanged();
                    }
                });
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 将列表中所有选择的数据添加到最初状态
     */
    private void clearRechargeChecked() {
        for (Object tmp : (ArrayList) rechargeRecycler.getAllCells()) {
            ((KingRechargeListMode) ((KingRechargeSelectItem) tmp).getItem()).isChecked = false;
        }
    }


    /**
     * 提交成功后弹出提示框
     */
    private void showCommitSuccessDialog(final ResponseModel model) {
        if (!"from_chaodan_jump".equals(from)) {
            if (Lottery.isSzcLottery(lotteryType)) {
                ArrayList<NumLotBetSchemeInfo> numLotBetSchemeInfoArrayList = SchemeStore.getInstance().load(lotteryType, playType);
                if (numLotBetSchemeInfoArrayList != null && numLotBetSchemeInfoArrayList.size() > 0) {
                    SchemeStore.getInstance().removeByLotType(lotteryType);
                }
            }
        }
        // "查看详情" opens the chase detail when zhuiQi is above 1 and the response carries a ztId.
        // Otherwise it opens the scheme detail by order code.
        DialogInterface.OnClickListener checkBetListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                //清空投注列表
                BetSchemeList.getInstance().clear();
                //退出投注页面
                closeBetPages();
                exitActivity();
                if (zhuiQi > 1) {
                    if (CommonUtils.isBlank(model.ztId)) {
                        Navigator.openSchemeDetail(getActivity(), model.orderCode, model.lotteryType, "from_normal_jump");
                    } else {
                        final Bundle bundle = new Bundle();
                        bundle.putString("zhui_hao_id", model.ztId);
                        Navigator.openFragment(getActivity(), bundle, ZhuiHaoDetailFragment.class);
                    }
                } else {
                    Navigator.openSchemeDetail(getActivity(), model.orderCode, model.lotteryType, "from_normal_jump");
                }
            }
        };
        // "返回投注" reopens the bet page of this lottery with the same play type.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //清空投注列表
                BetSchemeList.getInstance().clear();
                dialogInterface.dismiss();
                //退出投注页面
                closeBetPages();
                exitActivity();
                Bundle bundle = new Bundle();
                bundle.putString("playType", playType);
                Navigator.openLotteryBet(activity, lotteryType, bundle);
            }
        };
        DialogUtil.showDialog(getActivity(), "提交成功", "预选方案，提交成功，请关注出票状态，祝您中奖！", "查看详情", "返回投注", checkBetListener, onClickListener);
    }


    /**
     * 支付成功后关闭投注界面
     */
    private void navigateAfterPay(ResponseModel model) {
        if (model != null) {
            if (!"from_chaodan_jump".equals(from)) {
                if (Lottery.isSzcLottery(lotteryType)) {
                    ArrayList<NumLotBetSchemeInfo> numLotBetSchemeInfoArrayList = SchemeStore.getInstance().load(lotteryType, playType);
                    if (numLotBetSchemeInfoArrayList != null && numLotBetSchemeInfoArrayList.size() > 0) {
                        //删除缓存数据的该彩种数据
                        SchemeStore.getInstance().removeByLotType(lotteryType);
                    }
                }
            }
            //清空投注列表
            BetSchemeList.getInstance().clear();
            //退出投注页面
            closeBetPages();
            if (zhuiQi > 1) {
                if (CommonUtils.isBlank(model.ztId)) {
                    Navigator.openSchemeDetail(getActivity(), model.orderCode, model.lotteryType, "from_normal_jump");
                } else {
                    final Bundle bundle = new Bundle();
                    bundle.putString("zhui_hao_id", model.ztId);
                    Navigator.openFragment(getActivity(), bundle, ZhuiHaoDetailFragment.class);
                }
            } else {
                // The single-issue detail page gets "succeedPayToast" = "yes" so it can report the
                // successful payment.
                Bundle bdu = new Bundle();
                bdu.putString("orderCode", model.orderCode);
                bdu.putString("lotteryId", model.lotteryType);
                bdu.putString("succeedPayToast", "yes"); //进入方案详情页面，提示支付成功。
                bdu.putString("key_from_jump", "from_normal_jump");
                Navigator.openSchemeDetail(getActivity(), bdu);
            }
            exitActivity();
        }
    }

    /**
     * Posts EventPoster.postClassCode0 for each bet, confirm and ChaoDan page class in turn. A
     * class literal is never null, so every post is made.
     */
    protected void closeBetPages() {
        if (NumBetFragment.class != null) {
            //退出数字彩选号页面
            EventPoster.postClassCode0(NumBetFragment.class);
        }
        if (NumLotBetConfirmFragment.class != null) {
            //退出数字彩投注确认界面
            EventPoster.postClassCode0(NumLotBetConfirmFragment.class);
        }

        if (KingJCZQBetConfirmDialogActivity.class != null) {
            //退出 竞彩足球投注单式和复式下单界面
            EventPoster.postClassCode0(KingJCZQBetConfirmDialogActivity.class);
        }
        if (BonusOptimizationFragment2.class != null) {
            //退出 奖金优化机选界面
            EventPoster.postClassCode0(BonusOptimizationFragment2.class);
        }
        if (BonusOptimizationFragment.class != null) {
            //退出 奖金优化选号界面
            EventPoster.postClassCode0(BonusOptimizationFragment.class);
        }

        if (KingJCLQBetConfirmDialogActivity.class != null) {
            //退出竞彩篮球投注下单dialog
            EventPoster.postClassCode0(KingJCLQBetConfirmDialogActivity.class);
        }

        if (KingSfcOrRen9BetConfirmDialogActivity.class != null) {
            //退出任选9或者胜负彩单式下单界面
            EventPoster.postClassCode0(KingSfcOrRen9BetConfirmDialogActivity.class);
        }

        if (JclqBetFragment.class != null) {
            //退出竞彩篮球投注选号界面
            EventPoster.postClassCode0(JclqBetFragment.class);
        }

        if (JczqBetFragment.class != null) {
            //退出竞彩足球投注选号界面
            EventPoster.postClassCode0(JczqBetFragment.class);
        }

        if (SfcRen9BetFragment.class != null) {
            //退出胜负彩任选9场界面
            EventPoster.postClassCode0(SfcRen9BetFragment.class);
        }

        if (KingBjdcBetConfirmDialogActivity.class != null) {
            //退出北京单场投注下单dialog
            EventPoster.postClassCode0(KingBjdcBetConfirmDialogActivity.class);
        }

        if (KingBjdcBetFragment.class != null) {
            //退出北京单场投注选号界面
            EventPoster.postClassCode0(KingBjdcBetFragment.class);
        }
        if (ChaoDanHallFragment.class != null) {
            //退出 超单大厅
            EventPoster.postClassCode0(ChaoDanHallFragment.class);
        }
        if (ChaoDanDetailsFragment.class != null) {
            //退出 超单详情
            EventPoster.postClassCode0(ChaoDanDetailsFragment.class);
        }
        if (ChaoDanPersonCenterFragment.class != null) {
            //退出 个人中心
            EventPoster.postClassCode0(ChaoDanPersonCenterFragment.class);
        }

        if (ChaoDanRedPeopleFragment.class != null) {
            EventPoster.postClassCode0(ChaoDanRedPeopleFragment.class);
        }

    }

    /**
     * 防止重复点击，两次点击间隔小于1300毫秒视为重复点击
     *
     * @return true表示重复点击，false表示前进
     */
    private boolean isFastClick() {
        // Example: an accepted click at time t, then one at t + 800, is rejected, and
        // lastClickTime stays t. A click at t + 1500 is accepted and becomes the new mark. A
        // difference of 0 or less also counts as accepted.
        long currentTimeMillis = System.currentTimeMillis();
        long diff = currentTimeMillis - lastClickTime;
        if (0 < diff && diff < 1300) {
            return true;
        } else {
            lastClickTime = currentTimeMillis;
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
