/*
 * Asks the user to confirm cancelling a trade on the H5 payment screen by showing a custom dialog
 * from DialogLayouts and wiring its two buttons: continue only dismisses the dialog, and cancel
 * dismisses it and closes the activity.
 */
package cn.bramelio.easypay.plugin.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.utils.DialogLayouts;

final class CancelTradeClickListener implements View.OnClickListener{

	final UnionPayH5Activity activity;
	CancelTradeClickListener(UnionPayH5Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		final View view = DialogLayouts.buildPayConfirmView(activity.getApplicationContext(), "取消提醒", "是否取消该交易");
		dialog.setView(view);
		// show() builds and displays the dialog; the returned AlertDialog is the handle both
		// button listeners dismiss.
		final AlertDialog popupDialog = dialog.show();
		// Buttons are found by DialogLayouts' fixed ids, so these ids must match the view built
		// above.
		final TextView cancelTrade = (TextView)view.findViewById( DialogLayouts.cancelButtonId );
		TextView continuePay = (TextView)view.findViewById( DialogLayouts.continueButtonId );
		continuePay.setOnClickListener(new CancelDialogDismissListener(this, popupDialog));
		cancelTrade.setOnClickListener(new CancelDialogConfirmListener(this, popupDialog));
	}
	
}
