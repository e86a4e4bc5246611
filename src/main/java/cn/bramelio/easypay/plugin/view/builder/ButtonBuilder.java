package cn.bramelio.easypay.plugin.view.builder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bramelio.easypay.plugin.utils.Views;

/**
 * Builds a full-width Button with layout params of the parent's kind; the parent is not added to.
 */
public final class ButtonBuilder {
    private final ViewGroup parent;
    private final Button view;
    private int[] margins = {0, 0, 0, 0};

    public ButtonBuilder(Context context, ViewGroup parent) {
        this.parent = parent;
        this.view = new Button(context);
    }

    public final ButtonBuilder text(CharSequence text) {
        view.setText(text);
        return this;
    }

    public final ButtonBuilder enabled(boolean enabled) {
        view.setEnabled(enabled);
        return this;
    }

    public final ButtonBuilder singleLine() {
        view.setSingleLine(true);
        return this;
    }

    public final ButtonBuilder background(Drawable drawable) {
        Views.setBackgroundCompat(view, drawable);
        return this;
    }

    public final ButtonBuilder id(int id) {
        view.setId(id);
        return this;
    }

    public final ButtonBuilder textColors(ColorStateList colors) {
        view.setTextColor(colors);
        return this;
    }

    public final ButtonBuilder bold() {
        view.getPaint().setFakeBoldText(true);
        return this;
    }

    public final ButtonBuilder margins(int left, int top, int right, int bottom) {
        this.margins = new int[]{left, top, right, bottom};
        return this;
    }

    /** Horizontal and vertical padding in pixels. */
    public final ButtonBuilder padding(int horizontal, int vertical) {
        view.setPadding(horizontal, vertical, horizontal, vertical);
        return this;
    }

    public final Button build() {
        ViewGroup.MarginLayoutParams params = parent instanceof RelativeLayout
                ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(params);
        return view;
    }
}
