package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.config.GlobalState;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;
import cn.bramelio.easypay.plugin.utils.AsyncImageLoader;

/**
 * Final button on the result screen. The status shown decides how the flow ends.
 */
final class PayResultButtonListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultButtonListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PayResultStatus.PAY_SUCCESS.getCode().equals(activity.payStatus)) {
            cn.bramelio.easypay.plugin.activity.PayResultActivity.finishAll();
            cn.bramelio.easypay.plugin.api.PayResultNotifier.notifySuccess();
        } else if (PayResultStatus.PAY_ING.getCode().equals(activity.payStatus)) {
            cn.bramelio.easypay.plugin.activity.PayResultActivity.finishAll();
            cn.bramelio.easypay.plugin.utils.ImageCache.getInstance().clear();
            PayOrder.getInstance().clear();
            AsyncImageLoader.clearCache();
            GlobalState.payCallback.onPayResult(PayResultStatus.PAY_UNKNOWN, "交易结果未知，请稍候查询");
        } else if (activity.canRetry) {
            cn.bramelio.easypay.plugin.activity.PayResultActivity.finishAll();
            cn.bramelio.easypay.plugin.api.PayResultNotifier.notifyFailure(activity.resultMessage);
        } else {
            activity.closeCurrent();
        }
    }
}
