/*
 * Applies countdown updates to the SMS button on the Handler's thread. Message 1 ends the
 * countdown and message 2 shows the remaining seconds.
 */
package cn.bramelio.easypay.plugin.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时处理器类
 */
public final class CountdownHandler extends Handler {
    final BindPayActivity activity;

    public CountdownHandler(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ending cancels the timer if one exists, re-enables the button with retry text and resets
        // countdownSeconds to 60 for the next run.
        if (msg.what == 1) {
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
            activity.sendCodeText.setEnabled(true);
            activity.sendCodeText.setText("重新获取验证码");
            activity.countdownSeconds = 60;
        }
        if (msg.what == 2) {
            activity.sendCodeText.setText(activity.countdownSeconds + "秒");
        }
    }
}
