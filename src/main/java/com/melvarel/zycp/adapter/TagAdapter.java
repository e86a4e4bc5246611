/*
 * Shows a row of trend tabs, each with a title and an underline marking the selected one. Views
 * are kept one per position in tagViews instead of reusing convertView, so selectTitle can restyle
 * every tab already created.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.ui.DrawCountdownPanel.TrendTab;

import java.util.ArrayList;

public class TagAdapter extends BaseAdapter {

	private TrendTab[] items;
	private Context context;
	private ArrayList<View> tagViews = new ArrayList<View>();

	public TagAdapter(Context context, TrendTab[] items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder tag = null;

		// A view exists for this position once tagViews holds position+1 entries; with 3 cached
		// views, position 2 is reused and position 3 is inflated. New views are appended, so
		// indexes match positions only when positions are first requested in ascending order.
		if (tagViews.size() >= position + 1) {
			convertView = tagViews.get(position);
			tag = (TagViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context,
					R.layout.eleven_five_zoushi_title_tag_item, null);
			tag = new TagViewHolder();
			tag.root = convertView;
			tag.titleText = (TextView) convertView.findViewById(R.id.tv_tagName);
			tag.bottomLine = convertView.findViewById(R.id.bottomLine);
			convertView.setTag(tag);
			tagViews.add(convertView);
		}

		tag.bind(items[position]);

		return convertView;
	}
	
	/**
	 * 根据标题改变选中状态
	 * @param title
	 */
	public void selectTitle(String title){
		for(View v : tagViews){
			TagViewHolder holder = (TagViewHolder)v.getTag();
			// Tabs whose title equals the given one are styled selected and all others unselected;
			// tabs not yet created are untouched.
			if(holder.item.title.equals(title)){
				holder.setSelected(true);
			}else{
				holder.setSelected(false);
			}
		}
	}

	public class TagViewHolder {
		public View root;
		public TextView titleText;
		public View bottomLine;

		public TrendTab item;

		public void bind(TrendTab item) {
			this.item = item;

			titleText.setText(item.title);

			// The tab's own selected flag sets its style on every bind.
			setSelected(item.selected);
		}

		public void setSelected(boolean selected) {
			if (selected) {
				bottomLine.setVisibility(View.VISIBLE);
				titleText.setTextColor(Color.parseColor("#bc2238"));
				bottomLine.setBackgroundColor(Color.parseColor("#bc2238"));
			} else {
				// An unselected tab hides the underline but leaves its color; the color is set
				// again on selection.
				bottomLine.setVisibility(View.INVISIBLE);
				titleText.setTextColor(Color.parseColor("#999999"));
			}
		}
	}
}
