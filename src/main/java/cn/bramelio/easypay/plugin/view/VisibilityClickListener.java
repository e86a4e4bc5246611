/*
 * On each click of the bound EditText, gives click feedback and reapplies the input type from the
 * keyboard's masked flag: hidden password text when it is set, the visible-password variation
 * otherwise.
 */
package cn.bramelio.easypay.plugin.view;

import android.text.InputType;
import android.view.View;

import cn.bramelio.easypay.plugin.utils.ClickFeedback;

final class VisibilityClickListener implements View.OnClickListener {
	final NumberKeyboard keyboard;

	VisibilityClickListener(NumberKeyboard numberkeyboard) {
		keyboard = numberkeyboard;
	}

	@Override
	public final void onClick(View view) {
		ClickFeedback.performFeedback(view);
		if (keyboard.masked) {
			keyboard.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			keyboard.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}
}
