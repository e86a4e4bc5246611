/*
 * First step of the expert application: it verifies a phone number by SMS code before opening the
 * info step. Tapping get sends the SMS request. A success starts a 60-second countdown on the
 * button; codes 3114 or 3115 instead reveal an image-code row holding a base64 image the user must
 * fill in before asking again. Tapping next checks the entered code with the server and, on result
 * "1", passes the phone and code to ExpertApplyInfoFragment. The countdown is stopped on exit and
 * on destroy.
 */
package com.melvarel.zycp.expertRecommend.apply;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentExpertApply1Binding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * 专家申请第一步：手机验证
 */
public class ExpertApplyPhoneFragment extends BaseFragment {

    FragmentExpertApply1Binding binding;
    String phone;
    private String captchaImage;
    private CaptchaCountDownTimer countDownTimer;
    public String verifyCode;
    /**
     * Sent as the third argument of sendDynamicCode: "yes" after a refresh tap, and "" after a get
     * tap.
     */
    public String imageCode = "";// 是否刷新图形验证码图片标识,空为未刷新，yes为刷新

    /**
     * Once this is true, later get taps send an empty image code instead of the typed one.
     */
    private boolean codeSent = false;// 验证码发送标识，false未获取到验证码，true获取到验证码

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_apply1, FragmentExpertApply1Binding.class);
    }

    @Override
    protected void bindEvents() {
        ToastUtil.showToast("写方案，请先认证专家！");
        binding.ivLeftBtn2.setOnClickListener(this);
        binding.ibRefreshImgCode.setOnClickListener(this);
        binding.btnGet.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void exitActivity() {
        // onFinish is called directly after cancel, so the timer's finish handling still runs when
        // the countdown is stopped early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        super.exitActivity();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        super.onDestroy();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn2:
                exitActivity();
                break;
            // A refresh sends an empty image code with the flag "yes". It needs phone to be set
            // already, from stored user info or an earlier get tap; otherwise sendVerifyCode shows
            // a "phone cannot be empty" toast.
            case R.id.tv_refresh_img_code:
                imageCode = "yes";//刷新图形验证码
                sendVerifyCode("");
                break;
            case R.id.btn_get://获取验证码
                imageCode = "";//重置刷新标识
                phone = binding.etPhone.getText().toString().trim();
                String tuxingCode = binding.etTuxingCode.getText().toString().trim();
                // The image code is required only while the image-code row is visible, that is,
                // after a 3114 or 3115 response.
                if (binding.llTuxing.isShown() && CommonUtils.isBlank(tuxingCode)) {//显示图形验证码时必须填写
                    ToastUtil.showToast("图片验证码不能为空");
                    return;
                }
                if (codeSent) {
                    sendVerifyCode("");
                } else {
                    sendVerifyCode(tuxingCode);
                }
                break;
            case R.id.btn_next://提交验证码
                phone = binding.etPhone.getText().toString().trim();
                // Only a phone that passes isValidPhone goes on to the empty-code check and the
                // server verification.
                if (CommonUtils.isValidPhone(phone)) {
                    verifyCode = binding.etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtil.showToast("请填入验证码");
                        return;
                    }
                    verifySmsCode(verifyCode);
                }
                break;
        }
    }

    private void sendVerifyCode(String mCode) {
        if (!TextUtils.isEmpty(phone)) {
            sendSmsCode(phone, mCode);
        } else {
            ToastUtil.showToast("手机号不能为空");
        }
    }

    @Override
    protected void initViews() {
        // A stored mobile is shown and locked, so phone starts out set and get can be tapped
        // without typing a number.
        if (App.getInstance().getUserInfo() != null) {
            phone = App.getInstance().getUserInfo().mobile;
            if (CommonUtils.isBlank(phone)) {
                binding.etPhone.setEnabled(true);
            } else {
                binding.etPhone.setEnabled(false);
                binding.etPhone.setText(App.getInstance().getUserInfo().mobile);
            }
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 100: //结束申请流程,退出
                exitActivity();
                break;
        }
    }

    /**
     * 点击获取验证码，发送短信验证码
     */
    private void sendSmsCode(String phoneNum, String mCode) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // "3001" starts a fresh 60-second, one-second-tick countdown on the get button and
                // marks the code as sent.
                if (responseModel.code.equals("3001")) {

                    countDownTimer = new CaptchaCountDownTimer(60000, 1000, binding.btnGet);
                    countDownTimer.start();
                    ToastUtil.showLongToast(responseModel.msg);
                    codeSent = true;
                } else if (responseModel.code.equals("3114") || responseModel.code.equals("3115")) {
                    binding.llTuxing.setVisibility(View.VISIBLE);
                    codeSent = false;
                    captchaImage = responseModel.codeImageData;
                    // The server sends the captcha as a base64 string, which is decoded to a
                    // bitmap for display, and focus moves to the image-code field.
                    Bitmap bmp = ImageUtils.decodeBase64Bitmap(captchaImage);
                    binding.ivCode.setImageBitmap(bmp);
                    binding.etTuxingCode.setFocusable(true);
                    binding.etTuxingCode.setFocusableInTouchMode(true);
                    binding.etTuxingCode.requestFocus();
                } else {
                    // On any other code the running countdown is stopped, so the get button can be
                    // used again.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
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
        RequestApi.sendDynamicCode(phoneNum, mCode, imageCode, callback);
    }

    /**
     * 点击下一步 提交验证码验证
     */
    private void verifySmsCode(String verifyCode) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Code "0" means a wrong code and "1" means accepted; anything else shows the
                // server message.
                if (responseModel.code.equals("0")) {
                    ToastUtil.showLongToast("验证码错误");
                } else if (responseModel.code.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    // Uses the field, not the shadowing parameter, though both hold the code read
                    // in handleClick.
                    bundle.putString("code", ExpertApplyPhoneFragment.this.verifyCode);
                    Navigator.openFragment(activity, bundle, ExpertApplyInfoFragment.class);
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
        // The SMS code is checked through RequestApi.checkImageCode; no phone number is passed
        // with it.
        RequestApi.checkImageCode(verifyCode, callback);
    }
}
