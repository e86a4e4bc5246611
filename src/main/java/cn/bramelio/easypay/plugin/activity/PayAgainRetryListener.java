/*
 * Routes the retry button of the repeat-payment screen to the activity's cancel dialog and keeps
 * no state of its own.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

final class PayAgainRetryListener implements View.OnClickListener {
    final PayAgainActivity activity;

    PayAgainRetryListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showCancelDialog();
    }
}
