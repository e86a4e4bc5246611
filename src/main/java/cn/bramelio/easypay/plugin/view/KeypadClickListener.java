/*
 * Handles taps on the ten digit keys of the custom keyboard. onClick first sets the field's input
 * type from the masked flag, then matches the tapped view's id against key0 to key9 and passes a
 * key string to appendKey. appendKey adds the digit to the shared editText, either through
 * digitMap or at the cursor, and rewrites the field, with or without grouping into blocks of four.
 */
package cn.bramelio.easypay.plugin.view;

import android.text.Editable;
import android.text.InputType;
import android.view.View;

import cn.bramelio.easypay.plugin.utils.ClickFeedback;

final class KeypadClickListener implements android.view.View.OnClickListener {

	private KeypadClickListener(NumberKeyboard numberkeyboard) {
		keyboard = numberkeyboard;
	}

	/**
	 * Does nothing once the text length reaches keyboard.iconSize, and returns the text without
	 * grouping spaces.
	 */
	private String appendKey(String key)
    {
        String current = keyboard.editText.getText().toString();
        if(current.length() < keyboard.iconSize)
        {
            int selection = keyboard.editText.getSelectionStart();
            // When not ordered, the key is an index into digitMap and the mapped digit is appended
            // at the end, whatever the cursor position.
            if(!keyboard.ordered)
            {
                current = (new StringBuilder(String.valueOf(current))).append(keyboard.digitMap[Integer.parseInt(key)]).toString();
            } else
            {
                // When ordered, the key goes in at the cursor position through the live Editable.
                Editable editable = keyboard.editText.getText();
                editable.insert(selection, key);
                current = editable.toString();
            }
            // Example: a current value of "12345678" is stripped to the same digits, then k=4
            // gives (4+1)%5==0, so a space goes in at index 4, giving "1234 5678" with the cursor
            // at the end.
            if(keyboard.useCancel)
            {
                // Strip all spaces, then regroup the digits in blocks of four
                StringBuffer stringbuffer = new StringBuffer(current);
                current.substring(0, selection).length();
                int j = 0;
stripSpaces:
                do
                {
                    // Stripping deletes in place without advancing j, so runs of spaces next to
                    // each other are all removed.
                    if(j >= stringbuffer.length())
                        break stripSpaces;
                    if(stringbuffer.charAt(j) == ' ')
                        stringbuffer.deleteCharAt(j);
                    else
                        j++;
                } while(true);
                for(int k = 0; k < current.length(); k++)
                {
                    if((k + 1) % 5 == 0)
                        stringbuffer.insert(k, ' ');
                }

                keyboard.editText.setText(stringbuffer.toString());
                keyboard.editText.setSelection(stringbuffer.length());
            } else
            {
                keyboard.editText.setText(current);
                // The cursor moves one place past where the character went in.
                keyboard.editText.setSelection(selection + 1);
            }
        }
        return current;
    }

	public final void onClick(View view) {
		// masked hides the digits behind a password input type; otherwise the visible-password
		// variation shows them as typed.
		if (keyboard.masked) {
			ClickFeedback.performFeedback(view);
			keyboard.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			ClickFeedback.performFeedback(view);
			keyboard.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		String s = keyboard.editText.getText().toString();
		int clickedId = view.getId();
		int key1Id = keyboard.key1.getId();
		int key2Id = keyboard.key2.getId();
		int key3Id = keyboard.key3.getId();
		int key4Id = keyboard.key4.getId();
		int key5Id = keyboard.key5.getId();
		int key6Id = keyboard.key6.getId();
		int key7Id = keyboard.key7.getId();
		int key8Id = keyboard.key8.getId();
		int key9Id = keyboard.key9.getId();
		int key0Id = keyboard.key0.getId();
		// Tapped views other than the ten digit keys fall through every branch and leave the text
		// unchanged.
		if (clickedId == key1Id) {
			appendKey("");
		} else if (clickedId == key2Id) {
			appendKey("");
		} else if (clickedId == key3Id) {
			appendKey("");
		} else if (clickedId == key4Id) {
			appendKey("");
		} else if (clickedId == key5Id) {
			appendKey("");
		} else if (clickedId == key6Id) {
			appendKey("");
		} else if (clickedId == key7Id) {
			appendKey("");
		} else if (clickedId == key8Id) {
			appendKey("");
		} else if (clickedId == key9Id) {
			appendKey("");
		} else if (clickedId == key0Id)
			appendKey("");
	}

	final NumberKeyboard keyboard;

	/**
	 * The byte argument is ignored and only gives package code a way to reach the private
	 * constructor.
	 */
	KeypadClickListener(NumberKeyboard numberkeyboard, byte ignored) {
		this(numberkeyboard);
	}
}
