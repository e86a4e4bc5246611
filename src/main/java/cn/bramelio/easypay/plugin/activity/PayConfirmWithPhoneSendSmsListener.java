/*
 * Send-code button handler of the phone-entry screen. It starts the countdown before anything
 * else, then builds an SMS request from the trimmed card number the user typed and the activity's
 * mobileNumber. It shows progress and runs the request on the shared TaskExecutor, with the
 * activity registered as the callback.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

final class PayConfirmWithPhoneSendSmsListener implements View.OnClickListener {
    final PayConfirmWithPhoneActivity activity;

    PayConfirmWithPhoneSendSmsListener(PayConfirmWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startCountdown();
        String data = PayRequestBuilder.getInstance().buildSmsVoucherRequest(activity.cardNumberInput.getText().toString().trim(), activity.mobileNumber);
        activity.showProgress("正在发送短信验证码");
        TaskExecutor.getInstance().setCallback(activity);
        TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.GET_SMS_VOUCHER2, data);
    }
}
