/*
 * Closes the dialog passed at construction; no other state changes.
 */
package cn.bramelio.easypay.plugin.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框
 */
final class DismissDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final AlertDialog dialog;

    DismissDialogClickListener(BaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
