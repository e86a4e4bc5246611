/*
 * When its field gains focus, asks BankCardPayView to flag invalid inputs, then asks the system
 * input method service to show the soft keyboard for that field; losing focus does nothing.
 */
package cn.bramelio.easypay.plugin.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class FocusShowKeyboardListener implements View.OnFocusChangeListener {

    final BankCardPayView page;
    private final EditText inputField;

    FocusShowKeyboardListener(BankCardPayView bankCardPayView, EditText editText) {
        page = bankCardPayView;
        inputField = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            page.flagInvalidInputs();
            ((InputMethodManager) inputField.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputField, 2);
        }
    }
}
