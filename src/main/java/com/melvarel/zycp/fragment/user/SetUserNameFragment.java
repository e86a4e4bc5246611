/*
 * Asks for a user name and sends it through one of two requests chosen by the unionType argument,
 * after validateUserName passes. With "104", the value MarketAccountLoginFragment passes,
 * submitMarketUser sends the stored account name and password with the new name, and a "3001"
 * reply opens RegisterSuccessFragment, loads user info and posts event 12. Any other type goes to
 * submitUserName, which sends the name with the access token, and a "3001" reply loads user info,
 * posts event 12, signals LoginActivity and opens PwdSettingFragment. Both paths then exit this
 * screen.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * @ClassName: SetUserNameFragment
 * @Description: 设置用户名
 */
public class SetUserNameFragment extends BaseFragment {

	private Button confirmButton;
	private AutoCompleteTextView usernameInput;
	
	private String unionType;
	private String nickName;
	private String marketUserName, marketPwd;
	private String accessToken;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("完善用户名");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_login_setting_user_name_layout);
	}

	@Override
	protected void bindEvents() {
		usernameInput = findView(R.id.setusername_et);
		confirmButton = findView(R.id.usernameseting);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		// All five arguments are read once here and kept for the submit methods; a key missing
		// from the bundle leaves its field null.
		unionType = getArguments().getString("unionType");
		nickName = getArguments().getString("nickName"); 
		marketUserName = getArguments().getString("zhuoyiUserName");
		marketPwd = getArguments().getString("zhuoyiPwd");
		accessToken = getArguments().getString("accessToken");
		if (! CommonUtils.isBlank (nickName)) {
			usernameInput.setText(nickName);
			// Places the cursor after the pre-filled nickname, so typing appends to it.
			usernameInput.setSelection(nickName.length());
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.usernameseting:
			// The name is not trimmed, so a leading or trailing space fails the character check in
			// validateUserName.
			String username = usernameInput.getText().toString();
			boolean isInputValid = validateUserName(username);
			if (isInputValid) {
				if (unionType.equals("104")) {
					submitMarketUser(username);
				} else {
					submitUserName(username);
				}
			}
			break;
		}
	}
	
	private void submitUserName(String username) {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					HomeDataLoader.loadUserInfo();
					EventPoster.postEvent(12, "");
					EventPoster.postClassCode0(LoginActivity.class);
					openAccountPage();
					exitActivity();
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
		params.put("unionType", unionType);
		params.put("nickName", username); 
		params.put("regSource", "10001"); // 注册来源 
		// A missing access token is sent as an empty string rather than null.
		params.put("accessToken", (accessToken == null) ? "" : accessToken);
		params.put("sid", App.getInstance().getChannelId()); // 渠道编号
		RequestApi.fetchBetRecords(params, callback);
	}
	
	private void openAccountPage() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("three_login_back_show_or_hidden", false);
		Navigator.openFragment(getActivity(), bundle, PwdSettingFragment.class);
	}
	
	private void submitMarketUser(String username) {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					Navigator.openFragment(getActivity(), RegisterSuccessFragment.class);
					HomeDataLoader.loadUserInfo();
					EventPoster.postEvent(12, "");
					exitActivity();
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
		params.put("zyType", unionType);
		params.put("uid", marketUserName); 
		params.put("passwd", marketPwd);
		params.put("nickName", username); 
		params.put("regSource", "10001"); // 注册来源
		params.put("sid", App.getInstance().getChannelId()); // 渠道编号
		RequestApi.fetchWinRecords(params, callback);
	}

	private boolean validateUserName(String username) {
		int usernameLength = 0;
		try {
			// Length is counted in GB2312 bytes, where each Chinese character takes two bytes and
			// each ASCII letter or digit takes one. For example, "ab" is 2 bytes and is rejected,
			// while "中文" is 4 bytes and is accepted. If the charset is unsupported, the length
			// stays 0 and the range check rejects the name.
			usernameLength = username.getBytes("gb2312").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (CommonUtils.isBlank(username)) {
			ToastUtil.showToast("用户名不能为空！");
			return false;
		} else if (username.matches("[0-9]+")) {
			ToastUtil.showToast("用户名不能为纯数字！");
			return false;
		} else if (!username.matches("[a-zA-Z0-9\u4e00-\u9fff]+")) {
			ToastUtil.showToast("用户名不能包含特殊字符！");
			return false;
		} else if (usernameLength > 16 || usernameLength < 4) {
			ToastUtil.showToast("用户名长度为4-16字符！");
			return false;
		} else {
			return true;
		}
	}
	
}
