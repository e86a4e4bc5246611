/*
 * Screen for adding a bank card during recharge: it shows the user's masked real name, takes a
 * card number, looks the card up on the server and, on success, forwards the recharge context plus
 * the card's bank details to AddBankFragment2. initViews reads the order code, coupon id, amount
 * and recharge mode from the fragment arguments and needs the views found in bindEvents.
 * handleClick validates the input, and queryBankCard runs the request with a loading indicator
 * around it.
 */
package com.melvarel.zycp.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.CustomEditText;
import com.melvarel.zycp.view.TitleBar;

/**
 * 描述：添加银行卡页面
 */
public class AddBankFragment extends BaseFragment {
    private TextView realNameView;
    private CustomEditText bankNumInput;

    private RevealButton submitButton;

    private UserInfo userInfo;

    private KingRechargeListMode rechargeMode;  // 当前充值类型
    private KingAddBankMode bankInfo;
    private String rechargeMoney;
    private String orderCode;
    private String couponId;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("添加银行卡");
    }

    @Override
    protected void initData() {
        // Inflates the layout that bindEvents later searches with findView.
        inflateView(R.layout.king_recharge_add_bank_one_layout);
    }

    @Override
    protected void bindEvents() {
        realNameView = (TextView) findView(R.id.tv_name);
        bankNumInput = (CustomEditText) findView(R.id.et_add_banknum);
        submitButton = (RevealButton) findView(R.id.rb_add_bank_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        userInfo = App.getInstance().getUserInfo();
        orderCode = getArguments().getString("orderCode");
        couponId = getArguments().getString("yhjId");
        rechargeMoney = getArguments().getString("recharge_money");
        rechargeMode = (KingRechargeListMode) getArguments().getSerializable("KingRechargeListMode");
        // The real name goes through ValidateUtils.maskString before display instead of being
        // shown as stored.
        realNameView.setText(ValidateUtils.maskString(userInfo.realName, -1, 1));
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rb_add_bank_submit:
                // Leading and trailing spaces are trimmed, so input made only of spaces counts as
                // blank and never reaches the server.
                String bankNum = bankNumInput.getText().toString().trim();
                if (CommonUtils.isBlank(bankNum)) {
                    ToastUtil.showToast("请输入正确的银行卡号");
                } else {
                    queryBankCard(bankNum);
                }
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }

    /**
     * 查询银行卡信息
     */
    private void queryBankCard(final String bankNum) {
        ResultCallback bankListCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only response code "3001" continues to the next step; any other code shows the
                // server's message and keeps the user on this screen.
                if (response.code.equals("3001")) {
                    bankInfo = (KingAddBankMode) response.getResultObject();
                    // Carries forward the same order code, coupon id, amount and mode keys this
                    // screen received, plus the typed card number and the bank name, card type id
                    // and bank type id from the lookup result.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", orderCode);// 订单编号
                    bundle.putString("yhjId", couponId);// 优惠卷id
                    bundle.putString("rechargeName", bankInfo.bankName);// 银行名称
                    bundle.putString("rechargecardNo", bankNum);// 充值卡号
                    bundle.putString("rechargeType", rechargeMode.rechgeType);// 充值类型
                    bundle.putString("cardTypeId", bankInfo.cardTypeId);
                    bundle.putString("recharge_money", rechargeMoney);// 充值金额
                    bundle.putString("bankTypeId", bankInfo.bankTypeId);// 银行id
                    bundle.putSerializable("KingRechargeListMode", rechargeMode);// 充值方式
                    Navigator.openFragment(getActivity(), bundle, AddBankFragment2.class);
                } else {
                    ToastUtil.showToast(response.msg);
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
        // The loading indicator is shown before the request starts and removed in onFinish.
        showLoading();
        RequestApi.fetchCardByNo(bankNum, bankListCallback);
    }
}
