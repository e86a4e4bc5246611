/*
 * Lets a logged-in user set a new password by entering it twice. handleClick reads both inputs,
 * checkPasswords validates them, and submitPassword sends the new value with the user id through
 * RequestApi.fetchOrderDetail. On response code "3001" the user is logged out and sent to the
 * login screen; any other code only shows the server message. userInfo is read from App in
 * initViews and again on event code 6.
 */
package com.melvarel.zycp.fragment.user;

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
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

/**
 * 设置密码页
 */
public class SetPasswordFragment extends BaseFragment {

    /**
     * Copy of App's user, taken in initViews and on event 6; null when nobody is logged in.
     */
    private UserInfo userInfo;

    private EditText oldPasswordInput;
    private EditText newPasswordInput;

    private Button saveButton;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitleText("设置密码");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_set_password_layout);
    }

    @Override
    protected void bindEvents() {
        newPasswordInput = (EditText) findView(R.id.et_user_change_new_pwd);
        // The value from this input, read into trueWord, must equal the new password.
        oldPasswordInput = (EditText) findView(R.id.et_user_change_true_pwd);

        saveButton = (Button) findView(R.id.bt_user_basic_info_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        userInfo = App.getInstance().getUserInfo();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_user_basic_info_save:
                // Both values are trimmed, so spaces at either end are ignored.
                String newPw=newPasswordInput.getText().toString().trim();
                String trueWord=oldPasswordInput.getText().toString().trim();
                if(checkPasswords(newPw,trueWord)){
                    submitPassword(newPw);
                }
                break;
        }
    }

    private void submitPassword(String newPassword) {
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if(response.code.equals("3001")){
                    // Saves the user name to preferences (empty when userInfo is null) before
                    // logout clears the stored password and session.
                    AppPreferences.setUserName(userInfo == null ? "" : userInfo.userName);
                    ToastUtil.showLongToast(response.msg);
                    // logout opens the login screen first, and then exitActivity closes this one.
                    logout();
                    exitActivity();
                }else{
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

        // Loading is shown before the user check. When userInfo is null, the login screen opens
        // instead of a request being sent.
        showLoading();
        if (userInfo != null) {
            RequestApi.fetchOrderDetail(userInfo.id, newPassword, resultCallback);
        } else {
            Navigator.openLogin(getActivity());
        }
    }
    private void logout() {
        // Clears the in-memory user, stored password and session id, posts event code 14 with an
        // empty payload, then opens login.
        App.getInstance().setUserInfo(null);
        AppPreferences.setPassword("");
        AppPreferences.setSessionId("");
        EventPoster.postEvent(14, "");

        Navigator.openLogin(getActivity());
    }
    /**
     * Checks run in order: both values non-empty, then equal, then strength. The first failure
     * shows its toast and returns false.
     */
    private boolean checkPasswords(String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showToast("密码不能为空");
            return false;
        }

        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showToast("设置密码与确认密码不同");
            return false;
        }

        // A nonzero result is a string resource id, and it is shown as the toast.
        int checkResult = ValidateUtils.checkPasswordStrength(newPassword);
        if (checkResult != 0) {
            ToastUtil.showToastRes(checkResult);
            return false;
        }

        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 6:
                ResponseModel response = (ResponseModel) event.payload;
                // Code 6 re-reads the user from App.
                userInfo = App.getInstance().getUserInfo();
                break;
        }
    }
}
