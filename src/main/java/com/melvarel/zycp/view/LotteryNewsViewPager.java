/*
 * A ViewPager that keeps every touch event away from its parent's interception, so its swipes
 * still reach it inside scrolling containers, and that can swap in a scroller with a fixed
 * page-change duration. setScrollSpeed places a FixedSpeedScroller into ViewPager's private
 * mScroller field by reflection; after that each animated page change takes the set duration.
 */
package com.melvarel.zycp.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 彩票资讯ViewPager
 */
public class LotteryNewsViewPager extends ViewPager {

	public LotteryNewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LotteryNewsViewPager(Context context) {
		super(context);
	}

	/**
	 * 禁止ViewPager父区域拦截滑动
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewParent parent=this.getParent();
		// Asked on each event, because the parent's disallow flag does not persist beyond a
		// gesture.
		parent.requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置滚动时长[ 滚动速度可调节 ]
	 */
	public void setScrollSpeed(Activity activity, int duration) {
        FixedSpeedScroller mScroller = new FixedSpeedScroller(activity);
        mScroller.setDuration(duration);

        try {
            // If the private field cannot be found or set, the exception is swallowed and the
            // pager keeps its default scroller and speed.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mField.set(this, mScroller);
        } catch (Exception e) {
        }

    }

    /**
     * Both startScroll overloads use the stored duration in milliseconds, 1000 unless setDuration
     * changes it.
     */
    public class FixedSpeedScroller extends Scroller {

        private int duration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
