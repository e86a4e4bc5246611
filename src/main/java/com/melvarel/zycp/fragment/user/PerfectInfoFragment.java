/*
 * Lets a signed-in user add a real name, ID card number and mobile number to their profile and
 * send them to the server. initViews reads the launch extra and the cached UserInfo, and
 * fillUserInfo locks and masks each field the profile already holds while leaving the rest
 * editable. A submit click runs validateInput, then collectInput, then submitRegister; all three
 * share the realName, cardId, mobile and authCode fields, so that order matters. Getting an SMS
 * code goes through sendAuthCode and requestAuthCode, which may switch on an image-code step, and
 * the CountdownManager singleton locks the get-code button between requests.
 */
package com.melvarel.zycp.fragment.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.MyRegisterIdCard;
import com.melvarel.zycp.view.MyRegisterPhone;
import com.melvarel.zycp.view.MyRegisterTruename;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.HashMap;

/**
 * 完善用户信息
 */
public class PerfectInfoFragment extends BaseFragment {

    private String realName;
    private RelativeLayout usernameRel;
    private String cardId;
    private RelativeLayout passwordRel;
    private String mobile;
    private RelativeLayout ensurePwdRel;
    private RelativeLayout authCodeRel;
    private EditText authCodeEdit;

    private String authCode;
    /**
     * Launch extra "jump_wsxs". Only the value "register_jump_wsxs" changes what happens after a
     * successful submit, and "Mr" is used when the extra is absent.
     */
    private String jumpFrom;
    /**
     * Profile snapshot taken once in initViews. Later methods check it to decide which fields are
     * editable or sent, and several steps are skipped when it is null.
     */
    private UserInfo userInfo;
    private TextView getAuthCodeText;
    private TextView protocolLink;
    private ImageView protocolCheck;
    private RelativeLayout protocolRel;
    private TextView nameError;
    private TextView pwdError;
    private TextView authCodeError;
    private Button submitButton;
    private LinearLayout authCodeLayout;
    private LinearLayout promLayout;
    private MyRegisterTruename realNameInput;
    private MyRegisterIdCard idCardInput;
    private MyRegisterPhone phoneInput;
    private TextView phoneError;
    private LinearLayout imgCodeLayout;
    private EditText imgCodeInput;
    private ImageView imgCodeImage;
    private ImageButton refreshImgCodeButton;

    private String imgCodeData;

    /**
     * Passed with every code request: it is "yes" after a refresh click and empty after a get-code
     * click.
     */
    private String imgCodeFlag = "";
    /**
     * Set true after a code request succeeds and false when the server replies with an image code.
     * While it is true, a get-code click sends an empty image code instead of the typed one.
     */
    private boolean imgCodeRequired = false;
    /**
     * The agreement box starts ticked, and submit is refused while this is false.
     */
    private boolean protocolChecked = true;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setLeftTitle("完善用户信息");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_register_three_layout);
    }

    @Override
    protected void bindEvents() {
        // The row containers get the click listener, not the custom input views. Each input view
        // gets its own focus listener instance, and every instance works out which field it serves
        // from the view it is handed.
        usernameRel = (RelativeLayout) findView(R.id.username_rel);
        realNameInput = (MyRegisterTruename) findView(R.id.edit_register_real_name);
        nameError = (TextView) findView(R.id.tv_register_name_result);
        passwordRel = (RelativeLayout) findView(R.id.userpassword_rel);
        idCardInput = (MyRegisterIdCard) findView(R.id.edit_register_id_card);
        pwdError = (TextView) findView(R.id.tv_register_pwd_result1);
        ensurePwdRel = (RelativeLayout) findView(R.id.ensurepwd_rel);
        phoneInput = (MyRegisterPhone) findView(R.id.edit_register_phone);
        phoneError = (TextView) findView(R.id.tv_register_pwd_result);
        authCodeLayout = (LinearLayout) findView(R.id.ll_user_register_three_auth_code);
        authCodeRel = (RelativeLayout) findView(R.id.rl_register_auth_code);
        authCodeEdit = (EditText) findView(R.id.edit_tv_register_auth_code);
        authCodeError = (TextView) findView(R.id.tv_register_auth_code_result);
        getAuthCodeText = (TextView) findView(R.id.tv_register_get_auth_code);
        submitButton = (Button) findView(R.id.btn_register_three_ok);
        promLayout = (LinearLayout) findView(R.id.ll_register_three_prom);
        imgCodeLayout = (LinearLayout) findView(R.id.ll_img_code_root);
        imgCodeInput = (EditText) findView(R.id.edit_input_img_code);
        imgCodeImage = (ImageView) findView(R.id.iv_show_img_code);
        refreshImgCodeButton = (ImageButton) findView(R.id.tv_refresh_img_code);
        protocolLink = (TextView) findView(R.id.link_protocl);
        protocolRel = (RelativeLayout) findView(R.id.linearLayout10);
        protocolCheck = (ImageView) findView(R.id.xbp_register_register_img_protocal);
        usernameRel.setOnClickListener(this);
        passwordRel.setOnClickListener(this);
        ensurePwdRel.setOnClickListener(this);
        authCodeRel.setOnClickListener(this);
        getAuthCodeText.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        protocolRel.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        promLayout.setOnClickListener(this);
        refreshImgCodeButton.setOnClickListener(this);

        realNameInput.setOnFocusChangeListener(createFocusListener());
        idCardInput.setOnFocusChangeListener(createFocusListener());
        phoneInput.setOnFocusChangeListener(createFocusListener());
        authCodeEdit.setOnFocusChangeListener(createFocusListener());
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews() {

        // When the extra has no "jump_wsxs" key, the default "Mr" keeps jumpFrom non-null for the
        // equals check after submit.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        jumpFrom = bundle.getString("jump_wsxs", "Mr");

        userInfo = App.getInstance().getUserInfo();
        fillUserInfo(userInfo);
    }

    /**
     * Handles each of the three profile values the same way. When a value is present, its row and
     * input are disabled, the input's mode flag is set to 1 and a masked copy is shown. When it is
     * blank, the flag is 0 and the field stays editable. A known mobile also hides the SMS code
     * row, and a null profile leaves the layout untouched.
     */
    private void fillUserInfo(UserInfo userInfo) {

        if (null != userInfo) {

            if (!CommonUtils.isBlank(userInfo.realName)) {
                usernameRel.setEnabled(false);
                realNameInput.inputMode = 1;
                realNameInput.setEnabled(false);
                realNameInput.setText(maskName(userInfo.realName));
            } else {
                realNameInput.inputMode = 0;
                usernameRel.setEnabled(true);
                realNameInput.setEnabled(true);
            }

            if (!CommonUtils.isBlank(userInfo.cardCode)) {
                passwordRel.setEnabled(false);
                idCardInput.state = 1;
                idCardInput.setEnabled(false);
                idCardInput.setText(maskMiddle(userInfo.cardCode));
            } else {
                passwordRel.setEnabled(true);
                idCardInput.state = 0;
                idCardInput.setEnabled(true);
            }

            if (!CommonUtils.isBlank(userInfo.mobile)) {
                ensurePwdRel.setEnabled(false);
                phoneInput.state = 1;
                phoneInput.setEnabled(false);
                phoneInput.setText(maskMiddle(userInfo.mobile));
                authCodeLayout.setVisibility(View.GONE);
                authCodeError.setVisibility(View.GONE);

            } else {
                ensurePwdRel.setEnabled(true);
                phoneInput.state = 0;
                phoneInput.setEnabled(true);
                authCodeLayout.setVisibility(View.VISIBLE);
                authCodeError.setVisibility(View.VISIBLE);
            }

            // A completed profile replaces the submit button with the dial layout that handleClick
            // handles.
            if (userInfo.isPerfectInfo()) {
                submitButton.setVisibility(View.GONE);
                promLayout.setVisibility(View.VISIBLE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
                promLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the first 3 and last 4 characters and puts one star in between for each remaining
     * character. For example, an 11-character value gives 3 characters, 4 stars and 4 characters.
     * Null or empty input returns null.
     */
    private String maskMiddle(String originStr) {
        String maskedStr = null;

        if (!TextUtils.isEmpty(originStr)) {

            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < originStr.length() - 7; i++) {
                buffer.append("*");
            }

            String prefix = originStr.substring(0, 3);
            String postfix = originStr.substring(originStr.length() - 4, originStr.length());
            maskedStr = prefix + buffer.toString() + postfix;
        }

        return maskedStr;
    }

    /**
     * Keeps only the first character and always appends two stars whatever the length, so a
     * two-character and a four-character name look the same.
     */
    private String maskName(String originStr) {
        return originStr.substring(0, 1) + "**";
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {

            // Clicking the agreement row flips protocolChecked and shows or hides the tick image
            // to match.
            case R.id.linearLayout10:
                if (protocolChecked) {
                    protocolChecked = false;
                    protocolCheck.setVisibility(View.GONE);
                } else {
                    protocolChecked = true;
                    protocolCheck.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.link_protocl:
                String url = ApiUrls.agreement2AltUrl;
                Navigator.openWebPage(getActivity(), url, "示例应用使用协议");
                break;

            // Refresh asks for a new image code by sending an empty code with the flag "yes".
            // sendAuthCode still requires a typed mobile number.
            case R.id.tv_refresh_img_code:
                imgCodeFlag = "yes";
                sendAuthCode("");
                break;

            case R.id.edit_register_phone:
            case R.id.ensurepwd_rel:
                // The input must be focusable in touch mode before requestFocus can move focus to
                // it. showSoftInput then opens the keyboard for it, and the row border goes back
                // to gray.
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) phoneInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(phoneInput, 0);
                ensurePwdRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                break;

            case R.id.edit_tv_register_auth_code:
            case R.id.rl_register_auth_code:
                authCodeRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                break;

            case R.id.edit_register_real_name:
            case R.id.username_rel:
                realNameInput.setFocusable(true);
                realNameInput.setFocusableInTouchMode(true);
                realNameInput.requestFocus();
                InputMethodManager imm2 = (InputMethodManager) realNameInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                imm2.showSoftInput(realNameInput, 0);
                usernameRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                break;

            case R.id.edit_register_id_card:
            case R.id.userpassword_rel:
                idCardInput.setFocusable(true);
                idCardInput.setFocusableInTouchMode(true);
                idCardInput.requestFocus();
                InputMethodManager imm3 = (InputMethodManager) idCardInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                imm3.showSoftInput(idCardInput, 0);
                passwordRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                break;

            case R.id.tv_register_get_auth_code:
                // Clears the flag so a normal code request never carries the "yes" left by an
                // earlier refresh.
                imgCodeFlag = "";
                String tmpImgCode = imgCodeInput.getText().toString().trim();
                // isShown stays false until a server reply has made the image-code layout visible,
                // so the empty-input check only applies once an image code has been shown.
                if (imgCodeLayout.isShown() && CommonUtils.isBlank(tmpImgCode)) {
                    ToastUtil.showToast("图片验证码不能为空");
                } else {

                    // After a successful send imgCodeRequired is true, so a resend leaves out the
                    // typed image code. After an image-code reply it is false, and the typed code
                    // goes with the request.
                    if (imgCodeRequired) {
                        sendAuthCode("");
                    } else {
                        sendAuthCode(tmpImgCode);
                    }
                }
                break;

            case R.id.btn_register_three_ok:
                // validateInput fills the shared fields with values to check. collectInput then
                // replaces the values already on the profile with "-" before submitRegister sends
                // them.
                if (!protocolChecked) {
                    ToastUtil.showToast("请先同意示例应用使用协议");
                } else if (validateInput()) {
                    collectInput();
                    submitRegister();
                }
                break;

            case R.id.ll_register_three_prom:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri uri = Uri.parse("tel:4000000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads the number from the input on every call rather than from the mobile field, so it works
     * before any submit. An empty number shows a toast and sends no request.
     */
    private void sendAuthCode(String imgCode) {
        String mobile = phoneInput.getText().toString().trim();

        if (!TextUtils.isEmpty(mobile)) {
            requestAuthCode(mobile, imgCode);
        } else {
            ToastUtil.showToast("手机号不能为空");
            ensurePwdRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
        }
    }

    /**
     * Shows the loading indicator and then sends the shared fields; the callback's onFinish hides
     * the indicator again. When userInfo is null the map stays empty, but the request is still
     * sent.
     */
    private void submitRegister() {
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(final ResponseModel responseModel) {

                // Only reply code "3001" reloads the cached profile, posts event 45 and closes the
                // activity. Any other code just shows the server message and leaves the form open
                // for another try.
                if (responseModel.code.equals("3001")) {

                    ToastUtil.showLongToast(responseModel.msg);

                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(45, "");

                    // Only a launch from RegisterSuccessFragment, which passes this value, goes on
                    // to RegisterFinishFragment before this activity exits.
                    if ("register_jump_wsxs".equals(jumpFrom)) {
                        App.getInstance().getChannelId();
                        Navigator.openFragment(getActivity(), RegisterFinishFragment.class);
                    }

                    exitActivity();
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
        showLoading();
        HashMap<String, String> params = new HashMap<>();

        if (null != userInfo) {
            // sex and nickName are always sent as "0" and "-", and "sid" carries the app's channel
            // id.
            params.put("cardId", cardId);
            params.put("userId", userInfo.id);
            params.put("realName", realName);
            params.put("Mobile", mobile);
            params.put("authCode", authCode);
            params.put("sex", "0");
            params.put("nickName", "-");
            params.put("sid", App.getInstance().getChannelId());
        }

        RequestApi.fetchOrganizingList(params, resultCallback);
    }

    /**
     * Sends "-" for every value the profile already has and the trimmed input text for the rest.
     * The mobile number and SMS code go together, so a known mobile also sends "-" as the code.
     * Nothing changes when userInfo is null, so the values validateInput set are sent.
     */
    private void collectInput() {

        if (null != userInfo) {

            if (!CommonUtils.isBlank(userInfo.realName)) {
                realName = "-";
            } else {
                realName = realNameInput.getText().toString().trim();
            }

            if (!CommonUtils.isBlank(userInfo.cardCode)) {
                cardId = "-";
            } else {
                cardId = idCardInput.getText().toString().trim();
            }

            if (!CommonUtils.isBlank(userInfo.mobile)) {
                mobile = "-";
                authCode = "-";
            } else {
                mobile = phoneInput.getText().toString().trim();
                authCode = authCodeEdit.getText().toString().trim();
            }

        }
    }

    /**
     * Checks the name first, then the ID card, then the mobile number. The first failure resets
     * all borders, paints that row red and shows its message, and the later checks are skipped.
     * For example, a bad name together with a bad phone number shows only the name error. Returns
     * true only if every check passes.
     */
    private boolean validateInput() {
        boolean success = false;
        authCode = authCodeEdit.getText().toString().trim();

        // When the profile has a value, the input shows only a masked copy, so the full stored
        // value is checked instead. The name and ID card below are handled the same way.
        if (null == userInfo || CommonUtils.isBlank(userInfo.mobile)) {
            mobile = phoneInput.getText().toString().trim();
        } else {
            mobile = userInfo.mobile;
        }

        if (null == userInfo || CommonUtils.isBlank(userInfo.realName)) {
            realName = realNameInput.getText().toString().trim();
        } else {
            realName = userInfo.realName;
        }

        if (null == userInfo || CommonUtils.isBlank(userInfo.cardCode)) {
            cardId = idCardInput.getText().toString().trim();
        } else {
            cardId = userInfo.cardCode;
        }

        if (TextUtils.isEmpty(realName) || !ValidateUtils.isValidName(realName)) {
            resetInputBorders();
            usernameRel.setBackgroundResource(R.drawable.king_shape_red_rect);
            nameError.setVisibility(View.VISIBLE);
            nameError.setText(R.string.register_true_username);
        } else if (TextUtils.isEmpty(cardId) || !ValidateUtils.isValidIdCard(cardId)) {
            resetInputBorders();
            passwordRel.setBackgroundResource(R.drawable.king_shape_red_rect);
            pwdError.setVisibility(View.VISIBLE);
            pwdError.setText(R.string.register_true_idcard);
        } else if (TextUtils.isEmpty(mobile) || !ValidateUtils.isValidPhone(mobile)) {
            resetInputBorders();
            ensurePwdRel.setBackgroundResource(R.drawable.king_shape_red_rect);
            phoneError.setVisibility(View.VISIBLE);
            phoneError.setText("手机号不合法");
        } else {
            // A verification code is required only when the mobile number is entered here
            if (null != userInfo && CommonUtils.isBlank(userInfo.mobile) && TextUtils.isEmpty(authCode)) {
                resetInputBorders();
                authCodeRel.setBackgroundResource(R.drawable.king_shape_red_rect);
                authCodeError.setVisibility(View.VISIBLE);
                authCodeError.setText("验证码不能为空");
            } else if (ValidateUtils.isValidName(realName) && ValidateUtils.isValidIdCard(cardId)) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Success ("3001") starts the 60-second lock on the get-code button. Replies "3114" or "3115"
     * carry a Base64 image in codeImageData. The image is decoded into the image view, the
     * image-code layout is shown, and focus moves to its input, so the next get-code click must
     * include a typed code.
     */
    private void requestAuthCode(String mobile, String imgCode) {

        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(final ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    ToastUtil.showLongToast(responseModel.msg);
                    imgCodeRequired = true;
                    startCountdown();
                } else if (responseModel.code.equals("3114") || responseModel.code.equals("3115")) {
                    imgCodeRequired = false;
                    ToastUtil.showLongToast(responseModel.msg);
                    imgCodeLayout.setVisibility(View.VISIBLE);
                    imgCodeData = responseModel.codeImageData;
                    final Bitmap bitmap = ImageUtils.decodeBase64Bitmap(imgCodeData);
                    imgCodeImage.setImageBitmap(bitmap);
                    imgCodeInput.setFocusable(true);
                    imgCodeInput.setFocusableInTouchMode(true);
                    imgCodeInput.requestFocus();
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
        showLoading();
        // imgCodeFlag is read as the request is built, so the value set by the click that led here
        // is the one sent.
        RequestApi.sendDynamicCode(mobile, imgCode, imgCodeFlag, resultCallback);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    /**
     * Gaining focus hides that field's error and resets its border to gray. Losing focus checks
     * the field's trimmed text and shows or hides its error. An empty field is not checked, so an
     * earlier error stays as it was. The SMS code field only gets the focus-gain handling.
     */
    private View.OnFocusChangeListener createFocusListener() {
        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    if (v.equals(realNameInput)) {
                        nameError.setVisibility(View.INVISIBLE);
                        usernameRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    } else if (v.equals(idCardInput)) {
                        pwdError.setVisibility(View.INVISIBLE);
                        passwordRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    } else if (v.equals(phoneInput)) {
                        phoneError.setVisibility(View.INVISIBLE);
                        ensurePwdRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    } else if (v.equals(authCodeEdit)) {
                        authCodeError.setVisibility(View.INVISIBLE);
                        authCodeRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
                    }
                } else {

                    String name = realNameInput.getText().toString().trim();
                    String cardId = idCardInput.getText().toString().trim();
                    String phone = phoneInput.getText().toString().trim();

                    if (v.equals(realNameInput) && !TextUtils.isEmpty(name)) {
                        if (ValidateUtils.isValidName(name)) {
                            nameError.setVisibility(View.INVISIBLE);
                        } else {
                            nameError.setVisibility(View.VISIBLE);
                            nameError.setText(R.string.register_true_username);
                        }
                    }

                    if (v.equals(idCardInput) && !TextUtils.isEmpty(cardId)) {
                        if (ValidateUtils.isValidIdCard(cardId)) {
                            pwdError.setVisibility(View.INVISIBLE);
                        } else {
                            pwdError.setVisibility(View.VISIBLE);
                            pwdError.setText(R.string.register_true_idcard);
                        }
                    }

                    if (v.equals(phoneInput) && !TextUtils.isEmpty(phone)) {
                        if (ValidateUtils.isValidPhone(phone)) {
                            phoneError.setVisibility(View.INVISIBLE);
                        } else {
                            phoneError.setVisibility(View.VISIBLE);
                            phoneError.setText("手机号不合法");
                        }
                    }

                }

            }
        };
        return listener;
    }

    /**
     * Puts all four rows back to the gray border, so only the row flagged by the current
     * validation stays red.
     */
    private void resetInputBorders() {
        usernameRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
        passwordRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
        ensurePwdRel.setBackgroundResource(R.drawable.king_shape_gray_rect);
        authCodeRel.setBackgroundResource(R.drawable.king_shape_gray_rect);

    }

    /**
     * Replaces the singleton's listener, calls stop on any running countdown, and then starts a
     * 60000 ms run with 1000 ms ticks.
     */
    private void startCountdown() {
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                CountdownManager.getInstance();
                // The label uses element 2 of the array that formatTime returns for the remaining
                // milliseconds.
                String time = CountdownManager.formatTime(millisUntilFinished)[2];
                getAuthCodeText.setText(time + "s后重新获取");
                // The button is grayed and unclickable on every tick until the reset below.
                getAuthCodeText.setBackgroundResource(R.drawable.king_shape_gray_buttoon_round_rect);
                getAuthCodeText.setClickable(false);

                // The button becomes clickable again on the tick that shows "01", not in
                // onFinish, which does nothing.
                if (time.equals("01")) {
                    getAuthCodeText.setText("获取验证码");
                    getAuthCodeText.setBackgroundResource(R.drawable.king_shape_red_buttoon_round_rect);
                    getAuthCodeText.setClickable(true);
                }
            }

            @Override
            public void onFinish() {

            }
        });

        CountdownManager.getInstance().stop();
        CountdownManager.getInstance().start(60 * 1000L, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singleton countdown keeps a listener that touches this fragment's views, so it is
        // stopped when the fragment is destroyed.
        CountdownManager.getInstance().stop();
    }
}
