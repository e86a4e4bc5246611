/*
 * Shows the details of one coupon passed in the fragment arguments and drives its single action
 * button. initViews fills the text views from the serializable "data" argument and uses the
 * "isUsable" argument to choose the button label. For a disabled coupon with status "1" it also
 * fetches the linked bet order, so a later click can open it. A click on a usable coupon opens a
 * bet page or the home screen, depending on its lotType list. A click on a disabled coupon either
 * opens the fetched order or shows a toast. betRecordDetail is filled asynchronously and stays
 * null until fetchOrderById succeeds.
 */
package com.melvarel.zycp.fragment.user;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.MyDaijinBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.MaterialRippleLayout;
import com.melvarel.zycp.view.TitleBar;

public class DaijinDetailFragment extends BaseFragment {

    private TextView nameView, itemView, amountView, descView, dateView, rangeView, remarkView, methodView;
    private TextView betButton;

    /**
     * Compared against "usable" and "disable". Any other value leaves the layout's button text in
     * place and makes clicks do nothing.
     */
    private String usableState;
    private MyDaijinBean.Data daijinData;
    /**
     * Set only by loadBetRecord on a "3001" reply, and null until then or after a failure.
     */
    private KingUserBetRecordDetailsMode betRecordDetail;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.leftText.setVisibility(View.VISIBLE);
        titleBar.leftText.setText("优惠券详情");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_daijin_detail);
    }

    @Override
    protected void bindEvents() {
        nameView = (TextView) findView(R.id.tv_daijin_detail_name);
        itemView = (TextView) findView(R.id.tv_daijin_detail_item);
        amountView = (TextView) findView(R.id.tv_daijin_detail_jine);
        dateView = (TextView) findView(R.id.tv_daijin_detail_date);
        rangeView = (TextView) findView(R.id.tv_daijin_detail_range);
        remarkView = (TextView) findView(R.id.tv_daijin_detail_beizhu);
        methodView = (TextView) findView(R.id.tv_daijin_detail_method);
        descView = (TextView) findView(R.id.tv_daijin_detail_shuoming);
        betButton = (TextView) findView(R.id.rb_daijin_detail_bet);
        betButton.setOnClickListener(this);
        MaterialRippleLayout.on(betButton)
                .rippleOverlay(true)
                .rippleColor(Color.parseColor("#585858"))
                .rippleAlpha(0.2f)
                .rippleHover(true)
                .create();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void initViews() {
        // getArguments() must be non-null here. A missing "isUsable" defaults to "usable".
        Bundle extras = getArguments();
        daijinData = (MyDaijinBean.Data) extras.getSerializable("data");
        usableState = extras.getString("isUsable", "usable");
        if (daijinData != null) {
            nameView.setText(daijinData.lotTypesNotes);
            itemView.setText(daijinData.yhjNote);
            dateView.setText(daijinData.getCancleTime() + "过期");
            descView.setText(daijinData.useDes);  //优惠券说明
            rangeView.setText(daijinData.useRange); //  优惠券使用范围
            remarkView.setText(daijinData.remark);          //使用备注
            methodView.setText(daijinData.useMethod);    //使用方法
            String iftJin = daijinData.yhjType;
            // yhjType "2" shows money as a percentage, so money 5 gives "+5%". Any other type
            // prefixes the fullwidth yen sign, giving "￥5". yhjType must be non-null because
            // equals is called on it.
            amountView.setText(iftJin.equals("2") ? "+" + daijinData.money + "%" : "\uffe5" + daijinData.money);

            if (usableState.equals("usable")) {
                betButton.setText("去中奖");
            } else if (usableState.equals("disable")) {
                // Status "1" loads the order named by orderId now, so onBetClick can open it
                // later. Any other status only labels the button as expired.
                if (daijinData.status.equals("1")) {
                    betButton.setText("查看方案详情");
                    loadBetRecord(daijinData.orderId);
                } else {
                    betButton.setText("已过期");
                }
            }
        }
    }

    /**
     * Fetches one order for the current user and only stores it; nothing is displayed. A code
     * other than "3001" shows the server message instead.
     */
    private void loadBetRecord(String orderId) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    betRecordDetail = (KingUserBetRecordDetailsMode) model.getResultObject();
                } else {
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
        // Without user info no request is made and betRecordDetail stays null.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.fetchOrderById(userInfo.id, orderId, callback);
        }

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rb_daijin_detail_bet:
                // initViews leaves daijinData null when the "data" argument is missing, so clicks
                // are ignored in that case.
                if (daijinData != null) {
                    onBetClick();
                }
                break;
        }
    }

    private void onBetClick() {
        String lotType = daijinData.lotType;
        // lotType is a comma-separated list. "5" opens the bet page for "5", while "5,6" or the
        // single value "1" opens the home screen instead.
        String[] lotTypes = lotType.split(",");
        if (usableState.equals("usable")) {
            if (lotTypes.length == 1 && !"1".equals(lotType)) {
                //跳转到相关投注页
                Navigator.openBetFromScore(getActivity(), lotTypes[0]);
            } else {
                //跳转到首页
                Navigator.openHome(getActivity());
            }
        } else if (usableState.equals("disable")) {

            if (daijinData.status.equals("1")) {
                // If the order fetch has not finished, failed or never ran, the click shows a
                // toast instead of navigating.
                if (betRecordDetail != null) {
                    Navigator.openBetRecordDetail(getActivity(), betRecordDetail);
                } else {
                    ToastUtil.showLongToast("订单号不存在");
                }
            } else {
                Toast.makeText(getBaseActivity(), "优惠券已过期", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }
}
