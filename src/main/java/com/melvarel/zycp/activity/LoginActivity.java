package com.melvarel.zycp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.user.ForgotPasswordNameFragment;
import com.melvarel.zycp.fragment.user.PhoneRegisterNewFragment;
import com.melvarel.zycp.fragment.user.RegisterFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

/**
 * 登录: 用户名和密码登录, 以及注册、手机号注册、找回密码的入口
 */
public class LoginActivity extends BaseActivity {

    private EditText userNameEdit, passwordEdit;
    private Button loginButton;
    private TextView registerText, phoneLoginText, forgotPwdText;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("登录");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_login_layout);
    }

    @Override
    protected void bindEvents() {
        userNameEdit = findView(R.id.et_login_user_name);
        passwordEdit = findView(R.id.et_login_password);
        loginButton = findView(R.id.btn_user_login);
        registerText = findView(R.id.tv_login_register);
        phoneLoginText = findView(R.id.tv_login_phone);
        forgotPwdText = findView(R.id.tv_login_forgot_pwd);
        setClickListeners(loginButton, registerText, phoneLoginText, forgotPwdText);
        userNameEdit.setText(AppPreferences.getUserName());
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_user_login:
                login();
                break;
            case R.id.tv_login_register:
                Navigator.openFragment(this, RegisterFragment.class);
                break;
            case R.id.tv_login_phone:
                Navigator.openFragment(this, PhoneRegisterNewFragment.class);
                break;
            case R.id.tv_login_forgot_pwd:
                Navigator.openFragment(this, ForgotPasswordNameFragment.class);
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    private void login() {
        final String userName = userNameEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast("用户名不能为空！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空！");
            return;
        }
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // the parser has already kept the user and the session on "3001"
                if (model.code.equals("3001")) {
                    AppPreferences.setUserName(userName);
                    AppPreferences.setPassword(password);
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(12, "");
                    finish();
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        RequestApi.updateUserName(userName, password, callback);
    }
}
