/*
 * Draws a clear icon at the right edge of the field while it has focus and holds text, and empties
 * the text when a touch lands on that icon. onDraw decides whether the icon shows and stores its
 * size in fields that getImgPositionX, getImgPositionY and ClearIconListener read, so the hit area
 * follows the last drawn icon. onFocusChanged sets the focus flag that onDraw checks. Every touch
 * goes to the gesture detector before normal EditText handling.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

import com.stone.android.util.DigestUtil;
import com.melvarel.zycp.R;

public class MyLoginPasswordEditText extends EditText {

    Context context;
    float marginRight = 10; // 右边距，图标距离右边的距离
    float offsetY = 0; // y轴偏移量
    float bitmapWidth, bitmapHeight;

    GestureDetector gestureDetector; // 手势检测器，检测单击事件
    boolean sizeMeasured = false;
    boolean iconVisible = false;
    boolean hasFocus = true;

    public MyLoginPasswordEditText(Context context) {
        super(context);
        this.context = context;
        initGestureDetector();
    }

    public MyLoginPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initGestureDetector();
    }

    public MyLoginPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initGestureDetector();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event); // 将触摸事件交给手势检测器处理
        // The super call still runs, so a tap on the icon both clears the text and goes through
        // the normal EditText touch handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasFocus) {
            if (this.getText().length() > 0) {
                // iconVisible is the only gate for clearing. The unfocused path never writes it,
                // so after focus is lost it keeps whatever value the last focused draw gave it.
                iconVisible = true;
                Paint paint = createPaint(Color.BLUE, 0, Paint.Style.STROKE);
                Bitmap bitmap = DigestUtil.decodeBitmap(getContext(), R.drawable.xclosesbig);
                // sizeMeasured is not set to true in this class, so the stored width and height
                // are refreshed from every decoded bitmap.
                if (!sizeMeasured) {
                    bitmapWidth = bitmap.getWidth();
                    bitmapHeight = bitmap.getHeight();
                }
                canvas.drawBitmap(bitmap, getImgPositionX(), getImgPositionY(), paint);
            } else {
                iconVisible = false;
            }

        }
        super.onDraw(canvas);
    }

    /** 清除图标的 x 坐标 */
    private float getImgPositionX() {
        // Example: a view width of 600, an icon width of 40 and marginRight 10 put the icon's left
        // edge at 600 - 40 - 10 = 550.
        return this.getWidth() - bitmapWidth - marginRight;
    }

    /** 清除图标的 y 坐标，使图标在控件中垂直居中 */
    private float getImgPositionY() {
        // Example: a view height of 100 and an icon height of 40 with offsetY 0 give a top of (100
        // - 40) / 2 = 30.
        return (this.getHeight() - bitmapHeight) / 2 - offsetY;
    }

    public Paint createPaint(int color, int alpha, Paint.Style style) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(alpha);
        paint.setStyle(style);
        paint.setAntiAlias(true); // 抗锯齿
        return paint;
    }

    private void initGestureDetector() {
        // Reads the context field, so each constructor assigns that field before calling this.
        if (gestureDetector == null) {
            ClearIconListener simpleOnGestureListener = new ClearIconListener();
            gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The flag is stored before super runs, so the next onDraw picks the branch that matches
        // the new focus state.
        this.hasFocus = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    class ClearIconListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);
            if (iconVisible) {
                float x = e.getX();
                float y = e.getY();
                // The hit area runs from the icon's left edge to the view's right edge, and from
                // the icon's top down to the view's bottom. With the numbers above, a touch at
                // (570, 80) clears the text and a touch at (540, 80) does not.
                if (x > getImgPositionX() && x < getWidth() && y > getImgPositionY() && y < getHeight()) {
                    setText("");
                }
            }
            return true;
        }
    }
}
