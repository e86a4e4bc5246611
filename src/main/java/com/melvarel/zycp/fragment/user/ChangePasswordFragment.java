/*
 * Screen that lets a signed-in user change their password. A click on save trims the three inputs
 * and checks them in validatePasswords. Only when they pass does it send the old and new password,
 * with the current user's id, through RequestApi.createOrder. A reply code of "3001" stores the
 * new password, shows the server message and runs logout, which clears the session and opens the
 * login screen. Any other code only shows the message. An intent extra "change_pwd_tag" of 0 makes
 * an extra tip view visible.
 */
package com.melvarel.zycp.fragment.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

/**
 * Description:修改密码
 */

public class ChangePasswordFragment extends BaseFragment {

    private EditText oldPwdInput, newPwdInput, confirmPwdInput;
    private TextView tipView;
    private Button saveButton;

    /**
     * Defaults to 1. initViews overwrites it from the activity intent, and only the value 0 shows
     * the tip view.
     */
    private int changePwdTag = 1;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setCenterTitle("修改密码");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_change_password_layout);
    }

    @Override
    protected void bindEvents() {
        oldPwdInput = (EditText) findView(R.id.et_user_change_old_pwd);
        newPwdInput = (EditText) findView(R.id.et_user_change_new_pwd);
        confirmPwdInput = (EditText) findView(R.id.et_user_change_true_pwd);
        tipView = (TextView) findView(R.id.tv_user_basic_change_pwd_ts);

        saveButton = (Button) findView(R.id.bt_user_basic_info_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Reads the hosting activity's intent extras, not the fragment arguments. getExtras() must
        // return a bundle here, and a missing key falls back to 1.
        changePwdTag = getActivity().getIntent().getExtras().getInt("change_pwd_tag", 1);
        if (changePwdTag == 0) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_user_basic_info_save:
                // Trimming means input made only of spaces counts as empty in validatePasswords.
                String oldPwd = oldPwdInput.getText().toString().trim();
                String newPwd = newPwdInput.getText().toString().trim();
                String confirmPwd = confirmPwdInput.getText().toString().trim();
                if (validatePasswords(oldPwd, newPwd, confirmPwd)) {
                    requestChangePassword(oldPwd, newPwd);
                }
                break;
        }
    }

    /**
     * newPassword is final so the callback can store it once the server accepts the change.
     */
    private void requestChangePassword(String oldPassword, final String newPassword) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only the code "3001" is treated as success. The server's msg is shown as a long
                // toast in both branches.
                if (model.code.equals("3001")) {
                    AppPreferences.setPassword(newPassword);
                    ToastUtil.showLongToast(model.msg);
                    logout();
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // Runs whatever the outcome and hides the spinner started just before the request.
                dismissLoading();
            }
        };
        showLoading();
        // The request needs the user id, so without user info nothing is sent.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.createOrder(userInfo.id, oldPassword, newPassword, callback);
        }
    }

    /**
     * 注销登录
     */
    private void logout() {
        // Clears the in-memory user, the stored password and the session id first. It then posts
        // event 14 and the MainActivity_v2 class code before opening login, so the saved
        // credentials are already gone when those are posted.
        App.getInstance().setUserInfo(null);
        AppPreferences.setPassword("");
        AppPreferences.setSessionId("");
        EventPoster.postEvent(14, "");
        EventPoster.postClassCode2(MainActivity_v2.class);
        Navigator.openLogin(getActivity());
    }

    /**
     * Returns true only when all three values are non-empty, the new value equals the
     * confirmation, and checkPasswordStrength returns 0. Each failure shows exactly one toast and
     * returns false. For example, new "abc123" with confirm "abc124" shows the mismatch toast, and
     * strength is never checked.
     */
    private boolean validatePasswords(String pwd, String newPwd, String confirmPwd) {
        boolean isValid = false;
        // 校验密码
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)) {
            if (!newPwd.equals(confirmPwd)) {
                ToastUtil.showToast("新密码与确认密码不同");
            } else {
                int val = ValidateUtils.checkPasswordStrength(newPwd);
                if (val == 0) {
                    isValid = true;
                } else {
                    // A nonzero strength result is passed straight to showToastRes as the message
                    // to display.
                    ToastUtil.showToastRes(val);
                }
            }
        } else {
            ToastUtil.showToast("密码不能为空");
        }
        return isValid;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts event 36 every time this fragment is destroyed, whether or not the password was
        // changed.
        EventPoster.postEvent(36, "");
    }
}
