/*
 * Checks one field of BankCardPayView after each edit and enables the pay button only when all
 * four validity flags on the page are true. Each instance is bound to one field and, by matching
 * its id, updates only that field's flag. The holder name needs two or more characters, the ID
 * number exactly 18, the phone must pass PhoneUtils.isMobileNumber and the code exactly 6. Because
 * the flags live on the page, the button state reflects the last result from every field.
 */
package cn.bramelio.easypay.plugin.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.utils.PhoneUtils;

final class InputValidationWatcher implements TextWatcher {
    final BankCardPayView page;
    private EditText inputField;

    public InputValidationWatcher(BankCardPayView bankCardPayView, EditText editText) {
        page = bankCardPayView;
        inputField = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int fieldId = inputField.getId();
        int length = editable.length();
        // Until the pay button exists, edits are ignored and no flag changes.
        if (page.payButton != null) {
            if (fieldId == ViewIds.holderNameInput) {
                if (length > 1) {
                    page.nameValid = true;
                } else {
                    page.nameValid = false;
                }
            }
            if (fieldId == ViewIds.idNumberInput) {
                if (length == 18) {
                    page.idNumberValid = true;
                } else {
                    page.idNumberValid = false;
                }
            }
            if (fieldId == ViewIds.phoneInput) {
                // Apart from the shared flag, a valid phone number enables the send-code view and
                // turns it red, and an invalid one disables it and grays it out.
                if (PhoneUtils.isMobileNumber(editable.toString())) {
                    page.phoneValid = true;
                    page.verifyCodeView.setEnabled(true);
                    page.verifyCodeView.setTextColor(ColorPalette.colorRedPrimary);
                } else {
                    page.phoneValid = false;
                    page.verifyCodeView.setEnabled(false);
                    page.verifyCodeView.setTextColor(ColorPalette.colorGrayMid);
                }
            }
            if (fieldId == ViewIds.verifyCodeInput) {
                if (length == 6) {
                    page.codeValid = true;
                } else {
                    page.codeValid = false;
                }
            }
            // A field never edited keeps its flag false, so the button stays disabled until all
            // four have passed.
            if (page.nameValid && page.idNumberValid && page.phoneValid && page.codeValid) {
                page.payButton.setEnabled(true);
            } else {
                page.payButton.setEnabled(false);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
