/*
 * Handles a tap on one bank card row: it shades the row, sets the activity result to RESULT_OK
 * with the row index as the "position" extra, then closes the activity.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.bramelio.easypay.plugin.activity.BaseActivity;
import cn.bramelio.easypay.plugin.res.ColorPalette;

final class BankItemClickListener implements View.OnClickListener {
	private final LinearLayout layout;
	private final String position;
	final BankCardListView outer;

	BankItemClickListener(BankCardListView bankCardListView, LinearLayout layout, String position) {
		outer = bankCardListView;
		this.layout = layout;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		layout.setBackgroundColor(ColorPalette.colorWhiteSmoke);
		// The result is set before closing; the cast that follows throws ClassCastException unless
		// the activity is a BaseActivity.
		outer.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("position", position));
		((BaseActivity) outer.activity).closeCurrent();
	}
}
