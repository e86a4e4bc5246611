/*
 * Lets a user set a login password, check it locally and send it to the server. The save button
 * trims and validates the input. savePassword then sends it with the current user's id through
 * RequestApi.fetchOrderDetail, showing a loading state until the callback's onFinish. When the
 * response code is "3001", the user name and password are stored in AppPreferences,
 * LoginSuccessFragment opens with its flag false and the host is closed. userInfo is read in
 * initViews and refreshed when event 6 arrives. The checkbox switches the field between masked and
 * visible text.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.melvarel.zycp.view.TitleBar;

/**
 * 设置登录密码
 */
public class PwdSettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private EditText pwdInput;
    private CheckBox showPwdCheck;
    private Button saveButton;
    private boolean threeLoginBackShown = false;
    private UserInfo userInfo;
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // The back button stays only if threeLoginBackShown is already true when the title bar is
        // set up; with the false default it is hidden.
        if(!threeLoginBackShown){
            titleBar.hideBackButton();
        }
        titleBar.setHeaderTitle("");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_three_login_setting_pwd_layout);
    }

    @Override
    protected void bindEvents() {
        pwdInput = (EditText) findView(R.id.et_user_set_pwd);
        showPwdCheck = (CheckBox) findView(R.id.tb_user_show_or_hidden);
        saveButton = (Button) findView(R.id.btn_user_save);
        saveButton.setOnClickListener(this);
        showPwdCheck.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null here, so the opener has to pass a bundle with this key.
        threeLoginBackShown = getArguments().getBoolean("three_login_back_show_or_hidden");

        userInfo = App.getInstance().getUserInfo();

    }



    @Override
    protected void handleClick(View v) {
        switch (v.getId()){
            case R.id.btn_user_save:
                // Trimming means input of only spaces becomes empty and fails the first check in
                // validatePassword.
                String pwd = pwdInput.getText().toString().trim();
                boolean isPassed = validatePassword(pwd);
                if(isPassed){
                    savePassword(pwd);

                }
                break;
        }

    }

    /**
     * password is final so the anonymous callback can store it after the request returns. The
     * loading indicator is shown before the request and cleared in onFinish. With no logged-in
     * user, no request is sent and the login screen opens instead.
     */
    private void savePassword(final String password) {
        ResultCallback rl = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                // Only the string "3001" counts as success; any other code shows the server's
                // message as a long toast and keeps the user on this screen.
                if(model.code.equals("3001")){
                    // Stores an empty user name if userInfo is null when the response arrives.
                    AppPreferences.setUserName(userInfo == null ? "" : userInfo.userName);
                    AppPreferences.setPassword(password);
                    // The success screen is launched before exitActivity closes this one.
                    goToSuccess();
                    exitActivity();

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

        if(userInfo != null )  RequestApi.fetchOrderDetail(userInfo.id, password, rl);

        else Navigator.openLogin(getActivity());


    }

    private void goToSuccess() {
        Bundle args = new Bundle();
        // false makes LoginSuccessFragment's next button open PerfectInfoFragment instead of the
        // user centre.
        args.putBoolean("three_login_back_show_or_hidden", false);
        Navigator.openFragment(getActivity(), args, LoginSuccessFragment.class);
    }

    /**
     * Returns true only when the text is non-empty and ValidateUtils.checkPasswordStrength returns
     * 0. A non-zero return is treated as a string resource id and shown with showToastRes. Each
     * failure shows exactly one toast.
     */
    private boolean validatePassword(String passwordStr){
        if(TextUtils.isEmpty(passwordStr)){
            ToastUtil.showToast("密码不能为空");
            return false;
        }
        int code = ValidateUtils.checkPasswordStrength(passwordStr);
        if(code != 0){
            ToastUtil.showToastRes(code);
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
        // Event 6 re-reads the user from App, so a later save uses whichever user is current at
        // that time.
        switch (event.code) {
            case 6:
                ResponseModel model = (ResponseModel) event.payload;
                userInfo = App.getInstance().getUserInfo();
                break;
        }
    }

    @Override
    public void finishHost() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // Both input types keep TYPE_CLASS_TEXT; only the password variation changes between
            // visible and masked.
            pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type changes, so typing
        // continues after the existing characters.
        pwdInput.setSelection(pwdInput.getText().toString().length());
    }
}
