/*
 * Verification step before binding a bank card. It shows the logged-in user's masked mobile
 * number, sends an SMS code to it and counts down 60 seconds on the send button. It then submits
 * the code and the password, and on code "3001" opens IdCardUploadFragment. The countdown runs on
 * the shared CountdownManager singleton, whose listener writes into this fragment's views, so
 * onDestroyView stops it and removes the listener.
 */
package com.melvarel.zycp.fragment.recharge;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

public class BindBankVerifyFragment extends BaseFragment {
    private TextView phoneText;
    private EditText authCodeEdit;
    private TextView getCodeText;
    private EditText passwordEdit;
    private Button submitButton;
    /**
     * Taken from the app's user info in initViews. It is used both for the masked prompt and as
     * the SMS target.
     */
    private String phone;
    private UserInfo userInfo;
    
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("输入验证信息");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_tixian_bind_bank_one_layout);
    }

    @Override
    protected void bindEvents() {
        phoneText = (TextView) findView(R.id.tv_recharge_phone);
        authCodeEdit = (EditText) findView(R.id.et_forgot_pwd_auth_code);
        getCodeText = (TextView) findView(R.id.et_forgot_pwd_get_auth_code);
        passwordEdit = (EditText) findView(R.id.et_recharge_pwd);
        submitButton = (Button) findView(R.id.rb_add_bank_submit);
        
        getCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The user info is read without a null check, so this screen expects a logged-in user.
        userInfo = App.getInstance().getUserInfo();
        phone = userInfo.mobile;
        // Three styled pieces are joined into one HTML string. The masked phone in the middle is
        // drawn at size 16 in red, between grey size-12 text.
        phoneText.setText(Html.fromHtml(
                        CommonUtils.toSizedColoredHtml("请输入已绑定手机", "#787878", 12)
                        + CommonUtils.toSizedColoredHtml(ValidateUtils.maskString(phone, 2, 4), "#bc2238", 16)
                        + CommonUtils.toSizedColoredHtml("的验证码", "#787878", 12)
                        ));
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.et_forgot_pwd_get_auth_code:
                sendAuthCode();
                break;
            case R.id.rb_add_bank_submit:
                final String authCode = authCodeEdit.getText().toString().trim();
                final String password = passwordEdit.getText().toString().trim();
                // The code is checked first, so when both fields are empty only the code toast
                // appears.
                if (CommonUtils.isBlank(authCode)) {
                    ToastUtil.showToast("验证码不能为空");
                }
                else if (CommonUtils.isBlank(password)) {
                    ToastUtil.showToast("登录密码不能为空");
                }
                else {
                    bindBank(authCode, password);
                }
                break;
        }
    }
    
    private void sendAuthCode() {
        // Only blankness is checked here, not the number's format.
        if (!CommonUtils.isBlank(phone)) {
            requestSmsCode(phone);
        } else {
            ToastUtil.showToast("手机号码" + phone + "不合法");
        }
    }
    
    private void requestSmsCode(String phone) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if(model.code.equals("3001")){
                    ToastUtil.showLongToast(model.msg);
                    // The countdown starts only on "3001". Other codes show the message and leave
                    // the send button usable.
                    startCountdown();
                }else{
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
        
        // The loading view stays up until onFinish, whatever the outcome.
        showLoading();
        RequestApi.requestSmsCode(phone, callback);
    }
    
    private void bindBank(final String authCode, final String password) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if(model.code.equals("3001")){
                    Navigator.openFragment(getActivity(), IdCardUploadFragment.class);
                }else{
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
        if(userInfo == null){
            Navigator.openLogin(getActivity());
        }
        // The user id, code and password go through RequestApi.resetPassword. Failure shows the
        // server message, and on success the flow moves on to the ID card upload.
        RequestApi.resetPassword(userInfo.id, authCode, password, callback);
    }
    
    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    @Override
    public void onDestroyView() {
        // The listener holds getCodeText, so the countdown is stopped and the listener removed
        // before the views go away.
        CountdownManager.getInstance().stop();
        CountdownManager.getInstance().setListener(null);
        super.onDestroyView();
    }
    
    private void startCountdown() {
        CountdownManager.CountdownListener l = new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Element 2 of formatTime's result is taken as the seconds text shown on the
                // button.
                String time = CountdownManager.getInstance().formatTime(millisUntilFinished)[2];
                getCodeText.setText(time + "s后重新获取");
                // Each tick keeps the button unclickable, so no new code can be requested while
                // counting down.
                getCodeText.setClickable(false);
                // onFinish is empty, so the button is re-enabled on the tick that reads "01".
                // This relies on a two-digit, zero-padded format.
                if (time.equals("01")) {
                    getCodeText.setText("发送验证码");
                    getCodeText.setClickable(true);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // The listener is set, any running countdown is stopped, and then a new one starts with
        // 60000 ms and 1000 ms ticks. Stopping first makes a repeated send restart the timer
        // instead of running two at once.
        CountdownManager.getInstance().setListener(l);
        CountdownManager.getInstance().stop();
        CountdownManager.getInstance().start(60 * 1000, 1000);
    }
}
