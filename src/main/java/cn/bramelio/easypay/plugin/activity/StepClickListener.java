/*
 * Closes the current BindPayActivity screen through closeCurrent, with no confirmation.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

/**
 * 关闭当前页面的点击事件
 */
final class StepClickListener implements View.OnClickListener {
    final BindPayActivity activity;

    StepClickListener(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeCurrent();
    }
}
