/*
 * Closes the keyboard's popup window when the tapped view is clicked.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {

	final NumberKeyboard keyboard;

	DismissClickListener(NumberKeyboard numberkeyboard) {
		keyboard = numberkeyboard;
	}

	public final void onClick(View view) {
		// Only the popup is dismissed; the input field's text is left as it is.
		keyboard.popupWindow.dismiss();
	}
}
