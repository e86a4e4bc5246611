/*
 * Second step of phone password recovery: the user types a new password twice, submitNewPassword
 * checks it locally, and resetPassword sends it to the server. A loading indicator is shown for
 * the request and dismissed in onFinish. A reply with code "2" opens the success screen, signals
 * the earlier recovery screens through EventPoster and exits this one. Any other code shows the
 * server message. The service row opens the dialer.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

/**
 * @ClassName: ForgotPwdPhoneTwoFragment 
 * @Description: 修改手机密码
 */
public class ForgotPwdPhoneTwoFragment extends BaseFragment {
	
	private EditText newPwdInput, confirmPwdInput;
	private Button okButton;
	private LinearLayout kefuLayout;
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.rightText.setVisibility(View.VISIBLE);
		titleBar.rightText.setText("通过手机找回");
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.king_user_login_forgot_pwd_phone_two_layout);
	}
	
	@Override
	protected void bindEvents() {
		newPwdInput = findView(R.id.forgot_pwd_phone_new_pwd);
        confirmPwdInput = findView(R.id.forgot_pwd_phone_pwd2);
        okButton = findView(R.id.et_forgot_pwd_ok);
        kefuLayout = findView(R.id.ll_user_safety_info_kefu);
        okButton.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
	}
	
	@Override
	protected void initViews() {
		
	}
	
	@Override
	protected void onEventReceived(MessageEvent event) {

	}
	
	@Override
	protected void handleClick(View view) {
        switch (view.getId()) {
			case R.id.ll_user_safety_info_kefu:
				Uri data = Uri.parse("tel:"+"4001234567");	
				Intent intent = new Intent(Intent.ACTION_DIAL, data);
				getActivity().startActivity(intent);
                break;
			case R.id.et_forgot_pwd_ok:
				submitNewPassword();
				break;
		}
	}
	
	private void submitNewPassword() {
		// Both fields are trimmed, so leading or trailing spaces never count toward the password
		// or the match test.
		String newPwd = newPwdInput.getText().toString().trim();
        String pwd2 = confirmPwdInput.getText().toString().trim();
        if (CommonUtils.isBlank(newPwd) || CommonUtils.isBlank(pwd2))
            ToastUtil.showToast("密码不能为空");
        else if (!newPwd.equals(pwd2)) {
            ToastUtil.showToast("两次密码不同");
        } else {
            // A result of 0 means the password passes; any other result is passed to showToastRes
            // as the message, and the strength check is run a second time there rather than
            // stored.
            if (ValidateUtils.checkPasswordStrength(pwd2)== 0) {
                   resetPassword(pwd2);
            } else {
                ToastUtil.showToastRes(ValidateUtils.checkPasswordStrength(pwd2));
            }
        }
	}
	
	private void resetPassword(String pwd)  {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				// Only the exact code "2" leads on, and the three postClassCode0 calls are made
				// after the success screen is opened and before this screen exits.
				if (model.code.equals("2")) {
					Navigator.openFragment(getActivity(), ForgotPwdPhoneThreeFragment.class);
					EventPoster.postClassCode0(ForgotPasswordNameFragment.class);
					EventPoster.postClassCode0(ForgotPwdTypeSelectFragment.class);
					EventPoster.postClassCode0(ForgotPasswordPhoneFragment.class);
					exitActivity();
				}
				else {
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
		RequestApi.fetchCardInfo(pwd, callback);
	}
}
