/*
 * Requests an SMS verification code for the number typed into cvnInput, and only toasts when that
 * number is blank. For a non-blank number it starts the countdown, shows a progress dialog and
 * runs the GET_SMS_VOUCHER network task with the activity as callback.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.Params;
import cn.bramelio.easypay.plugin.utils.ToastUtils;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

/**
 * 短信验证码获取按钮点击事件处理器<br/>
 * 点击后开始倒计时
 */
final class SendSmsClickListener implements View.OnClickListener {
    final BindPayActivity activity;

    SendSmsClickListener(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String sms_tele = activity.cvnInput.getText().toString();
        if (Params.isBlankString(sms_tele)) {
            ToastUtils.showToast(activity.getApplicationContext(),
                    "手机号不能为空");
        } else {
            // The countdown starts before the request is sent. If the request times out or fails,
            // SendSmsTaskListener posts message 1 to end it early and re-enable the button.
            activity.startCountdown();
            String data = PayRequestBuilder.getInstance().buildGetSmsVoucherRequest(sms_tele);
            activity.showProgress("正在发送短信验证码");
            TaskExecutor.getInstance().setCallback(activity);
            TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.GET_SMS_VOUCHER, data);
        }

    }
}
