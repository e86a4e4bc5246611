/*
 * Shows a fixed list from HomeBulletinAdapter and, on a tap, opens a page through Navigator with a
 * URL and title picked by row position. bindEvents finds the list view and initViews then fills
 * it, so bindEvents has to run first.
 */
package com.melvarel.zycp.fragment.home;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HomeBulletinAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;

/**
 * 定投保中
 */
public class ForumPlanFragment extends BaseFragment {
	/**
	 * Assigned in bindEvents and used in initViews; it is null until bindEvents has run.
	 */
	private StoneListView listView;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.rightText.setVisibility(View.VISIBLE);
		titleBar.rightText.setText("定投保中");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.forum_shuoshuo_fragment);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_forum_shuoshuo);
	}

	@Override
	protected void initViews() {
		HomeBulletinAdapter adapter = new HomeBulletinAdapter(getActivity());
		listView.setAdapter(adapter);
		// The 5 dp gap between rows is turned into pixels for the screen's density.
		listView.setDividerHeight(ScreenUtil.dp2px(getActivity(), 5));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The URL starts as the adapter's item for the tapped row, cast to String. Rows 0,
				// 1 and 2 replace it with a fixed ApiUrls address and a title. Any later row keeps
				// the adapter's string and an empty title.
				String url = (String) parent.getItemAtPosition(position);
				String title = "";
				if (position == 0) {
					// 双色球定投
					AnalyticsUtils.trackEvent(getActivity(), "双色球定投");
					url = ApiUrls.dtActivityUrl;
					title = "双色球定投";
				} else if (position == 1) {
					// 大乐透定投
					AnalyticsUtils.trackEvent(getActivity(), "大乐透定投");
					url = ApiUrls.dtdltActivityUrl;
					title = "大乐透定投";
				} else if (position == 2) {

					// 双色球保中
					AnalyticsUtils.trackEvent(getActivity(), "双色球保中");
					url = ApiUrls.bzActivityUrl;
					title = "双色球保中";
				}
				// Every row opens a page, including rows past 2, which send the adapter's own
				// string.
				Navigator.openUrlWithParams(getActivity(), url, title);
			}
		});
	}

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}



}
