/*
 * Shows trend rows in a list. It inflates its layout, finds the list in bindEvents, and in
 * initViews pulls the trend data from the hosting activity into a NumLotZoushiAdapter.
 */
package com.melvarel.zycp.fragment.bet;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.Record11xuan5Activity;
import com.melvarel.zycp.adapter.NumLotZoushiAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.view.TitleBar;

public class TrendListFragment extends BaseFragment {

	private ListView	listView;
	private NumLotZoushiAdapter	adapter;
	private NumLotZoushiInfo data;
	private String lotType;

	public TrendListFragment setLotType(String lotType) {
		this.lotType = lotType;
		return this;
	}

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {

	}

	@Override
	protected void initData() {
		inflateView(R.layout.q2zx_xingtai_fragment);
	}

	@Override
	protected void bindEvents() {
		// listView is set here, and initViews uses it, so this must run first.
		listView = (ListView) findView(R.id.lv_q2zx_xingtai);
		listView.setVerticalScrollBarEnabled(false);
	}

	@Override
	protected void initViews() {
		// The host must be a Record11xuan5Activity or the cast throws. Null data leaves the list
		// without an adapter.
		data = ((Record11xuan5Activity) getActivity()).getTrendInfo();
		if (data == null) {
			return;
		}
		adapter = new NumLotZoushiAdapter(getActivity(), data.data);
		listView.setAdapter(adapter);

	}

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

}
