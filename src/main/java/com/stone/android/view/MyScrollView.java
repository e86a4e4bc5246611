/*
 * Lets horizontal gestures reach child views. During a move it adds up the absolute x and y travel
 * since the finger went down, and it stops intercepting while x travel is larger. It also keeps
 * the scroll view from jumping to a list child that takes focus.
 */
package com.stone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 一个解决ScrollView内部的水平滚动与竖直滚动的冲突的问题
 */
public class MyScrollView extends ScrollView {

	private float lastX, lastY;
	private float accumulatedDx, accumulatedDy;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reset at each new gesture so travel from earlier touches does not affect the
			// comparison.
			accumulatedDx = accumulatedDy = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			float xdst = ev.getX();
			float ydst = ev.getY();
			accumulatedDx += Math.abs(xdst - lastX);
			accumulatedDy += Math.abs(ydst - lastY);
			lastX = xdst;
			lastY = ydst;
			// Moves of (10,3) and then (4,6) give 14 against 9, so the child keeps the gesture.
			if(accumulatedDx > accumulatedDy) {
				return false;// 以横向滑动为主时不拦截，交给子控件处理
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public void requestChildFocus(View child, View focused) {
		// 内部列表获取焦点时不让ScrollView自动滚动到该列表
		if(!(focused instanceof AbsListView)) {
			super.requestChildFocus(child, focused);
		}
	}
}
