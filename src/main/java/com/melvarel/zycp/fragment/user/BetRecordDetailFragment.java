/*
 * Shows the details of a bet order through two chained requests. initViews reads the serialized
 * "mode" extra and shows its pay code, content and pay money, with any coupon deduction.
 * loadOrderDetail looks up the payment status by pay code to get the order code. loadBetDetail
 * then sends that code with the user id to fetch the lottery, time, ticket state, win state, bet
 * count and multiple. The save button opens the scheme detail only once the second response has
 * set lotType, then closes this screen.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/** 
 * @ClassName: BetRecordDetailFragment 
 * @Description: 投注记录订单详情
 */
public class BetRecordDetailFragment extends BaseFragment {

	/**
	 * 彩种名称
	 */
	private TextView nameText;
	/**
	 * 投注时间
	 */
	private TextView dateText;
	/**
	 * 订单编号
	 */
	private TextView orderNumberText;
	/**
	 * 订单金额
	 */
	private TextView orderMoneyText;
	/**
	 * 订单状态
	 */
	private TextView orderStateText;
	/**
	 * 中奖状态
	 */
	private TextView winStateText;
	/**
	 * 注数
	 */
	private TextView betNumberText;
	/**
	 * 倍数
	 */
	private TextView multiplyText;
	/**
	 * 玩法简介
	 */
	private TextView remarkText;
	/**
	 * 保存按钮
	 */
	private Button saveButton;
	/**
	 * Record passed in by the caller.
	 */
	private KingUserCashFlowAllMode orderInfo;
	/**
	 * orderCode and lotType are set from the server responses and are what the save button passes
	 * on.
	 */
	private String orderCode;
	private String lotType;
	private String orderType;
	
	@Override
	protected void onTitleBarInit(TitleBar topBar) {
		topBar.setTitleText("详情");
		topBar.actionView.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_user_bet_info_layout);
		
	}

	@Override
	protected void bindEvents() {
		nameText = (TextView) findView(R.id.tv_user_bet_info_name);
		dateText = (TextView) findView(R.id.tv_user_bet_info_date);
		orderNumberText = (TextView) findView(R.id.tv_user_bet_info_order_number);
		orderMoneyText = (TextView) findView(R.id.tv_user_bet_info_order_number_money);
		orderStateText = (TextView) findView(R.id.tv_user_bet_info_order_state);
		saveButton = (Button) findView(R.id.bt_user_basic_info_save);
		winStateText = (TextView) findView(R.id.tv_user_bet_info_win_state);
		betNumberText = (TextView) findView(R.id.tv_user_bet_info_bet_number);
		multiplyText = (TextView) findView(R.id.tv_user_bet_info_multiply_number);
		remarkText = (TextView) findView(R.id.tv_user_bet_info_remark);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		orderInfo = (KingUserCashFlowAllMode)getActivity().getIntent().getExtras().getSerializable("mode");
		String orderCodeString = orderInfo.payCode;
		orderNumberText.setText(orderCodeString);
		double couponsMoney = orderInfo.getCouponsMoney();
		remarkText.setText(orderInfo.content);
		// With payMoney 10 and couponsMoney 2, this reads "￥10   优惠劵减2.0元", because couponsMoney
		// is a double. A zero or negative coupon shows the price alone.
		if(couponsMoney>0){
			orderMoneyText.setText("￥"+orderInfo.payMoney+"   优惠劵减"+couponsMoney+"元");
		}else{
			orderMoneyText.setText("￥"+orderInfo.payMoney);
		}
		loadOrderDetail(orderCodeString);
	}
	
	/**
	 * onFinish is empty on purpose. On success the loading indicator stays up while loadBetDetail
	 * runs, and that request's onFinish hides it. The error and non-"3001" paths hide it here.
	 */
	private void loadOrderDetail(final String orderCode){
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					KingUserCashFlowAllMode order = (KingUserCashFlowAllMode)model.getResultObject();
					// The second request and the scheme detail use the order code from this
					// response, not the record's pay code.
					BetRecordDetailFragment.this.orderCode = order.orderCode;
					loadBetDetail(order.orderCode);
				} else {
					ToastUtil.showLongToast(model.msg);
					dismissLoading();
				}
			}

			@Override
			public void onError() {
				dismissLoading();
			}

			@Override
			public void onFinish() {
			}
		};
		showLoading();
		RequestApi.fetchPayStatus(orderCode, callback);
	}
	
	private void loadBetDetail(final String orderFormNum){
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					KingUserBetRecordDetailsMode betInfo = (KingUserBetRecordDetailsMode)model.getResultObject();
					BetRecordDetailFragment.this.lotType = betInfo.lotType;
					BetRecordDetailFragment.this.orderType = betInfo.orderType;
					// The lottery name is resolved from the lotType id, and the bet count is
					// suffixed with 注.
					nameText.setText(Lottery.getLotteryNameById(betInfo.lotType));
					dateText.setText(betInfo.creaTime);
					orderStateText.setText(betInfo.getTicketState());
					winStateText.setText(betInfo.getWinState());
					betNumberText.setText(betInfo.pours+"注");
					multiplyText.setText(betInfo.getLotmulti());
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
		UserInfo user = App.getInstance().getUserInfo();
		// Without a cached user the loading indicator is hidden and no request is sent. lotType
		// then stays null, so the save button does nothing.
		if(user != null){
		RequestApi.cancelOrder(user.id, orderFormNum, callback);
		}else{
			dismissLoading();
		}
	}
	

	@Override
	protected void handleClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.bt_user_basic_info_save:
			// 进入方案详情
			if(!CommonUtils.isBlank(lotType)){
				Navigator.openSchemeDetail(getActivity(),orderCode,lotType,"from_normal_jump");				
				exitActivity();
			}
			break;

		}
	}


	@Override
	protected void onEventReceived(MessageEvent event) {

	}

}
