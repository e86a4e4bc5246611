/*
 * On each timer tick it decrements countdownSeconds and posts message 2 to refresh the label. When
 * the count was 1, it posts message 1 and cancels the timer instead.
 */
package cn.bramelio.easypay.plugin.activity;

import java.util.TimerTask;

/**
 * 计时处理器类
 */
final class CountdownTask extends TimerTask {
    final BindPayActivity activity;

    CountdownTask(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int remaining = activity.countdownSeconds;
        activity.countdownSeconds = remaining - 1;
        if (remaining == 1) {
            activity.timeHandler.sendEmptyMessage(1);
            activity.countdownTimer.cancel();
        } else {
            activity.timeHandler.sendEmptyMessage(2);
        }
    }
}
