/*
 * Shows the cold trend chart for this lottery from a SsqZstDataInfo, drawn by a BlueTrendAdapter
 * under a header that scrolls sideways. Touches on the header or the list are sent to the header's
 * HorizontalScrollView, which the adapter also receives. The data comes from the host
 * SzcZstActivity at setup and from the payload of each event with code 41.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BlueTrendAdapter;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

/**
 * 双色球走势图
 */
public class SsqColdTrendFragment2 extends BaseFragment {
	private LinearLayout headLayout;
	private ListView listView;
	private SsqZstDataInfo info;
	private HorizontalScrollView headScroll;
	private BlueTrendAdapter adapter;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
	}

	@Override
	protected void initData() {
		inflateView(R.layout.ssq_lqzs);
	}

	@Override
	protected void bindEvents() {
		headLayout = (LinearLayout) findView(R.id.ssq_lqzs_head);
		listView = (ListView) findView(R.id.ssq_lqzs_lv);

		// headScroll is found inside headLayout, so the scroller must sit within that header.
		headScroll = (HorizontalScrollView) headLayout.findViewById(R.id.ssq_lqzs_head_sv);

		headLayout.setFocusable(true);
		headLayout.setClickable(true);
		headLayout.setOnTouchListener(new HeadTouchListener());
		// The list forwards its touches as well, so horizontal drags over the rows move the
		// header.
		listView.setOnTouchListener(new HeadTouchListener());
		headScroll.setHorizontalFadingEdgeEnabled(false);
		headScroll.scrollTo(0, 0);
	}

	@Override
	protected void initViews() {
		info = (SsqZstDataInfo) ((SzcZstActivity) getActivity()).initViews();
		if (info != null) {
			// With null data no adapter is set, and the list stays empty until an event arrives.
			adapter = new BlueTrendAdapter(getActivity(), headScroll, info);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void handleClick(View mView) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
			case 41:
				info = (SsqZstDataInfo) event.payload;
				// Every update replaces the adapter while keeping the same headScroll.
				adapter = new BlueTrendAdapter(getActivity(), headScroll, info);
				listView.setAdapter(adapter);
				break;

			default:
				break;
		}
	}

	/**
	 * Passes each touch to headScroll, then returns false so normal handling of the touched view
	 * continues.
	 */
	class HeadTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			headScroll.onTouchEvent(event);
			return false;
		}
	}
}
