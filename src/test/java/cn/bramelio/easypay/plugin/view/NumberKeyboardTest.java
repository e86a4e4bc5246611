package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.bramelio.easypay.plugin.config.SdkConfig;

import com.melvarel.zycp.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NumberKeyboardTest extends AppTestCase {

    /** A held delete key whose touch is cancelled stops deleting, as one that is let go does. */
    @Test
    public void cancelledDeleteStopsRepeating() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkConfig.setContext(activity.getApplicationContext());
        RelativeLayout root = new RelativeLayout(activity);
        EditText phone = new EditText(activity);
        root.addView(phone);
        activity.setContentView(root);
        NumberKeyboard keyboard = NumberKeyboard.getInstance(activity).setActivity(activity)
                .attachTo(phone, root).setOrdered().setIconSize(15);
        keyboard.buildKeyboard();
        phone.setText("13800138000");
        phone.setSelection(phone.length());

        View delete = deleteKey(keyboard.popupWindow.getContentView());
        long now = SystemClock.uptimeMillis();
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        String left = phone.getText().toString();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, phone.getText().toString());
    }

    private static View deleteKey(View view) {
        if (view instanceof ImageButton) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = deleteKey(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
