/*
 * Shows each match that has selected bet items as a group header and each selected item as a child
 * row with its play name, handicap text and odds. Child rows come from the match's
 * getTotalSeletedBetItems, so child counts follow the current selections. Tapping a child's delete
 * icon unchecks that item, drops the whole match once none of its items are selected, posts a
 * "need_notify" event and redraws the list.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.lottery.bean.Lottery_bjdc;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class BjdcExpandableAdapter extends BaseExpandableListAdapter {

	private ArrayList<BjdcMatchItemInfo> matches;
	private LayoutInflater inflater;
	private Context context;

	public BjdcExpandableAdapter(Context context,
			ArrayList<BjdcMatchItemInfo> matches) {
		super();
		this.context = context;
		this.matches = matches;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return matches == null ? 0 : matches.size();
	}

	/**
	 * Recomputed from the match's selections on each call, so an unchecked item disappears at the
	 * next redraw.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return matches.get(groupPosition).getTotalSeletedBetItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return matches.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return matches.get(groupPosition).getTotalSeletedBetItems()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, which shift whenever a match is removed.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new GroupViewHolder();
			convertView = inflater.inflate(
					R.layout.jczq_bet_single_dialog_bet_title_item, null);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.tv_jczq_bet_single_dialog_content_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}

		BjdcMatchItemInfo group = matches.get(groupPosition);

		viewHolder.titleText.setText(group.getDuiZhenTitle());
		return convertView;

	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChildViewHolder();

			convertView = inflater.inflate(
					R.layout.jczq_bet_single_dialog_bet_content_item, null);
			viewHolder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.iv_bet_single_dialog_content_delete);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_bet_single_dialog_content_name);
			viewHolder.rangText = (TextView) convertView
					.findViewById(R.id.tv_bet_single_dialog_content_rang_fen);
			viewHolder.oddsText = (TextView) convertView
					.findViewById(R.id.tv_bet_single_dialog_content_odds);
			viewHolder.danText = (TextView) convertView
					.findViewById(R.id.tv_bet_single_dialog_content_is_dan);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}

		final JczqBetItemInfo item = matches
				.get(groupPosition).getTotalSeletedBetItems().get(childPosition);
		// Handicap win/draw/lose items show the home team name before the choice and, unless close
		// is "0", the handicap text; any other play type shows its play name from a Lottery_bjdc
		// built with id "41" and no handicap.
		if (item.playId.equals(Lottery_bjdc.PlayType_RQSPF)) {
			String ending = matches.get(groupPosition).hn + "   "
					+ item.itemShowValue + " ";
			viewHolder.nameText.setText(ending);
			if (matches.get(groupPosition).close.equals("0")) {
				viewHolder.rangText.setText("");
			} else {
				viewHolder.rangText.setText((matches.get(groupPosition).getRqColorStr()));
			}

		} else {
			Lottery_bjdc bjdcLt = new Lottery_bjdc("41");
			String ending = bjdcLt.getPlayName(item.playId)
					+ "   " + item.itemShowValue;
			viewHolder.nameText.setText(ending);

			viewHolder.rangText.setText("");
		}
		viewHolder.oddsText.setText(item.spValue);

		// The listener is set anew on every bind, so it acts on the item and group position this
		// row was last bound to.
		final BjdcMatchItemInfo match = matches.get(groupPosition);
		viewHolder.deleteIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unchecking first makes getSelectedTotalItemNum below exclude this item; a match
				// with one selected item drops to 0 and is removed.
				item.isCheck = false;

				if (match.getSelectedTotalItemNum() == 0) {
					matches.remove(groupPosition);
				}

				// The event reports the selection change to listeners outside this adapter; the
				// local redraw follows it.
				EventPoster.postCode9("need_notify");

				notifyDataSetChanged();

			}
		});

		return convertView;
	}

	/**
	 * Child rows themselves are not selectable; the delete icon is the only tap target.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class GroupViewHolder {
		TextView titleText;
	}

	class ChildViewHolder {
		ImageView deleteIcon;
		TextView nameText;
		TextView rangText;
		TextView oddsText;
		TextView danText;
	}

}
