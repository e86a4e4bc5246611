/*
 * Shows a keypad popup below an anchor view to edit a whole number, capped at 99999 while typing,
 * in a TextView. showKeyboard targets an item holder's times field; on dismiss it stores the
 * number as the item's multiple and posts an event. showKeyboardFor targets any TextView and
 * passes the final text to a callback. Both inflate a fresh layout before bindViews wires the
 * digit, delete and done keys, which edit the shared inputBuffer and copy it to the target.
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
import com.melvarel.zycp.adapter.ChuanGuanOptionAdapter.ChuanGuanItemHolder;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class NumberKeyboardPopup extends PopupWindow {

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
    private ChuanGuanItemHolder callback;


    public interface NumberKeyboardCallback {
        void onSelected(String amount);
    }

    public NumberKeyboardPopup(Context context) {

        super(context);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Same setup as showKeyboardFor, but the dismiss listener turns the result into the holder's
     * multiple instead of calling back.
     */
    public void showKeyboard(View parent, ChuanGuanItemHolder holder) {
        callback = holder;
        keyboardView = inflater.inflate(R.layout.jczq_bet_single_dialog_option_number_keyboard, null);
        this.setContentView(keyboardView);
        amountView = holder.timesText;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(0);
        showAsDropDown(parent, 0, 0);


        bindViews();

        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {


                inputBuffer = inputBuffer.delete(0, inputBuffer.length());

                String amount = amountView.getText().toString();

                // Both a blank field and a parsed 0 end as multiple 1. For example, text "0" left
                // after deleting every digit gives 1.
                int betTim = 1;
                if (!CommonUtils.isBlank(amount)) {
                    betTim = Integer.parseInt(amount);
                }
                if(holder.item!=null){
                    holder.item.multiple = betTim!=0?betTim:1;
                }
                EventPoster.postCode11("");
            }
        });
    }

    /**
     * Each call inflates a new keypad and replaces the dismiss listener. bindViews must come after
     * setContentView because it finds the keys inside keyboardView.
     */
    public void showKeyboardFor(View parent, TextView viewToSet, final NumberKeyboardCallback callback) {
        keyboardView = inflater.inflate(R.layout.jczq_bet_single_dialog_option_number_keyboard, null);
        this.setContentView(keyboardView);
        amountView = viewToSet;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(0);
        showAsDropDown(parent, 0, 0);


        bindViews();

        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {


                // This also covers dismissal by an outside touch, when done never ran.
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

        // Typing continues from the current value: "12" plus a tapped 3 shows "123". Blank text or
        // "0" starts empty, so the first digit replaces the zero.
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
                // Integer parsing drops leading zeros, so "07" shows as "7". The field is set
                // before dismiss so that the dismiss listener reads the final number.
                if (!TextUtils.isEmpty(inputBuffer.toString())) {
                    int doubleAmount = Integer.parseInt(inputBuffer.toString());
                    amountView.setText(doubleAmount + "");
                }
                inputBuffer = inputBuffer.delete(0, inputBuffer.length());
                NumberKeyboardPopup.this.dismiss();
            }
        });

    }

    /**
     * Treats every child of the first key row as a digit key; each child must be a TextView.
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
                    // Caps the value at 99999: "9999" plus a tapped 9 stays 99999, while "99999"
                    // plus a tapped 1 gives 999991 and the buffer resets to "99999".
                    if (Integer.parseInt(inputBuffer.toString()) > 99999) {
                        inputBuffer = inputBuffer.delete(0, inputBuffer.length());
                        inputBuffer.append(99999);
                    }
                    amountView.setText(inputBuffer);
                }
            });
        }
    }

    /**
     * Works only after a show call, since rootLayout is found in bindViews.
     */
    public void setRootBackground(int resourceId) {
        rootLayout.setBackgroundResource(resourceId);
    }
}
