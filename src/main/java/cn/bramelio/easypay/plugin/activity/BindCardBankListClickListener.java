/*
 * Disables the activity's next button, shows a progress dialog and starts the SUPPORT_BANK network
 * task with an empty argument, using the activity as the TaskExecutor callback.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

/**
 * 获取支持银行卡列表图标点击事件处理器
 */
final class BindCardBankListClickListener implements View.OnClickListener {
    final BindCardActivity activity;

    BindCardBankListClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing in this listener turns nextText back on.
        activity.nextText.setEnabled(false);
        String data;
        data = PayRequestBuilder.getInstance().buildSupportBankRequest("");
        activity.showProgress("正在获取银行卡列表");
        TaskExecutor.getInstance().setCallback(activity);
        TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.SUPPORT_BANK, data);
    }
}
