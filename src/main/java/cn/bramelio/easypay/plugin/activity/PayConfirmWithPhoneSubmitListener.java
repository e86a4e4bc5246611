/*
 * Submit-button handler of the phone-entry screen. A blank verification code gets a toast and
 * nothing is sent. Otherwise a repeat-payment request is built, a progress message is shown, and
 * the request goes through the shared TaskExecutor with the activity as callback.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.Params;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

final class PayConfirmWithPhoneSubmitListener implements View.OnClickListener {
    final PayConfirmWithPhoneActivity activity;

    PayConfirmWithPhoneSubmitListener(PayConfirmWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String code = activity.codeInput.getText().toString();
        if (Params.isBlankString(code)) {
            cn.bramelio.easypay.plugin.utils.ToastUtils.showToast(activity.getApplicationContext(), "验证码不能为空");
        } else {
            // Unlike on the plain confirm screen, the request carries the trimmed card-number
            // field and the mobileNumber field rather than an empty card value and phoneForSms.
            String data = PayRequestBuilder.getInstance().buildPayAgainRequest(activity.cardNumberInput.getText().toString().trim(), code, activity.mobileNumber);
            activity.showProgress("正在完成支付");
            TaskExecutor.getInstance().setCallback(activity);
            TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.PAY_AGAIN, data);
        }
    }
}
