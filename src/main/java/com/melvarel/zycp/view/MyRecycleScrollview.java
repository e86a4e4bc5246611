/*
 * A ScrollView that takes a gesture away from its children once the finger has moved vertically
 * farther than the system touch slop. It also forwards every scroll position change to an optional
 * ScrollListener set through setScrollViewListener.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.melvarel.callback.ScrollListener;

public class MyRecycleScrollview extends ScrollView {

	public MyRecycleScrollview(Context context) {
		super(context);
		// Each constructor reads the scaled touch slop that onInterceptTouchEvent compares
		// against.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyRecycleScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyRecycleScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private int downX;
	private int downY;
	private int touchSlop;

	// 纵向移动超过 touchSlop 时拦截触摸事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used, so the measured distance does not depend on this
			// view's own position.
			downX = (int) e.getRawX();
			downY = (int) e.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			int moveY = (int) e.getRawY();
			// Example: with touchSlop 16, a down at rawY 300 and a move to 320 give 20 > 16, so
			// the gesture is intercepted. Horizontal movement is not checked, and smaller moves
			// fall through to super.
			if (Math.abs(moveY - downY) > touchSlop) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(e);
	}

	private ScrollListener scrollListener = null;

	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		if (scrollListener != null) {
			// The listener is called after super, with both the new and the previous offsets.
			scrollListener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
		}
	}

	public void setScrollViewListener(ScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}

}
