/*
 * Shows one recharge record. The order code and amount come from the Serializable "mode" extra of
 * the hosting activity's intent. The name, time, state and remark come from a fetchPayStatus
 * request keyed by that code. The title-bar icon opens the customer-service screen with a question
 * built from both objects, so it does nothing until that request has succeeded.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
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

/**
 * 用户充值详情Fragment
 */
public class UserRechargeDetailFragment extends BaseFragment {

	// 视图控件
	private TextView nameText, dateText, orderNumberText, orderMoneyText, stateText, remarkText;
	// 当前详情
	private KingUserCashFlowAllMode flowMode,detailMode;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("详情");
		titleBar.rightImage.setVisibility(View.VISIBLE);
		titleBar.rightImage.setImageResource(R.drawable.main2_kefu);
		titleBar.setRightImageClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// detailMode is set only by a successful 3001 response. The question joins its
				// record_name and the pay code, e.g. record_name "A" and payCode "123" give
				// "A--订单编号123".
				if (flowMode!=null&&detailMode!=null) {
					String askString =  detailMode.record_name + "--订单编号"+flowMode.payCode;
					Navigator.openCallCenterDetail(getActivity(), askString);
				}
			}

		});
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_user_cash_flow_recharge_details_layout);
	}

	@Override
	protected void bindEvents() {
		nameText = (TextView) findView(R.id.tv_user_bet_info_name);
		dateText = (TextView) findView(R.id.tv_user_bet_info_date);
		orderNumberText = (TextView) findView(R.id.tv_user_bet_info_order_number);
		orderMoneyText = (TextView) findView(R.id.tv_user_bet_info_order_number_money);
		stateText = (TextView) findView(R.id.tv_user_bet_info_order_state);
		remarkText = (TextView) findView(R.id.tv_user_bet_info_remark);
	}

	@Override
	protected void initViews() {
		// Expects the activity to have been started with a "mode" extra; there is no fallback when
		// it is absent. The amount gets a ￥ prefix, so payMoney 50 is shown as ￥50.
		flowMode = (KingUserCashFlowAllMode) getActivity().getIntent().getExtras().getSerializable("mode");
		String order = flowMode.payCode;
		orderNumberText.setText(order);
		orderMoneyText.setText("￥" + flowMode.payMoney);
		// Passes the pay code, which requestDetail hands straight to fetchPayStatus.
		requestDetail(order);
	}

	/**
	 * 按订单编号查询详情
	 */
	private void requestDetail(String userId) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				// Only code 3001 fills the fields. Any other code shows the server message and
				// leaves detailMode null, so the help icon stays inactive.
				if (responseModel.code.equals("3001")) {
					detailMode = (KingUserCashFlowAllMode) responseModel.getResultObject();
					nameText.setText(detailMode.record_name);
					dateText.setText(detailMode.time);
					stateText.setText(detailMode.getState());
					remarkText.setText(detailMode.content);
				} else {
					ToastUtil.showToast(responseModel.msg);
				}
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				// Runs after success or error and closes the loading indicator opened before the
				// request.
				dismissLoading();
			}

		};

		showLoading();
		RequestApi.fetchPayStatus(userId, callback);
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

}
