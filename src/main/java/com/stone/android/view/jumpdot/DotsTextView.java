package com.stone.android.view.jumpdot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 依次显示一到三个点的加载提示
 */
public class DotsTextView extends TextView {
    private static final long STEP_MILLIS = 300;
    private static final String[] FRAMES = {"", ".", "..", "..."};
    private boolean playing;
    private int frame;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            frame = (frame + 1) % FRAMES.length;
            setText(FRAMES[frame]);
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DotsTextView(Context context) {
        super(context);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        stop();
        playing = true;
        frame = 0;
        setText(FRAMES[frame]);
        postDelayed(step, STEP_MILLIS);
    }

    public void stop() {
        playing = false;
        removeCallbacks(step);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
