/*
 * Spaces the card number field in groups of four through its base class and enables BankCardPage's
 * next button only while the digit count is between 14 and 21.
 */
package cn.bramelio.easypay.plugin.view;

import android.text.Editable;
import android.widget.EditText;

final class CardNumberWatcher extends SpacedTextWatcher {

    final BankCardPage page;

    public CardNumberWatcher(BankCardPage bankCardPage, EditText editText) {
        super(editText);
        page = bankCardPage;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The base class reformats first, so the length read below includes the inserted spaces.
        super.afterTextChanged(editable);
        int length = editable.length();
        // 去掉分隔空格后的位数
        length = length - (length / 4 - 1);
        // "6222 0212 3456 7890" has length 19, and 19 - (4 - 1) = 16 digits, which enables the
        // button. Thirteen digits give length 16, and 16 - 3 = 13, so the button stays disabled.
        if (length >= 14 && length <= 21) {
            this.page.nextButton.setEnabled(true);
        } else {
            this.page.nextButton.setEnabled(false);
        }
    }
}
