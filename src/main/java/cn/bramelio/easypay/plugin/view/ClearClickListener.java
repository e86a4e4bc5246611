/*
 * Clears or rewrites the keyboard's input field when the clear key is tapped, then puts the cursor
 * at the end.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.View;

final class ClearClickListener implements android.view.View.OnClickListener {

	final NumberKeyboard keyboard;

	ClearClickListener(NumberKeyboard numberkeyboard) {
		keyboard = numberkeyboard;
	}

	public final void onClick(View view) {
		String text = keyboard.editText.getText().toString();
		// useXLabel chooses between rewriting the existing text and emptying the field outright.
		if (keyboard.useXLabel) {
			keyboard.editText.setText((new StringBuilder(String.valueOf(text))).append("")
					.toString());
		} else {
			keyboard.editText.setText("");
		}
		// The selection is measured from the text just set, so the cursor lands after its last
		// character.
		keyboard.editText.setSelection(keyboard.editText.getText().toString().length());
	}
}
