/*
 * Counts down the wait for a new captcha on the given TextView, blocking taps while it ticks and
 * restoring the text and taps when it finishes.
 */
package com.melvarel.zycp.expertRecommend.apply;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CaptchaCountDownTimer extends CountDownTimer {
    private TextView button;
    public CaptchaCountDownTimer(long millisInFuture, long countDownInterval,TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        button.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division drops the remainder, so 59999 ms left shows 59s.
        button.setText("重新获取("+millisUntilFinished/1000+"s)");
    }
}
