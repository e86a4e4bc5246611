/*
 * Handles the single button of the result screen according to its stored payStatus. A success or
 * pending status closes every screen and reports success or an unknown result to the notifier.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;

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
            cn.bramelio.easypay.plugin.api.PayResultNotifier.notifyUnknown();
        } else if (activity.canRetry) {
            cn.bramelio.easypay.plugin.activity.PayResultActivity.finishAll();
            cn.bramelio.easypay.plugin.api.PayResultNotifier.notifyFailure(activity.resultMessage);
        } else {
            activity.closeCurrent();
        }
    }
}
