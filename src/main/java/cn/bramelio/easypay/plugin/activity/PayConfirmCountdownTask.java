package cn.bramelio.easypay.plugin.activity;

import java.util.TimerTask;

/**
 * One countdown tick of the confirm screen. On the tick where `countdownSeconds` is 1 it ends the
 * countdown; every other tick asks for a label refresh.
 */
final class PayConfirmCountdownTask extends TimerTask {
    final PayConfirmActivity activity;

    PayConfirmCountdownTask(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int remaining = activity.countdownSeconds;
        activity.countdownSeconds = remaining - 1;
        if (remaining == 1) {
            activity.resultHandler.sendEmptyMessage(1);
            activity.countdownTimer.cancel();
        } else {
            activity.resultHandler.sendEmptyMessage(2);
        }
    }
}
