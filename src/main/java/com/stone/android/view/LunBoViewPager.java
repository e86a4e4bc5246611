/*
 * A pager that turns pages by itself, going back and forth between the two ends. A chain of
 * delayed handler messages with code 0 moves one page each time and only continues while running
 * and looping are both true. setAdapter and setLooping restart the chain after loopInterval. A
 * finger down pauses the chain, and lifting the finger restarts it after resumeDelay. The listener
 * installed by setOnScreenChangeListener keeps currentPage in line with manual swipes.
 */
package com.stone.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持自动轮询播放的ViewPager
 */
public class LunBoViewPager extends ViewPager {
	
	public interface OnScreenChangeListener {
		public void onScreenChanged(int position);
	}

	private boolean running = false;

	/**
	 * When true, pages move toward index 0; autoScroll flips it at either end.
	 */
	private boolean forward;
	/**
	 * Only autoScroll and the listener from setOnScreenChangeListener update this, so without that
	 * listener manual swipes leave it stale.
	 */
	private int currentPage;

	private int pageCount = 0;
	
	private OnScreenChangeListener onScreenChangeListener;
	
	private boolean looping = false;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			// Each message 0 moves one page in the current direction and posts the next, while running and looping.
			case 0:
				if (running && looping) {
					autoScroll();
					sendEmptyMessageDelayed(0, loopInterval);
				}
				break;
			}
		}
	};
	
	/**
	 * In milliseconds: 5 seconds between automatic moves, and 7 seconds of waiting after a touch
	 * ends.
	 */
	private long loopInterval = 5000l;
	private long resumeDelay = 7000l;

	private Context context;
	
	public LunBoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public LunBoViewPager(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchReleased(event);
			break;
		}
		
		// The event still goes to ViewPager, so pausing never stops the user from swiping.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchReleased(event);
			break;
		}
		
		return super.onInterceptTouchEvent(event);
	}
	
	private  void onTouchReleased(MotionEvent event) {
		resume();
	}
	
	private void onTouchDown(MotionEvent event) {
		pause();
	}
	
	public void pause() {
		// With both flags false, the next pending message is dropped without posting another, so
		// the chain stops.
		this.running = false;
		this.looping = false;
	}
	
	public void resume() {
		this.running = true;
		this.looping = true;
		// Pending messages are removed first so that only one chain is alive. Without this, each
		// resume would add another chain and the pages would turn faster.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, resumeDelay);
	}
	
	/**
	 * 自动轮询，到达两端时反转方向
	 */
	protected void autoScroll() {
		// With 3 pages starting at page 0, forward is false, so it goes to 1 and then 2. At page 2
		// forward becomes true, so it goes to 1 and 0, then back to 1.
		if (currentPage == (pageCount - 1)) {
			forward = true;
		} else if (currentPage == 0) {
			forward = false;
		}
		
		if (forward) {
			currentPage--;
		} else {
			currentPage++;
		}
		goToPage(currentPage);
	}

	private void goToPage(int page) {
		setCurrentItem(page);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		if (adapter != null) {
			// running alone does not start paging; looping must also be set, by setLooping or by
			// resume.
			running = true;
			// The page count is read only here, so later changes to the adapter's size are not
			// seen.
			pageCount = adapter.getCount();
			super.setAdapter(adapter);
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, loopInterval);
		}
	}

	public OnScreenChangeListener getOnScreenChangeListener() {
		return onScreenChangeListener;
	}

	/**
	 * 监听手指滑动结束后当前的页数，根据当前是从前往后滚动还是从后往前滚动来设定下次应该是向哪一页滚动
	 */
	public void setOnScreenChangeListener(
			final OnScreenChangeListener listener) {
		onScreenChangeListener = listener;
		this.setOnPageChangeListener(new OnPageChangeListener() {

			public void onPageSelected(int position) {
				currentPage = position;
				listener.onScreenChanged(currentPage);
			}
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
		// A message is posted even when looping is false; the handler's check then drops it.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, loopInterval);
	}

}
