/*
 * Callback for the SMS request made from the confirm screen. On a timeout or an error it shows the
 * server message and posts message 1 to the activity's resultHandler, the code the countdown
 * handlers treat as the end of the countdown, so the user can request a new code at once. On
 * success it only shows a toast and lets the countdown run.
 */
package cn.bramelio.easypay.plugin.activity;

import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.event.handler.ResultDispatcher;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

final class PayConfirmSmsCallback extends ResultDispatcher {
    final PayConfirmActivity activity;

    private PayConfirmSmsCallback(PayConfirmActivity activity) {
        this.activity = activity;
    }

    PayConfirmSmsCallback(PayConfirmActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse response) {
        ToastUtils.showToast(activity.getApplicationContext(), response.message);
        activity.resultHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onError(NetworkResponse response) {
        ToastUtils.showToast(activity.getApplicationContext(), response.message);
        activity.resultHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onSuccess(NetworkResponse response) {
        ToastUtils.showToast(activity.getApplicationContext(), "短信已发送");
    }
}
