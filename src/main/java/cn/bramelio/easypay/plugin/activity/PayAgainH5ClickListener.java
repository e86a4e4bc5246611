/*
 * Opens BrameLioH5Activity from PayAgainActivity with no URL or extras, so the target activity
 * picks what to load.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开H5页面
 */
final class PayAgainH5ClickListener implements View.OnClickListener {
    final PayAgainActivity activity;

    PayAgainH5ClickListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), BrameLioH5Activity.class);
        activity.startActivity(i);
    }
}
