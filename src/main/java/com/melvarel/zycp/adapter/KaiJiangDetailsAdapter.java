/*
 * Lists draw records, each row showing the issue number, the time and a content view the record
 * builds for its row position. setItems swaps in a new list by reference and refreshes the view;
 * rows are reused through the holder kept in the view tag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;

import java.util.ArrayList;

public class KaiJiangDetailsAdapter extends BaseAdapter {

	private ArrayList<KingKaiJiangDaTingDFListsBean> items;
	private Context context;
	private LayoutInflater inflater;
	
	public KaiJiangDetailsAdapter(Context context,
			ArrayList<KingKaiJiangDaTingDFListsBean> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	class KaiJiangDetailsHolder{
		TextView issueText;
		TextView dateText;
		LinearLayout container;
	}
	
	@Override
	public int getCount() {
		// A null list, from the constructor or from setItems, counts as empty.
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
		KaiJiangDetailsHolder holder;
		
		if (convertView == null) {
			holder = new KaiJiangDetailsHolder();
			convertView = inflater.inflate(R.layout.king_kaijiang_dating_qg_details_list_item, null);
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_issue);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_date);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_message_center_details);
			convertView.setTag(holder);
		}else {
			holder = (KaiJiangDetailsHolder) convertView.getTag();
		}
		
		KingKaiJiangDaTingDFListsBean item = items.get(position);
		
		holder.issueText.setText("第" + item.issue +"期");
		holder.dateText.setText(item.getTime());
		// Removing old children first keeps a reused row from showing the previous record's view
		// as well as the new one.
		holder.container.removeAllViews();
		holder.container.addView(item.getOpenAwardContentView(context,position));
		return convertView;
	}

	public void setItems(ArrayList<KingKaiJiangDaTingDFListsBean> items) {
		// The list is kept by reference, not copied, so the caller's later changes to it show on
		// the next redraw.
		this.items = items;
		notifyDataSetChanged();
	}



}
