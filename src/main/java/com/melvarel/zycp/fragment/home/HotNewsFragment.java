/*
 * Shows a hot-news list whose header holds an auto-advancing banner, page dots and three entries
 * that switch the host's tabs. bindEvents finds the views, adds the header, loads banners from a
 * cache file and then from the network, and registers the refresh and load-more listeners.
 * initViews then attaches the adapter and starts a refresh. The first page of the list is also
 * shown from a cache file first, and the response replaces it. newsItems is the one list shared by
 * the adapter, the paging callbacks and the item clicks.
 */
package com.melvarel.zycp.fragment.home;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.FileUtil;
import com.stone.android.view.StoneListView;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HotThingsAdapter;
import com.melvarel.zycp.adapter.NewsPagerAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.LotteryNewsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.response.ResponseParser;
import com.melvarel.zycp.ui.NewsCacheWriter;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.LotteryNewsViewPager;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public final class HotNewsFragment extends BaseFragment {

	private StoneListView newsList;
	private LotteryNewsViewPager bannerPager;
	private LinearLayout indicatorLayout;
	private RelativeLayout specialColumnEntry, continuousEntry, announcementEntry;
	private HotThingsAdapter newsAdapter;

	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	private Handler handler;

	/**
	 * columns holds the tab descriptors that findColumnIndex matches by type, and pageNews holds
	 * the last page received from the network.
	 */
	private ArrayList<LotteryNewsBean> columns, pageNews;
	/**
	 * This is the page last loaded successfully. Load-more asks for currentPage + 1, and a failed
	 * request leaves it unchanged, so the same page is asked for again.
	 */
	private int currentPage = 1;
	private int pageSize = 20;
	/**
	 * This is the backing list shown by the adapter. Page 1 replaces or clears it, and later pages
	 * append to it.
	 */
	private ArrayList<LotteryNewsBean> newsItems = new ArrayList<LotteryNewsBean>();
	/**
	 * Dot views created by drawDots, which onPageSelected takes back by index to rebuild the
	 * indicator.
	 */
	private List<View> dots = new ArrayList<>();

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {

		titleBar.titleText.setText("彩票资讯");
		titleBar.backText.setText("返回");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.news_fragment_hot_thing);
	}


	@Override
	protected void bindEvents() {

		// The header is inflated without a parent because addHeaderView attaches it to the list.
		View header = View.inflate(getActivity(), R.layout.news_fragment_hot_thing_header, null);

		newsList = (StoneListView) findView(R.id.lv_news_hot);
		bannerPager = (LotteryNewsViewPager) header.findViewById(R.id.vp_hot_thing_turnpager);
		indicatorLayout = (LinearLayout) header.findViewById(R.id.ll_hot_things_turnpager_indicator);
		specialColumnEntry = (RelativeLayout) header.findViewById(R.id.rl_hot_thing_zhuanlan);
		continuousEntry = (RelativeLayout) header.findViewById(R.id.rl_hot_thing_lianzai);
		announcementEntry = (RelativeLayout) header.findViewById(R.id.rl_hot_thing_gonggao);
		newsList.addHeaderView(header);
		newsList.setVerticalScrollBarEnabled(false);
		bannerPager.setScrollSpeed(getActivity(), 1500);
		specialColumnEntry.setOnClickListener(this);
		continuousEntry.setOnClickListener(this);
		announcementEntry.setOnClickListener(this);

		loadBannerNews();
		initListeners();
	}

	private void initListeners() {

		refreshListener = new StoneListView.RefreshListener() {

			@Override
			public void onRefresh() {
				// A pull-down always restarts from page 1, so the success callback clears
				// newsItems before adding the results.
				currentPage = 1;
				// The listener passes itself as the completion callback, so the outcome is
				// reported to the gesture that started the load.
				loadNewsPage(currentPage, pageSize, refreshListener);
			}
		};

		loadMoreListener = new StoneListView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				loadNewsPage(currentPage + 1, pageSize, loadMoreListener);
			}
		};

		newsList.setOnDownRefreshListener(refreshListener);
		newsList.setOnUpLoadDataListener(loadMoreListener);
		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The first two list positions come before the news rows, so 2 is subtracted and
				// taps on them give a negative index, which is ignored. Position 2 maps to
				// newsItems[0].
				position = position - 2;
				if (newsItems != null && position >= 0) {

					Navigator.openWebPage(getActivity(), newsItems.get(position).contentUrl, newsItems.get(position).title);
				}
			}
		});
	}


	private void loadBannerNews() {

		// show cached banners before the request returns
		String response = FileUtil.readFile(NewsCacheWriter.lunboCacheFile);

		if (response != null && !(response.equals(""))) {
			// This keeps the text from the first '[' through the first ']', so {"list":[a,b]}
			// becomes [a,b].
			String cachedData = response.substring(response.indexOf("["), response.indexOf("]") + 1);
			if (cachedData != null && !(cachedData.equals(""))) {

				try {
					// Parse failures are only printed, leaving the banner empty until the network
					// answers.
					ResponseModel result = ResponseParser.parseResponse(52, cachedData);
					ArrayList<LotteryNewsBean> banners = (ArrayList<LotteryNewsBean>) result.getResultObject();
					showBanner(banners);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}


		// The response calls showBanner again, replacing the banners built from the cache. An
		// error leaves the cached banners in place.
		RequestApi.fetchLotteryCodesAlt(new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel result) {
				ArrayList<LotteryNewsBean> banners = (ArrayList<LotteryNewsBean>) result.getResultObject();
				showBanner(banners);
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onError() {
			}
		});
	}

	@Override
	protected void initViews() {

		newsAdapter = new HotThingsAdapter(getActivity(), newsItems);
		newsList.setAdapter(newsAdapter);
		newsList.startRefresh();
	}

	private void loadNewsPage(final int page, int pageSize, final StoneListView.CompleteCallback callback) {



		// The cache file is read on every call but used only for page 1.
		String response = FileUtil.readFile(NewsCacheWriter.listCacheFile);

		if (page == 1 && response != null && !(response.equals(""))) {
			String cachedData = response.substring(response.indexOf("["), response.indexOf("]") + 1);
			if (cachedData != null && !(cachedData.equals(""))) {

				try {
					ResponseModel result = ResponseParser.parseResponse(53, cachedData);
					// For the first page the cached list replaces newsItems before the request is
					// sent, and the response then replaces it.
					newsItems = (ArrayList<LotteryNewsBean>) result.getResultObject();
					newsAdapter.setNewsList(newsItems);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}


		ResultCallback callBack = new ResultCallback() {

			public void onSuccess(ResponseModel result) {
				if (result != null) {
					// pageNews may be null. Page 1 still clears newsItems then, and nothing is
					// added.
					pageNews = (ArrayList<LotteryNewsBean>) result.getResultObject();

					if (page == 1) {
						newsItems.clear();
					}

					if (pageNews != null) {
						newsItems.addAll(pageNews);
						newsAdapter.setNewsList(newsItems);
					}

					// currentPage advances only here, after a non-null response.
					currentPage = page;
					// This is the last page when page equals pagesNum of the first item. With
					// pagesNum "3", loading page 3 reports complete. An empty newsItems also
					// reports complete; pagesNum must be numeric.
					if (newsItems.isEmpty() || page == Integer.parseInt(newsItems.get(0).pagesNum)) {
						callback.onComplete(true);
					} else {
						callback.onComplete(false);
					}

				} else {
					// A null result passes true, the same as reaching the last page.
					callback.onComplete(true);
				}

			}

			public void onFinish() {
			}

			public void onError() {
				// An error passes false, and currentPage stays as it was.
				callback.onComplete(false);
			}

		};


		// The category is fixed to "hot", and the page number is sent as a string.
		RequestApi.fetchChartData("hot", page + "", callBack);
	}


	/**
	 * 动态生产dots
	 */
	private void drawDots(int count) {


		// Old dots are removed first, so drawing again after the cache and network loads does not
		// stack indicator views.
		indicatorLayout.removeAllViews();

		for (int i = 0; i < count; i++) {

			View v = new View(getActivity());
			v.setBackgroundResource(R.drawable.main_shape_point_select);
			// Each dot is 5 dp square, and every dot after the first gets a 7 dp left gap. The
			// first dot uses the default drawable, which onPageSelected also uses to mark the
			// current page.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(getActivity(),
					5), ScreenUtil.dpToPx(getActivity(), 5));
			if (i > 0) {
				params.leftMargin = ScreenUtil.dpToPx(getActivity(), 7);
			} else {
				v.setBackgroundResource(R.drawable.main_shape_point_default);
			}
			v.setLayoutParams(params);
			indicatorLayout.addView(v);
			dots.add(v);
		}
	}

	private void showBanner(final ArrayList<LotteryNewsBean> banners) {

		if (banners != null) {

			// Every call builds a new adapter, so the network result replaces the cached banners.
			bannerPager.setAdapter(new NewsPagerAdapter(getActivity(), banners));
			// start far from the edges so the banner can scroll both ways
			bannerPager.setCurrentItem(banners.size() * 1000);

			// A single banner gets no dots and no auto-scroll.
			if (banners.size() > 1) {
				drawDots(banners.size());
				// The handler is created only once, so a second showBanner call does not start a
				// second timer loop. The running loop keeps advancing whatever adapter is
				// currently set.
				if (handler == null) {
					handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							int next = bannerPager.getCurrentItem() + 1;
							bannerPager.setCurrentItem(next);
							// Each message schedules the next one, advancing one page every 4000
							// ms until onDestroy removes the pending messages.
							handler.sendEmptyMessageDelayed(0, 4000);
						}
					};

					handler.sendEmptyMessageDelayed(0, 4000);

				}
			}

			bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int page) {
					// The indicator is rebuilt from the dots list on each page change. The current
					// page gets the default drawable and the others get the select drawable.
					indicatorLayout.removeAllViews();
					if (banners.size() <= 1)
						return;
					// Pager positions repeat the banners. With 4 banners, the start position 4000
					// maps to dot 0, and 4001 maps to dot 1.
					page %= banners.size();

					for (int i = 0; i < banners.size(); i++) {
						View v = dots.get(i);
						if (page == i)
							v.setBackgroundResource(R.drawable.main_shape_point_default);
						else
							v.setBackgroundResource(R.drawable.main_shape_point_select);
						indicatorLayout.addView(v);
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	@Override
	protected void handleClick(View v) {

		// Each entry selects the tab whose column type matches. setTabs must have been called
		// first, or tabIndicator is null, and -1 is passed when no type matches.
		switch (v.getId()) {

			case R.id.rl_hot_thing_zhuanlan:
				tabIndicator.setCurrentItem(findColumnIndex("zj"));
				break;
			case R.id.rl_hot_thing_lianzai:
				tabIndicator.setCurrentItem(findColumnIndex("colums"));
				break;
			case R.id.rl_hot_thing_gonggao:
				tabIndicator.setCurrentItem(findColumnIndex("gg"));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Removing pending messages ends the banner loop, and nulling the handler lets a later
			// showBanner create a new one.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	private TabPageIndicator tabIndicator;

	/**
	 * Returns this so it can be chained when the fragment is created. It must run before the
	 * header entries are clicked.
	 */
	public HotNewsFragment setTabs(final TabPageIndicator tabs, ArrayList<LotteryNewsBean> columns) {
		tabIndicator = tabs;
		this.columns = columns;
		return this;
	}

	/**
	 * Returns the index of the first column whose type equals targetId, or -1 when columns is null
	 * or nothing matches. For example, types ["zj","gg"] with "gg" give 1.
	 */
	public int findColumnIndex(String targetId) {
		if (columns != null) {
			for (int i = 0; i < columns.size(); i++) {
				if (columns.get(i).type.equals(targetId)) {
					return i;
				}
			}
		}
		return -1;
	}
}
