/*
 * Measures the list with a huge AT_MOST height so it shows all of its rows at full height and can
 * sit inside a ScrollView.
 */
package com.stone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ForScrollViewListView extends ListView {

	public ForScrollViewListView(Context context) {
		super(context);
	}

	public ForScrollViewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForScrollViewListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by two keeps the value clear of the two mode bits in the MeasureSpec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
