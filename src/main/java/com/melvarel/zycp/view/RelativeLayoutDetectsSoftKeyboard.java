package com.melvarel.zycp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

public class RelativeLayoutDetectsSoftKeyboard extends RelativeLayout {
    public RelativeLayoutDetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * A callback interface that you can implement to be notified when the soft
     * keyboard is shown and hidden.
     */
    public interface SoftKeyBoardShownListener {
        /**
         * Called with true when the soft keyboard is shown, false when hidden
         * 
         * @param shown Whether the soft keyboard is currently shown
         */
        public void onSoftKeyBoardShown(boolean shown);
    }

    private SoftKeyBoardShownListener listener;

    Rect visibleFrame = new Rect();

    public void setOnSoftKeyBoardShownListener(SoftKeyBoardShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int proposedheight = MeasureSpec.getSize(heightMeasureSpec);

        // The context must be an Activity, or this cast throws ClassCastException.
        final Activity activity = (Activity) getContext();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int statusbartop = visibleFrame.top;

        Display display = activity.getWindowManager().getDefaultDisplay();

        int screeenheight = display.getHeight();
        // The space the keyboard takes is the screen height, minus the status bar top, minus the
        // height offered to this layout.
        int diff_keyboard_statusbar_height = screeenheight - statusbartop - proposedheight; //虚拟键盘高度
        int diff_screenheight_statusbarheight = screeenheight - statusbartop;
        if (listener != null) {
            // Shown means over a fifth of the usable height is taken. Example: screen 1920, top
            // 60, proposed 900 gives 960 > 372, so shown. This fires on every measure pass, often
            // with an unchanged value.
            listener.onSoftKeyBoardShown(diff_keyboard_statusbar_height > (diff_screenheight_statusbarheight / 5));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
