package com.stone.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 按下时从触点向外扩散一个半透明圆的按钮
 */
public class RevealButton extends Button {
    private static final long REVEAL_DURATION = 300;
    private final Paint revealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float revealX;
    private float revealY;
    private float revealRadius;
    private ValueAnimator revealAnimator;

    public RevealButton(Context context) {
        this(context, null);
    }

    public RevealButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RevealButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        revealPaint.setColor(Color.argb(70, 255, 255, 255));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startReveal(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startReveal(float x, float y) {
        revealX = x;
        revealY = y;
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        revealAnimator = ValueAnimator.ofFloat(0, maxRadius);
        revealAnimator.setDuration(REVEAL_DURATION);
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                revealRadius = animation.getAnimatedFraction() < 1 ? (Float) animation.getAnimatedValue() : 0;
                invalidate();
            }
        });
        revealAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealRadius > 0) {
            canvas.drawCircle(revealX, revealY, revealRadius, revealPaint);
        }
    }
}
