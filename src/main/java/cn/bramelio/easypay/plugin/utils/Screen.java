/*
 * Converts dp to pixels and reads the display size, both through the context held by SdkConfig.
 */
package cn.bramelio.easypay.plugin.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.bramelio.easypay.plugin.config.SdkConfig;

public final class Screen
{
    public static int dpToPx(float dp)
    {
        float density = SdkConfig.getContext().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives (int)5.0 = 5.
        return (int) (dp * density + 0.5F);
    }

    public static int[] getScreenSize()
    {
        Context context = SdkConfig.getContext();
        int size[] = new int[2];
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        // Index 0 is the width and index 1 the height, both in pixels.
        return size;
    }
}
