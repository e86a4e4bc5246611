/*
 * Resets the keyboard's parent layout scroll to the origin when the popup closes.
 */
package cn.bramelio.easypay.plugin.view;

final class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {

	final NumberKeyboard keyboard;

	PopupDismissListener(NumberKeyboard numberkeyboard) {
		keyboard = numberkeyboard;
	}

	public final void onDismiss() {
		// The reset is skipped when parentLayout is null.
		if (keyboard.parentLayout != null) {
			keyboard.parentLayout.scrollTo(0, 0);
		}
	}
}
