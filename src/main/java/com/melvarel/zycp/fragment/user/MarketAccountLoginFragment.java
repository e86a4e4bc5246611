/*
 * Signs in with a user name and password. doLogin trims and validates both fields, then login
 * posts them with a fixed zyType of "104" and the app's channel id. A "3001" reply loads user
 * info, posts event 12, opens the main activity and closes this screen. A "3134" reply sends the
 * same credentials to SetUserNameFragment so a name can be set first. Other codes show the server
 * message.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

public class MarketAccountLoginFragment extends BaseFragment {
	
	private EditText userNameInput, pwdInput;
	private Button loginButton;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitleText("星河账号登录");
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.activity_zhuoyi_market_account_login);
	}

	@Override
	protected void bindEvents() {
		userNameInput = findView(R.id.et_userName);
	    pwdInput = findView(R.id.et_pwd);
	    loginButton = findView(R.id.btn_login);
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}
	
	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			doLogin();
			break;
		}
	}
	
	private void doLogin() {
		String username = userNameInput.getText().toString().trim();
		// The password is trimmed as well, so any leading or trailing spaces are stripped before
		// it is sent.
		String password = pwdInput.getText().toString().trim();
		boolean isValid = validateInput(username, password);
		if (isValid) {
			login(username, password);
		}
	}
	
	private void login(final String username, final String password) {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					HomeDataLoader.loadUserInfo();
					EventPoster.postEvent(12, "");
					Navigator.startActivity(getActivity(), MainActivity_v2.class);
					exitActivity();
				} else if (model.code.equals("3134")) {
					Bundle bundle = new Bundle();
					// "104" matches the unionType test in SetUserNameFragment, which makes that
					// screen submit these stored credentials together with the chosen name.
					bundle.putString("unionType", "104");
					bundle.putString("zhuoyiUserName", username); 
					bundle.putString("zhuoyiPwd", password);
					// This screen stays open on this branch, unlike the "3001" branch, which calls
					// exitActivity.
					Navigator.openFragment(getActivity(), bundle, SetUserNameFragment.class);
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
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", username); // 用户名
		params.put("passwd", password); // 用户密码
		params.put("zyType", "104");
		params.put("sid", App.getInstance().getChannelId()); // 渠道编号
		RequestApi.fetchOrderList(params, callback);
	}
	
	/**
	 * Shows a toast for the first empty field, checking the user name before the password, and
	 * returns false. Only emptiness is tested, because the trimming in doLogin has already turned
	 * all-space input into an empty string.
	 */
	private boolean validateInput(String username, String password) {
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showToast("用户名不能为空！");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast("密码不能为空！");
		} else {
			return true;
		}
		return false;
	}
}
