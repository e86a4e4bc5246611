package cn.bramelio.easypay.plugin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Key feedback and soft-keyboard handling for fields typed through NumberKeyboard.
 */
public final class ClickFeedback
{
    public static void performFeedback(View view)
    {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    /**
     * Keeps the system keyboard hidden on this screen, so the field takes NumberKeyboard input.
     */
    public static void attach(Activity activity, EditText editText)
    {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideSoftInput(activity, editText);
    }

    public static void hideSoftInput(Activity activity, EditText editText)
    {
        InputMethodManager manager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
