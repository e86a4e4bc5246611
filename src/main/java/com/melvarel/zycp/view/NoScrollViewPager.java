/*
 * ViewPager whose swiping can be switched off with setNoScroll; pages can still be changed in code
 * through setCurrentItem.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	/**
	 * Read on each touch event, so a change applies from the next event.
	 */
	private boolean scrollDisabled = false;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置是否禁止滚动
	 * 
	 * @param noScroll 为true表示禁止滚动，默认为false
	 */
	public void setNoScroll(boolean noScroll) {
		this.scrollDisabled = noScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false from both touch methods means the pager neither intercepts nor consumes
		// swipes, leaving them to its children and parent.
		if (scrollDisabled) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollDisabled) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}

	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
