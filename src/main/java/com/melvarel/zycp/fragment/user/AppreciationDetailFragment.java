/*
 * Shows one bonus-appreciation record. bindEvents reads the order code and time from the hosting
 * activity's intent extras, shows them and keeps the code in orderCode. initViews then asks the
 * server for that code's payment status and fills the added-money and bonus views from the
 * returned record. It sends the request only when orderCode is non-null, so it depends on
 * bindEvents having stored a code.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppreciationDetailFragment extends BaseFragment{
	private TextView timeText,orderCodeText,addMoneyText, bonusText;
	/**
	 * Set only from the "orderCode" extra; it stays null when the activity has no extras.
	 */
	private String orderCode;
	
	
	
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setVisibility(View.VISIBLE);
		titleBar.titleText.setText("奖金增值");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_user_apprecaition_detail);
		
	}

	@Override
	protected void bindEvents() {
		
		timeText = (TextView) findView(R.id.tv_appre_detail_time);
		orderCodeText = (TextView) findView(R.id.tv_appre_detail_num);
		addMoneyText = (TextView) findView(R.id.tv_appre_detail_appre);
		bonusText = (TextView) findView(R.id.tv_appre_detail_bonus);
		Bundle bundle = getActivity().getIntent().getExtras();
		if(bundle != null){
			orderCode = bundle.getString("orderCode");
			orderCodeText.setText(bundle.getString("orderCode"));
			//获取传递过来的时间,并格式化
			String systime = bundle.getString("systime");
			// The time is parsed and re-formatted with the same pattern, so it is shown only when
			// the passed string already parses as yyyy-MM-dd HH:mm:ss. A ParseException is printed
			// and leaves the time view unchanged.
			SimpleDateFormat sdf = new SimpleDateFormat();
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");   
			try {
				timeText.setText(sdf.format(sdf.parse(systime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}


		}
	}

	@Override
	protected void initViews() {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				// The result object is cast to KingUserCashFlowAllMode, and its addmoney and prize
				// strings are shown without formatting.
				KingUserCashFlowAllMode userRecord = (KingUserCashFlowAllMode) model
						.getResultObject();
				addMoneyText.setText(userRecord.addmoney);
				bonusText.setText(userRecord.prize);
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};
		// No request is sent without an order code, so the money and bonus views keep their layout
		// defaults.
		if(null != orderCode){
			RequestApi.fetchPayStatus(orderCode, callback);
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	protected void handleClick(View clickView) {

	}

	


}
