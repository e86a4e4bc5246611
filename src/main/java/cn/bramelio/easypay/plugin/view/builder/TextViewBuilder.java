package cn.bramelio.easypay.plugin.view.builder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds a TextView with layout params of the parent's kind; the parent is not added to.
 */
public final class TextViewBuilder {
    private final ViewGroup parent;
    private final TextView view;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int[] margins = {0, 0, 0};

    public TextViewBuilder(Context context, ViewGroup parent) {
        this.parent = parent;
        this.view = new TextView(context);
    }

    public final TextViewBuilder text(CharSequence text) {
        view.setText(text);
        return this;
    }

    public final TextViewBuilder textColor(int color) {
        view.setTextColor(color);
        return this;
    }

    /** Size in sp. */
    public final TextViewBuilder textSize(int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public final TextViewBuilder bold() {
        view.getPaint().setFakeBoldText(true);
        return this;
    }

    public final TextViewBuilder singleLine() {
        view.setSingleLine(true);
        return this;
    }

    public final TextViewBuilder centerGravity() {
        view.setGravity(Gravity.CENTER);
        return this;
    }

    public final TextViewBuilder id(int id) {
        view.setId(id);
        return this;
    }

    /** Left and right padding in pixels. */
    public final TextViewBuilder padding(int left, int right) {
        view.setPadding(left, 0, right, 0);
        return this;
    }

    public final TextViewBuilder layoutSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public final TextViewBuilder margins(int left, int top, int right) {
        this.margins = new int[]{left, top, right};
        return this;
    }

    public final TextView build() {
        ViewGroup.MarginLayoutParams params = parent instanceof RelativeLayout
                ? new RelativeLayout.LayoutParams(width, height) : new LinearLayout.LayoutParams(width, height);
        params.setMargins(margins[0], margins[1], margins[2], 0);
        view.setLayoutParams(params);
        return view;
    }
}
