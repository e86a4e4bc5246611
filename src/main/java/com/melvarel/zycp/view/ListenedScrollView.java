/*
 * A ScrollView that reports each scroll change to a single optional ScrollListener, after the
 * normal scroll handling has run.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.melvarel.callback.ScrollListener;

public class ListenedScrollView extends ScrollView {

	// 滑动接口
	private ScrollListener scrollListener=null;
	
	public ListenedScrollView(Context context) {
		super(context);
	}

	public ListenedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListenedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// With no listener set, scrolling behaves like a plain ScrollView.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
	/**
	 * Passing null stops the callbacks; a new listener replaces the previous one.
	 */
	public void setScrollViewListener(ScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}
}
