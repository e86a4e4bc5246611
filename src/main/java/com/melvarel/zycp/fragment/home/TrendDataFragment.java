/*
 * Lists lotteries from ZstLotteryAdapter and, on a tap, opens a trend record screen for the row's
 * lottery id. It uses the same layout and list id as ForumPlanFragment.
 */
package com.melvarel.zycp.fragment.home;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ZstLotteryAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;

/**
 * 首页---走势
 */
public class TrendDataFragment extends BaseFragment {
	private StoneListView listView;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.rightText.setVisibility(View.VISIBLE);
		titleBar.rightText.setText("走势数据");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.forum_shuoshuo_fragment);
	}

	@Override
	protected void bindEvents() {
		// Assigned here and used in initViews, so bindEvents must run first.
		listView = (StoneListView) findView(R.id.lv_forum_shuoshuo);
	}

	@Override
	protected void initViews() {
		ZstLotteryAdapter adapter = new ZstLotteryAdapter(getActivity());
		listView.setAdapter(adapter);
		// The 5 dp gap between rows is turned into pixels for the screen's density.
		listView.setDividerHeight(ScreenUtil.dp2px(getActivity(), 5));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each adapter item is cast straight to String and used as the lottery id; an item
				// of any other type would throw ClassCastException.
				String lotteryId = (String) parent.getItemAtPosition(position);
				Navigator.openZstRecord(getActivity(), lotteryId);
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
