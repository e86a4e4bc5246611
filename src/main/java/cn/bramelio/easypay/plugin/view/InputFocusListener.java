/*
 * Shows or hides the custom keyboard popup as the input field gains or loses focus.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.View;
import android.widget.EditText;

import cn.bramelio.easypay.plugin.utils.ClickFeedback;

final class InputFocusListener implements android.view.View.OnFocusChangeListener {

	final NumberKeyboard keyboard;
	private final EditText inputField;

	InputFocusListener(NumberKeyboard numberkeyboard, EditText edittext) {
		keyboard = numberkeyboard;
		inputField = edittext;
	}

	public final void onFocusChange(View view, boolean flag) {
		(new StringBuilder("setOnFocusChangeListener")).append(flag).toString();
		if (flag) {
			// When useFullWidth is false, only the system soft keyboard is hidden for this field
			// and the popup is not shown on focus.
			if (!keyboard.useFullWidth) {
				ClickFeedback.hideSoftInput(keyboard.activity, inputField);
			} else {
				keyboard.popupWindow.showAtLocation(view, 81, 0, 0);
			}
		} else {
			// Any loss of focus closes the popup, whichever mode is set.
			keyboard.popupWindow.dismiss();
		}
	}
}
