/*
 * Callback for the SMS request from the phone-entry screen. On a timeout or an error it shows the
 * server message and posts message 1 to the activity's resultHandler, which the countdown handler
 * treats as the end of the countdown, so the resend label is enabled again at once. On success it
 * only confirms with a toast.
 */
package cn.bramelio.easypay.plugin.activity;

import cn.bramelio.easypay.plugin.task.NetworkResponse;

final class PayConfirmWithPhoneSmsCallback extends cn.bramelio.easypay.plugin.event.handler.ResultDispatcher {
    final PayConfirmWithPhoneActivity activity;

    private PayConfirmWithPhoneSmsCallback(PayConfirmWithPhoneActivity activity) {
        this.activity = activity;
    }

    PayConfirmWithPhoneSmsCallback(PayConfirmWithPhoneActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse response) {
        cn.bramelio.easypay.plugin.utils.ToastUtils.showToast(activity.getApplicationContext(), response.message);
        activity.resultHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onError(NetworkResponse response) {
        cn.bramelio.easypay.plugin.utils.ToastUtils.showToast(activity.getApplicationContext(), response.message);
        activity.resultHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onSuccess(NetworkResponse response) {
        cn.bramelio.easypay.plugin.utils.ToastUtils.showToast(activity.getApplicationContext(), "短信已发送");
    }
}
