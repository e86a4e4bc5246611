/*
 * Handles the SMS code reply. Success only toasts a confirmation and lets the countdown continue.
 * A timeout or error toasts the server message and posts message 1 to timeHandler, which stops the
 * countdown and re-enables the send button.
 */
package cn.bramelio.easypay.plugin.activity;

import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.event.handler.ResultDispatcher;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

/**
 * 短信验证码获取请求网络任务处理器
 */
final class SendSmsTaskListener extends ResultDispatcher {
    final BindPayActivity activity;

    private SendSmsTaskListener(BindPayActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte marker is ignored; this constructor only forwards to the private one.
     */
    SendSmsTaskListener(BindPayActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse result) {
        ToastUtils.showToast(activity.getApplicationContext(), result.message);
        activity.timeHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onError(NetworkResponse result) {
        ToastUtils.showToast(activity.getApplicationContext(), result.message);
        activity.timeHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onSuccess(NetworkResponse result) {
        ToastUtils.showToast(activity.getApplicationContext(),
                "短信已发送");
    }
}
