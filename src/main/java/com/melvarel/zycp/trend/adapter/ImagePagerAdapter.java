/*
 * Pages through a prebuilt list of views. Each page's key object is its view, added to the
 * container when instantiated and removed when destroyed, so isViewFromObject is a plain identity
 * check.
 */
package com.melvarel.zycp.trend.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	private ArrayList<View> pageViews;
	
	public ImagePagerAdapter(ArrayList<View> pageViews) {
		this.pageViews =pageViews;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero pages, so instantiateItem is never reached without a
		// list.
		if (pageViews!=null&&pageViews.size()>0) {
			return pageViews.size();
		}
		return 0;
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override  
	public Object instantiateItem(ViewGroup container, final int position) {  
	    container.addView(pageViews.get(position));  
		return pageViews.get(position);
	}  

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		container.removeView((View) object);
	}  
}
