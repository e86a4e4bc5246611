/*
 * Shows a list of optimized bet rows. Each item becomes one inflated row: a container gets one
 * TextView per entry in item.matchList, and the row ends with the ggType, multi and bonusMoney
 * texts. Rows are recycled through a holder kept in the view tag, so getView rebuilds the
 * per-match lines on every bind. setItems swaps the backing list and redraws the list, and a null
 * list shows as zero rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemChildMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemMode;

import java.util.ArrayList;

/**
 * 竞彩优化详情adapter
 * 
 */
public class OptimizDetailsAdapter extends BaseAdapter {

	/**
	 * Backing list. It may be null, which getCount reports as zero rows, and setItems replaces it
	 * as a whole.
	 */
	private ArrayList<KingUserSchemeDetailsOptimizItemMode> items;
	private Context context;
	private LayoutInflater inflater;


	public OptimizDetailsAdapter(Context c,
			ArrayList<KingUserSchemeDetailsOptimizItemMode> items) {
		this.items = items;
		this.context = c;
		inflater = LayoutInflater.from(c);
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
		OptimizItemHolder holder;
		// The row is inflated and its four views looked up only when no recycled view is passed
		// in; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			holder = new OptimizItemHolder();
			convertView = inflater.inflate(
					R.layout.king_user_bet_record_details_jc_optimiz_item,
					null);
			holder.contentRoot = (LinearLayout) convertView
					.findViewById(R.id.ll_optimiz_content_root);
			holder.guoguanView = (TextView) convertView
					.findViewById(R.id.tv_optimiz_guoguan);
			holder.multiView = (TextView) convertView
					.findViewById(R.id.tv_optimiz_bei_shu);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.tv_optimiz_money);
			convertView.setTag(holder);
		} else {
			holder = (OptimizItemHolder) convertView.getTag();
		}

		KingUserSchemeDetailsOptimizItemMode item = items.get(position);

		// Even positions get white and odd ones a light tint, so position 3 is tinted. The color
		// is set on every bind because a recycled view keeps its previous one.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#ebf4f5"));
		}

		// Removes the match lines a recycled row still holds before this item's lines are added.
		holder.contentRoot.removeAllViews();
		if (item.matchList != null && item.matchList.size() > 0) {
			for (int i = 0; i < item.matchList.size(); i++) {
				KingUserSchemeDetailsOptimizItemChildMode childItem = item.matchList
						.get(i);
				TextView tv = new TextView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 3, 0, 3);
				tv.setLayoutParams(params);
				tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				// Only the "rfsf" play type has its result parsed as HTML; every other result is
				// set as plain text.
				if (childItem.playType
						.equalsIgnoreCase("rfsf")) {
					tv.setText(Html.fromHtml(childItem.getMatchResult()));
				} else {
					tv.setText(childItem.getMatchResult());
				}
				tv.setTextColor(Color.parseColor("#333333"));
				tv.setTextSize(11);

				holder.contentRoot.addView(tv);
			}
		}
		holder.guoguanView.setText(item.ggType);
		holder.multiView.setText(item.multi);
		holder.moneyView.setText(item.bonusMoney);

		return convertView;
	}

	/**
	 * Caches the row's views so findViewById runs once per inflated row, not once per bind.
	 */
	class OptimizItemHolder {
		LinearLayout contentRoot;
		TextView guoguanView;
		TextView multiView;
		TextView moneyView;
	}

	public void setItems(
			ArrayList<KingUserSchemeDetailsOptimizItemMode> items) {
		this.items = items;
		notifyDataSetChanged();
	}

}
