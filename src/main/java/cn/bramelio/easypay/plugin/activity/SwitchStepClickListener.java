/*
 * Handles the back action. When the card page was opened from the pay-again flow it simply closes;
 * otherwise it asks for confirmation through the cancel dialog.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

/**
 * 返回键点击事件处理器
 */
final class SwitchStepClickListener implements View.OnClickListener {
    final BindCardActivity activity;

    SwitchStepClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.fromPayAgain) {
            activity.closeCurrent();
        } else {
            activity.showCancelDialog();
        }
    }
}
