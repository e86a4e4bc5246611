/*
 * Main-thread handler for the resend label of the phone-entry confirm screen. Message 1 is posted
 * when the countdown ends or an SMS request fails; it cancels the timer, re-enables the label with
 * the retry text and resets the counter to 60. Message 2 shows the seconds left, for example 7 as
 * "7秒".
 */
package cn.bramelio.easypay.plugin.activity;

import android.os.Handler;
import android.os.Message;

public final class PayConfirmWithPhoneCountdownHandler extends Handler {
    final PayConfirmWithPhoneActivity activity;

    public PayConfirmWithPhoneCountdownHandler(PayConfirmWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
            activity.resendView.setEnabled(true);
            activity.resendView.setText("重新获取");
            activity.countdownSeconds = 60;
        }
        if (msg.what == 2) {
            activity.resendView.setText(new StringBuilder(String.valueOf(activity.countdownSeconds)).append("秒").toString());
        }
    }
}
