/*
 * Lists draw results, one row per issue with its issue number and drawn numbers, shading rows
 * alternately. setItems swaps in a new list and redraws; a null list counts as zero rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.bean.P3P5ZstDataInfo.ZsItemInfo;

import java.util.ArrayList;

public class P3P5ZsAdapter extends BaseAdapter {

	private ArrayList<P3P5ZstDataInfo.ZsItemInfo> items;
	private LayoutInflater inflater;

	public P3P5ZsAdapter(Context context,
			ArrayList<P3P5ZstDataInfo.ZsItemInfo> items) {
		super();
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IssueViewHolder viewHolder;
		ZsItemInfo item = items.get(position);

		if (convertView == null) {
			viewHolder = new IssueViewHolder();
			convertView = inflater.inflate(R.layout.king_7xc_kj_item, null);
			viewHolder.issueText = (TextView) convertView
					.findViewById(R.id.tv_pl3_zst_qihao);
			viewHolder.numText = (TextView) convertView
					.findViewById(R.id.tv_pl3_zst_open_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IssueViewHolder) convertView.getTag();
		}

		viewHolder.issueText.setText(item.issue + "期");
		
		// Commas become four spaces, so "1,2,3" shows as "1    2    3".
		String num = item.num.replace(",", "    ");
		viewHolder.numText.setText(num);
	
		// Set on every bind because a recycled row keeps the color of the position it last showed;
		// even positions get #f1f1f1 and odd ones #f8f8f8.
		if(position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}

		return convertView;
	}
	
	/**
	 * The list is replaced by reference, not copied.
	 */
	public void setItems(ArrayList<ZsItemInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	class IssueViewHolder {
		TextView issueText;
		TextView numText;
	}

}
