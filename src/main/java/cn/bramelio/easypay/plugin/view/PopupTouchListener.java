/*
 * On a touch of the input area, scrolls the popup layout up far enough that the keyboard will not
 * cover the input field, then shows the keyboard popup. The keyboard height is cached in the
 * PayOrder singleton, so it is measured once and then reused.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.DialogLayouts;
import cn.bramelio.easypay.plugin.utils.ScreenLocation;

final class PopupTouchListener implements android.view.View.OnTouchListener {

    final NumberKeyboard keyboard;
	private final EditText inputField;
	private final RelativeLayout popupLayout;

	PopupTouchListener(NumberKeyboard numberkeyboard, EditText edittext,
			RelativeLayout relativelayout) {
		keyboard = numberkeyboard;
		inputField = edittext;
		popupLayout = relativelayout;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		ScreenLocation screenlocation = DialogLayouts
				.getScreenLocation(view);
		int measuredHeight = inputField.getMeasuredHeight();
		int i = PayOrder.getInstance().getResultCode();
		// Values of 10 or less count as not yet cached, so the height is measured and stored.
		if (i <= 10) {
			i = keyboard.getKeyboardHeight();
			PayOrder.getInstance().setResultCode(i);
		}
		// Scroll the layout up when the keyboard would cover the input field
		if (Dimens.extraOffset - screenlocation.screenY
				- inputField.getMeasuredHeight() < i) {
			// Example: with extraOffset 1000, screenY 700 and a field height of 100, there are 200
			// pixels below the field; a keyboard of 500 gives a scroll of 300.
			int offset = i - ((Dimens.extraOffset - screenlocation.screenY) - measuredHeight);
			popupLayout.scrollTo(0, offset);
		}
		if (keyboard.keyCallback != null) {
			InputCallback inputcallback = keyboard.keyCallback;
			EditText edittext = inputField;
            PopupWindow popupwindow = keyboard.popupWindow;
		}
		keyboard.popupWindow.showAtLocation(view, 81, 0, 0);
		// Returning false leaves the touch unconsumed, so the view still handles it in its own way
		// after the popup appears.
		view.performClick();
		return false;
	}

}
