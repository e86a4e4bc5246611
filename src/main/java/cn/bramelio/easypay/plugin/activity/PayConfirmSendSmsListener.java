/*
 * Send-code button handler of the confirm screen. It starts the visible countdown first, then
 * builds an SMS request with an empty card field and the activity's stored phone. It shows a
 * progress message and hands the request to the shared TaskExecutor, with the activity registered
 * as the callback.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

final class PayConfirmSendSmsListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmSendSmsListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startCountdown();
        String data = PayRequestBuilder.getInstance().buildSmsVoucherRequest("", activity.phoneForSms);
        activity.showProgress("正在发送短信验证码");
        TaskExecutor.getInstance().setCallback(activity);
        TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.GET_SMS_VOUCHER2, data);
    }
}
