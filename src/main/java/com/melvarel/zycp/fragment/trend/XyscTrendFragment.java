/*
 * Lists XYSC draw results from a ZstXyscInfo. The rows come first from the host SzcZstActivity and
 * later from the payload of each event with code 41. One adapter is made in initViews and refilled
 * through setItems, so listView must be found in bindEvents before initViews runs.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.bean.ZstXyscInfo;
import com.melvarel.zycp.bean.ZstXyscInfo.AwardNumItem;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.trend.adapter.XyscTrendAdapter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class XyscTrendFragment extends BaseFragment {

	private ListView listView;
	private ZstXyscInfo info;
	private ArrayList<AwardNumItem> items;
	private XyscTrendAdapter adapter;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
	}

	@Override
	protected void initData() {
		inflateView(R.layout.fragment_zst_xysc_kj_layout);
	}

	@Override
	protected void bindEvents() {
		listView = (ListView) findView(R.id.listView);
	}

	@Override
	protected void initViews() {
		info = (ZstXyscInfo) ((SzcZstActivity) getActivity()).initViews();

		if (info != null) {
			items = info.datas;
		}

		// The adapter is created even when the activity gave no data and items is null, so
		// setItems can fill it later.
		adapter = new XyscTrendAdapter(getActivity(), items);
		listView.setAdapter(adapter);
	}

	@Override
	protected void handleClick(View mView) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
			case 41:            // 走势图
				info = (ZstXyscInfo) event.payload;
				// The field and the adapter both take the payload's list, which keeps items in
				// step with what is shown.
				items = info.datas;
				adapter.setItems(items);
				break;

			default:
				break;
		}
	}

}
