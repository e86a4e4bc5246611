/*
 * Completes a quick-pay recharge on an already bound card: it shows the amount, fetches the card's
 * bound mobile, requests an SMS code and submits the payment. initViews reads the arguments and
 * calls fetchBoundMobile, which sets mobile. requestSmsCode needs that mobile and, for cardTypeId
 * "1", an expiry and a CVV, then calls requestQuickPayInfo (fetchStepThree), which stores
 * quickPayInfo and starts a 60-second countdown on the shared CountdownManager. submitPayment
 * (fetchStepFour) sends the typed code with quickPayInfo's tradeId, and on success it posts
 * refresh events, reloads user info and closes the activity. For cardTypeId "1", both steps send
 * the card number, the amount and "validity|cvv" through DesCrypto.
 */
package com.melvarel.zycp.fragment.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.KingQuickPayInfoMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DesCrypto;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.HashMap;

/**
 * 快捷支付Fragment
 */
public class QuickPayFragment extends BaseFragment {

	private TextView amountText;

	private LinearLayout validityLayout;

	private EditText validityEdit;

	private View cvvLine;

	private View validityLine;

	private LinearLayout cvvLayout;

	private EditText cvvEdit;

	private TextView getCodeButton;

	private TextView codeSentText;

	private EditText authCodeEdit;

	private RevealButton submitButton;

	private String rechargeMoney;

	private String cardTypeId;

	private String cardId;

	/**
	 * Set only by fetchBoundMobile's success callback; it stays null until then, so requestSmsCode
	 * refuses to request a code.
	 */
	private String mobile;

	/**
	 * Null until the SMS-code step succeeds; submitPayment then sends an empty tradeId.
	 */
	private KingQuickPayInfoMode quickPayInfo;

	private String rechargeCardNo;

	private UserInfo userInfo;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("快捷支付");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_recharge_jdkj_pay_layout);
	}

	@Override
	protected void bindEvents() {
		amountText = (TextView) findView(R.id.tv_money);
		validityLayout = (LinearLayout) findView(R.id.ll_you_xiao_qi_root);
		validityEdit = (EditText) findView(R.id.et_you_xiao_qi);
		cvvLine = (View) findView(R.id.view_line1);
		validityLine = (View) findView(R.id.view_line2);
		cvvLayout = (LinearLayout) findView(R.id.ll_jiao_yan_ma_root);
		cvvEdit = (EditText) findView(R.id.et_jiao_yan_ma);
		authCodeEdit = (EditText) findView(R.id.et_forgot_pwd_auth_code);
		getCodeButton = (TextView) findView(R.id.et_forgot_pwd_get_auth_code);
		codeSentText = (TextView) findView(R.id.tv_get_code_phone);
		submitButton = (RevealButton) findView(R.id.rb_recharge_ok);

		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		userInfo = App.getInstance().getUserInfo();
		rechargeMoney = getArguments().getString("recharge_money");
		cardTypeId = getArguments().getString("cardTypeId");
		cardId = getArguments().getString("cardId");
		rechargeCardNo = getArguments().getString("rechargecardNo");
		
		// A missing or blank cardId closes the hosting activity, because every request in this
		// screen needs it.
		if (CommonUtils.isBlank(cardId)) {
			exitActivity();
		}
		
		amountText.setText("￥ " + rechargeMoney);
		fetchBoundMobile();
		// cardTypeId "1" shows the expiry and CVV rows with their divider lines; other values hide
		// them, and validation and the SMS request then ignore those fields.
		if ("1".equals(cardTypeId)) {
			validityLayout.setVisibility(View.VISIBLE);
			cvvLine.setVisibility(View.VISIBLE);
			validityLine.setVisibility(View.VISIBLE);
			cvvLayout.setVisibility(View.VISIBLE);
		} else {
			validityLayout.setVisibility(View.GONE);
			cvvLine.setVisibility(View.GONE);
			validityLine.setVisibility(View.GONE);
			cvvLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.et_forgot_pwd_get_auth_code:
			// 获取验证码
			requestSmsCode();
			break;
		case R.id.rb_recharge_ok:
			// 确认支付
			if (validateInputs())
				submitPayment();
			break;
		}
	}

	private boolean validateInputs() {

		// For a "1" card, a blank expiry or CVV sets valid to false but checking goes on, so
		// several toasts can show. A blank code returns false at once. For example, expiry blank,
		// CVV "123" and code "1234" give one toast and false.
		boolean valid = true;
		String validity = validityEdit.getText().toString().trim();
		String cvv = cvvEdit.getText().toString().trim();
		String authCode = authCodeEdit.getText().toString().trim();

		if ("1".equals(cardTypeId)) {
			if (CommonUtils.isBlank(validity)) {
				ToastUtil.showToast("请输入信用卡的有效期！");
				valid = false;
			}
			if (CommonUtils.isBlank(cvv)) {
				ToastUtil.showToast("请输入信用卡的校验码！");
				valid = false;
			}
			if (CommonUtils.isBlank(authCode)) {
				ToastUtil.showToast("请输入手机验证码！");
				return false;
			}
		} else {
			if (CommonUtils.isBlank(authCode)) {
				ToastUtil.showToast("请输入手机验证码！");
				return false;
			}
		}
		return valid;
	}

	private void requestSmsCode() {
		if ("1".equals(cardTypeId)) {
			String validity = validityEdit.getText().toString().trim();
			String cvv = cvvEdit.getText().toString().trim();
			if (CommonUtils.isBlank(validity)) {
				ToastUtil.showToast("请输入信用卡的有效期！");
			} else if (CommonUtils.isBlank(cvv)) {
				ToastUtil.showToast("请输入信用卡的校验码！");
			} else if (!CommonUtils.isBlank(mobile)) {
				requestQuickPayInfo(validity, cvv);
			} else {
				ToastUtil.showToast("手机号码" + mobile + "不合法");
			}
		} else {
			if (!CommonUtils.isBlank(mobile)) {
				// Cards other than "1" pass empty strings, and the request then sends an empty
				// kreditkort.
				requestQuickPayInfo("", "");
			} else {
				ToastUtil.showToast("手机号码" + mobile + "不合法");
			}
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	/**
	 * 获取已绑定的银行卡手机号
	 */
	private void fetchBoundMobile() {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel response) {
				if (response.code.equals("3001")) {
					KingAddBankMode result = (KingAddBankMode) response.getResultObject();
					mobile = result.mobile;
					codeSentText.setText("验证码发送到" + ValidateUtils.maskString(mobile, 2, 4));
				} else {
					ToastUtil.showLongToast(response.msg);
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
		// With no logged-in user the request is skipped and the login screen opens.
		if (userInfo == null) {
			Navigator.openLogin(getActivity());
		} else {
			RequestApi.bindBankCard(cardId, callback);
		}
	}

	/**
	 * 获取提交快捷支付所用的 tradeId
	 */
	private void requestQuickPayInfo(String validity, String cvv) {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel response) {
				if (response.code.equals("3001")) {
					quickPayInfo = (KingQuickPayInfoMode) response.getResultObject();
					startCountdown();
				} else {
					ToastUtil.showLongToast(response.msg);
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
		if (userInfo == null) {
			Navigator.openLogin(getActivity());
		} else {
			HashMap<String, String> map = new HashMap<>();
			map.put("sid", App.getInstance().getChannelId());
			map.put("userId", userInfo.id);
			map.put("trade_amount", rechargeMoney);
			map.put("id", cardId);
			map.put("cardId", cardId);
			try {
				// The two fields are joined with a pipe, so validity "V" and cvv "C" give "V|C".
				// That string, the card number and the amount are passed to DesCrypto.encrypt. If
				// it throws, the map has no kreditkort key, and the request is still sent.
				String validaty_cvv = validity + "|" + cvv;
				if ("1".equals(cardTypeId)) {
					String kreditkort = DesCrypto.encrypt(rechargeCardNo, rechargeMoney, validaty_cvv);
					map.put("kreditkort", kreditkort);
				} else {
					map.put("kreditkort", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestApi.fetchStepThree(map, callback);
		}
	}

	/**
	 * 确认快捷支付
	 */
	private void submitPayment() {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel response) {
				if (response.code.equals("3001")) {
					ToastUtil.showLongToast(response.msg);
					clearCaches();
					exitActivity();
				} else {
					ToastUtil.showLongToast(response.msg);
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
		if (userInfo == null) {
			Navigator.openLogin(getActivity());
		} else {
			String authCode = authCodeEdit.getText().toString().trim();
			String validity = validityEdit.getText().toString().trim();
			String cvv = cvvEdit.getText().toString().trim();
			HashMap<String, String> map = new HashMap<>();
			map.put("sid", App.getInstance().getChannelId());
			map.put("userId", userInfo.id);
			map.put("trade_code", authCode);
			map.put("trade_amount", rechargeMoney);
			// Empty if requestQuickPayInfo never succeeded, for example when no code was
			// requested.
			map.put("tradeId", (quickPayInfo == null ? "" : quickPayInfo.tradeId));
			map.put("id", cardId);
			map.put("cardId", cardId);
			try {
				String validaty_cvv = validity + "|" + cvv;
				if ("1".equals(cardTypeId)) {
					String kreditkort = DesCrypto.encrypt(rechargeCardNo, rechargeMoney, validaty_cvv);
					map.put("kreditkort", kreditkort);
				} else {
					map.put("kreditkort", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestApi.fetchStepFour(map, callback);
		}
	}

	/**
	 * 开始倒计时 60s
	 */
	private void startCountdown() {
		// CountdownManager is a single shared instance, so each call replaces the listener. The
		// stop before start restarts from 60000 ms with 1000 ms ticks even if a countdown is
		// already running.
		CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
			@Override
			public void onTick(long millisUntilFinished) {
				// Element 2 of formatTime's result is shown on the button, which stays unclickable
				// during the countdown.
				String string = CountdownManager.getInstance().formatTime(millisUntilFinished)[2];
				getCodeButton.setText(string + "s后重新获取");
				getCodeButton.setClickable(false);
				// The button is re-enabled on the tick that reads "01"; onFinish below does
				// nothing.
				if (string.equals(("01"))) {
					getCodeButton.setText("发送验证码");
					getCodeButton.setClickable(true);
				}
			}

			@Override
			public void onFinish() {
			}
		});
		CountdownManager.getInstance().stop();
		CountdownManager.getInstance().start(60000L, 1000L);
	}

	@Override
	public void onDestroyView() {
		// Stops the shared countdown and drops the listener so later ticks don't touch this
		// fragment's destroyed views.
		CountdownManager.getInstance().stop();
		CountdownManager.getInstance().setListener(null);
		super.onDestroyView();
	}

	/**
	 * Posts class-code-0 events for the same three fragments as AddBankFragment2, plus
	 * RechargeListFragment, then reloads the user's info through HomeDataLoader.
	 */
	protected void clearCaches() {
		if (AddBankFragment2.class != null) {
			EventPoster.postClassCode0(AddBankFragment2.class);
		}
		if (AddBankFragment.class != null) {
			EventPoster.postClassCode0(AddBankFragment.class);
		}
		if (BankCardListFragment.class != null) {
			EventPoster.postClassCode0(BankCardListFragment.class);
		}
		if (RechargeListFragment.class != null) {
			EventPoster.postClassCode0(RechargeListFragment.class);
		}
		HomeDataLoader.loadUserInfo();
	}
}
