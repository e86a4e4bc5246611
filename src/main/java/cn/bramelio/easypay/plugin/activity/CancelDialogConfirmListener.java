/*
 * Confirm button of the cancel-trade dialog: it dismisses the dialog, then closes the H5 payment
 * activity, reached through the owning CancelTradeClickListener.
 */
package cn.bramelio.easypay.plugin.activity;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogConfirmListener implements View.OnClickListener{
	final CancelTradeClickListener listener;
	private final AlertDialog dialog;
	CancelDialogConfirmListener(CancelTradeClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		listener.activity.closeCurrent();
	}
}
