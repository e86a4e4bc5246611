package cn.bramelio.easypay.plugin.view;

import android.view.View;

final class ClearClickListener implements android.view.View.OnClickListener {

	final NumberKeyboard keyboard;

	ClearClickListener(NumberKeyboard numberkeyboard) {
		keyboard = numberkeyboard;
	}

	public final void onClick(View view) {
		String s = keyboard.editText.getText().toString();
		if (keyboard.useXLabel) {
			String s1 = (new StringBuilder(String.valueOf(s))).append("")
					.toString();
			keyboard.editText.setText(s1);
		} else {
			keyboard.editText.setText("");
		}
		String s2 = keyboard.editText.getText().toString();
		keyboard.editText.setSelection(s2.length());
	}
}
