/*
 * Shows forum sections with a logo, name, member count and post count, and opens
 * ForumTopicFragment for the tapped section. The adapter is also the list's item click listener,
 * so its click positions must line up with shuoshuoList after the offset in onItemClick.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ForumShuoshuoList.ShuoshuoBean;
import com.melvarel.zycp.fragment.forum.ForumTopicFragment;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class ShuoshuoAdapter extends BaseAdapter implements OnItemClickListener{

	private Context context;
	private ArrayList<ShuoshuoBean> shuoshuoList;

	
	public ShuoshuoAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return shuoshuoList == null ? 0 : shuoshuoList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.forum_shuoshuo_item, null);
			
			ShuoshuoViewHolder holder = new ShuoshuoViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.forum_shuoshuo_item_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_name);
			holder.countView = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_counts);
			holder.postView = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_posts);
			holder.hiddenView = convertView.findViewById(R.id.view_hidden);
			convertView.setTag(holder);
		}
		
		ShuoshuoViewHolder holder = (ShuoshuoViewHolder) convertView.getTag();
		if (shuoshuoList != null) {
			ShuoshuoBean shuoshuoBean = shuoshuoList.get(position);
			holder.nameView.setText(shuoshuoBean.typeName);
			holder.countView.setText("人数:" + shuoshuoBean.number);
			holder.postView.setText("帖子" + shuoshuoBean.postNum);
			
			ImageUtils.displayImage2(holder.icon, shuoshuoBean.logo);
			// The spacer view shows only under the last row, and only when there are at least six
			// items. With six items it appears at position 5; with five items it never appears.
			if (shuoshuoList.size() >= 6 && position == shuoshuoList.size() - 1) {
				holder.hiddenView.setVisibility(View.VISIBLE);
			} else {
				holder.hiddenView.setVisibility(View.GONE);
			}
			
		}
		
		return convertView;
	}

	/**
	 * Stores the list reference and redraws; until this is called getCount returns zero.
	 */
	public void setItems(ArrayList<ShuoshuoBean> shuoshuoList) {
		this.shuoshuoList = shuoshuoList;
		notifyDataSetChanged();
	}

	/**
	 * Holds the row's child views on its tag, so findViewById runs only at inflation.
	 */
	class ShuoshuoViewHolder {
		ImageView icon;
		TextView nameView, countView, postView;
		View hiddenView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// Subtracts one from the click position, so position 1 opens the first section. The
		// section's name and id go into the bundle as "from" and "id".
		int realPos = position-1;
		bundle.putString("from", shuoshuoList.get(realPos).typeName);
		bundle.putString("id", shuoshuoList.get(realPos).id);
		Navigator.openFragment(context, bundle, ForumTopicFragment.class);
	}

}
