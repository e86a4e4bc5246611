package cn.bramelio.easypay.plugin.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.Drawables;

/**
 * A modal dialog with a spinner and a label; create() rebuilds its content from the current style
 * and label.
 */
public final class ProgressHud {
    private final Context context;
    private HudStyle style = HudStyle.SPIN_INDETERMINATE;
    private String label;
    private Dialog dialog;

    public ProgressHud(Context context) {
        this.context = context;
    }

    public final ProgressHud setStyle(HudStyle style) {
        this.style = style;
        return this;
    }

    public final ProgressHud setLabel(String label) {
        this.label = label;
        return this;
    }

    public final ProgressHud create() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(Dimens.space20, Dimens.space20, Dimens.space20, Dimens.space20);
        box.setBackgroundDrawable(Drawables.createRoundRect(2, ColorPalette.colorSlateDark, ColorPalette.colorSlateDark, 8F));
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(style == HudStyle.SPIN_INDETERMINATE);
        box.addView(bar);
        if (label != null) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, Dimens.space10, 0, 0);
            box.addView(text);
        }
        dialog.setContentView(box);
        return this;
    }

    public final void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
