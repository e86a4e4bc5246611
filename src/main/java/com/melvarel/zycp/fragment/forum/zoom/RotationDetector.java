/*
 * Turns two-finger touch events into rotation steps. On pointer down or up, it records the slope
 * of the line between the first two pointers. On each move, it compares the new slope's angle with
 * the last one and reports the difference and the pointers' midpoint to the listener. It then
 * keeps the new slope for the next move.
 */
package com.melvarel.zycp.fragment.forum.zoom;

import android.view.MotionEvent;

public class RotationDetector {
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;

    private float currentSlope;
    private float lastSlope;

    private OnRotateListener listener;

    public RotationDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = computeSlope(event);

                    double angleA = Math.toDegrees(Math.atan(currentSlope));
                    double angleB = Math.toDegrees(Math.atan(lastSlope));
                    double degrees = angleA - angleB;
                    // atan yields angles from -90 to 90, so going from slope 1 to -1 gives -45 -
                    // 45 = -90 and is reported, while a line crossing vertical (89 to -89,
                    // difference -178) is dropped; a 0/0 slope gives NaN, which fails this test.
                    if (Math.abs(degrees) <= 120 && this.listener != null) {
                        this.listener.onRotate((float) degrees, (secondX + firstX) / 2, (secondY + firstY) / 2);
                    }
                    lastSlope = currentSlope;
                }
                break;
        }
    }

    // Slope of the line through the first two pointers; also stores their positions.
    private float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }
}
