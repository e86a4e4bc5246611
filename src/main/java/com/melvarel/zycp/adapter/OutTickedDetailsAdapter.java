/*
 * Shows a list of issued tickets. Each row lists the ticket's matches as generated TextViews and
 * then shows chuan, multi, totalMoney and a state cell. The state cell shows the bonus on a
 * colored background when isWin is "2", and otherwise the ticket state text. Row views are cached
 * in a holder stored in the view tag, and setItems swaps the list and triggers a redraw.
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
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemChildMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;

import java.util.ArrayList;

/**
 * 竞彩出票详情adapter
 * 
 */
public class OutTickedDetailsAdapter extends BaseAdapter {

	/**
	 * Backing list. A null value is shown as zero rows by getCount, and setItems replaces it as a
	 * whole.
	 */
	private ArrayList<KingUserSchemeDetailsOutTickedItemMode> items;
	private Context context;
	private LayoutInflater inflater;


	public OutTickedDetailsAdapter(Context c,
			ArrayList<KingUserSchemeDetailsOutTickedItemMode> items) {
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
		OutTickedItemHolder holder;
		// The layout is inflated and its five views looked up only for a new row; recycled rows
		// reuse the holder saved in the tag.
		if (convertView == null) {
			holder = new OutTickedItemHolder();
			convertView = inflater.inflate(
					R.layout.king_user_bet_record_details_jc_out_ticked_item,
					null);
			holder.contentRoot = (LinearLayout) convertView
					.findViewById(R.id.ll_out_ticked_content_root);
			holder.chuanView = (TextView) convertView
					.findViewById(R.id.tv_out_ticked_guoguan);
			holder.multiView = (TextView) convertView
					.findViewById(R.id.tv_out_ticked_bei_shu);
			holder.totalMoneyView = (TextView) convertView
					.findViewById(R.id.tv_out_ticked_money);
			holder.ticketStateView = (TextView) convertView
					.findViewById(R.id.tv_out_ticked_ticked_state);
			convertView.setTag(holder);
		} else {
			holder = (OutTickedItemHolder) convertView.getTag();
		}

		KingUserSchemeDetailsOutTickedItemMode item = items.get(position);

		// Rows alternate between white at even positions and a tint at odd ones, for example
		// position 1 is tinted. The color is set on each bind so recycled rows never keep the
		// wrong one.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#ebf4f5"));
		}

		// 显示内容
		// The container is cleared first so a recycled row does not keep match lines from an
		// earlier position.
		holder.contentRoot.removeAllViews();
		if (item.matchList != null && item.matchList.size() > 0) {
			for (int i = 0; i < item.matchList.size(); i++) {
				KingUserSchemeDetailsOutTickedItemChildMode childItem = item.matchList
						.get(i);
				TextView tv = new TextView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 3, 0, 3);
				tv.setLayoutParams(params);
				tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				// Results of play type "rfsf" are rendered from HTML, and all others are shown as
				// plain text.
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
		holder.chuanView.setText(item.chuan);
		holder.multiView.setText(item.multi);
		holder.totalMoneyView.setText(item.totalMoney);
		// When isWin is "2" the cell shows "￥" followed by ltBonus. The else branch resets the
		// text color and sets a transparent background, because a recycled row may still carry a
		// winning row's styling.
		if (item.isWin.equals("2")) {// 中奖
			holder.ticketStateView.setText("￥" + item.ltBonus);
			holder.ticketStateView.setTextColor(Color.parseColor("#ffffff"));
			holder.ticketStateView.setBackgroundColor(Color.parseColor("#bc2238"));
		} else {
			holder.ticketStateView.setText(item.getTicketState());
			holder.ticketStateView.setTextColor(Color.parseColor("#333333"));
			holder.ticketStateView.setBackgroundColor(Color.parseColor("#00000000"));
		}

		return convertView;
	}

	/**
	 * Holds the row's views so they are looked up once per inflated row.
	 */
	class OutTickedItemHolder {
		LinearLayout contentRoot;
		TextView chuanView;
		TextView multiView;
		TextView totalMoneyView;
		TextView ticketStateView;
	}

	/**
	 * Replaces the data and redraws. The new list is used directly, so later changes to it show on
	 * the next redraw.
	 */
	public void setItems(
			ArrayList<KingUserSchemeDetailsOutTickedItemMode> items) {
		this.items = items;
		notifyDataSetChanged();
	}

}
