/*
 * Builds a trend-chart view: it inflates a layout holding one ListView and attaches a Pl3ZsAdapter
 * to it. The adapter gets the item list taken from the data object, the display mode and the data
 * object itself. setDataInfo later pushes a new data object into that same adapter without
 * rebuilding the view.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.Pl3ZsAdapter;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;

import java.util.ArrayList;

/**
 * 走势图面板控制类
 */
public class ZstView {
	private Context context;
	private int mode = 0;

	private LayoutInflater inflater;
	private P3P5ZstDataInfo dataInfo;
	private View rootView;
	private ListView listView;
	private Pl3ZsAdapter adapter;
	private ArrayList<P3P5ZstDataInfo.ZsItemInfo> zsItems;

	public ZstView(Context context, int mode, P3P5ZstDataInfo dataInfo) {
		this.context = context;
		this.mode = mode;
		this.dataInfo = dataInfo;
		inflater = LayoutInflater.from(context);
		initView();
		bindAdapter();
	}

	private void initView() {
		// Inflated with no parent; the caller gets the view from getRootView and adds it to its
		// own layout.
		rootView = inflater.inflate(R.layout.pl3_zst_zs_one, null);
		listView = (ListView) rootView.findViewById(R.id.pl3_zst_zs_lv);
	}

	public View getRootView() {
		return rootView;
	}


	private void bindAdapter() {
		// With null data the adapter still gets created, with a null item list and null data.
		if (dataInfo != null) {
			zsItems = dataInfo.getZsItemLists(dataInfo.datas);
			if (mode == 1) {
			} else if (mode == 2) {
			}
		}
		adapter = new Pl3ZsAdapter(context, zsItems, mode, dataInfo);
		listView.setAdapter(adapter);
	}

	// 设置新的dataInfo
	public void setDataInfo(P3P5ZstDataInfo dataInfo) {
		this.dataInfo = dataInfo;
		// dataInfo must be non-null here, since it is used before the adapter is updated.
		zsItems = dataInfo.getZsItemLists(dataInfo.datas);
		if (mode == 1) {
		} else if (mode == 2) {
		}
		// Reuses the adapter made in the constructor, so the ListView keeps its adapter and only
		// its contents change.
		adapter.setData(zsItems, dataInfo);
	}
}
