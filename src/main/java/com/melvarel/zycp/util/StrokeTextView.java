/*
 * Draws an outlined copy of its own text behind itself: a private inner TextView, built from the
 * same attributes, gets a stroke-style paint and a fixed colour. This view keeps the copy in step
 * by passing on its layout params, text, measure specs and layout bounds, and draws it first in
 * onDraw. The inner view is never added to a view hierarchy, so it is measured, laid out and drawn
 * only through these overrides.
 */
package com.melvarel.zycp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvarel.zycp.R;

/**
 * TextView that draws a stroked copy of its text underneath itself.
 */
public class StrokeTextView extends TextView {
    private Context context = null;
    private TextView mStrokeTV = null;

    public StrokeTextView(Context context) {
        super(context);
        this.context = context;
        mStrokeTV = new TextView(context);
        applyStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mStrokeTV = new TextView(context, attrs);
        applyStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mStrokeTV = new TextView(context, attrs, defStyle);
        applyStroke();
    }

    public void applyStroke() {
        TextPaint tp = mStrokeTV.getPaint();
        // Stroke width is one and a half times the one_dip dimension in pixels, so a one_dip of 3
        // px gives 4.5 px. Gravity is copied only here, so later gravity changes do not reach the
        // stroke copy.
        float strokeWidth = (float) (1.5 * context.getResources().getDimensionPixelSize(R.dimen.one_dip));
        tp.setAntiAlias(true);
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        mStrokeTV.setTextColor(Color.parseColor("#6C0201"));
        mStrokeTV.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        mStrokeTV.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text is copied only during measure; when it differs, postInvalidate schedules a redraw
        // so the outline catches up.
        CharSequence tt = mStrokeTV.getText();
        if (tt == null || !tt.equals(getText())) {
            mStrokeTV.setText(getText());
            postInvalidate();
        }
        mStrokeTV.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mStrokeTV.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // stroke first, then the normal text on top
        mStrokeTV.draw(canvas);
        super.onDraw(canvas);
    }
}
