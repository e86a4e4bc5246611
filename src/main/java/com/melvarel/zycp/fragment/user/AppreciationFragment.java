/*
 * Lets the user turn part of their usable prize money into appreciation. initViews shows the
 * accumulated appreciation income and the usable balance from the cached user info and loads an
 * explanation page into the web view. A text watcher keeps bonusAmount in step with the input. The
 * confirm button validates that amount and posts it to the server, and a successful response
 * triggers a user-info reload. Event code 6 later redraws both balances from the cached user and
 * clears the input. The title bar's right text opens AppreciationInfoFragment.
 */
package com.melvarel.zycp.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.stone.android.view.alert.AlertBuilder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppreciationBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.HashMap;

public class AppreciationFragment extends BaseFragment {
	/**
	 * Whole-number amount parsed from the input; 0 means nothing usable is entered. Only
	 * AmountTextWatcher writes it.
	 */
	private Long bonusAmount = 0L;
	private EditText amountInput;
	private TextView incomeText, bonusLeftText;
	private WebView webView;
	private RevealButton submitButton;
	private UserInfo userInfo;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		if (null != titleBar) {
			titleBar.titleText.setVisibility(View.VISIBLE);
			titleBar.rightText.setVisibility(View.VISIBLE);
			titleBar.titleText.setText("奖金增值");
			titleBar.rightText.setText("明细");
			titleBar.rightText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openFragment(getActivity(),
							AppreciationInfoFragment.class);
				}
			});
		}
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_user_appreciation);

	}

	@Override
	protected void bindEvents() {
		amountInput = (EditText) findView(R.id.tv_appreciation_money_value);
		incomeText = (TextView) findView(R.id.tv_appreciation_income_value);
		bonusLeftText = (TextView) findView(R.id.tv_appreciation_bonusleft_value);
		submitButton = (RevealButton) findView(R.id.bt_appreciation_ok);
		webView = (WebView) findView(R.id.webView);
		amountInput.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		amountInput.addTextChangedListener(new AmountTextWatcher());

	}

	@Override
	protected void initViews() {
		userInfo = App.getInstance().getUserInfo();
		String bonusIncomeString = userInfo.prizeaddedMoney;
		String bonusLeftString = userInfo.usablePrizeMoney;

		// A missing or empty income string falls back to "0.0元". The usable balance is shown as
		// stored.
		if (null != bonusIncomeString && !bonusIncomeString.equals("")) {
			incomeText.setText(bonusIncomeString + "元");
		} else {
			incomeText.setText("0.0元");
		}

		bonusLeftText.setText(bonusLeftString + "元");

		webView.loadUrl(ApiUrls.jjzzUrl);
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.bt_appreciation_ok:
			submitAppreciation();
			break;
		}
	}

	/**
	 * Checks run in order, and the first failure shows a toast and returns: nothing entered, under
	 * 100, then above the usable balance. With a balance of "250.5", 300 fails the third check and
	 * 200 passes all three.
	 */
	private void submitAppreciation() {
		String bonusLeftString = userInfo.usablePrizeMoney;
		// The balance is parsed as a double, so a fractional balance such as 150.5 is compared
		// directly with the whole-number amount.
		Double bonusLeft = new Double(bonusLeftString);
		if (0 == bonusAmount) {
			Toast.makeText(getActivity(), "请输入增值金额", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (bonusAmount < 100) {
			Toast.makeText(getActivity(), "单笔增值最少为100元",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (bonusAmount > bonusLeft) {
			Toast.makeText(getActivity(), "增值金额不能大于奖金余额",
					Toast.LENGTH_SHORT).show();
			return;
		}
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				AppreciationBean jumpMode = ((AppreciationBean) model
						.getResultObject());
				// 设置增值时更新用户数据
				HomeDataLoader.loadUserInfo();
				// The "3001" branch shows a type-2 alert titled as a success. Any other code shows
				// a type-1 retry alert; both alerts carry the server's msg.
				if (jumpMode.code.equals("3001")) {
					final AlertBuilder alert = new AlertBuilder(getActivity(), 2)
							.setTitle("增值成功").setText(jumpMode.msg)
							.setConfirmText("确定");
					alert.setConfirmListener(new AlertBuilder.ConfirmListener() {

						@Override
						public void onClick(AlertBuilder alertView) {
							alert.dismiss();
						}
					});
					alert.show();

				} else {
					final AlertBuilder alert = new AlertBuilder(getActivity(), 1)
							.setTitle("请稍候重试!").setText(jumpMode.msg)
							.setConfirmText("确定");
					alert.setConfirmListener(new AlertBuilder.ConfirmListener() {

						@Override
						public void onClick(AlertBuilder alertView) {
							alert.dismiss();
						}
					});
					alert.show();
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
		// The request carries the channel id as sid, the user id, and the amount as a decimal
		// string, for example "200".
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("sid", App.getInstance().getChannelId());
		paramsMap.put("userId", userInfo.id);
		paramsMap.put("bonus", bonusAmount + "");
		// Loading is shown only after validation passes; the callback's onFinish hides it.
		showLoading();
		RequestApi.fetchAppreciation(paramsMap, callback);

	}

	// 监听输入框内容的变化
	class AmountTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Typing a lone "0" clears the field, so the amount cannot start with zero.
			// setText("") re-enters this watcher with an empty string, which sets bonusAmount to
			// 0. The outer call then parses "0", which is also 0.
			if (start == 0 && s.toString().equals("0")) {
				amountInput.setText("");
			}
			String input = s.toString();
			if (input.equals("") || input == null) {
				bonusAmount = 0L;
			} else {
				// new Long throws NumberFormatException for text that is not a decimal long, for
				// example a value past Long.MAX_VALUE.
				bonusAmount = new Long(input);
			}
		}
	}

	// 增值后更新界面
	@Override
	protected void onEventReceived(MessageEvent event) {
		// Balances are read fresh from App's user info rather than the userInfo field. Clearing
		// the input resets bonusAmount to 0 through the watcher.
		switch (event.code) {
		case 6:
			UserInfo user = App.getInstance().getUserInfo();
			String prizeaddedMoney = user.prizeaddedMoney;
			String usablePrizeMoney = user.usablePrizeMoney;
			incomeText.setText(prizeaddedMoney + "元");
			bonusLeftText.setText(usablePrizeMoney + "元");
			amountInput.setText("");
			break;
		}
	}
}
