/*
 * A ViewPager that adds only its two constructors, so it behaves exactly like ViewPager.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 全部彩种控件
 * 
 */
public class AllKindsOfLottery extends ViewPager {

	public AllKindsOfLottery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AllKindsOfLottery(Context context) {
		super(context);
	}
}
