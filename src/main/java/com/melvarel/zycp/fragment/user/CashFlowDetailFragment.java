/*
 * Shows the detail of one withdrawal record that arrives under "mode". The order number and amount
 * come straight from that record, and the rest comes from a pay-status request keyed by the
 * record's payCode. initViews reads the record and starts loadDetail, whose callback fills in the
 * fee, state, remark, time and bank details and then colours the progress lines and icons by the
 * record's state. The title bar's right action opens a call-centre detail page carrying the order
 * number, and the service button opens the call centre.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class CashFlowDetailFragment extends BaseFragment {

    private ImageView arrivalIcon;
    private ImageView processIcon;

    private TextView bankName;
    private TextView cardNumber;
    private TextView accountName;

    private TextView remarkText;

    private TextView amountText;
    private TextView feeText;
    private TextView statusText;
    private TextView orderText;
    private TextView timeText;
    private TextView serviceButton;
    private TextView arrivalStatus;

    private View line1;
    private View line2;
    /**
     * Record received from the list screen; it is null until initViews runs, which is why the
     * title-bar click checks it.
     */
    private KingUserCashFlowAllMode cashFlowItem;
    /**
     * Fuller record returned by the pay-status request, used only to fill in the detail views.
     */
    private KingUserCashFlowAllMode cashFlowDetail;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.rightText.setVisibility(View.VISIBLE);
        titleBar.rightText.setText("详情");
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setImageResource(R.drawable.main2_kefu);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cashFlowItem) {
                    // Prefixes the order number with a fixed label, so the call-centre page is
                    // told which withdrawal the contact is about.
                    String content = "提现--订单编号" + cashFlowItem.payCode;
                    Navigator.openCallCenterDetail(getActivity(), content);
                }
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_get_cash_detail);
    }

    @Override
    protected void bindEvents() {

        processIcon = (ImageView) findView(R.id.iv_cash_detail_chuli);
        line1 = (View) findView(R.id.v_cash_detail_line1);
        line2 = (View) findView(R.id.v_cash_detail_line2);
        arrivalIcon = (ImageView) findView(R.id.iv_cash_detail_daozhang);

        arrivalStatus = (TextView) findView(R.id.tv_cash_detail_daozhang);
        bankName = (TextView) findView(R.id.tv_cash_detail_yinhang);
        cardNumber = (TextView) findView(R.id.tv_cash_detail_weihao);
        accountName = (TextView) findView(R.id.tv_cash_detail_name);
        amountText = (TextView) findView(R.id.tv_cash_detail_jine);
        feeText = (TextView) findView(R.id.tv_cash_detail_shouxufei);
        statusText = (TextView) findView(R.id.tv_cash_detail_status);
        remarkText = (TextView) findView(R.id.tv_cash_detail_beizhu);
        orderText = (TextView) findView(R.id.tv_cash_detail_order);
        timeText = (TextView) findView(R.id.tv_cash_detail_time);
        serviceButton = (TextView) findView(R.id.tv_cash_detail_kefu);
        // Clicks on the service button are handled in handleClick.
        serviceButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The record is read from the hosting activity's intent extras, so this fragment expects
        // to be opened with a bundle holding "mode". If the extras are missing, bundle or
        // cashFlowItem is null and the lines below throw.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        cashFlowItem = (KingUserCashFlowAllMode) bundle.getSerializable("mode");
        String orderNum = cashFlowItem.payCode;
        orderText.setText("订单编号:" + orderNum);
        // The order number and amount are shown before the request, so these fields are filled
        // while the detail loads.
        amountText.setText(cashFlowItem.payMoney + "元");
        loadDetail(orderNum);
    }

    /**
     * type holds the order number passed from initViews and is sent as the key of the pay-status
     * request.
     */
    private void loadDetail(String type) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    cashFlowDetail = (KingUserCashFlowAllMode) model.getResultObject();
                    // These values are shown exactly as received; unlike the amount in initViews,
                    // no unit is appended.
                    feeText.setText(cashFlowDetail.gmHandMoney);
                    statusText.setText(cashFlowDetail.getTixianDetailState());
                    remarkText.setText(cashFlowDetail.content);
                    timeText.setText("申请时间:" + cashFlowDetail.time);
                    // bank info is laid out as "bank(card)name"
                    String totalBankInfo = cashFlowDetail.userBankInfo;
                    // Example with "BankX(****1234)Holder": splitting on "(" gives "BankX" first,
                    // splitting on ")" gives "Holder" second, and the substring from "(" to ")"
                    // gives "(****1234)". The string must contain both brackets with text after
                    // ")", otherwise the [1] index or the substring bounds throw.
                    String[] bankNameS = totalBankInfo.split("\\(");
                    String[] accountNameS = totalBankInfo.split("\\)");
                    int cardNumberStart = totalBankInfo.indexOf("(");
                    int cardNumberEnd = totalBankInfo.indexOf(")");

                    bankName.setText(bankNameS[0]);
                    accountName.setText(accountNameS[1]);
                    // cardNumberEnd + 1 keeps the closing bracket, because subSequence excludes
                    // its end index.
                    cardNumber.setText(totalBankInfo.subSequence(cardNumberStart, cardNumberEnd + 1));

                    // getState decides the progress styling: "3" is success, "4" is failure, and
                    // any other value is shown as still in progress.
                    String txStatus = cashFlowDetail.getState;
                    if (txStatus.equals("3")) {
                        // Success colours both connecting lines green and puts check icons on both
                        // steps.
                        line1.setBackgroundColor(Color.parseColor("#8ac65a"));
                        line2.setBackgroundColor(Color.parseColor("#8ac65a"));
                        arrivalIcon.setBackgroundResource(R.drawable.icon_duigou);
                        processIcon.setBackgroundResource(R.drawable.icon_duigou);
                        arrivalStatus.setText("提现成功");
                        remarkText.setTextColor(Color.parseColor("#000000"));
                    } else if (txStatus.equals("4")) {
                        // Failure greys the lines, marks the arrival step with a red exclamation
                        // icon and draws the remark in red.
                        line1.setBackgroundColor(Color.parseColor("#cccccc"));
                        line2.setBackgroundColor(Color.parseColor("#cccccc"));
                        arrivalIcon.setBackgroundResource(R.drawable.icon_tanhao_red);
                        processIcon.setBackgroundResource(R.drawable.icon_wenhao);
                        arrivalStatus.setText("提现失败");
                        remarkText.setTextColor(Color.parseColor("#bc2238"));
                    } else {
                        // The pending case uses the same grey lines as failure, but with a plain
                        // exclamation icon and a black remark.
                        line1.setBackgroundColor(Color.parseColor("#cccccc"));
                        line2.setBackgroundColor(Color.parseColor("#cccccc"));
                        arrivalIcon.setBackgroundResource(R.drawable.icon_tanhao);
                        processIcon.setBackgroundResource(R.drawable.icon_wenhao);
                        arrivalStatus.setText("24小时内到帐");
                        remarkText.setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    // Any other code shows the server's message and leaves the fields set in
                    // initViews as they are.
                    ToastUtil.showToast(model.msg);
                }
            }

            // An error changes nothing on screen; the loading indicator is still closed in
            // onFinish.
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // The loading indicator opened here is closed in the callback's onFinish.
        showLoading();
        RequestApi.fetchPayStatus(type, callback);
    }

    @Override
    protected void handleClick(View v) {
        // Only the service button is matched; any other click that reaches here does nothing.
        switch (v.getId()) {
            case R.id.tv_cash_detail_kefu:
                Navigator.openCallCenter(getActivity());
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
