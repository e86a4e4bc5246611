/*
 * Lists one KingKaiJiangDaTingQGBean per row with its icon, lotteryName, issue, time and a content
 * view built by the bean. The list is held by reference from the constructor and never replaced,
 * and rows are reused through the holder kept in the view tag, so every field is set again on each
 * bind.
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
import com.melvarel.zycp.bean.KingKaiJiangDaTingQGBean;

import java.util.ArrayList;

public class KaiJiangQgAdapter extends BaseAdapter {


	private ArrayList<KingKaiJiangDaTingQGBean> items;
	private Context context;
	private LayoutInflater inflater;
	
	public KaiJiangQgAdapter(Context context,ArrayList<KingKaiJiangDaTingQGBean> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	
	class KaiJiangQgHolder{
		ImageView icon;
		TextView nameText;
		TextView issueText;
		TextView dateText;
		LinearLayout container;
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
		
		KaiJiangQgHolder holder;
		
		if (convertView == null) {
			holder = new KaiJiangQgHolder();
			convertView = inflater.inflate(R.layout.king_kaijiang_dating_qg_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_kaijiang_dating_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_name);
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_issue);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_date);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_message_center_details);
			convertView.setTag(holder);
		}else {
			holder = (KaiJiangQgHolder) convertView.getTag();
		}
		
		KingKaiJiangDaTingQGBean item = items.get(position);
		
		// Both the icon and the content view come from the bean using the adapter's context; no
		// row position is passed to getOpenAwardContentView here.
		holder.icon.setImageDrawable(item.getIcon(context));
		holder.nameText.setText(item.lotteryName);
		holder.issueText.setText(item.issue + "期");
		holder.dateText.setText(item.getTime());
		// Old content is removed before the new view is added, otherwise a reused row would show
		// several records' views at once.
		holder.container.removeAllViews();
		holder.container.addView(item.getOpenAwardContentView(context));
		return convertView;
	}

}
