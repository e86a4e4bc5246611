/*
 * Sends the entered card number as a CHECK_CARD_BIN network task. It shows a progress dialog first
 * and registers the activity as the TaskExecutor callback.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

/**
 * 验证银行卡图标的点击事件处理器
 */
final class CardBinCheckClickListener implements View.OnClickListener {
    final BindCardActivity activity;

    CardBinCheckClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Spaces are stripped, so a formatted entry such as "6222 0000 1111" is sent as
        // "622200001111".
        String cardno = activity.cardNumberInput.getText().toString().replace(" ", "");
        String data = PayRequestBuilder
                .getInstance()
                .buildCheckCardBinRequest(cardno);
        activity.showProgress("正在验证银行卡");
        TaskExecutor.getInstance().setCallback(activity);
        TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.CHECK_CARD_BIN, data);
    }
}
