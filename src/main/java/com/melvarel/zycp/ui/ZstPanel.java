/*
 * Builds a list view for trend data and keeps its adapter in step with new data. The constructor
 * inflates the layout, converts dataInfo.datas into trend items and hands them, with the fixed
 * zsType, to a Pl5ZsAdapter. updateData later converts a new dataInfo and pushes the result to
 * that same adapter.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.Pl5ZsAdapter;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;

import java.util.ArrayList;

/**
 * 排列5走势主面板
 */
public class ZstPanel {
	private ListView listView;
	private Pl5ZsAdapter adapter;
	private ArrayList<P3P5ZstDataInfo.ZsItemInfo> zsItems;
	private int zsType = 1;

	private View rootView;
	private Context context;
	private P3P5ZstDataInfo dataInfo;
	private LayoutInflater inflater;
	public ZstPanel(Context context, int type, P3P5ZstDataInfo dataInfo) {
		this.context = context;
		this.zsType = type;
		this.dataInfo = dataInfo;
		inflater = LayoutInflater.from(context);
		initViews();
		setupAdapter();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.pl5_zst_zs_one, null);
		listView = (ListView) rootView.findViewById(R.id.pl3_zst_zs_lv);
	}

	public View getView() {
		return rootView;
	}

	private void setupAdapter() {
		if (dataInfo != null) {
			// With a null dataInfo, zsItems stays null and the adapter is created with null data.
			zsItems = dataInfo.getZsItemLists(dataInfo.datas);
		}
		adapter = new Pl5ZsAdapter(context, zsItems, zsType, dataInfo);
		listView.setAdapter(adapter);
	}

	public void updateData(P3P5ZstDataInfo dataInfo) {
		this.dataInfo = dataInfo;
		// Unlike setupAdapter, this has no null check, so dataInfo must be non-null here.
		zsItems = dataInfo.getZsItemLists(dataInfo.datas);
		if (zsType == 1) {
		} else if (zsType == 2) {
		}
		adapter.setData(zsItems, dataInfo);
	}

}
