/*
 * Shows a short, centered toast whose view is a padded TextView with white text on a rounded
 * background, built in code.
 */
package cn.bramelio.easypay.plugin.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;

public final class ToastUtils
{
    public static void showToast(Context context, String msg)
    {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        // The padding uses dp-derived Dimens values, while the stroke width and corner radius
        // below are raw pixels and do not scale with density.
        textView.setPadding(Dimens.space60, Dimens.space20
                , Dimens.space60, Dimens.space20);

        GradientDrawable normal = Drawables
                .createRoundRect(2, ColorPalette.colorSlateDark, ColorPalette.colorSlateDark,
                        4F);
        GradientDrawable pressed = Drawables
                .createRoundRect(2, ColorPalette.colorSlateDark, ColorPalette.colorSlateDark,
                        4F);
        // Both states are built from identical arguments, so the background looks the same when
        // the view is pressed or disabled.
        StateListDrawable drawableList = Drawables
                .createStateList(normal, pressed, normal);
        Views.setBackgroundCompat(textView, drawableList);
        // show throws unless a view was set on a Toast built this way, so setView must come before
        // show.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.show();
    }
}
