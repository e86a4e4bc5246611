/*
 * Final screen of the phone password-recovery flow, offering two rows handled in handleClick after
 * bindEvents registers this fragment as their listener. One row opens the phone dialer. The other
 * clears the stored login and closes the screen.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

/**
 * @ClassName: ForgotPwdPhoneThreeFragment 
 * @Description: 成功找回密码
 */
public class ForgotPwdPhoneThreeFragment extends BaseFragment {

	private LinearLayout forgotPwdLoginLayout,safetyKefuLayout;
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.rightText.setVisibility(View.VISIBLE);
		titleBar.rightText.setText("通过手机找回");
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.king_user_login_forgot_pwd_phone_three_layout);
	}
	
	@Override
	protected void bindEvents() {
		forgotPwdLoginLayout = findView(R.id.ll_forgot_pwd_login);
		safetyKefuLayout = findView(R.id.ll_user_safety_info_kefu);
		forgotPwdLoginLayout.setOnClickListener(this);
		safetyKefuLayout.setOnClickListener(this);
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
		case R.id.ll_user_safety_info_kefu:
			// ACTION_DIAL only pre-fills the dialer with the fixed number, so the user still
			// places the call and no call permission is needed.
			Uri data = Uri.parse("tel:"+"4001234567");	
			Intent intent = new Intent(Intent.ACTION_DIAL, data);
			getActivity().startActivity(intent);
			break;
		case R.id.ll_forgot_pwd_login:
			// The in-memory user and the saved name, password and session id are all cleared
			// before event 14 is posted and the activity exits, so no part of the old login stays
			// stored.
			App.getInstance().setUserInfo(null);
			AppPreferences.setUserName("");
			AppPreferences.setPassword("");
			AppPreferences.setSessionId("");
			EventPoster.postEvent(14,"");
			exitActivity();
			break;
		}
	}
}
