package com.melvarel.zycp.sports;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.util.Navigator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the sports, co-purchase and copy-bet tests do on screens: open a page as the app does, run it, find and tap views. */
public class Screens {

    /** Opens a fragment page through Navigator as the app does, and runs it for the given time. */
    public static Activity openFragment(Bundle bundle, Class<?> fragment, long millis) throws Exception {
        Navigator.openFragment(RuntimeEnvironment.getApplication(), bundle, fragment);
        return AppHost.settle(null, millis);
    }

    /** The 竞彩足球 slip of two matches, win or draw on the first, at five times (one pass type, 20 yuan). */
    public static Activity jczqSlipAtFiveTimes() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "42", null);
        return jczqSlip(runUntilShown(null, "拜仁", 5000), 5, "1.45", "4.50", "1.38");
    }

    /** Taps the odds on a 竞彩足球 match list, opens its slip and sets one multiple for every pass type there. */
    public static Activity jczqSlip(Activity list, int multiple, String... odds) throws Exception {
        for (String o : odds) {
            tap(list.getWindow().getDecorView(), o, 0);
        }
        tap(list, "投注");
        Activity slip = AppHost.settle(list, 1000);
        ToggleButton perPassType = slip.findViewById(R.id.tb_swtich_multi_setting_type);
        if (perPassType.isChecked()) {
            perPassType.performClick();
        }
        slip.findViewById(R.id.et_multiple).performClick();
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keyboard.findViewById(R.id.iv_keyboard_delete).performClick();
        for (char digit : String.valueOf(multiple).toCharArray()) {
            tap(keyboard, "" + digit, 0);
        }
        keyboard.findViewById(R.id.tv_keyboard_finish).performClick();
        return AppHost.settle(slip, 200);
    }

    /** Runs until the activity shows the text (or the time is up). */
    public static Activity runUntilShown(Activity top, String text, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while ((top == null || !AppHost.visibleText(top).contains(text)) && System.currentTimeMillis() < end) {
            Activity next = AppHost.follow(top);
            if (next != null) {
                top = next;
            }
        }
        return top;
    }

    /** The shown views under root whose text is exactly the given one. */
    public static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View view, String text, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    /** Taps the n-th shown view with the text: its nearest clickable parent, or the list row holding it. */
    public static void tap(View root, String text, int n) {
        View view = withText(root, text).get(n);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text, 0);
    }

    /** Taps a button of the dialog shown last. */
    public static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text, 0);
    }
}
