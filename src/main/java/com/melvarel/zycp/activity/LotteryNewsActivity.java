/*
 * Shows lottery news as swipeable tabs, each page built as a fragment from one entry of a shared
 * list of news beans. On load, the list is first parsed from a cached file if the file holds a
 * bracketed array, and then fetched again through the network. Each time the list arrives,
 * populateTabs rebuilds the tab names, installs a fresh pager adapter and selects the tab whose
 * type matches the launch intent. The arrow opens a popup grid of the same entries, and picking
 * one jumps the indicator to that entry's tab through indexOfType.
 */
package com.melvarel.zycp.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.FileUtil;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.LotteryNewsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.home.HotNewsFragment;
import com.melvarel.zycp.fragment.home.NewsDetailFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.response.ResponseParser;
import com.melvarel.zycp.ui.NewsCacheWriter;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 彩票资讯
 */
public class LotteryNewsActivity extends BaseActivity {
	private ViewPager newsPager;
	private TabPageIndicator indicator;
	private ImageView arrowView;
	private View headerView;
	private PopupWindow headerPopup;
	/**
	 * Tab titles in list order, cleared and refilled on each populateTabs call and shared with the
	 * pager adapter.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<LotteryNewsBean> newslist;
	/**
	 * Incremented by each new NewsPagerAdapter, so every adapter receives a distinct generation
	 * number.
	 */
	private int pagerGeneration;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleView.setVisibility(View.VISIBLE);
		titleBar.titleView.setText("彩票资讯");
		titleBar.backView.setVisibility(View.VISIBLE);
		titleBar.backView.setText("返回");
	}

	@Override
	protected void initData() {
		setContentView(R.layout.home_lottery_news_fragment);
	}

	@Override
	protected void bindEvents() {
		newsPager = (ViewPager) findView(R.id.vp_lottery_news_pager);
		indicator = (TabPageIndicator) findView(R.id.tpi_lottery_news_indicate);
		arrowView = (ImageView) findView(R.id.iv_lottery_news_arrow);
		arrowView.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		Bundle b = getIntent().getExtras();
		// Stays empty when there are no extras, which makes populateTabs keep the first tab.
		String type = "";
		if (b != null) {
			type = (String) b.get("type");
		}
		loadNews(type);
	}

	/**
	 * Cached tabs, when they parse, show at once; the network call runs in every case, and its
	 * success rebuilds the tabs again.
	 */
	private void loadNews(final String type) {
		String cache = FileUtil.readFile(NewsCacheWriter.indicatorCacheFile);
		DebugLog.logInfo("缓存数据++++++++" + cache);
		// Needs a "[" and a later "]", so only text that can hold a bracketed array reaches the
		// parser.
		if (cache != null && !cache.equals("") && cache.indexOf("[") >= 0
				&& cache.indexOf("]") >= cache.indexOf("[")) {
			// Keeps the span from the first "[" to the first "]" inclusive; for "x[a,b]y" it keeps
			// "[a,b]".
			cache = cache.substring(cache.indexOf("["),
					cache.indexOf("]") + 1);
			if (cache != null && !cache.equals("")) {
				try {
					newslist = (ArrayList<LotteryNewsBean>) ResponseParser.parseResponse(
							51, cache).getResultObject();
					populateTabs(type);
				} catch (Exception e) {
					DebugLog.logInfo("解析缓存彩票资讯名称失败");
					e.printStackTrace();
				}
			}
		}
		// Only success has an effect; on error the cached tabs, if any, stay on screen.
		RequestApi.fetchLotteryIssue(new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				newslist = (ArrayList<LotteryNewsBean>) response.getResultObject();
				populateTabs(type);
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
			}

		});
	}
	
	/**
	 * Tab position starts at 0, and the last entry whose type equals the requested type wins.
	 */
	private void populateTabs(String type){
		names.clear();
		if (null != newslist) {
			int position = 0;
			for (int i = 0; i < newslist.size(); i++) {
				LotteryNewsBean bean = newslist.get(i);
				String name = bean.name;
				String articleType = bean.type;
				names.add(name);
				if (!TextUtils.isEmpty(type) && type.equals(articleType)) {
					position = i;
				}
			}
			if (names != null) {
				// A new adapter per call advances the generation, so stale fragments from the
				// earlier list are not shown again.
				NewsPagerAdapter adapter = new NewsPagerAdapter(
						getSupportFragmentManager(), names);
				newsPager.setAdapter(adapter);
				indicator.setViewPager(newsPager);
				indicator.setCurrentItem(position);
			}
		}
	}

	// 处理点击事件
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.iv_lottery_news_arrow:
			initDrawer();
			break;
		}
	}

	private void initDrawer() {
		// The popup and its grid are built once, on the first click, and later clicks reuse them.
		if (headerView == null) {
			headerView = View.inflate(this,
					R.layout.activity_lottery_news_header, null);
			headerPopup = new PopupWindow(headerView,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
			// Giving the focusable popup a background lets touches outside it dismiss it.
			headerPopup.setBackgroundDrawable(new ColorDrawable());
			GridView gridView = (GridView) headerView
					.findViewById(R.id.gv_lottery_news_header_option);
			ImageView arrow = (ImageView) headerView
					.findViewById(R.id.iv_lottery_news_header_arrow);
			arrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					headerPopup.dismiss();
				}
			});

			OptionAdapter adapter = new OptionAdapter();
			gridView.setOnItemClickListener(adapter);
			gridView.setAdapter(adapter);
		}
		// Shown under the indicator, then raised by 50 dp so that it covers the tab strip.
		headerPopup.showAsDropDown(indicator, 0,
				-ScreenUtil.dp2px(this, 50));
	}

	/**
	 * Returns the index of the first entry with the given type, or -1 when the list is null or no
	 * entry matches.
	 */
	public int indexOfType(String type) {
		if (null != newslist) {
			for (int i = 0; i < newslist.size(); i++) {
				String articleType = newslist.get(i).type;
				if (articleType.equals(type)) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	class NewsPagerAdapter extends FragmentPagerAdapter {
		ArrayList<String> titles;
		final long generation;

		public NewsPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
			super(fm);
			this.titles = titles;
			// The int counter is widened to long before the shift in getItemId, so generation 2
			// and position 3 give 2·2^32 + 3 = 8589934595.
			this.generation = ++pagerGeneration;
		}

		@Override
		public long getItemId(int position) {
			// Each adapter gets its own id range so fragments built for an earlier list are not reused.
			return (generation << 32) + position;
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the title list.
			return titles.get(position % titles.size());
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 gets the indicator as well as the list, while other positions get the
			// list and their own index.
			if (position == 0) {// 热门资讯单独列出来
				return new HotNewsFragment().setTabs(indicator, newslist);
			}
			return new NewsDetailFragment().setNews(newslist, position);
		}
	}

	class OptionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		@Override
		public int getCount() {
			// Returns 0 while no list has loaded, so the grid stays empty.
			return newslist != null ? newslist.size() : 0;
		}

		@Override
		public Object getItem(int pos) {
			return getBean(pos);
		}

		public LotteryNewsBean getBean(int pos) {
			return newslist != null ? newslist.get(pos) : null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup group) {
			if (convertView == null) {
				convertView = View.inflate(LotteryNewsActivity.this,
						R.layout.lottery_news_option_item, null);
			}
			TextView tv = (TextView) convertView
					.findViewById(R.id.tv_lottery_news_item);
			tv.setText(getBean(pos).name);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			headerPopup.dismiss();
			LotteryNewsBean bean = getBean(pos);
			// Maps the chosen entry back to a tab by its type, so the grid order and the pager
			// order stay tied through newslist.
			int index = indexOfType(bean.type);
			indicator.setCurrentItem(index);
		}
	}
}
