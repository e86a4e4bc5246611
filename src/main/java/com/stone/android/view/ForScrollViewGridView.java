/*
 * Gives the grid an AT_MOST height so large that it lays out the full height of all its rows
 * instead of scrolling, which lets it sit inside a ScrollView.
 */
package com.stone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 支持在ScrollView中可以全屏显示的GridView
 */
public class ForScrollViewGridView extends GridView {
	public ForScrollViewGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForScrollViewGridView(Context context) {
		super(context);
	}

	public ForScrollViewGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside the spec's size bits, because the top two bits hold the
		// mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
