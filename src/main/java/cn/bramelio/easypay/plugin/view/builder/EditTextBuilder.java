package cn.bramelio.easypay.plugin.view.builder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;

/**
 * Builds a full-width EditText with layout params of the parent's kind (or linear ones when asked);
 * the parent is not added to.
 */
public final class EditTextBuilder {
    private final ViewGroup parent;
    private final MaterialEditText view;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean linear = false;
    private int[] margins = {0, 0, 0};

    public EditTextBuilder(Context context, InputStyle style, ViewGroup parent) {
        this.parent = parent;
        this.view = new MaterialEditText(context);
        if (style == InputStyle.MATERIAL) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public final EditTextBuilder hint(String hint, int color) {
        view.setHint(hint);
        view.setHintTextColor(color);
        return this;
    }

    /** Keeps the hint as a small label above the text once something is typed. */
    public final EditTextBuilder floatingLabel() {
        view.floatingLabel = true;
        return this;
    }

    /** Fades the floating label in instead of showing it at once. */
    public final EditTextBuilder animateHint() {
        view.labelAlpha = 0;
        return this;
    }

    /** Shows a clear mark at the right end that empties the field when tapped. */
    public final EditTextBuilder clearable() {
        view.clearable = true;
        return this;
    }

    public final EditTextBuilder underline() {
        view.underline = true;
        return this;
    }

    public final EditTextBuilder textColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public final EditTextBuilder numeric() {
        view.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    public final EditTextBuilder singleLine() {
        view.setSingleLine(true);
        return this;
    }

    public final EditTextBuilder disableSoftInput() {
        view.setShowSoftInputOnFocus(false);
        return this;
    }

    public final EditTextBuilder focusable() {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return this;
    }

    public final EditTextBuilder clearBackground() {
        view.setBackgroundDrawable(null);
        return this;
    }

    public final EditTextBuilder id(int id) {
        view.setId(id);
        return this;
    }

    public final EditTextBuilder fillWidth() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        return this;
    }

    public final EditTextBuilder defaultTextSize() {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return this;
    }

    public final EditTextBuilder linearParams() {
        linear = true;
        return this;
    }

    public final EditTextBuilder margins(int left, int top, int right) {
        this.margins = new int[]{left, top, right};
        return this;
    }

    public final EditText build() {
        ViewGroup.MarginLayoutParams params = parent instanceof RelativeLayout && !linear
                ? new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins[0], margins[1], margins[2], 0);
        view.setLayoutParams(params);
        if (view.floatingLabel) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + Dimens.space15,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        return view;
    }

    static final class MaterialEditText extends EditText {
        boolean floatingLabel;
        boolean underline;
        boolean clearable;
        int labelAlpha = 255;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaterialEditText(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int left = getScrollX();
            int right = left + getWidth();
            if (underline) {
                paint.setColor(isFocused() ? ColorPalette.colorRed : ColorPalette.colorGrayBorder);
                canvas.drawRect(left, getHeight() - 2, right, getHeight(), paint);
            }
            boolean typed = length() > 0;
            if (floatingLabel && typed && getHint() != null) {
                paint.setColor(getCurrentHintTextColor());
                paint.setAlpha(labelAlpha);
                paint.setTextSize(getTextSize() * 0.75F);
                canvas.drawText(getHint().toString(), left + getPaddingLeft(), paint.getTextSize(), paint);
                if (labelAlpha < 255) {
                    labelAlpha = Math.min(255, labelAlpha + 51);
                    postInvalidate();
                }
            }
            if (clearable && typed) {
                paint.setColor(ColorPalette.colorGrayMid);
                paint.setAlpha(255);
                paint.setTextSize(getTextSize());
                canvas.drawText("\u00d7", right - getPaddingRight() - paint.measureText("\u00d7"),
                        getBaseline(), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (clearable && length() > 0 && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() > getWidth() - getHeight()) {
                setText("");
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
