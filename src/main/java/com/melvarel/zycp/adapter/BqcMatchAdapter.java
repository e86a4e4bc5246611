/*
 * Builds the match rows of a half-time/full-time betting list, using the groups, inflater and
 * context of BjdcBaseAdapter. getChildView inflates and caches views once per row, then
 * ViewHolder.bind fills them from the match at the given group and child position. Two pieces of
 * state live on the match item rather than the view: its selected items, shown on the bet button,
 * and isShowMatchBottomData, which decides whether the MatchPkPanel data section is open. Tapping
 * the bet button opens a dialog activity for picking results; tapping the arrow toggles the data
 * section in place.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingBjdcBqcExpandAllContentDialogActivity;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;

import java.util.ArrayList;

public class BqcMatchAdapter extends BjdcBaseAdapter {

	public BqcMatchAdapter(Context context) {
		super(context);
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.king_bjdc_bet_match_item_bqc_root_layout, null);

			viewHolder.orderNumText = (TextView) convertView
					.findViewById(R.id.tv_orderNum);
			viewHolder.matchNameText = (TextView) convertView
					.findViewById(R.id.tv_matchName);
			viewHolder.matchTimeText = (TextView) convertView
					.findViewById(R.id.tv_matchTime);

			viewHolder.bfycRoot = (LinearLayout) convertView
					.findViewById(R.id.ll_bfyc_root);
			viewHolder.bfycIcon = (ImageView) convertView
					.findViewById(R.id.iv_bfyc);

			viewHolder.hostNameText = (TextView) convertView
					.findViewById(R.id.tv_hostName);
			viewHolder.hostOrderText = (TextView) convertView
					.findViewById(R.id.tv_hostName_order);
			viewHolder.guestOrderText = (TextView) convertView
					.findViewById(R.id.tv_guestName_order);
			viewHolder.zhongliText = (TextView) convertView
					.findViewById(R.id.tv_zhongli);
			viewHolder.guestNameText = (TextView) convertView
					.findViewById(R.id.tv_guestName);

			viewHolder.hiddenIcon = (ImageView) convertView
					.findViewById(R.id.iv_hidden);

			viewHolder.bfBetText = (TextView) convertView
					.findViewById(R.id.tv_bjdc_bet_bf);

			viewHolder.bottomDivider = convertView
					.findViewById(R.id.bottom_view);

			viewHolder.bottomDataView = convertView
					.findViewById(R.id.match_bottom_data);
			// Each row keeps its own MatchPkPanel tied to its data view, so bind only has to
			// rebind it to the new match.
			viewHolder.bottomDataAdapter = new MatchPkPanel(context,
					viewHolder.bottomDataView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.bind(groups, groupPosition, childPosition);
		return convertView;
	}

	public class ViewHolder {
		TextView orderNumText;
		TextView matchNameText;
		TextView matchTimeText;

		LinearLayout bfycRoot;
		ImageView bfycIcon;

		TextView hostNameText;
		TextView hostOrderText;
		TextView guestOrderText;
		TextView zhongliText;
		TextView guestNameText;

		TextView bfBetText;

		ImageView hiddenIcon;
		
		View bottomDivider;

		View bottomDataView;
		MatchPkPanel bottomDataAdapter;

		/**
		 * groups must contain groupPosition and that group's matchItems must contain
		 * childPosition.
		 */
		public void bind(final ArrayList<BjdcMatchGroupInfo> groups, final int groupPosition, final int childPosition) {
			final BjdcMatchGroupInfo group = groups.get(groupPosition);
			final BjdcMatchItemInfo matchItem = group.matchItems
					.get(childPosition);

			orderNumText.setText(matchItem.getOrderNum());

			// Only the last row of the last group keeps the divider's space (INVISIBLE); every
			// other row removes it (GONE).
			if (groupPosition == groups.size() - 1
					&& childPosition == group.matchItems.size() - 1) {

				bottomDivider.setVisibility(View.INVISIBLE);
			} else {

				bottomDivider.setVisibility(View.GONE);
			}

			// 主队客队排名
			if (CommonUtils.isBlank(matchItem.home_order)) {
				// Blank rankings are cleared explicitly so a recycled row does not keep the
				// previous match's bracketed ranking.
				hostOrderText.setText("");
			} else {
				hostOrderText.setText("[" + matchItem.home_order + "]");
			}

			if (CommonUtils.isBlank(matchItem.away_order)) {
				guestOrderText.setText("");
			} else {
				guestOrderText.setText("[" + matchItem.away_order + "]");
			}

			hostNameText.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));

			zhongliText.setVisibility(View.GONE);

			guestNameText.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));

			
			matchNameText.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));
			// matchItem.color must be a string Color.parseColor accepts, such as "#bc2238", or the
			// call throws.
			matchNameText.setBackgroundColor(Color.parseColor(matchItem.color));

			matchTimeText.setText(matchItem.getBetEndTime() + "截止");

			// Runs on every bind so a recycled button reflects this match's selections rather than
			// the previous one's.
			updateHalfFullButton(matchItem);
			bfBetText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog receives both positions and the serialized match under these
					// keys.
					Bundle bundle = new Bundle();
					bundle.putInt("group_position", groupPosition);
					bundle.putInt("child_position", childPosition);
					bundle.putSerializable("jczq_matchItemInfo", matchItem);
					// context must be an Activity here, since it is cast to one to turn off the
					// transition animation.
					Navigator.startActivity(context,
							KingBjdcBqcExpandAllContentDialogActivity.class, bundle);
					
					((Activity)context).overridePendingTransition(0, 0);
				}
			});

			
			// The panel is rebound before show or hide so it presents this match's data.
			bottomDataAdapter.bindMatchLottery(matchItem, "41");
			
			// The open state is read from the match, so a row scrolled away and back reopens as it
			// was left.
			if(matchItem.isShowMatchBottomData) {
				bottomDataAdapter.show();
				bfycIcon.setImageResource(R.drawable.arrow_up);
			} else {
				bottomDataAdapter.hide();
				bfycIcon.setImageResource(R.drawable.arrow_down);
			}
			bfycRoot.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Flipping the flag on the match and updating only this row's views avoids
					// redrawing the whole list.
					matchItem.isShowMatchBottomData = !matchItem.isShowMatchBottomData;
					if(matchItem.isShowMatchBottomData) {
						bottomDataAdapter.show();
						bfycIcon.setImageResource(R.drawable.arrow_up);
					} else {
						bottomDataAdapter.hide();
						bfycIcon.setImageResource(R.drawable.arrow_down);
					}
				}
			});

		}

		public void updateHalfFullButton(BjdcMatchItemInfo matchItem) {

			// No selection shows a grey prompt on white; any selection shows the checked items'
			// text in white on red.
			if (matchItem.getSelectedTotalItemNum() == 0) {
				bfBetText
						.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
				bfBetText.setText("点击选择半全场");
				bfBetText.setTextColor(Color.parseColor("#666666"));
			} else {
				bfBetText
						.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
				bfBetText.setTextColor(Color.parseColor("#ffffff"));
				bfBetText.setText(matchItem.getAllItemCheckedContent());
			}
		}
	}
}
