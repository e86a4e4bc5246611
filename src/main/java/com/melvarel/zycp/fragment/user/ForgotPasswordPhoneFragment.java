/*
 * Runs the phone step of password recovery: the user enters a phone number, asks for an SMS code
 * and then submits that code to be checked. The number handed over by the previous step is shown
 * masked in initViews. If the server answers a code request with "3114" or "3115", it sends a
 * base64 captcha image; that answer shows the image-code row, and the next request then carries
 * the typed image code. A "0" answer sets codeSent and starts a 60-second countdown that locks the
 * get-code button. A "1" answer to the SMS-code check opens ForgotPwdPhoneTwoFragment.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

/**
 * @Description: 通过手机验证修改密码
 */
public class ForgotPasswordPhoneFragment extends BaseFragment {
    private TextView getCodeButton;
    private TextView phoneText;
    private EditText codeEdit;
    private EditText phoneEdit;
    private EditText imgCodeEdit;
    private ImageView imgCodeView;
    private ImageButton refreshImgButton;
    private Button submitButton;
    private LinearLayout serviceLayout;
    private LinearLayout imgCodeLayout;
    private String phoneNumber;
    /**
     * Base64 captcha data from the last 3114/3115 answer, decoded straight into imgCodeView.
     */
    private String imageCodeData;
    /**
     * Sent with every code request. It is "yes" when the refresh button asks for a new captcha and
     * empty when the get-code button is used.
     */
    private String refreshFlag = "";
    /**
     * Set true by a "0" answer and false by a 3114/3115 answer. While it is true, get-code
     * requests send an empty image code, and onDestroyView only tears down the countdown when it
     * is true.
     */
    private boolean codeSent = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("通过手机找回");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_login_forgot_pwd_phone_one_layout);
    }

    @Override
    protected void bindEvents() {
        phoneText = (TextView) findView(R.id.tv_forgot_pwd_phone);
        phoneEdit = (EditText) findView(R.id.et_forgot_pwd_phone);
        codeEdit = (EditText) findView(R.id.et_forgot_pwd_auth_code);
        getCodeButton = (TextView) findView(R.id.et_forgot_pwd_get_auth_code);
        imgCodeLayout = (LinearLayout) findView(R.id.ll_img_code_root);
        imgCodeEdit = (EditText) findView(R.id.edit_input_img_code);
        imgCodeView = (ImageView) findView(R.id.iv_show_img_code);
        refreshImgButton = (ImageButton) findView(R.id.tv_refresh_img_code);
        submitButton = (Button) findView(R.id.et_forgot_pwd_ok);
        serviceLayout = (LinearLayout) findView(R.id.ll_user_safety_info_kefu);

        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        refreshImgButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The extras must be present, because getString is called on them directly. The key is the
        // one ForgotPasswordNameFragment fills.
        Bundle extras = getActivity().getIntent().getExtras();
        phoneNumber = extras.getString("phoneNumber");
        phoneText.setText(ValidateUtils.maskString(phoneNumber, 2, 4));
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // A captcha refresh goes through the same phone check and the same request, only with
            // the flag set to "yes" and an empty image code.
            case R.id.tv_refresh_img_code:
                refreshFlag = "yes";
                validatePhoneAndSend("");
                break;

            case R.id.et_forgot_pwd_get_auth_code:
                refreshFlag = "";
                String userImgCode = imgCodeEdit.getText().toString().trim();

                // isShown is true only after a 3114/3115 answer has made the image-code row
                // visible, so the blank check applies only once a captcha has been issued.
                if (imgCodeLayout.isShown() && CommonUtils.isBlank(userImgCode)) {
                    ToastUtil.showToast("图片验证码不能为空");
                } else if (codeSent) {
                    validatePhoneAndSend("");
                } else {
                    validatePhoneAndSend(userImgCode);
                }
                break;
            case R.id.ll_user_safety_info_kefu:
                Uri uri = Uri.parse("tel:4001234567");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                getActivity().startActivity(intent);
                break;

            case R.id.et_forgot_pwd_ok:
                String code = codeEdit.getText().toString().trim();

                if (CommonUtils.isBlank(code)) {
                    ToastUtil.showToast("验证码不能为空");
                } else {
                    verifyCode(code);
                }
                break;
            default:
                break;

        }

    }
    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * 验证手机号
     */
    private void validatePhoneAndSend(String imgCode) {
        // The number is read from the editable field, not from the masked number shown in
        // phoneText.
        String phone = phoneEdit.getText().toString().trim();

        if (CommonUtils.isBlank(phone)) {
            ToastUtil.showToast("手机号码不能为空");
        } else if (!ValidateUtils.isValidPhone(phone)){
            ToastUtil.showToast("手机号码不合法");
        } else {
            requestSmsCode(phone, imgCode);
        }
    }

    /**
     * 获取验证码
     * @param phone
     * @param imgCode
     */
    private void requestSmsCode(String phone, String imgCode) {
        ResultCallback ub = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Three outcomes: "0" shows msg, sets codeSent and starts the countdown; "3114" or
                // "3115" shows the captcha and moves focus to its input; any other code only shows
                // msg.
                if (responseModel.code.equals("0")) {
                    ToastUtil.showLongToast(responseModel.msg);
                    codeSent = true;
                    startCountdown();

                } else if (responseModel.code.equals("3114") || responseModel.code.equals("3115")) {
                    codeSent = false;
                    ToastUtil.showLongToast(responseModel.msg);
                    imgCodeLayout.setVisibility(View.VISIBLE);
                    imageCodeData = responseModel.codeImageData;
                    Bitmap bitmap = ImageUtils.decodeBase64Bitmap(imageCodeData);
                    imgCodeView.setImageBitmap(bitmap);
                    // The field is made focusable before requestFocus so that the cursor lands in
                    // the captcha input.
                    imgCodeEdit.setFocusable(true);
                    imgCodeEdit.setFocusableInTouchMode(true);
                    imgCodeEdit.requestFocus();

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
        RequestApi.verifyDynamicCode(phone, imgCode, refreshFlag, ub);
    }

    /**
     * 验证短信验证码
     * @param code
     */
    private void verifyCode(String code) {
        ResultCallback ub = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("1")) {
                    // Opens the next step without extras, and this activity is left open.
                    Navigator.openFragment(getActivity(), ForgotPwdPhoneTwoFragment.class);

                }  else {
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
        // The SMS code the user typed is what gets sent with this call.
        RequestApi.checkImageCode(code, ub);

    }

    private void startCountdown() {
        // CountdownManager is a single shared instance, so this listener replaces any listener set
        // earlier.
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // The third element of formatTime's result is shown as the remaining count. When
                // it reads "01", the same tick restores the red, clickable button, because
                // onFinish does nothing.
                String time = CountdownManager.getInstance().formatTime(millisUntilFinished)[2];
                getCodeButton.setText(time + "s后重新获取");
                getCodeButton.setBackgroundResource(R.drawable.king_shape_gray_buttoon_round_rect);
                getCodeButton.setClickable(false);
                if (time.equals("01")) {
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setBackgroundResource(R.drawable.king_shape_red_buttoon_round_rect);
                    getCodeButton.setClickable(true);
                }
            }

            @Override
            public void onFinish() {
            }
        });
        // stop is called before start, so each successful request begins a fresh 60000 ms run with
        // 1000 ms ticks.
        CountdownManager.getInstance().stop();
        CountdownManager.getInstance().start(60 * 1000, 1000);
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped and the listener cleared only when a code was sent, which stops
        // the shared manager from touching this fragment's views after they are gone.
        if (codeSent) {
            CountdownManager.getInstance().stop();
            CountdownManager.getInstance().setListener(null);
        }
        super.onDestroyView();
    }
}
