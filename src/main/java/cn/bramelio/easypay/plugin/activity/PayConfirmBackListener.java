/*
 * Back-button listener for the confirm screen; each click just closes that activity through its
 * closeCurrent method.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

final class PayConfirmBackListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmBackListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeCurrent();
    }
}
