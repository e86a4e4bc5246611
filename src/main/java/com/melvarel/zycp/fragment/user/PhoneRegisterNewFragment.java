/*
 * Runs a phone sign-up screen like PhoneRegisterFragment, adding an image-code challenge, a
 * character filter on the password and a button that leads to the regular sign-up page. A get-code
 * tap clears imgCodeFlag, checks the image code when its row is showing, and passes either the
 * typed image code or an empty string to requestAuthCode. requestAuthCode reads the phone number
 * and calls requestAuthCodeWithImg, whose reply drives the state. A "3114" or "3115" reply reveals
 * the image-code row with a decoded picture and sets imgCodeRequired to false. A "3001" reply
 * starts the 60-second countdown and sets imgCodeRequired to true. Submitting validates and
 * registers as the other screen does, and also posts event 12 on success.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.MyRegisterPhone;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;

/**
 * 新的手机号注册
 */
public class PhoneRegisterNewFragment extends BaseFragment {

    private RelativeLayout pwdLayout;
    private RelativeLayout confirmPwdLayout;
    private RelativeLayout authCodeLayout;
    private EditText authCodeEdit;
    private MyRegisterPhone phoneEdit; //手机号

    private EditText passwordEdit; //密码
    private TextView getAuthCodeView;
    private TextView protocolLink;
    private TextView togglePwdView;
    private ImageView protocolCheckImage;
    private RelativeLayout protocolLayout;
    private Button submitButton;
    /**
     * Tapping it opens RegisterFragment and then closes this activity.
     */
    private Button commonRegisterButton; //常规注册

    private boolean pwdShown = false;

    private LinearLayout imgCodeContainer;
    private EditText imgCodeEdit;
    private ImageView imgCodeImage;
    private ImageButton refreshImgCodeButton;

    /**
     * Sent as the third argument of sendDynamicCode; the refresh button sets it to "yes", and each
     * get-code tap clears it back to "".
     */
    private String imgCodeFlag = ""; //图片验证码flag
    /**
     * Holds the Base64 image string from the last "3114" or "3115" reply, which is decoded into
     * imgCodeImage.
     */
    private String imgCodeData;

    private String phoneText; //手机
    private String pwdText; //密码
    private String authCodeText;  //手机验证码
    /**
     * Starts false; set to true by a "3001" reply and to false by "3114" or "3115". While it is
     * true, a get-code tap sends an empty image code instead of the typed one.
     */
    private boolean imgCodeRequired = false;

    /**
     * Starts true; each tap on the agreement row flips it and shows or hides protocolCheckImage.
     */
    private boolean protocolAgreed = true;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("手机号注册");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_phone_register_new_layout);
    }

    @Override
    protected void bindEvents() {
        //密码设置 和 确认密码
        confirmPwdLayout = (RelativeLayout) findView(R.id.ensurepwd_rel);
        phoneEdit =  (MyRegisterPhone) findView(R.id.edit_register_phone); //手机
        pwdLayout = (RelativeLayout) findView(R.id.userpassword_rel);
        passwordEdit = (EditText) findView(R.id.edit_register_loginpwd);  //密码
        togglePwdView = (TextView) findView(R.id.tv_pwd_hidden);
        //短信验证码布局
        authCodeLayout = (RelativeLayout) findView(R.id.rl_register_auth_code);
        authCodeEdit = (EditText) findView(R.id.edit_tv_register_auth_code);
        getAuthCodeView = (TextView) findView(R.id.tv_register_get_auth_code);
        //注册按钮
        submitButton = (Button) findView(R.id.btn_register_three_ok);
        commonRegisterButton = (Button) findView(R.id.btn_common_register);
        //图片验证码
        imgCodeContainer = (LinearLayout) findView(R.id.ll_img_code_root);
        imgCodeEdit = (EditText) findView(R.id.edit_input_img_code);
        imgCodeImage = (ImageView) findView(R.id.iv_show_img_code);
        refreshImgCodeButton = (ImageButton) findView(R.id.tv_refresh_img_code);


        //协议
        protocolLink = (TextView) findView(R.id.link_protocl);
        protocolLayout = (RelativeLayout)findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);

        pwdLayout.setOnClickListener(this);
        togglePwdView.setOnClickListener(this);
        confirmPwdLayout.setOnClickListener(this);
        authCodeLayout.setOnClickListener(this);
        getAuthCodeView.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        commonRegisterButton.setOnClickListener(this);

        refreshImgCodeButton.setOnClickListener(this);

        // Installed once here, so every later edit to the password field passes through the
        // filter.
        setupPwdFilter();
    }

    /**
     * 手机密码过滤
     */
    private void setupPwdFilter() {
        // Each edit rebuilds the text from allowed characters only; typing "aB1" leaves "a1" with
        // the cursor at 2. The setText call re-enters this watcher, and the loop stops once a pass
        // sees no change, because beforeTextChanged has by then recorded the already-filtered
        // text.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text before the current edit, captured in beforeTextChanged; filtering
            // runs only when the new text differs from it.
            String lastString = "";
            // Allows the 26 lowercase letters, the underscore and the ten digits; uppercase
            // letters, spaces and other symbols are dropped.
            String regExChars = "qwertyuioplkjhgfdsazxcvbnm_0123456789";//允许输入的字符串

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentString = s.toString();
                if (!currentString.equals(lastString)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < currentString.length(); i++) {
                        if (regExChars.indexOf(currentString.charAt(i)) >= 0) {
                            stringBuffer.append(currentString.charAt(i)); //有效就保留
                        }
                    }
                    // Saved before setText so the nested watcher pass compares against the
                    // filtered text.
                    lastString = stringBuffer.toString();
                    passwordEdit.setText(lastString);
                    // The cursor always lands at the end after filtering, even when the edit was
                    // made in the middle.
                    passwordEdit.setSelection(stringBuffer.length());
                }
            }
        });
    }


    @Override
    protected void initViews() {
        // Applies the starting value of pwdShown (false), so the password opens masked.
        updatePwdVisibility(pwdShown);
    }

    /**
     * The parameter shadows the field, so the value passed in is what gets applied: true shows the
     * characters, false masks them, and the label changes to match.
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
     * Puts the cursor after the last character; for an 8-character password the selection becomes
     * 8.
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
            case R.id.tv_refresh_img_code: {
                //刷新图片验证码
                imgCodeFlag = "yes";
                requestAuthCode("");
                break;
            }
            // The confirm-password row shares this case, so tapping it focuses the phone field and
            // opens the keyboard there.
            case R.id.ensurepwd_rel:
            case R.id.edit_register_phone: {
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
                // Only repaints the row background; focus is not moved.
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
                break;
            }
            case R.id.tv_pwd_hidden:
                //显示隐藏密码
                updatePwdVisibility(pwdShown = !pwdShown);
                // Keeps the cursor after the last character once the input type has been changed.
                moveCursorToEnd();
                break;
            case R.id.tv_register_get_auth_code: {
                //获取验证码
                imgCodeFlag = ""; //清除图片验证码flag
                String authCodeStr = imgCodeEdit.getText().toString().trim();
                // isShown is true only while the row and all its ancestors are visible, which
                // first happens after a "3114" or "3115" reply; before that, the blank check is
                // skipped.
                if (imgCodeContainer.isShown() && CommonUtils.isBlank(authCodeStr)) {
                    ToastUtil.showToast("图片验证码不能为空");
                    // Returning here skips the request entirely.
                    return;
                }
                // After a "3001" reply, imgCodeRequired is true and the typed image code is
                // replaced by ""; otherwise the trimmed text is sent.
                if (imgCodeRequired) {
                    requestAuthCode("");
                } else {
                    requestAuthCode(authCodeStr);
                }
                break;
            }
            case R.id.btn_register_three_ok: {
                // validateInput fills phoneText, pwdText and authCodeText for doRegister, so it
                // must run first.
                if (validateInput()) {
                    doRegister();
                }
                break;
            }
            case R.id.btn_common_register:
                // The regular sign-up page is opened before this activity is closed.
                openPage();
                exitActivity();
                break;
        }
    }


    /**
     * 请求短信验证码
     */
    private void requestAuthCode(String imgCode) {
        // The get-code and refresh paths both read the phone number here, so an empty number
        // blocks either request with the same toast.
        String phoneNo = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNo)) {
            requestAuthCodeWithImg(phoneNo,imgCode);
        } else {
            ToastUtil.showToast("手机号不能为空");
        }
    }

    private void openPage() {
        Navigator.openFragment(getActivity(),
                RegisterFragment.class);
    }

    private void doRegister() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only "3001" takes the success path; any other code shows the server's msg and
                // leaves the form as it is.
                if (model.code.equals("3001")) {
                    AppPreferences.setUserName(phoneText);
                    AppPreferences.setPassword(pwdText);
                    HomeDataLoader.loadUserInfo();
                    // Posts event 12 with an empty payload, a step the other phone screen does not
                    // take, before storing nothing further and navigating.
                    EventPoster.postEvent(12, "");
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", phoneText);
                    Navigator.openFragment(getActivity(),
                            bundle,
                            RegisterSuccessFragment.class);
                    // Closes this activity only after the success page, which gets the phone
                    // number as "userName", has been opened.
                    exitActivity();
                    EventPoster.postClassCode0(LoginActivity.class);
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
                // This is the one place where the loading indicator shown by doRegister is
                // dismissed.
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.loginByMobile(phoneText, pwdText, authCodeText, callback);
    }


    /**
     * 内容不能为空, 需同意协议, 密码要满足最低要求
     */
    private boolean validateInput() {
        // Stays false unless every check passes. Checks run in order (blank fields, agreement,
        // password strength), and only the first failure is toasted.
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
            // 0 means the password passed; any other value is a string resource id shown through
            // showToastRes.
            if (checkResRid == 0) {
                valid = true;
            } else {
                ToastUtil.showToastRes(checkResRid);
            }
        }
        return valid;
    }



    private void requestAuthCodeWithImg(String phoneNo, String authCodeStr) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Besides toasting msg, a "3001" reply sets imgCodeRequired to true and starts the
                // countdown that locks the get-code button.
                if (model.code.equals("3001")) {
                    ToastUtil.showLongToast(model.msg);
                    imgCodeRequired = true;
                    startCountdown();
                } else if (model.code.equals("3114")
                        || model.code.equals("3115")) {
                    //需要图片验证码
                    imgCodeRequired = false;
                    ToastUtil.showLongToast(model.msg);
                    imgCodeContainer.setVisibility(View.VISIBLE);
                    imgCodeData = model.codeImageData;
                    Bitmap imgBim = ImageUtils.decodeBase64Bitmap(imgCodeData);
                    imgCodeImage.setImageBitmap(imgBim);
                    // Made focusable before requestFocus, which does nothing on a view that cannot
                    // take focus.
                    imgCodeEdit.setFocusable(true);
                    imgCodeEdit.setFocusableInTouchMode(true);
                    imgCodeEdit.requestFocus();
                } else {
                    // Any other code only shows msg; the image-code row and the countdown are left
                    // as they are.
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
        // Sends the phone number, the image code (possibly "") and imgCodeFlag; the loading
        // indicator shown just before is cleared in onFinish.
        RequestApi.sendDynamicCode(phoneNo, authCodeStr, imgCodeFlag, callback);
    }


    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void startCountdown() {
        // The countdown instance comes from getInstance, so this listener replaces any listener
        // set on it before.
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The third entry of formatTime's result is used as the seconds text, shown with
                // an "s" suffix, while the button stays grey and unclickable.
                String minuteSecondStr = CountdownManager.getInstance().formatTime(millisUntilFinished)[2];
                getAuthCodeView.setText(minuteSecondStr + "s后重新获取");
                getAuthCodeView.setBackgroundResource(R.drawable.king_shape_gray_buttoon_round_rect);
                getAuthCodeView.setClickable(false);
                // The button is restored when the seconds text reads "01", one tick before the
                // end, with the yellow background used on this screen.
                if (minuteSecondStr.equals("01")) {
                    getAuthCodeView.setText("获取验证码");
                    getAuthCodeView.setBackgroundResource(R.drawable.king_register_shape_yellow_buttoon_round_rect);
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
