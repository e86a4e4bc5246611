/*
 * Shows the data center screen through the BaseFragment hooks. initData inflates the layout, and
 * bindEvents looks up the two row layouts and sends their taps back to this fragment. handleClick
 * then records an analytics event and opens a web page for the row that was tapped.
 */
package com.melvarel.zycp.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class DataCenterFragment extends BaseFragment {

	private RelativeLayout plzxLayout;
	private RelativeLayout sszxLayout;

	/**
	 * 标题栏初始化
	 */
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {

		titleBar.setTitleText("数据中心");

	}

	@Override
	protected void initData() {
		// 数据中心填充的布局
		inflateView(R.layout.home_data_center_layour);
	}

	@Override
	protected void bindEvents() {
		plzxLayout = (RelativeLayout) findView(R.id.rl_data_center_plzx);
		sszxLayout = (RelativeLayout) findView(R.id.rl_data_center_sszx);
		// Setting this fragment as the listener sends both taps into handleClick, which tells them
		// apart by view id.
		plzxLayout.setOnClickListener(this);
		sszxLayout.setOnClickListener(this);


	}

	@Override
	protected void initViews() {

	}



	@Override
	protected void handleClick(View v) {

		switch (v.getId()) {
			case R.id.rl_data_center_plzx:// 打开赔率中心
				// Each branch tracks the event before it navigates, and uses the same string as
				// the event name and as the page title.
				AnalyticsUtils.trackEvent(getActivity(), "赔率中心");
				Navigator.openWebPage(getActivity(), ApiUrls.plzxIndexUrl, "赔率中心");

				break;
			case R.id.rl_data_center_sszx:// 打开赛事中心
				AnalyticsUtils.trackEvent(getActivity(), "赛事中心");
				Navigator.openWebPage(getActivity(), ApiUrls.topicsUrl, "赛事中心");

				break;

			default:
				break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}


}
