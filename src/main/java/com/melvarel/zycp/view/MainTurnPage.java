/*
 * Adds nothing to ViewPager; both constructors pass straight to the superclass, so it behaves
 * exactly like the support-library pager.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页轮播图（V4包下的ViewPager）
 */
public class MainTurnPage extends ViewPager {

    public MainTurnPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTurnPage(Context context) {
        super(context);
    }
}
