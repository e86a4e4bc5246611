/*
 * Click handler on the bank-change screen: it tints the card area, opens card binding flagged as a
 * repeat payment, then closes the bank-change screen.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.view.View;

import cn.bramelio.easypay.plugin.res.ColorPalette;

final class BankChangeClickListener2 implements View.OnClickListener{

	final BankChangeActivity activity;
	BankChangeClickListener2(BankChangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.cardLayout.setBackgroundColor(ColorPalette.colorWhiteSmoke);
		activity.startActivity(new Intent(activity.getApplicationContext(), BindCardActivity.class).putExtra("IS_FROM_PAY_AGAIN", true));
		// Closing only after startActivity leaves the binding screen in place of this one.
		activity.closeCurrent();
	}
	
}
