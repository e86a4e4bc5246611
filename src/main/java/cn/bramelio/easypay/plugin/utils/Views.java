/*
 * Collects view helpers that work across API levels: unique id generation, background setting and
 * turning off text selection.
 */
package cn.bramelio.easypay.plugin.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.atomic.AtomicInteger;

public final class Views
{
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId()
    {
        int viewId;
        // Below API 17 the platform lacks View.generateViewId, so a shared atomic counter hands
        // out ids starting at 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            // Counter wraps back to 1 above the largest id that aapt never uses
            do
            {
                viewId = nextId.get();
                int newId = viewId + 1;

                if (newId > 0x00FFFFFF)
                {
                    newId = 1;
                }

                // compareAndSet fails if another thread moved the counter first, and the loop then
                // retries, so concurrent callers get different values.
                if (nextId.compareAndSet(viewId, newId))
                {
                    break;
                }
            } while (true);
        } else
        {
            viewId = View.generateViewId();
        }

        return viewId;
    }


    public static void setBackgroundCompat(View view, Drawable drawable)
    {
        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            view.setBackground(drawable);
        } else
        {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void disableSelection(EditText editText)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
        } else
        {
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            // The custom action-mode callback is set only from API 11, and it stops the selection
            // toolbar even if selection starts some other way.
            editText.setCustomSelectionActionModeCallback(new NoActionCallback());
        }
    }
}
