/*
 * Shared text watcher for the inputs of the phone-entry screen, which tells them apart by the id
 * of the EditText it was built with. Each edit updates one of two flags on the activity,
 * phoneValid or codeValid. It then recomputes the submit button from both flags, so the button is
 * enabled only while both are true.
 */
package cn.bramelio.easypay.plugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.ViewIds;

final class PayConfirmWithPhoneTextWatcher implements TextWatcher {
    final PayConfirmWithPhoneActivity activity;
    private EditText editText;

    public PayConfirmWithPhoneTextWatcher(PayConfirmWithPhoneActivity context, EditText editText) {
        this.activity = context;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int id = editText.getId();
        // The highlight colour is the palette's primary colour unless SdkConfig.mode is non-zero,
        // in which case that value is used as the colour.
        int paintColor = ColorPalette.colorPrimary;
        if (SdkConfig.mode != 0) {
            paintColor = SdkConfig.mode;
        }
        if (id == ViewIds.phoneInput) {
            if (cn.bramelio.easypay.plugin.utils.PhoneUtils.isMobileNumber(s.toString())) {
                activity.resendView.setEnabled(true);
                activity.resendView.setTextColor(paintColor);
                activity.phoneValid = true;
            } else {
                activity.phoneValid = false;
                activity.resendView.setEnabled(false);
                activity.resendView.setTextColor(ColorPalette.colorGrayMid);
            }
        }
        if (id == ViewIds.verifyCodeInput) {
            // The code is checked by reading codeInput directly and counting characters: exactly 6
            // passes, so both "12345" and "1234567" clear the flag.
            if (activity.codeInput.getText().toString().length() == 6) {
                activity.codeValid = true;
            } else {
                activity.codeValid = false;
            }
        }
        if (activity.phoneValid && activity.codeValid) {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setTextColor(paintColor);
            return;
        }
        activity.submitButton.setEnabled(false);
        activity.submitButton.setTextColor(ColorPalette.colorGrayMid);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
