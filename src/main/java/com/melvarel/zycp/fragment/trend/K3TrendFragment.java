/*
 * Shows the K3 trend chart as a list under a header whose horizontal scroller follows touches on
 * the header and the list. Data comes first from the host SzcZstActivity and later from the
 * payload of each event with code 41. When isShowTj is set, buildTrendList copies the draw rows
 * and appends four summary rows taken from the ebtdxLeak fields. bindEvents must run before
 * initViews, since the adapter is given the headScroll and listView it looks up.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.K3TrendAdapter;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.bean.SzcZstK3Info.K3ZstInfo;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.MyHScrollView;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * K3走势图
 */
public class K3TrendFragment extends BaseFragment {

	private ListView listView;

	private LinearLayout headLayout;

	private MyHScrollView headScroll;
	private SzcZstK3Info info;
	private K3TrendAdapter adapter;


	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
	}

	@Override
	protected void initData() {
		inflateView(R.layout.zst_k3_2_fragment);
	}

	@Override
	protected void bindEvents() {
		headLayout = (LinearLayout) findView(R.id.zst_k3_2_head);
		listView = (ListView) findView(R.id.lv_zst_k3_2);
		headScroll = (MyHScrollView) findView(R.id.mhsv_k3_item_2);

		// The header is made clickable so it takes a touch stream of its own, which its listener
		// then passes on to headScroll.
		headLayout.setFocusable(true);
		headLayout.setClickable(true);
		headLayout.setOnTouchListener(new HeadTouchListener());
		// The header and the list share the same forwarding, so a horizontal drag on either one
		// moves headScroll.
		listView.setOnTouchListener(new HeadTouchListener());
		headScroll.setHorizontalFadingEdgeEnabled(false);
		// The header starts at its left edge.
		headScroll.scrollTo(0, 0);
	}

	@Override
	protected void initViews() {
		info = (SzcZstK3Info) ((SzcZstActivity) getActivity()).initViews();
		if (info != null) {
			if (info.isShowTj) {
				ArrayList<K3ZstInfo> items = buildTrendList(info);
				// headScroll is handed to the adapter along with the rows.
				adapter = new K3TrendAdapter(getActivity(), headScroll, items, info.isShowLeak);
				listView.setAdapter(adapter);
			} else {
				adapter = new K3TrendAdapter(getActivity(), headScroll, info.datas, info.isShowLeak);
				listView.setAdapter(adapter);
			}
		} else {
			// A null list and isShowLeak false still give an adapter, so event updates can call
			// updateData.
			adapter = new K3TrendAdapter(getActivity(), headScroll, null, false);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
			case 41://走势图
				info = (SzcZstK3Info) event.payload;
				if (info.isShowTj) {
					ArrayList<K3ZstInfo> items = buildTrendList(info);
					// The existing adapter is refilled rather than replaced, keeping the
					// headScroll it was given.
					adapter.updateData(items, info.isShowLeak);
				} else {
					adapter.updateData(info.datas, info.isShowLeak);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 构造趋势图
	 */
	public ArrayList<K3ZstInfo> buildTrendList(SzcZstK3Info zstK3) {
		ArrayList<K3ZstInfo> datas = null;
		if (zstK3 != null) {
			datas = new ArrayList<K3ZstInfo>();
			// Because clone is shallow, appending the summary rows leaves zstK3.datas at its
			// original size, while both lists share the draw rows.
			datas = (ArrayList<K3ZstInfo>) zstK3.datas.clone();// 拷贝原数据,追加出现次数、平均遗漏、最大遗漏、最大连出4行数据

			addStatRow("出现次数", "#2B7EE3", zstK3, datas, 1);// 添加出现次数
			addStatRow("平均遗漏", "#E49417", zstK3, datas, 2);      // 添加平均遗漏
			addStatRow("最大遗漏", "#DF09CD", zstK3, datas, 3);      // 添加最大遗漏
			addStatRow("最大连出", "#139B20", zstK3, datas, 4);// 添加最大连出
		}

		return datas;
	}

	/**
	 * 添加统计数据
	 */
	private void addStatRow(String title, String textColor, SzcZstK3Info zstInfo,
	                        ArrayList<K3ZstInfo> datas, int flagId) {
		// A throwaway outer SzcZstK3Info is needed to create the inner K3ZstInfo row.
		K3ZstInfo zstItem = new SzcZstK3Info().new K3ZstInfo();
		zstItem.issue = title;
		zstItem.textColor = textColor;
		zstItem.flag = true;
		// Cases 1 to 4 match the call order in buildTrendList. Any other flagId appends a row
		// whose num stays at its default.
		switch (flagId) {
			case 1:
				zstItem.num = zstInfo.Disappear.ebtdxLeak;
				break;

			case 2:
				zstItem.num = zstInfo.avgLeak.ebtdxLeak;
				break;

			case 3:
				zstItem.num = zstInfo.maxLeak.ebtdxLeak;
				break;

			case 4:
				zstItem.num = zstInfo.maxSeriesCount.ebtdxLeak;
				break;

			default:
				break;
		}

		datas.add(zstItem);
	}

	@Override
	protected void handleClick(View mView) {
	}

	/**
	 * Passes each touch to headScroll first, then returns false so the touched view still handles
	 * the event itself.
	 */
	class HeadTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			headScroll.onTouchEvent(event);
			return false;
		}
	}
}
