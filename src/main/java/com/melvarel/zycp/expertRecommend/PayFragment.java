/*
 * Shows an order's amount and the user's balance, then pays for that order and opens its
 * recommendation detail. initViews reads the order code and amount from the fragment arguments and
 * fills the labels through refreshPayInfo, which event 6 runs again after re-reading the user. The
 * pay button passes a 1300 ms double-click guard before submitPayment. A successful reply reloads
 * user info, posts event 109 with the order code, opens RecommendDetailFragment and exits the
 * activity.
 */
package com.melvarel.zycp.expertRecommend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.CommendationPayBinding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

public class PayFragment extends BaseFragment {

    /**
     * Package-private. It is read from the arguments and used both for the payment request and for
     * the detail navigation.
     */
    String orderCode;

    private CommendationPayBinding payBinding;

    private TextView gameNameView;
    private TextView moneyView;
    private TextView balanceView;
    private Button payButton;
    /**
     * Time of the last accepted pay click. It starts at 0, so the first click is always accepted.
     */
    private long lastClickTime;
    private UserInfo userInfo;
    /**
     * The amount string exactly as passed in the arguments; it is shown but never parsed.
     */
    private String payMoney;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleView.setText("支付");
    }

    @Override
    protected void initData() {
        payBinding = bindLayout(R.layout.king_commendation_pay_layout, CommendationPayBinding.class);
    }

    @Override
    protected void bindEvents() {
        gameNameView = payBinding.tvCouponCommitPlayType;
        moneyView = payBinding.tvCouponCommitZfJinE;
        balanceView = payBinding.tvMoney;
        payButton = payBinding.btnCouponCommitBet;

        payButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The user is read before refreshPayInfo because the balance line depends on it; with no
        // user, that line keeps its layout text.
        userInfo = App.getInstance().getUserInfo();
        readArguments();
        refreshPayInfo();
    }

    /**
     * 解析fragment的所有参数
     */
    private void readArguments() {
        Bundle args = getArguments();
        // getArguments is dereferenced directly, so the fragment must be opened with an arguments
        // Bundle.
        orderCode = args.getString("orderCode");
        payMoney = args.getString("payMoney");//支付金额
    }

    /**
     * 刷新支付页的基本信息
     */
    protected void refreshPayInfo() {
        moneyView.setText(payMoney);
        // The view held in balanceView also shows the payment amount, with 元 appended; the account
        // balance goes to textinfoOne.
        balanceView.setText(payMoney + "元");
        gameNameView.setText("足球推荐-胜平负/让球");
        if (userInfo != null) {
            // The balance is cash plus bonus money: "10.5" and "2" give 12.5 before format2
            // formats it.
            double usable = Double.parseDouble(userInfo.usableMoney) + Double.parseDouble(userInfo.usableBonusMoney);
            payBinding.textinfoOne.setText("余额：￥" + DecimalUtil.format2(usable));
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon_commit_bet:
                // Clicks inside the guard window are dropped without any feedback.
                if (!isDoubleClick()) {
                    submitPayment();
                }
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 6:
                // Event 6 re-reads the user so the balance line shows the latest account data.
                userInfo = App.getInstance().getUserInfo();
                refreshPayInfo();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 提交支付
     */
    private void submitPayment() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    // Account data is reloaded after a successful payment, and event 109 carries
                    // the paid order code to its listeners.
                    HomeDataLoader.loadUserInfo();
                    ToastUtil.showLongToast(model.msg);
                    EventPoster.postEvent(109, orderCode);

                    navigateToResult(model);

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
        // Without a user the login screen opens and no request is sent.
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchKingOrder(userInfo.id, this.orderCode, resultCallback);
        } else {
            Navigator.openLogin(getActivity());
        }
    }

    /**
     * 支付成功，进入“方案详情”
     *
     * @param model
     */
    private void navigateToResult(ResponseModel model) {
        // The detail screen gets only the order code, and the hosting activity is then exited.
        if (model != null) {
            Bundle bundles = new Bundle();
            bundles.putString("orderCode", orderCode);
            Navigator.openFragment(activity, bundles, RecommendDetailFragment.class);
            exitActivity();

        }
    }

    /**
     * 连续双击处理
     *
     * @return
     */
    private boolean isDoubleClick() {
        // An accepted click at time T sets lastClickTime. A click at T+500 gives a span of 500 and
        // is rejected without moving lastClickTime, so a click at T+1400 is accepted. A span of 0,
        // or of 1300 or more, counts as a new click.
        boolean isDoubleClick = false;
        long currentTime = System.currentTimeMillis();
        long timeSpan = currentTime - lastClickTime;
        if (0 < timeSpan && timeSpan < 1300) {
            isDoubleClick = true;
        } else {
            lastClickTime = currentTime;
        }
        return isDoubleClick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
