/*
 * Shows a keypad popup below an anchor view and edits a decimal amount in a TextView chosen by the
 * caller. showKeyboardFor inflates a fresh layout, sizes and shows the popup, and then bindViews
 * wires the digit, delete and done keys. Each key edits the shared inputBuffer and copies it into
 * amountView. Done reformats the text through Double parsing and dismisses. The dismiss listener
 * also runs on an outside touch; it clears the buffer and hands the final text to the callback.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class DecimalKeyboardPopup extends PopupWindow {

    private Context context;
    private ArrayList<TextView> digitButtons = new ArrayList<>();
    private View keyboardView;

    private LinearLayout rootLayout;

    private LinearLayout keyboardLayout1;
    private LinearLayout keyboardLayout2;

    private TextView finishButton;
    private ImageView deleteButton;

    /**
     * Digits typed during the current showing. The buffer is seeded from the target's text and
     * emptied on done and again on dismiss.
     */
    private StringBuffer inputBuffer = new StringBuffer();

    private TextView amountView;
    private LayoutInflater inflater;

    public interface DecimalKeyboardCallback {
        void onSelected(String amount);
    }

    public DecimalKeyboardPopup(Context context) {
        super(context);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }


    /**
     * Each call inflates a new keypad and replaces the dismiss listener, so the newest target and
     * callback win. bindViews must follow setContentView because it finds the keys inside
     * keyboardView.
     */
    public void showKeyboardFor(View parent, TextView viewToSet, final DecimalKeyboardCallback callback) {
        keyboardView = inflater.inflate(R.layout.jczq_bet_single_dialog_option_number_keyboard, null);
        this.setContentView(keyboardView);
        amountView = viewToSet;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A PopupWindow needs a background for an outside touch to dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(0);
        showAsDropDown(parent, 0, 0);


        bindViews();

        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {


                // Clearing here covers dismissal by an outside touch, when done never ran, so the
                // next showing reseeds from the field.
                inputBuffer = inputBuffer.delete(0, inputBuffer.length());

                String amount = amountView.getText().toString();

                callback.onSelected(amount);
            }
        });
    }

    private void bindViews() {
        rootLayout = (LinearLayout) keyboardView.findViewById(R.id.ll_root);
        keyboardLayout1 = (LinearLayout) keyboardView.findViewById(R.id.ll_keyboard_root1);
        keyboardLayout2 = (LinearLayout) keyboardView.findViewById(R.id.ll_keyboard_root2);
        deleteButton = (ImageView) keyboardLayout2.findViewById(R.id.iv_keyboard_delete);
        finishButton = (TextView) keyboardLayout2.findViewById(R.id.tv_keyboard_finish);
        // All number buttons
        digitButtons = collectDigitButtons(keyboardLayout1);
        bindDigitListeners(digitButtons);

        // Typing continues from the current value: text "12" seeds the buffer, so tapping 3 shows
        // "123". Blank text or "0" leaves the buffer empty, so the first digit replaces the zero
        // instead of giving "03".
        String amount = amountView.getText().toString();
        if (!CommonUtils.isBlank(amount) && (!amount.equals("0"))) {
            inputBuffer.append(amount);
        }

        // Delete digit

        deleteButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Removing the only digit left, or pressing delete on an empty buffer, shows "0"
                // rather than an empty field.
                if (inputBuffer.length() != 0) {

                    if (inputBuffer.length() == 1) {

                        inputBuffer = inputBuffer.deleteCharAt(inputBuffer
                                .length() - 1);
                        amountView.setText("0");
                        return;

                    } else {

                        inputBuffer = inputBuffer.deleteCharAt(inputBuffer
                                .length() - 1);

                    }
                    amountView.setText(inputBuffer);
                } else {
                    amountView.setText("0");
                }
            }
        });


        // Popup Done
        finishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Double parsing reformats the text, so "07" becomes "7.0". The field is set
                // before dismiss so that the dismiss listener reports the final value.
                if (!TextUtils.isEmpty(inputBuffer.toString())) {
                    double doubleAmount = Double.parseDouble(inputBuffer.toString());
                    amountView.setText(doubleAmount + "");
                }
                inputBuffer = inputBuffer.delete(0, inputBuffer.length());
                DecimalKeyboardPopup.this.dismiss();
            }
        });

    }

    /**
     * Treats every child of the first key row as a digit key; the cast needs each child to be a
     * TextView.
     */
    private ArrayList<TextView> collectDigitButtons(LinearLayout layout) {
        ArrayList<TextView> result = new ArrayList<TextView>();
        for (int i = 0, len = layout.getChildCount(); i < len; i++)
            result.add((TextView) layout.getChildAt(i));
        return result;
    }

    private void bindDigitListeners(ArrayList<TextView> digitButtons) {

        TextView btn;
        for (int i = 0; i < digitButtons.size(); i++) {
            btn = digitButtons.get(i);
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    TextView digitView = (TextView) view;
                    String inputValue = digitView.getText().toString();
                    inputBuffer.append(inputValue);
                    // Caps the amount at 500000: with buffer "50000", tapping 1 gives 500001, so
                    // the buffer becomes "500000".
                    if (Double.parseDouble(inputBuffer.toString()) > 500000) {
                        inputBuffer = inputBuffer.delete(0, inputBuffer.length());
                        inputBuffer.append(500000);
                    }
                    amountView.setText(inputBuffer);
                }
            });
        }
    }

    /**
     * Works only after showKeyboardFor, since rootLayout is found in bindViews.
     */
    public void setRootBackground(int resourceId) {
        rootLayout.setBackgroundResource(resourceId);
    }
}
