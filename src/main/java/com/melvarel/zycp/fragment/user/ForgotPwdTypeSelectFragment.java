/*
 * Lets the user pick how to recover a password. Only the phone row gets a click listener. Choosing
 * it forwards the phone number received by the hosting activity to the phone recovery screen, then
 * closes this one.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * @ClassName: ForgotPwdTypeSelectFragment
 * @Description: 选择找回方式
 */
public class ForgotPwdTypeSelectFragment extends BaseFragment {
	
	RelativeLayout phoneLayout, safetyQuestionLayout, emailLayout;
	private String phoneNumber;
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.rightText.setVisibility(View.VISIBLE);
		titleBar.rightText.setText("找回密码");
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.king_user_login_forgot_password_type_select_layout);
	}
	
	@Override
	protected void bindEvents() {
		phoneLayout = findView(R.id.rl_forgot_pwd_phone);
		safetyQuestionLayout = findView(R.id.rl_forgot_pwd_safety_problem);
		emailLayout = findView(R.id.rl_forgot_pwd_email);
		phoneLayout.setOnClickListener(this);
	}
	
	@Override
	protected void initViews() {
		// The number comes from the activity's intent extras rather than from fragment arguments,
		// and it is kept for handleClick.
		phoneNumber = getActivity().getIntent().getExtras().getString("phoneNumber");
	}
	
	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
			case R.id.rl_forgot_pwd_phone:
				Bundle bundle = new Bundle();
				bundle.putString("phoneNumber", phoneNumber);
				Navigator.openFragment(getActivity(), bundle, ForgotPasswordPhoneFragment.class);
				// The phone screen is opened with its bundle before this screen exits.
				exitActivity();
				break;
		}
	}
}
