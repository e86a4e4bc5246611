/*
 * Runs the home banner pager as an endless carousel. setBanners installs the adapter at a
 * far-right start position and, when there are two or more banners, builds one dot per banner. It
 * also starts a Handler loop that advances one page every 4 seconds, rebuilds the dots on each
 * page change, and turns pull-to-refresh off while a finger drags across the pager.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HomeBannerPagerAdapter;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.view.MainTurnPage;

import java.util.ArrayList;
import java.util.List;

public class BannerController {

	private MainTurnPage bannerPager;
	private ArrayList<HomeDataInfo.LunboList> banners;
	private Context context;
	/**
	 * Dots in banner order, filled by IndicatorHelper; onPageSelected reads them by banner index,
	 * so the list must hold at least one view per banner.
	 */
	private List<View> indicatorViews = new ArrayList<View>();
	private LinearLayout indicatorLayout;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Created at most once per controller, so a later setBanners call does not start a second
	 * auto-scroll loop.
	 */
	private Handler autoScrollHandler;
	
	public BannerController(Context context, MainTurnPage bannerPager, LinearLayout indicatorLayout, SwipeRefreshLayout refreshLayout){
		this.context = context;
		this.bannerPager = bannerPager;
		this.refreshLayout = refreshLayout;
		this.indicatorLayout = indicatorLayout;
	}

	/**
	 * A null list leaves the pager untouched; with one banner only the adapter and start position
	 * are set, with no dots, auto-scroll or listeners.
	 */
	public void setBanners(ArrayList<HomeDataInfo.LunboList> lunboList){
		banners = lunboList;
		if(banners == null) return;
		
		int size = banners.size();
		if (size > 1){
			IndicatorHelper.buildIndicators(context, banners.size(), indicatorLayout, indicatorViews);
		}
		
		bannerPager.setAdapter(new HomeBannerPagerAdapter(context, banners, bannerPager));
		// The start position is a multiple of the banner count, so position % size gives 0; with 3
		// banners it is 3000.
		bannerPager.setCurrentItem(banners.size() * 1000); // 把默认显示的焦点设置在足够大的位置(> 1000),这样做的目的就是保证第一次显示的是第一张广告，且一直向右滑
		if (size > 1) {
			if (autoScrollHandler == null){
				autoScrollHandler = new Handler() {
					public void handleMessage(Message msg) {
						if (!ViewCompat.isAttachedToWindow(bannerPager)) return; // 页面已销毁，停止轮播
						// Each tick moves one page right and reschedules itself, so the loop only
						// ends through the attach check above.
						int currentItem = bannerPager.getCurrentItem() + 1;
						bannerPager.setCurrentItem(currentItem);
						autoScrollHandler.sendEmptyMessageDelayed(0, 4000L);
					};
				};
				autoScrollHandler.sendEmptyMessageDelayed(0, 4000L);
			}

			bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				public void onPageSelected(int position) {
					indicatorLayout.removeAllViews();
					if (banners.size() == 0) {
						return;
					}

					// Maps the virtual position to a banner: with 4 banners, position 4002 gives
					// index 2, whose dot gets main_shape_point_default while the rest get
					// main_shape_point_select.
					int selectIndex = position % banners.size();
					for (int i = 0; i < banners.size(); i++) {
						View v = indicatorViews.get(i);
						if (selectIndex == i) {
							v.setBackgroundResource(R.drawable.main_shape_point_default);
						} else {
							v.setBackgroundResource(R.drawable.main_shape_point_select);
						}
						indicatorLayout.addView(v);
					}
				}

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				public void onPageScrollStateChanged(int state) {
				}
			});
			
			// Returning false leaves every event to the pager for normal swiping; the listener
			// only toggles the refresh layout.
			bannerPager.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						refreshLayout.setEnabled(false);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						refreshLayout.setEnabled(true);
						break;
					default:
						break;
					}
					return false;
				}
			});
		}
	}
}
