/*
 * Pages a fixed list of prebuilt views: each page is added to the ViewPager when instantiated and
 * removed when destroyed. The view itself serves as the page key, which isViewFromObject compares
 * by identity.
 */
package com.melvarel.zycp.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	
	private List<View> views = new ArrayList<View>();
	
	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}
	
}
