/*
 * Rewrites an EditText's text into groups of four characters separated by spaces while keeping the
 * cursor in step. beforeTextChanged records the old length and space count and clears the buffer.
 * onTextChanged copies the new text into the buffer and decides whether to reformat.
 * afterTextChanged rebuilds the spacing and writes the result back.
 */
package cn.bramelio.easypay.plugin.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class SpacedTextWatcher implements TextWatcher {
    int lastLength = 0;
    int currentLength = 0;
    /**
     * The nested callbacks fired by setText in afterTextChanged find this already true and clear
     * it, so the rewritten text is not formatted a second time.
     */
    boolean formatPending = false;
    int cursorPos = 0;
    private char[] charBuffer;
    private StringBuffer textBuffer = new StringBuffer();
    private EditText inputField;
    int spaceCount = 0;
    
    public SpacedTextWatcher(EditText editText) {
    	inputField = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(formatPending) {
            cursorPos = inputField.getSelectionEnd();
            int index = 0;
            // The index is not advanced after a delete, so runs of adjacent spaces are all
            // removed.
            while(index < textBuffer.length()) {
                if(textBuffer.charAt(index) == ' ') {
                    textBuffer.deleteCharAt(index);
                    continue;
                }
                index++;
            }
            // 每四位插入一个空格
            int added = 0;
            // A space goes in wherever (position + 1) % 5 == 0: "123456789" becomes "1234 56789"
            // at index 4, then "1234 5678 9" at index 9.
            for(int position = 0; position < textBuffer.length(); position++) {
                if((position + 1) % 5 == 0 ) {
                    added++;
                    textBuffer.insert(position, ' ');
                }
            }
            // Typing a fifth digit after "1234" leaves the cursor at 5; one space is added against
            // none before, so it moves to 6, after "1234 5".
            if(added > spaceCount) cursorPos = (cursorPos + (added - spaceCount));
            charBuffer = new char[(textBuffer).length()];
            textBuffer.getChars(0, (textBuffer).length(), charBuffer, 0);
            String newValue = textBuffer.toString();
            if(cursorPos > newValue.length()) cursorPos = newValue.length();
            else if(cursorPos < 0) cursorPos = 0;
            inputField.setText(newValue);
            Selection.setSelection(inputField.getText(), cursorPos);
            formatPending = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        lastLength = charSequence.length();
        if(textBuffer.length() > 0) textBuffer.delete(0, textBuffer.length());
        spaceCount = 0;
        for(int index = 0; index < charSequence.length(); index++) {
            if(charSequence.charAt(index) == ' ') spaceCount++;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        currentLength = charSequence.length();
        textBuffer.append(charSequence.toString());
        // Reformat only when the length changed and exceeds three characters; equal-length
        // replacements and short text stay as typed.
        if (currentLength != lastLength && currentLength > 3 && !formatPending) formatPending = true;
        else formatPending = false;
    }

}
