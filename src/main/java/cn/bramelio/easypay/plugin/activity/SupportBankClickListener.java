package cn.bramelio.easypay.plugin.activity;

import android.view.View;

/**
 * Click handler that closes the supported-banks screen it was created with; nothing else happens
 * on click.
 */
final class SupportBankClickListener implements View.OnClickListener{

	final SupportBankActivity activity;
	SupportBankClickListener(SupportBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.closeCurrent();
	}

}
