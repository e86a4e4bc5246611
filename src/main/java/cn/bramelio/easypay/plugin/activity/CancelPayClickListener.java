/*
 * Confirms cancellation. It dismisses the dialog, clears both image caches and the PayOrder
 * singleton, reports PAY_CANCEL with a cancel message to GlobalState.payCallback, then finishes
 * the tracked activities and the current one.
 */
package cn.bramelio.easypay.plugin.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.bramelio.easypay.plugin.config.GlobalState;
import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.utils.AsyncImageLoader;
import cn.bramelio.easypay.plugin.utils.ImageCache;

/**
 * 取消绑卡支付操作的对话框
 */
final class CancelPayClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final AlertDialog dialog;

    CancelPayClickListener(BaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ImageCache.getInstance().clear();
        PayOrder.getInstance().clear();
        AsyncImageLoader.clearCache();
        // PayOrder is already cleared when this callback runs.
        GlobalState.payCallback.onPayResult(PayResultStatus.PAY_CANCEL, "用户取消支付");
        BaseActivity.finishAll();
        activity.finish();
    }
}
