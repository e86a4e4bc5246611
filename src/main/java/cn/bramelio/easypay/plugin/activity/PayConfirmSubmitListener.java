/*
 * Submit-button handler of the confirm screen. It reads the entered verification code and rejects
 * a blank one with a toast. Otherwise it builds a repeat-payment request from the code and the
 * stored phone, shows progress, and sends the request through the shared TaskExecutor with the
 * activity as callback.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.Params;
import cn.bramelio.easypay.plugin.utils.ToastUtils;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

final class PayConfirmSubmitListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmSubmitListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String code = activity.codeInput.getText().toString();
        if (Params.isBlankString(code)) {
            ToastUtils.showToast(activity.getApplicationContext(), "验证码不能为空");
        } else {
            // The card field is passed empty here, unlike on the phone-entry screen, which sends
            // the card number the user typed.
            String data = PayRequestBuilder.getInstance().buildPayAgainRequest("", code, activity.phoneForSms);
            activity.showProgress("正在完成支付");
            TaskExecutor.getInstance().setCallback(activity);
            TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.PAY_AGAIN, data);
        }
    }
}
