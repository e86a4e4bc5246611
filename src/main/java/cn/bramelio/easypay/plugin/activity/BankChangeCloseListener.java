package cn.bramelio.easypay.plugin.activity;

import android.view.View;

/**
 * A tap on the pull bar or outside the card list closes the card switching screen with no choice.
 */
final class BankChangeCloseListener implements View.OnClickListener {
    final BankChangeActivity activity;

    BankChangeCloseListener(BankChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeCurrent();
    }
}
