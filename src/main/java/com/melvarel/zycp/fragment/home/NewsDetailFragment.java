/*
 * Shows one news category as a paged list under a header image, chosen from a list passed in
 * through setNews. setNews must run before bindEvents, which reads the chosen item for the header
 * photo and wires the refresh, load-more and click listeners. initViews then attaches the adapter
 * and starts a refresh. Each load requests the chosen item's type with a page number and merges
 * the result into newsItems, which both the adapter and the click handler read. A clicked row
 * opens its content URL with the app's encoded parameters appended.
 */
package com.melvarel.zycp.fragment.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HotThingsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.LotteryNewsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class NewsDetailFragment extends BaseFragment {

	private StoneListView listView;
	private ImageView headerImage;
	private HotThingsAdapter newsAdapter;

	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;

	/**
	 * sourceNews is the list given to setNews, and position indexes into it for both the header
	 * and the request category. pageNews holds the last page received.
	 */
	private ArrayList<LotteryNewsBean> pageNews, sourceNews;
	private LotteryNewsBean currentItem;
	private int position;
	/**
	 * This advances only on a successful load, so a failed load-more asks for the same page again.
	 */
	private int currentPage = 1;
	private int pageSize = 20;
	private ArrayList<LotteryNewsBean> newsItems = new ArrayList<LotteryNewsBean>();

	/**
	 * A position at or beyond the list size is ignored and the previous position is kept, 0 by
	 * default. For example, a size of 3 with position 5 keeps 0.
	 */
	public NewsDetailFragment setNews(ArrayList<LotteryNewsBean> news, int position) {

		if (news != null) {
			sourceNews = news;
		}
		if (position < news.size()) {
			this.position = position;
		}
		return this;
	}


	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setVisibility(View.VISIBLE);
		titleBar.titleText.setText("彩票资讯");
		titleBar.backText.setVisibility(View.VISIBLE);
		titleBar.backText.setText("返回");

	}


	@Override
	protected void initData() {

		inflateView(R.layout.news_fragment_others);

	}

	@Override
	protected void bindEvents() {

		listView = (StoneListView) findView(R.id.lv_news_hot_others);
		View header = View.inflate(getActivity(), R.layout.news_fragment_hot_thing_others_header, null);
		listView.addHeaderView(header);
		headerImage = (ImageView) header.findViewById(R.id.iv_new_hot_others);
		// sourceNews and position come from setNews, which must already have run.
		currentItem = sourceNews.get(position);
		headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		String photo = currentItem.photo;
		// An empty photo hides the header image, but the display call below still runs.
		if("".equals(photo)) {
			headerImage.setVisibility(View.GONE);
		}
		ImageUtils.displayGreyImage(headerImage, photo,true);
		refreshListener = new StoneListView.RefreshListener() {

			@Override
			public void onRefresh() {
				currentPage = 1;
				// The listener passes itself as the completion callback, so the result is reported
				// to the gesture that started the load.
				loadNewsPage(currentPage, pageSize, refreshListener);
			}
		};

		loadMoreListener = new StoneListView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				loadNewsPage(currentPage + 1, pageSize, loadMoreListener);
			}
		};

		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (newsItems != null) {
					// Positions 0 and 1 are headers, and news items start at position 2.
					if (position < 2)
						return;
					position = position - 2;
					String url = newsItems.get(position).contentUrl;
				// A URL without '?' gets "?param="; one ending in '?' gets "param=" appended directly,
				// and any other gets "&param=". For example, "a" and "a?" become "a?param=X", and
				// "a?b=1" becomes "a?b=1&param=X".
				if(url.indexOf('?') < 0){
						Navigator.openWebPage(getActivity(), newsItems.get(position).contentUrl+"?param="+App.getInstance().getEncodedParams(),
								newsItems.get(position).title);
					} else{
						Navigator.openWebPage(getActivity(), newsItems.get(position).contentUrl+(url.charAt(url.length()-1) == '?' ? "" : "&")+"param="+App.getInstance().getEncodedParams(),
								newsItems.get(position).title);
					}

				}
			}
		});
	}

	@Override
	protected void initViews() {

		// pageNews has not been filled by a load yet. Items reach the adapter through setNewsList
		// on each successful load.
		newsAdapter = new HotThingsAdapter(getActivity(), pageNews);
		listView.setAdapter(newsAdapter);
		listView.startRefresh();
	}

	private void loadNewsPage(final int page, int pageSize, final StoneListView.CompleteCallback callback) {

		ResultCallback resultCallback = new ResultCallback() {

			public void onSuccess(ResponseModel result) {
				if (result != null) {
					pageNews = (ArrayList<LotteryNewsBean>) result.getResultObject();

					if (page == 1) {
						// A page-1 load replaces the list instead of appending to it.
						newsItems.clear();
					}

					if (pageNews != null) {
						newsItems.addAll(pageNews);
						newsAdapter.setNewsList(newsItems);
					}

					currentPage = page;
					// This is the last page when page equals pagesNum of the first item, so
					// pagesNum "3" completes on page 3. An empty list also passes true, and
					// pagesNum must parse as an integer.
					if (newsItems.isEmpty() || page == Integer.parseInt(newsItems.get(0).pagesNum)) {
						callback.onComplete(true);
					} else {
						callback.onComplete(false);
					}

				} else {
					// A null result passes true, while an error passes false and leaves
					// currentPage unchanged.
					callback.onComplete(true);
				}

			}

			public void onFinish() {
			}

			public void onError() {
				callback.onComplete(false);
			}

		};

		// The request category is the type of the item chosen through setNews.
		RequestApi.fetchChartData(sourceNews.get(position).type, page + "", resultCallback);
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

}
