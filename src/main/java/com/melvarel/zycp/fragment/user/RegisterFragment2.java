/*
 * Runs a sign-up form with a username, a password, a confirmation field and an agreement toggle,
 * then submits it. The view fields are looked up in bindEvents and stay null until it runs; after
 * that, the click handler, focus listener and text watcher all read and update them, along with
 * the protocolAgreed flag. Each field is checked when it loses focus, and the confirmation match
 * is rechecked on every keystroke. Pressing register re-runs all checks in isInputValid before
 * doRegister sends the request. On a "3001" reply, the credentials are saved, the success fragment
 * opens, the host activity exits and an event for LoginActivity is posted.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Context;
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
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

public class RegisterFragment2 extends BaseFragment {
    private RelativeLayout confirmPasswordLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout usernameLayout;
    private EditText confirmPasswordEdit;
    private EditText passwordEdit;
    private TextView passwordMismatchText;
    private ImageView passwordMatchIcon;
    private TextView protocolLink;
    private RelativeLayout protocolLayout;
    private ImageView protocolCheckImage;
    private EditText usernameEdit;
    private TextView usernameResultText;
    private TextView passwordResultText;
    private Button registerButton;
    /**
     * Starts as true, so the agreement counts as accepted until the user taps its row. handleClick
     * flips it and shows or hides the check image to match, and isInputValid refuses to submit
     * while it is false.
     */
    private boolean protocolAgreed = true;

    /**
     * One watcher is shared by all three edit boxes, so typing in any of them, even the username,
     * re-runs updatePasswordMatchHint.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updatePasswordMatchHint();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("注册");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_register_one_layout);
    }

    @Override
    protected void bindEvents() {
        // Each id has to exist in the layout inflated in initData, because every later handler
        // uses these fields without null checks.
        usernameLayout = (RelativeLayout) findView(R.id.username_rel);
        passwordLayout = (RelativeLayout) findView(R.id.userpassword_rel);
        confirmPasswordLayout = (RelativeLayout) findView(R.id.ensurepwd_rel);
        usernameEdit = (EditText) findView(R.id.edit_register_loginname);
        usernameResultText = (TextView) findView(R.id.tv_register_name_result);
        passwordMatchIcon = (ImageView) findView(R.id.iv_hidden);
        passwordEdit = (EditText) findView(R.id.edit_register_loginpwd);
        passwordResultText = (TextView) findView(R.id.tv_register_pwd_result1);
        confirmPasswordEdit = (EditText) findView(R.id.edit_register_loginpwd2);
        passwordMismatchText = (TextView) findView(R.id.tv_register_pwd_result);
        registerButton = (Button) findView(R.id.btn_register);
        protocolLink = (TextView) findView(R.id.link_protocl);
        protocolLayout = (RelativeLayout) findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);

        // The fragment itself is the click listener for these six views. handleClick picks the
        // action by view id.
        usernameLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        confirmPasswordLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);

        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);

        // Gaining focus hides that field's error text and resets its row to the gray frame. Losing
        // focus checks only the field that lost it, and only if it is not blank, so an empty field
        // shows no message until submit.
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (v.equals(usernameEdit)) {
                        usernameResultText.setVisibility(View.INVISIBLE);
                        usernameLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    } else if (v.equals(passwordEdit)) {
                        passwordResultText.setVisibility(View.INVISIBLE);
                        passwordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    } else if (v.equals(confirmPasswordEdit)) {
                        confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    }
                } else {
                    // The username is read here as well so the password check can compare the two.
                    String username = usernameEdit.getText().toString().trim();
                    String password = passwordEdit.getText().toString().trim();
                    String confirmPassword = confirmPasswordEdit.getText().toString().trim();
                    if (v.equals(usernameEdit) && !TextUtils.isEmpty(username)) {
                        String result = validateUsername(username);
                        if (result.equals("ok")) {
                            usernameResultText.setVisibility(View.INVISIBLE);
                        } else {
                            usernameResultText.setVisibility(View.VISIBLE);
                            usernameResultText.setText(result);
                        }
                    }

                    if (v.equals(passwordEdit) && !TextUtils.isEmpty(password)) {
                        // The "same as username" check runs first and, when it hits, hides any
                        // getPasswordError result. For example, username "abc123" with password
                        // "abc123" shows the same-value message.
                        if (isSameAsUsername(username, password)) {
                            passwordResultText.setVisibility(View.VISIBLE);
                            passwordResultText.setText("用户名和密码不能相同");
                        } else {
                            passwordResultText.setVisibility(View.INVISIBLE);

                            int errorRes = getPasswordError(password);//判断密码是否有效
                            if (errorRes == 0) {
                                passwordResultText.setVisibility(View.INVISIBLE);
                            } else {
                                passwordResultText.setVisibility(View.VISIBLE);
                                // errorRes is a string resource id, so this setText(int) overload
                                // loads the localized message.
                                passwordResultText.setText(errorRes);
                            }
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
        // Tapping a row or its edit box focuses the box and opens the soft keyboard. The register
        // button submits only when isInputValid returns true.
        switch (v.getId()) {
            case R.id.linearLayout10:
                if (protocolAgreed) {
                    protocolAgreed = false;
                    protocolCheckImage.setVisibility(View.GONE);
                } else {
                    protocolAgreed = true;
                    protocolCheckImage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.link_protocl:
                String agreementUrl = ApiUrls.agreement2AltUrl;
                Navigator.openWebPage(getActivity(), agreementUrl, "晨光应用使用协议");
                break;

            case R.id.username_rel:
            case R.id.edit_register_loginname:
                // The box is made focusable in touch mode before requestFocus, so a tap on the
                // surrounding row can move focus into it. The keyboard is then requested with
                // flags 0.
                usernameEdit.setFocusable(true);
                usernameEdit.setFocusableInTouchMode(true);
                usernameEdit.requestFocus();
                InputMethodManager usernameInputMethodManager = (InputMethodManager) usernameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                usernameInputMethodManager.showSoftInput(usernameEdit, 0);
                usernameLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                break;

            case R.id.userpassword_rel:
            case R.id.edit_register_loginpwd:
                passwordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                passwordEdit.setFocusable(true);
                passwordEdit.setFocusableInTouchMode(true);
                passwordEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) passwordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(passwordEdit, 0);

                break;

            case R.id.ensurepwd_rel:
            case R.id.edit_register_loginpwd2:
                confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
                confirmPasswordEdit.setFocusable(true);
                confirmPasswordEdit.setFocusableInTouchMode(true);
                confirmPasswordEdit.requestFocus();
                InputMethodManager inputManagerEdit = (InputMethodManager) confirmPasswordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManagerEdit.showSoftInput(confirmPasswordEdit, 0);
                break;

            case R.id.btn_register:
                if (isInputValid()) {
                    // Trimmed values are sent, which matches what isInputValid checked.
                    doRegister(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Checks run in a fixed order. A blank field turns only that row red, after the other rows are
     * reset to gray. If the two passwords differ, the result is false with no message, since the
     * other error text comes from updatePasswordMatchHint. If the agreement is off, only a toast
     * is shown. Username and password rule failures return false silently and rely on the
     * focus-loss messages.
     */
    private boolean isInputValid() {
        boolean isValid = false;
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            resetInputBackgrounds();
            usernameLayout.setBackgroundResource(R.drawable.king_shape_red_rect);
        } else if (TextUtils.isEmpty(password)) {
            resetInputBackgrounds();
            passwordLayout.setBackgroundResource(R.drawable.king_shape_red_rect);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            resetInputBackgrounds();
            confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_red_rect);
        } else if (password.equals(confirmPassword)) {
            if (!protocolAgreed) {
                ToastUtil.showToast("阅读并同意晨光应用使用协议");
            } else {
                try {
                    //用户名长度4-16
                    int usernameLength = username.getBytes("gb2312").length;
                    if (usernameLength > 16) {
                        return false;
                    } else if (usernameLength < 4) {
                        return false;
                    }
                } catch (Exception e) {

                }
                //用户名不能为纯数字
                if (username.matches("[0-9]+")) {
                    // Without a message here, an all-digit name such as "12345" just makes the
                    // register button do nothing.
                    return false;
                }
                //用户名不能含有特殊字符
                if (!username.matches("[a-zA-Z0-9_\u4e00-\u9fff]+")) {
                    // The allowed set is ASCII letters, digits, underscore and the CJK Unified
                    // Ideographs range U+4E00 to U+9FFF, so "ab-cd" or a name containing a space
                    // is rejected.
                    return false;
                }

                if (isSameAsUsername(username, password)) {
                    return false;
                }

                int passwordError = getPasswordError(password);
                if (passwordError != 0) {
                    return false;
                }

                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns a user-facing message for the first rule broken, or "ok". The rules match the
     * username checks in isInputValid, so a change to one must be made in both. For example,
     * "user_01" returns "ok" and "12345678" returns the all-digits message.
     */
    private String validateUsername(String username) {
        //用户名长度4-16
        try {
            // If encoding fails, the exception is caught and the length rule is skipped, while the
            // later pattern checks still apply.
            int usernameLength = username.getBytes("gb2312").length;
            if (usernameLength > 16) {
                return "用户名请输入4-16位字符";
            } else if (usernameLength < 4) {
                return "用户名请输入4-16位字符";
            }
        } catch (Exception e) {

        }
        //用户名不能为纯数字
        if (username.matches("[0-9]+")) {
            return "用户名不能全为数字";
        }

        //用户名不能含有特殊字符
        if (!username.matches("[a-zA-Z0-9_\u4e00-\u9fff]+")) {
            return "用户名不符合要求";
        }

        return "ok";
    }

    /**
     * Resets all three rows to gray before one is marked red, so at most one red frame shows at a
     * time.
     */
    private void resetInputBackgrounds() {
        usernameLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
        passwordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
        confirmPasswordLayout.setBackgroundResource(R.drawable.king_shape_gray_rect);
    }

    /**
     * Returns 0 when the password is acceptable, or otherwise a string resource id for the first
     * rule it breaks. Callers here only pass non-empty text. The order of checks decides which
     * message appears: "12345" gets the digit message rather than the length one, "ab!cdef" gets
     * the character message, and "abc" gets the length message.
     */
    public static int getPasswordError(String passwordStr) {
        // The repeat count is built from the input's length. For "1111" the pattern becomes
        // ([0-9])\1{3}, which matches only one digit repeated across the whole string.
        if (passwordStr.matches("([0-9])\\1{" + (passwordStr.length() - 1) + "}")) {
            //密码不可为同一个数字,请重新输入
            return R.string.password_same_number;
        }
        // This catches every all-digit password and returns the same resource as the
        // repeated-digit case.
        if (passwordStr.matches("[0-9]*")) {
            //密码不可为纯数字,请重新输入
            return R.string.password_same_number;
        }
        if (!passwordStr.matches("[a-zA-Z0-9_]+")) {
            //密码不能包含特殊字符,请重新输入
            return R.string.password_char_limit;
        }
        // Length is measured in chars, unlike the GB2312 byte count used for usernames. The
        // allowed range is 6 to 20 inclusive.
        if (passwordStr.length() < 6 || passwordStr.length() > 20) {
            //密码必须为6-20位,请重新输入
            return R.string.password_length_limit;
        }
        return 0;
    }

    public boolean isSameAsUsername(String username, String password) {
        // The comparison is exact and case-sensitive, so "Alice" and "alice" count as different.
        return username.equals(password);
    }

    /**
     * Compares the untrimmed text, while isInputValid compares trimmed values, so a trailing space
     * can show a mismatch here yet still pass on submit. While the confirmation box is empty, both
     * the hint and the icon are hidden.
     */
    public void updatePasswordMatchHint() {
        //如果未输入确认,则不提示密码不匹配
        if (confirmPasswordEdit.getText().length() <= 0) {
            passwordMismatchText.setVisibility(View.GONE);
            passwordMatchIcon.setVisibility(View.GONE);
            return;
        }
        //如果密码与确认密码不相同,则提示密码不匹配
        if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            passwordMismatchText.setVisibility(View.VISIBLE);
            passwordMatchIcon.setVisibility(View.GONE);
            passwordMismatchText.setText("输入不一致,请重新输入");
            // Mismatched confirmation text turns red. The match branch below sets it back to
            // black.
            confirmPasswordEdit.setTextColor(0xffff0000);
            return;
        }
        //如果密码与确认密码相同，则显示密码匹配的图标
        confirmPasswordEdit.setTextColor(0xff000000);
        passwordMismatchText.setVisibility(View.GONE);
        passwordMatchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The loading indicator is shown before the request and cleared in onFinish. The username and
     * password are captured as finals so that onSuccess can store them and pass them on.
     */
    private void doRegister(final String username, final String password) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel model) {
                // Only the code "3001" is treated as a successful registration. Any other code
                // shows the server's msg in a long toast.
                if (model.code.equals("3001")) {
                    AppPreferences.setUserName(username);
                    AppPreferences.setPassword(password);
                    // The success fragment receives the name under the "userName" key. The user
                    // info load, activity exit and LoginActivity event then run in that order
                    // after it opens.
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", username);
                    Navigator.openFragment(getActivity(), bundle, RegisterSuccessFragment.class);
                    HomeDataLoader.loadUserInfo();
                    exitActivity();
                    EventPoster.postClassCode0(LoginActivity.class);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }
        };

        showLoading();
        RequestApi.setUserName(username, password, callback);

    }
}
