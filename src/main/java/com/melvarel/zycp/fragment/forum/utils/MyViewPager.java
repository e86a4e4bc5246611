/*
 * Provides a ViewPager whose swiping is switched off until setPagingEnbaled(true) is called,
 * because both touch hooks report the event as unhandled while paging is disabled.
 */
package com.melvarel.zycp.fragment.forum.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores all swipes.
     */
    private boolean pagingEnabled = false;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnbaled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the base pager is swallowed and the touch is treated as
        // unhandled, returning false.
        if (this.pagingEnabled) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
            }
        }
        return false;
    }
}
