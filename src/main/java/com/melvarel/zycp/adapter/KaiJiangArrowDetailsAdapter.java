/*
 * Shows a list of draw records, one row each with the issue number, the time and a content view
 * that the record builds for its row position. getView reuses rows through the holder kept in the
 * view tag, and the arrow icon of the shared row layout is hidden on every row.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;

import java.util.ArrayList;

public class KaiJiangArrowDetailsAdapter extends BaseAdapter {


	private ArrayList<KingKaiJiangDaTingDFListsBean> items;
	private Context context;
	private LayoutInflater inflater;
	
	public KaiJiangArrowDetailsAdapter(Context context,ArrayList<KingKaiJiangDaTingDFListsBean> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	
	class KaiJiangArrowDetailsHolder{
		TextView issueText;
		TextView dateText;
		LinearLayout container;
		ImageView arrowIcon;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list without this check.
		return items == null ? 0 : items.size() ;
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
		
		KaiJiangArrowDetailsHolder holder;
		
		if (convertView == null) {
			holder = new KaiJiangArrowDetailsHolder();
			convertView = inflater.inflate(R.layout.king_kaijiang_dating_qg_details_list_item, null);
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_issue);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_date);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_message_center_details);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		}else {
			holder = (KaiJiangArrowDetailsHolder) convertView.getTag();
		}
		
		KingKaiJiangDaTingDFListsBean item = items.get(position);
		
		// The arrow is hidden on every bind, including reused rows, because the row layout
		// contains it but this list does not use it.
		holder.arrowIcon.setVisibility(View.GONE);
		holder.issueText.setText("第" + item.issue +"期");
		holder.dateText.setText(item.getTime());
		// The container is emptied first because a reused row still holds the previous record's
		// view; without it the views would stack up.
		holder.container.removeAllViews();
		holder.container.addView(item.getOpenAwardContentView(context,position));
		
		return convertView;
	}

}
