/*
 * Feeds a list of BetItem objects to a list view, one row per item showing the item's text. Rows
 * are recycled: getView inflates the row layout only when no old view is handed in, and otherwise
 * reuses the PopItemHolder stored in that view's tag, so the lookup of the text view happens once
 * per row view.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.BetItem;

import java.util.ArrayList;

public class CallCenterPopAdapter extends BaseAdapter {

	private ArrayList<BetItem> items;
	private Context context;
	private LayoutInflater inflater;
	
	public CallCenterPopAdapter(Context context,ArrayList<BetItem> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	class PopItemHolder{
		TextView contentText;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView still index the list directly,
		// so they must only be called for positions below this count.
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
		PopItemHolder holder;
		if (convertView == null) {
			holder = new PopItemHolder();
			convertView = inflater.inflate(R.layout.call_cent_pl_popwindow_item, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_call_center_pop_content);
			convertView.setTag(holder);
		} else {
			holder = (PopItemHolder) convertView.getTag();
		}
		BetItem item = items.get(position);
		holder.contentText.setText(item.text);
		return convertView;
	}

}
