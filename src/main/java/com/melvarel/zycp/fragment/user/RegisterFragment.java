/*
 * Registers an account with a username and password, checking the input as the user types, when a
 * field loses focus and again on submit. One TextWatcher on all three fields calls
 * checkConfirmPassword, keeping the mismatch label and the match icon in step with the two
 * password fields. One focus listener clears a field's error when it gains focus; when a field
 * loses focus, it checks the username through checkUsername or the password through
 * isUsernameSameAsPassword and checkPasswordRule. The register button runs checkInput, which
 * repeats these rules and adds the empty, mismatch and protocol checks, before register sends the
 * request. A "3001" answer stores the credentials and moves on to RegisterSuccessFragment.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class RegisterFragment extends BaseFragment {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button registerButton;
    private RelativeLayout usernameLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout confirmPasswordLayout;
    private RelativeLayout phoneRegisterLayout;
    private TextView usernameError;
    private TextView passwordError;
    private ImageView protocolImage;
    private RelativeLayout protocolLayout;
    private TextView pwdMismatchText;
    private TextView protocolLink;
    private ImageView matchIcon;
    /**
     * Starts true with the check image visible. Each tap on the protocol row flips the flag and
     * the image together, and checkInput refuses to submit while the flag is false.
     */
    private boolean protocolAccepted = true;
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("普通注册");
    }
    @Override
    protected void initData() {
        inflateView(R.layout.king_user_common_register_layout);
    }
    @Override
    protected void bindEvents() {
        usernameLayout = (RelativeLayout) findView(R.id.username_rel);
        passwordLayout = (RelativeLayout) findView(R.id.userpassword_rel);
        confirmPasswordLayout = (RelativeLayout) findView(R.id.ensurepwd_rel);

        usernameEdit = (EditText) findView(R.id.edit_register_loginname);
        usernameError = (TextView) findView(R.id.tv_register_name_result);
        matchIcon = (ImageView) findView(R.id.iv_hidden);
        passwordEdit = (EditText) findView(R.id.edit_register_loginpwd);
        passwordError = (TextView) findView(R.id.tv_register_pwd_result1);
        confirmPasswordEdit = (EditText) findView(R.id.edit_register_loginpwd2);
        pwdMismatchText = (TextView) findView(R.id.tv_register_pwd_result);
        registerButton = (Button) findView(R.id.btn_register);
        protocolLink = (TextView) findView(R.id.link_protocl);
        protocolLayout = (RelativeLayout) findView(R.id.linearLayout10);
        protocolImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);
        phoneRegisterLayout = (RelativeLayout) findView(R.id.rl_phone_register);

        usernameLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        confirmPasswordLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        phoneRegisterLayout.setOnClickListener(this);

        // textWatcher is set up when the instance is created, so it already exists when bindEvents
        // adds it to each field.
        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);

        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides any old error and resets the field's outline, undoing the
                // red outline checkInput may have set.
                if (hasFocus) {
                    if (v.equals(usernameEdit)) {
                        usernameError.setVisibility(View.INVISIBLE);
                        usernameLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    } else if (v.equals(passwordEdit)) {
                        passwordError.setVisibility(View.INVISIBLE);
                        passwordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    } else if (v.equals(confirmPasswordEdit)) {
                        confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    }

                } else {
                    String userName = usernameEdit.getText().toString().trim();
                    String password = passwordEdit.getText().toString().trim();
                    String cpassword = confirmPasswordEdit.getText().toString().trim();

                    // Empty fields are not checked when they lose focus, so leaving a field blank
                    // shows no error.
                    if (v.equals(usernameEdit) && !TextUtils.isEmpty(userName)) {//校验用户名
                        String result = checkUsername(userName);
                        if (result.equals("ok")) {
                            usernameError.setVisibility(View.INVISIBLE);
                        } else {
                            usernameError.setVisibility(View.VISIBLE);
                            usernameError.setText(result);
                        }

                    }

                    if (v.equals(passwordEdit) && !TextUtils.isEmpty(password)) {//校验密码
                        int rule = checkPasswordRule(password);
                        // The same-as-username test runs before the password rule. For example,
                        // typing "abc123" in both fields shows the same-name message even though
                        // "abc123" passes the rule.
                        if (isUsernameSameAsPassword(userName, password)) {
                            passwordError.setVisibility(View.VISIBLE);
                            passwordError.setText("用户名和密码不能相同");
                        } else if (rule == 0) {
                            passwordError.setVisibility(View.INVISIBLE);
                        } else {
                            passwordError.setVisibility(View.VISIBLE);
                            // rule is a string resource id, so setText(int) loads the text for
                            // that resource.
                            passwordError.setText(rule);
                        }
                    }

                    if (v.equals(confirmPasswordEdit)) {
                    }
                }
            }
        };

        usernameEdit.setOnFocusChangeListener(focusChangeListener);
        passwordEdit.setOnFocusChangeListener(focusChangeListener);
        confirmPasswordEdit.setOnFocusChangeListener(focusChangeListener);
    }
    @Override
    protected void initViews() {

    }
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout10:
                if (protocolAccepted) {
                    protocolAccepted = false;
                    protocolImage.setVisibility(View.GONE);
                } else {
                    protocolAccepted = true;
                    protocolImage.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.link_protocl:
                // Opens the agreement address from ApiUrls in the in-app web page under the given
                // title.
                String protocolUrl = ApiUrls.agreement2Url;
                Navigator.openWebPage(getActivity(), protocolUrl, "示例平台使用协议");
                break;
            case R.id.username_rel:
            case R.id.edit_register_loginname:
                // The field is made focusable and given focus, then the input method is asked to
                // show the keyboard, so a tap anywhere on the row starts typing.
                usernameEdit.setFocusable(true);
                usernameEdit.setFocusableInTouchMode(true);
                usernameEdit.requestFocus();
                InputMethodManager inm = (InputMethodManager) usernameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inm.showSoftInput(usernameEdit, 0);
                usernameLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                break;

            case R.id.userpassword_rel:
            case R.id.edit_register_loginpwd:
                passwordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                passwordEdit.setFocusable(true);
                passwordEdit.setFocusableInTouchMode(true);
                passwordEdit.requestFocus();
                InputMethodManager inm1 = (InputMethodManager) passwordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inm1.showSoftInput(passwordEdit, 0);
                break;

            case R.id.ensurepwd_rel:
            case R.id.edit_register_loginpwd2:
                confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                confirmPasswordEdit.setFocusable(true);
                confirmPasswordEdit.setFocusableInTouchMode(true);
                confirmPasswordEdit.requestFocus();
                InputMethodManager inm2 = (InputMethodManager) confirmPasswordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inm2.showSoftInput(confirmPasswordEdit, 0);
                break;

            case R.id.btn_register:

                // Both checkInput and register use the trimmed text of the fields.
                if (checkInput()) {

                    register(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());

                }

                break;

            case R.id.rl_phone_register:
                // The phone registration screen is opened before this activity is closed.
                openPhoneRegister();
                exitActivity();
                break;

            default:
                break;
        }
    }
    private void openPhoneRegister() {
        Navigator.openFragment(getActivity(), PhoneRegisterNewFragment.class);
    }
    /**
     * Returns true only if every rule passes. Empty fields are checked in the order username,
     * password, confirmation, and only the first empty one gets a red outline after all outlines
     * are reset. Later failures return false without an outline or a message here.
     */
    private boolean checkInput() {
        String userName = usernameEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        String cpwd = confirmPasswordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            resetInputBackgrounds();
            usernameLayout.setBackgroundResource(R.drawable.king_shape_red_rect);
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            resetInputBackgrounds();
            passwordLayout.setBackgroundResource(R.drawable.king_shape_red_rect);
            return false;
        } else if (TextUtils.isEmpty(cpwd)) {
            resetInputBackgrounds();
            confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_red_rect);
            return false;
        } else if (!pwd.equals(cpwd)) {


            // A mismatch is already reported by checkConfirmPassword while the user types, so
            // nothing is shown here.
            return false;
        } else if (!protocolAccepted) {
            ToastUtil.showToast("阅读并同意示例平台使用协议");
            return false;
        }

        try {
            // Length is counted in GB2312 bytes, where ASCII characters take 1 byte and Chinese
            // characters take 2. So "ab中" is 4 bytes and passes, while "abc" is 3 and fails. If
            // getBytes throws, the length check is skipped.
            int originLength = userName.getBytes("gb2312").length;
            if (originLength > 16 || originLength < 4) {
                return false;
            }
        } catch (Exception e) {

        }


        // All-digit names such as "12345" are rejected first. The next pattern allows only
        // letters, digits, underscore and the CJK range U+4E00 to U+9FFF.
        if (userName.matches("[0-9]+")) {
            return false;
        } else if (!userName.matches("[a-zA-Z0-9_\u4e00-\u9fff]+")) {
            return false;
        } else if (isUsernameSameAsPassword(userName, pwd)) {
            return false;
        } else if (checkPasswordRule(pwd) != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies the same username rules as checkInput but returns a message for the first failure,
     * or the literal "ok" when all pass; the focus listener compares against that literal.
     */
    private String checkUsername(String userName) {
        int originLength = 0;
        try {
            originLength = userName.getBytes("gb2312").length;
            if (originLength > 16 || originLength < 4) {
                return "用户名请输入4-16位字符";
            }
        } catch (Exception e) {

        }


        if (userName.matches("[0-9]+")) {
            return "用户名不能全为数字";
        } else if (!userName.matches("[a-zA-Z0-9_\u4e00-\u9fff]+")) {
            return "用户名不符合要求";
        } else {
            return "ok";
        }
    }

    private void resetInputBackgrounds() {
        usernameLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
        passwordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
        confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
    }

    /**
     * Returns 0 for an acceptable password; otherwise it returns the string resource id of the
     * first failed rule, checked in the order all digits, allowed characters, then length 6 to 20.
     * Examples: "777777" and "12345" give password_same_number, "abc-12" gives
     * password_char_limit, and "ab12" gives password_length_limit. Callers only pass non-empty
     * text.
     */
    public static int checkPasswordRule(String password) {
        int stringLen = password.length();

        // The first pattern matches one digit repeated stringLen times, and the second matches any
        // string made only of digits.
        if (password.matches("([0-9])\\1{" + (stringLen - 1) + "}") || password.matches("[0-9]*")) {
            return R.string.password_same_number;
        }

        else if (!password.matches("[a-zA-Z0-9_]+")) {
            return R.string.password_char_limit;
        } else if (password.length() < 6 || password.length() > 20) {
            return R.string.password_length_limit;
        }
        return 0;
    }

    /**
     * Exact, case-sensitive comparison, so "Abc123" and "abc123" count as different.
     */
    public boolean isUsernameSameAsPassword(String username, String password) {
        return username.equals(password);
    }
    /**
     * Runs on every text change in any of the three fields. It compares the untrimmed text, while
     * checkInput compares the trimmed values.
     */
    public void checkConfirmPassword() {
        String password = passwordEdit.getText().toString();

        String confirmPassword = confirmPasswordEdit.getText().toString();

        // An empty confirmation hides both the label and the icon, whatever the password field
        // holds.
        if (confirmPasswordEdit.getText().length() <= 0) {
            // 隐藏错误label文本
            pwdMismatchText.setVisibility(View.GONE);
            matchIcon.setVisibility(View.GONE);
        } else if (password.equals(confirmPassword)) {
            //两次密码相同 设置字体颜色 
            confirmPasswordEdit.setTextColor(Color.BLACK);
            // 隐藏掉错误label文本 
            pwdMismatchText.setVisibility(View.GONE);
            // 显示图标
            matchIcon.setVisibility(View.VISIBLE);
        } else {

            // 显示错误label文本 
            pwdMismatchText.setVisibility(View.VISIBLE);
            // 隐藏匹配图标
            matchIcon.setVisibility(View.GONE);
            //文本 
            pwdMismatchText.setText("输入不一致,请重新输入");
            // 修改字体颜色 
            confirmPasswordEdit.setTextColor(Color.RED);
        }
    }

    /**
     * One watcher serves all three fields, and only onTextChanged does anything.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkConfirmPassword();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    protected void onEventReceived(MessageEvent event) {

    }
    /**
     * 注册
     *
     * @param username
     * @param password
     */
    private void register(final String username, final String password) {
        ResultCallback ub = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only "3001" counts as success; any other code shows the server's message.
                if (responseModel.code.equals("3001")) {
                    // The username and password are stored through AppPreferences before leaving
                    // this screen.
                    AppPreferences.setUserName(username);
                    AppPreferences.setPassword(password);

                    Bundle extras = new Bundle();
                    extras.putString("userName", username);
                    Navigator.openFragment(getActivity(), extras, RegisterSuccessFragment.class);

                    // After the success screen is opened, the user info is reloaded and event 12
                    // is posted before this activity exits. LoginActivity is then signalled
                    // through postClassCode0.
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(12, "");
                    exitActivity();
                    EventPoster.postClassCode0(LoginActivity.class);
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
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
        // The loading indicator is shown before the request and dismissed in the callback's
        // onFinish.
        showLoading();
        RequestApi.setUserName(username, password, ub);
    }
}
