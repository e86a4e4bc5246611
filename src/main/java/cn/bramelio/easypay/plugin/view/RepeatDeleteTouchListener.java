/*
 * Turns a press on the delete button into repeated deletes: pressing starts a RepeatDeleteThread,
 * and releasing or cancelling clears isLocked so that thread stops.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class RepeatDeleteTouchListener implements android.view.View.OnTouchListener {

	final NumberKeyboard keyboard;
	private final ImageButton deleteButton;

	RepeatDeleteTouchListener(NumberKeyboard numberkeyboard, ImageButton imagebutton) {
		keyboard = numberkeyboard;
		deleteButton = imagebutton;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// Each press starts a new thread, and all of them run while isLocked stays true.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			keyboard.isLocked = true;
			deleteButton.setEnabled(true);
			(new RepeatDeleteThread(this)).start();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			keyboard.isLocked = false;
		// Returning true consumes every touch event, so the button's own click handling never
		// runs.
		return true;
	}
}
