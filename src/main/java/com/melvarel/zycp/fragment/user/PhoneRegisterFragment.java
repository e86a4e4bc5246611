/*
 * Runs a phone-number sign-up screen where the user enters a phone number, asks for an SMS code,
 * sets a password and submits. Every tap goes through handleClick, which switches on the view id.
 * The get-code button calls requestAuthCode, and a "3001" reply starts a 60-second countdown on
 * the shared CountdownManager that keeps the button disabled. The submit button runs
 * validateInput, which copies the trimmed field text into pwdText, phoneText and authCodeText.
 * doRegister then sends those fields and, on "3001", saves them and moves on to
 * RegisterSuccessFragment. bindEvents looks up views in the layout that initData inflates, and
 * initViews uses those views, so the hooks depend on that order.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.MyRegisterPhone;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;

/**
 * 旧的手机注册(使用手机号)
 */
public class PhoneRegisterFragment extends BaseFragment {
    private EditText passwordEdit;
    private EditText authCodeEdit;
    private RelativeLayout passwordLayout;
    private MyRegisterPhone phoneEdit;
    private TextView getAuthCodeView;
    private TextView togglePwdView;
    private RelativeLayout authCodeLayout;
    private Button submitButton;
    private TextView protocolLink;
    private RelativeLayout protocolLayout;
    private ImageView protocolCheckImage;
    private LinearLayout authCodeContainer;

    /**
     * These three fields are filled only by validateInput from the trimmed field text, then read
     * by doRegister and its success callback, so they hold the values from the latest submit tap.
     */
    private String pwdText;
    private String phoneText;
    private String authCodeText;
    private RelativeLayout confirmPwdLayout;

    /**
     * Starts true, so the agreement counts as accepted until the agreement row is tapped; each tap
     * flips it and hides or shows protocolCheckImage to match.
     */
    private boolean protocolAgreed = true;
    /**
     * Starts false, so initViews masks the password; each tap on the toggle label inverts it.
     */
    private boolean pwdShown = false;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_phone_register_layout);
    }

    @Override
    protected void bindEvents() {
        //密码设置 和 确认密码
        confirmPwdLayout = (RelativeLayout) findView(R.id.ensurepwd_rel);
        phoneEdit =  (MyRegisterPhone) findView(R.id.edit_register_phone);
        passwordLayout = (RelativeLayout) findView(R.id.userpassword_rel);
        passwordEdit = (EditText) findView(R.id.edit_register_loginpwd);
        togglePwdView = (TextView) findView(R.id.tv_pwd_hidden);
        //短信验证码布局
        authCodeContainer = (LinearLayout) findView(R.id.ll_user_register_three_auth_code);
        authCodeLayout = (RelativeLayout) findView(R.id.rl_register_auth_code);
        authCodeEdit = (EditText) findView(R.id.edit_tv_register_auth_code);
        getAuthCodeView = (TextView) findView(R.id.tv_register_get_auth_code);
        //注册按钮
        submitButton = (Button) findView(R.id.btn_register_three_ok);
        //协议
        protocolLink = (TextView) findView(R.id.link_protocl);
        protocolLayout = (RelativeLayout)findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);

        // These views report taps to this fragment, and the switch in handleClick tells them apart
        // by id.
        passwordLayout.setOnClickListener(this);
        togglePwdView.setOnClickListener(this);
        confirmPwdLayout.setOnClickListener(this);
        authCodeLayout.setOnClickListener(this);
        getAuthCodeView.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // Applies the starting value of pwdShown (false), so the field opens masked, with the
        // label that offers to show it.
        updatePwdVisibility(pwdShown);
    }

    /**
     * The parameter shadows the field, so the value passed in is what gets applied. True sets a
     * visible-password input type with the hide label; false masks the text and sets the show
     * label.
     */
    private void updatePwdVisibility(boolean pwdShown){
        if (pwdShown) {
            //现在显示, 要隐藏处理
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            togglePwdView.setText("隐藏");
        }else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            togglePwdView.setText("显示");
        }
    }
    /**
     * Moves the cursor past the last character; for a 6-character password the selection becomes
     * 6.
     */
    private void moveCursorToEnd() {
        String srcPwd = passwordEdit.getText().toString();
        passwordEdit.setSelection(srcPwd.length());
    }



    @Override
    protected void handleClick(View view) {


        switch (view.getId()) {
            case R.id.linearLayout10: {
                //protocol
                if (protocolAgreed) {
                    protocolAgreed = false;
                    protocolCheckImage.setVisibility(View.GONE);
                } else {
                    protocolAgreed = true;
                    protocolCheckImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.link_protocl: {
                //使用协议
                String url = ApiUrls.agreement2AltUrl;
                Navigator.openWebPage(getActivity(),
                        url,
                        "示例应用使用协议");
                break;
            }
            // The confirm-password row shares this case, so tapping it focuses the phone field and
            // opens the keyboard there.
            case R.id.ensurepwd_rel:
            case R.id.edit_register_phone: {
                // The view is made focusable first, because requestFocus does nothing on a view
                // that cannot take focus.
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                phoneEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) phoneEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(phoneEdit, 0);
                break;
            }
            case R.id.rl_register_auth_code:
            case R.id.edit_tv_register_auth_code: {
                // Only repaints the row background; focus and keyboard are left alone.
                authCodeLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                break;
            }
            case R.id.userpassword_rel:
            case R.id.edit_register_loginpwd: {
                passwordEdit.setFocusable(true);
                passwordEdit.setFocusableInTouchMode(true);
                passwordEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) passwordEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(passwordEdit, 0);
                // Called after focus is requested, so typing continues at the end of the existing
                // password.
                moveCursorToEnd();
                break;
            }
            case R.id.tv_pwd_hidden:
                //显示隐藏密码
                updatePwdVisibility(pwdShown = !pwdShown);
                break;
            case R.id.tv_register_get_auth_code: {
                //获取验证码
                String srcPhoneNum = phoneEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(srcPhoneNum)){
                    requestAuthCode(srcPhoneNum);
                }else{
                    ToastUtil.showToast("手机号不能为空");
                }
                break;
            }
            case R.id.btn_register_three_ok: {
                // validateInput also fills pwdText, phoneText and authCodeText, which doRegister
                // sends, so it must run before doRegister.
                if (validateInput()) {
                    doRegister();
                }
                break;
            }
        }
    }

    private void doRegister() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only reply code "3001" takes the success path. Any other code shows the server's
                // msg as a long toast and leaves the form as it is.
                if (model.code.equals("3001")) {
                    // Stores the phone number as the user name along with the password, then calls
                    // HomeDataLoader.loadUserInfo before leaving.
                    AppPreferences.setUserName(phoneText);
                    AppPreferences.setPassword(pwdText);
                    HomeDataLoader.loadUserInfo();
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", phoneText);
                    // The success page gets the phone number under "userName". The current
                    // activity is closed only after that page has been opened, and LoginActivity
                    // is then signalled through EventPoster.
                    Navigator.openFragment(getActivity(),
                            bundle,
                            RegisterSuccessFragment.class);
                    exitActivity();//添加关闭注册流程
                    EventPoster.postClassCode0(LoginActivity.class);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
                //DO nothing
            }

            // This is the one place where the loading indicator shown by doRegister is dismissed.
            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // Shown before the request starts; the callback's onFinish hides it.
        showLoading();
        // Registration goes through RequestApi.loginByMobile, with the phone, password and SMS
        // code captured by validateInput.
        RequestApi.loginByMobile(phoneText,
                pwdText,
                authCodeText,
                callback);
    }

    /**
     * 内容不能为空, 需同意协议, 密码要满足最低要求
     */
    private boolean validateInput() {
        // Stays false unless every check passes. Checks run in order (blank fields, agreement,
        // password strength), and only the first failure is toasted; for example, an empty SMS
        // code with the agreement unticked shows only the blank-field toast.
        boolean valid = false;
        pwdText = passwordEdit.getText().toString().trim();
        phoneText = phoneEdit.getText().toString().trim();
        authCodeText = authCodeEdit.getText().toString().trim();

        if (CommonUtils.isBlank(pwdText)
                || CommonUtils.isBlank(phoneText)
                || CommonUtils.isBlank(authCodeText)) {
            ToastUtil.showToast("内容不能为空，请将资料填写完整!");
        }  else if (!protocolAgreed) {
            ToastUtil.showToast("阅读并同意用户服务协议");
        } else {
            //验证密码
            int checkResRid = ValidateUtils.checkPasswordStrength(pwdText);
            // 0 means the password passed; any other value is a string resource id that
            // showToastRes displays.
            if (checkResRid == 0) {
                valid = true;
            } else {
                ToastUtil.showToastRes(checkResRid);
            }
        }
        return valid;
    }

    /**
     * 请求短信验证码
     */
    private void requestAuthCode(String phoneNo) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // A "3001" reply starts the countdown; the reply's msg is shown in both branches.
                if (model.code.equals("3001")) {
                    ToastUtil.showLongToast(model.msg);
                    startCountdown();
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
                //Do nothing
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        // The two empty strings fill the image-code and flag arguments, which this screen has no
        // fields for.
        RequestApi.sendDynamicCode(phoneNo, "", "", callback);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void startCountdown() {
        // CountdownManager is reached through getInstance, so this listener replaces whatever
        // listener was set on that instance before.
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The third entry of formatTime's result is used as the seconds text, shown with
                // an "s" suffix.
                String minuteSecondStr = CountdownManager.getInstance().formatTime(millisUntilFinished)[2];
                getAuthCodeView.setText(minuteSecondStr + "s后重新获取");
                getAuthCodeView.setBackgroundResource(R.drawable.king_shape_gray_buttoon_round_rect);
                // While ticking, the button is grey and unclickable, so repeated taps cannot send
                // more code requests.
                getAuthCodeView.setClickable(false);
                // The button is restored when the seconds text reads "01", one tick before the
                // end; onFinish does nothing.
                if (minuteSecondStr.equals("01")) {
                    getAuthCodeView.setText("获取验证码");
                    getAuthCodeView.setBackgroundResource(R.drawable.king_shape_red_buttoon_round_rect);
                    getAuthCodeView.setClickable(true);
                }
            }

            @Override
            public void onFinish() {
            }
        });

        // Stopping first means a repeat request starts a fresh 60,000 ms countdown with 1,000 ms
        // ticks.
        CountdownManager.getInstance().stop();
        //获取验证码倒计时
        CountdownManager.getInstance().start(60000L, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so its listener no longer updates this fragment's views after
        // destruction.
        CountdownManager.getInstance().stop();
    }
}
