/*
 * Back-button listener for the phone-entry confirm screen; each click just closes that activity
 * through closeCurrent.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

final class PayConfirmWithPhoneBackListener implements View.OnClickListener {
    final PayConfirmWithPhoneActivity activity;

    PayConfirmWithPhoneBackListener(PayConfirmWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeCurrent();
    }
}
