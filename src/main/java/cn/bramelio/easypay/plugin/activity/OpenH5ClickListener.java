/*
 * Opens BrameLioH5Activity from BindPayActivity with no URL or extras, so the target activity
 * picks what to load.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开H5页面
 */
final class OpenH5ClickListener implements View.OnClickListener {
    final BindPayActivity activity;

    OpenH5ClickListener(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), BrameLioH5Activity.class);
        activity.startActivity(i);
    }
}
