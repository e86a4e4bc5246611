/*
 * Submits the bind-and-pay request only when canResend shows the agreement is accepted; otherwise
 * it asks the user to accept it first. The request combines the PayOrder merchant id and order
 * detail with the activity's card number and input fields. A progress dialog is then shown and the
 * BIND_AND_PAY network task starts.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.ToastUtils;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

/**
 * 绑卡并支付按钮的点击事件处理器
 */
final class BindAndPayClickListener implements View.OnClickListener {
    final BindPayActivity activity;

    BindAndPayClickListener(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.canResend) {
            ToastUtils.showToast(activity.getApplicationContext(),
                    "请先同意现在支付协议");
        } else {
            // The order detail sent here is the card type that BindCardTaskListener stored in
            // PayOrder.
            String data = PayRequestBuilder.getInstance().buildBindAndPayRequest(
                    PayOrder.getInstance().getMerchantId(),
                    PayOrder.getInstance().getMhtOrderDetail(),
                    activity.smsCodeInput.getText().toString(), activity.bankCardNo,
                    activity.phoneInput.getText().toString(), "",
                    "", activity.cvnInput.getText().toString(),
                    activity.expiryInput.getText().toString());
            activity.showProgress("正在完成支付");
            // The callback is registered before execute so the task's result is delivered to this
            // activity.
            TaskExecutor.getInstance().setCallback(activity);
            TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.BIND_AND_PAY, data);
        }
    }
}
