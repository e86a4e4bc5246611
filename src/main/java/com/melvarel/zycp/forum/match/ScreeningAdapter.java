/*
 * Adapter for a list of screening types in which each ScreeningItem row shows its title and match
 * count. Tapping a row toggles that item's own selected flag. Selection lives in the items, so the
 * list passed in always holds the current choice. Every tap redraws all rows through
 * notifyDataSetChanged.
 */
package com.melvarel.zycp.forum.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.livescore.screeningtypes.ScreeningItem;

import java.util.List;

public class ScreeningAdapter extends BaseAdapter {

	private List<ScreeningItem> screeningTypes;

	private LayoutInflater inflater;

	/**
	 * data must not be null, because its size is read here and again by getCount. The list is kept
	 * by reference, so later changes to it appear after the next redraw.
	 */
	public ScreeningAdapter(List<ScreeningItem>  data, Context context) {
		screeningTypes = data;
		inflater = LayoutInflater.from(context);
		Log.e("errorD", "data.s--------------> " + data.size());
	}

	@Override
	public int getCount() {
		return screeningTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return screeningTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ScreeningViewHolder holder;
		if (convertView == null) {
			holder = new ScreeningViewHolder();
			convertView = inflater.inflate(R.layout.item_live_score_screening, null);
			holder.typeNameView = (TextView) convertView.findViewById(R.id.tv_play_selection_type_name);
			holder.matchCountView = (TextView) convertView.findViewById(R.id.tv_play_selection_match_mount);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_play_selection_live_score_screening);
			convertView.setTag(holder);
		} else {
			holder = (ScreeningViewHolder) convertView.getTag();
		}
		ScreeningItem item = screeningTypes.get(position);

		holder.typeNameView.setText(item.getTitle());
		// The count gets the 场 suffix, so a count of 12 shows as 12场.
		holder.matchCountView.setText(item.getCount()+"场");
		
		// Both branches set the colours and the background because a recycled row keeps the
		// previous item's look. Selected rows get white text, and the others get orange text with
		// the outline background.
		if (item.isSelected()) {
			holder.typeNameView.setTextColor(Color.parseColor("#ffffff"));
			holder.matchCountView.setTextColor(Color.parseColor("#ffffff"));
			holder.itemLayout.setBackgroundResource(R.drawable.king_shape_orange_button_round_rect);
		} else {
			holder.typeNameView.setTextColor(Color.parseColor("#ff8000"));
			holder.matchCountView.setTextColor(Color.parseColor("#ff8000"));
			holder.itemLayout.setBackgroundResource(R.drawable.shape_orange_button_rund_rect);
		}
		
		//条目点击监听
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new listener is attached on every getView call so that a recycled row acts on
				// its current position. The tap flips that item's flag, and the redraw then
				// updates its colours.
				if (screeningTypes.get(position).isSelected()) {
					screeningTypes.get(position).setSelected(false);
				} else {
					screeningTypes.get(position).setSelected(true);
				}
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

}
