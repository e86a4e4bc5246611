package cn.bramelio.easypay.plugin.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Continue-paying button of the cancel-trade dialog: it only dismisses the dialog and leaves the
 * payment screen open.
 */
final class CancelDialogDismissListener implements View.OnClickListener{
	
	final CancelTradeClickListener listener;
	private final AlertDialog dialog;
	CancelDialogDismissListener(CancelTradeClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
