/*
 * Fills a cleared LinearLayout with count 5dp dots and appends each one to the caller's list for
 * later restyling.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.List;

public class IndicatorHelper {

	public static void buildIndicators(Context context, int count, LinearLayout layout, List<View> indicatorViews) {
		layout.removeAllViews();
		for (int i = 0; i < count; i++) {
			View v = new View(context);
			v.setBackgroundResource(R.drawable.main_shape_point_select);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(context, 5), ScreenUtil.dpToPx(context, 5));
			// The first dot starts as main_shape_point_default with no margin; each later dot is
			// main_shape_point_select with a 7dp left gap.
			if (i > 0) {
				lp.leftMargin = ScreenUtil.dpToPx(context, 7);
			} else {
				v.setBackgroundResource(R.drawable.main_shape_point_default);
			}
			v.setLayoutParams(lp);
			layout.addView(v);
			indicatorViews.add(v);
		}
	}
	
}
