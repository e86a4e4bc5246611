/*
 * Main-thread handler that drives the resend-code label of the confirm screen. Message 1 ends the
 * countdown: it cancels the timer, re-enables the label, shows the retry text and resets the
 * counter to 60. Message 2 only renders the current seconds, so 42 shows as "42秒".
 */
package cn.bramelio.easypay.plugin.activity;

import android.os.Handler;
import android.os.Message;

public final class PayConfirmCountdownHandler extends Handler {
    final PayConfirmActivity activity;

    public PayConfirmCountdownHandler(PayConfirmActivity activity) {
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
