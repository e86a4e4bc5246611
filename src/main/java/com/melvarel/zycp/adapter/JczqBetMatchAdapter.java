/*
 * Renders each child row of an expandable match list as a bet card with two rows of three odds
 * cells plus a collapsible data panel. getChildView inflates the row layout only when no recycled
 * view is given, caches a MatchGroupHolder in the view tag, and calls bind on every call.
 * MatchGroupHolder.bind hands the same JczqMatchItemInfo to two JczqSpfHolder rows and a
 * MatchPkPanel. All state (checked odds, expanded panel) lives on the bean objects, so a recycled
 * view rebuilds its look from the data on each bind. A cell click flips its bet item, restyles the
 * cell, refreshes the row's selected count through the group holder and posts an event.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class JczqBetMatchAdapter extends BaseJczqMatchAdapter {


	public JczqBetMatchAdapter(Context context) {
		super(context);
	}

	/**
	 * Passed to JczqSpfHolder.bind: 0 makes it use matchItem.spfItems and show "0" in the number
	 * slot, 1 makes it use matchItem.rqspfItems and show the value parsed from matchItem.close.
	 */
	static int TYPE_SPF = 0;
	static int TYPE_RQSPF = 1;
	

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		MatchGroupHolder holder;
		// A null convertView means no row to recycle, so the layout is inflated and the holder is
		// built once and stored in the tag; later calls only fetch it back.
		if (convertView == null) {
			holder = new MatchGroupHolder();
			convertView = inflater.inflate(R.layout.jczq_bet_match_item_layout, null);
			holder.orderNumText = (TextView) convertView.findViewById(R.id.tv_orderNum);
			holder.matchNameText = (TextView) convertView.findViewById(R.id.tv_matchName);
			holder.matchTimeText = (TextView) convertView.findViewById(R.id.tv_matchTime);
			holder.hostNameText = (TextView) convertView.findViewById(R.id.tv_hostName);
			holder.vsText = (TextView) convertView.findViewById(R.id.tv_vs);
			holder.guestNameText = (TextView) convertView.findViewById(R.id.tv_guestName);
			holder.bottomToggle = (LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_bfyc);
			holder.hiddenIcon = (ImageView) convertView.findViewById(R.id.iv_hidden);
			holder.spfHolder = new JczqSpfHolder(convertView.findViewById(R.id.spf_ll));
			holder.rqspfHolder = new JczqSpfHolder(convertView.findViewById(R.id.rqspf_ll));
			holder.selectedCountText = (TextView) convertView.findViewById(R.id.tv_expandAll);
			holder.bottomView = convertView.findViewById(R.id.bottom_view);
			holder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
			holder.bottomDataHolder = new MatchPkPanel(context, holder.matchBottomData);
			convertView.setTag(holder);
		} else
			holder = (MatchGroupHolder) convertView.getTag();
		// Bind runs on every call because a recycled view may now stand for a different group and
		// child position.
		holder.bind(groups, groupPosition, childPosition);
		return convertView;
	}

	/**
	 * Holds the views of one row; its two JczqSpfHolder rows keep a reference back to it so a cell
	 * click can refresh the selected-count label.
	 */
	public class MatchGroupHolder {
		MatchPkPanel bottomDataHolder;

		TextView orderNumText;
		TextView matchNameText;
		TextView matchTimeText;
		TextView hostNameText;
		TextView vsText;
		TextView guestNameText;
		JczqSpfHolder spfHolder;
		JczqSpfHolder rqspfHolder;
		LinearLayout bottomToggle;
		ImageView arrowIcon;//展开或收起的箭头icon
		ImageView hiddenIcon;
		TextView selectedCountText;
		View bottomView;
		View matchBottomData;

		public void bind(ArrayList<JczqMatchGroupInfo> groups, int groupPosition, int childPosition) {
			JczqMatchGroupInfo group = groups.get(groupPosition);
			final JczqMatchItemInfo matchItem = group.matchItems.get(childPosition);
			orderNumText.setText(matchItem.getOrderNum());

			//最后一行时
			if (groupPosition == groups.size() - 1 && childPosition == group.matchItems.size() - 1) {
				// Only the last child of the last group reaches this branch; INVISIBLE keeps the
				// view's space while GONE removes it, so only the final row of the whole list
				// reserves that room.
				bottomView.setVisibility(View.INVISIBLE);
			} else {
				bottomView.setVisibility(View.GONE);
			}

			hostNameText.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
			guestNameText.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));
			matchNameText.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));
			// matchItem.color must be a string Color.parseColor accepts, such as "#RRGGBB", or the
			// call throws IllegalArgumentException.
			matchNameText.setBackgroundColor(Color.parseColor(matchItem.color));
			matchTimeText.setText(matchItem.getBetEndTime() + "截止");
			spfHolder.bind(TYPE_SPF, matchItem);
			// Set on every bind so that onClick in the odds row refreshes the count label of the
			// row it currently belongs to, not one left over from before recycling.
			spfHolder.setGroupHolder(this);
			rqspfHolder.bind(TYPE_RQSPF, matchItem);
			rqspfHolder.setGroupHolder(this);


			// The panel is rebound before show or hide is chosen, so a recycled row never shows
			// the previous match's data.
			bottomDataHolder.bindMatch(matchItem, groupPosition, childPosition, "YCJS", "42");

			// The expanded flag is read from the bean, so the panel keeps its open or closed state
			// when the row scrolls away and is rebuilt.
			if (matchItem.isShowMatchBottomData) {
				bottomDataHolder.show();
				arrowIcon.setImageResource(R.drawable.arrow_up);
			} else {
				bottomDataHolder.hide();
				arrowIcon.setImageResource(R.drawable.arrow_down);
			}

			updateSelectedCount(matchItem);
			// A new listener is set on each bind, capturing this bind's matchItem; the click flips
			// the flag on the bean and updates only this row's panel and arrow, without notifying
			// the adapter.
			bottomToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					matchItem.isShowMatchBottomData = !matchItem.isShowMatchBottomData;
					if (matchItem.isShowMatchBottomData) {
						bottomDataHolder.show();
						arrowIcon.setImageResource(R.drawable.arrow_up);
					} else {
						bottomDataHolder.hide();
						arrowIcon.setImageResource(R.drawable.arrow_down);
					}

				}
			});
		}

		/**
		 * Only the text colour depends on the count: gray when zero, the blue colour resource
		 * otherwise; the "\r\n" splits the label over two lines, so a count of 2 shows "已选" above
		 * "2项".
		 */
		public void updateSelectedCount(JczqMatchItemInfo info) {
			int count = info.getSelectedTotalItemNum();
			if (count == 0) {
				selectedCountText.setTextColor(Color.parseColor("#666666"));
				selectedCountText.setText("已选\r\n" + count + "项");
			} else {
				selectedCountText.setTextColor(App.getInstance().getResources().getColor(R.color.jczq_seleted_text_blue));
				selectedCountText.setText("已选\r\n" + count + "项");
			}
		}
	}

	/**
	 * One row of three odds cells for a single play type; the holder itself is the click listener
	 * of all three containers and finds the clicked cell through the container's tag.
	 */
	public class JczqSpfHolder implements View.OnClickListener {
		JczqMatchItemInfo matchItem;
		MatchGroupHolder groupHolder;

		View view;
		TextView rqNumText;
		ImageView dgIcon;
		ArrayList<OddsCell> oddsCells = new ArrayList<OddsCell>();

		/**
		 * Links a cell's views to the bet item it currently shows, so a click can reach the item.
		 */
		class OddsCell {
			JczqBetItemInfo betItem;
			JczqMatchItemInfo matchItem;
			TextView nameText;
			TextView spText;
			View container;

			/**
			 * Selected cells get a red background with white text; unselected cells get a white
			 * background and text in "#bc2238" when betItem.isWin, else gray, so betItem must be
			 * set before the call.
			 */
			public void updateSelectedStyle(boolean selected) {
				if (selected) {
					container.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
					nameText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
					spText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
				} else {
					container.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
					if(betItem.isWin){
						nameText.setTextColor(Color.parseColor("#bc2238"));
						spText.setTextColor(Color.parseColor("#bc2238"));
					}else{
						nameText.setTextColor(Color.parseColor("#666666"));
						spText.setTextColor(Color.parseColor("#666666"));
					}
				}
			}
		}

		/**
		 * Cells are added in the order win, draw, lose, and bind pairs oddsCells index i with
		 * itemList index i, so this order must match the order of the bean lists.
		 */
		public JczqSpfHolder(View view) {
			this.view = view;
			rqNumText = (TextView) view.findViewById(R.id.tv_rq_num);
			dgIcon = (ImageView) view.findViewById(R.id.iv_isdg);

			OddsCell winCell = new OddsCell();
			winCell.container = (LinearLayout) view.findViewById(R.id.tv_win_item);
			winCell.nameText = (TextView) view.findViewById(R.id.tv_bet_win_result_name);
			winCell.spText = (TextView) view.findViewById(R.id.tv_win_sp);


			OddsCell drawCell = new OddsCell();
			drawCell.container = (LinearLayout) view.findViewById(R.id.tv_ping_item);
			drawCell.nameText = (TextView) view.findViewById(R.id.tv_bet_ping_result_name);
			drawCell.spText = (TextView) view.findViewById(R.id.tv_ping_sp);


			OddsCell LoseCell = new OddsCell();
			LoseCell.container = (LinearLayout) view.findViewById(R.id.tv_lose_item);
			LoseCell.nameText = (TextView) view.findViewById(R.id.tv_bet_lose_result_name);
			LoseCell.spText = (TextView) view.findViewById(R.id.tv_lose_sp);

			oddsCells.add(winCell);
			oddsCells.add(drawCell);
			oddsCells.add(LoseCell);
		}

		/**
		 * type must be TYPE_SPF or TYPE_RQSPF; with any other value itemList stays null and the
		 * loop below fails.
		 */
		public void bind(int type, JczqMatchItemInfo matchItem) {
			this.matchItem = matchItem;
			ArrayList<JczqBetItemInfo> itemList = null;
			if (type == TYPE_SPF) {
				itemList = matchItem.spfItems;
				if(matchItem.isSpfDg()){
					dgIcon.setVisibility(View.VISIBLE);
				}else {
					dgIcon.setVisibility(View.GONE);
				}
				rqNumText.setTextColor(Color.parseColor("#ff555555"));
				rqNumText.setText("0");
			} else if (type == TYPE_RQSPF) {
				itemList = matchItem.rqspfItems;
				if(matchItem.isrqSpfDg()){
					dgIcon.setVisibility(View.VISIBLE);
				}else {
					dgIcon.setVisibility(View.GONE);
				}
				String rqNum = "";
				// Integer.valueOf parses the string and throws NumberFormatException unless close
				// holds an integer; for example "1" shows "+1" in red, while "-1" or "0" show as
				// written in green.
				Integer num = Integer.valueOf(matchItem.close);
				if(num!= null){
					if(num.intValue()>0){
						rqNumText.setTextColor(Color.parseColor("#ffbc2238"));
						rqNum = "+"+num;
					}else {
						rqNumText.setTextColor(Color.parseColor("#FF0FC30F"));
						rqNum = matchItem.close;
					}
				}
				rqNumText.setText(rqNum);
			}


			// Exactly three cells are filled, so the chosen list must hold at least three items.
			for (int i = 0; i < 3; i++) {
				OddsCell oddsCell = oddsCells.get(i);
				// When spValue is empty or "-", the cell shows "-" for the odds and is made
				// unclickable; otherwise isClick sets both the clickable and enabled state.
				JczqBetItemInfo betItem = itemList.get(i);

				//选项是否可点击
				if (TextUtils.isEmpty(betItem.spValue) || betItem.spValue.equals("-")) {
					oddsCell.nameText.setText(betItem.itemShowValue);
					oddsCell.spText.setText("-");
					oddsCell.container.setClickable(false);
				} else {
					if (betItem.isClick) {
						oddsCell.container.setClickable(true);
						oddsCell.container.setEnabled(true);
					} else {
						oddsCell.container.setClickable(false);
						oddsCell.container.setEnabled(false);
					}

					oddsCell.nameText.setText(betItem.itemShowValue);
					oddsCell.spText.setText(betItem.spValue);
				}

				oddsCell.matchItem = matchItem;
				// betItem is assigned before updateSelectedStyle because the unselected branch
				// reads betItem.isWin.
				oddsCell.betItem = betItem;
				oddsCell.updateSelectedStyle(betItem.isCheck);
				// The tag links the container back to its cell so the shared onClick can find the
				// bet item.
				oddsCell.container.setOnClickListener(this);
				oddsCell.container.setTag(oddsCell);
			}
		}

		public void setGroupHolder(MatchGroupHolder holder) {
			this.groupHolder = holder;
		}

		@Override
		public void onClick(View v) {
			// Items whose isCanSelected is false only show a toast; otherwise the new style is
			// applied before isCheck is flipped, then the group holder's count is refreshed, which
			// needs setGroupHolder to have run, and an event is posted.
			OddsCell oddsCell = (OddsCell) v.getTag();
			if (oddsCell != null) {
				JczqBetItemInfo betItem = oddsCell.betItem;
				if(!betItem.isCanSelected()){
					ToastUtil.showToast("此玩法未开售");
					return;
				}
				oddsCell.betItem = betItem;
				oddsCell.updateSelectedStyle(!betItem.isCheck);
				betItem.isCheck = !betItem.isCheck;
				groupHolder.updateSelectedCount(matchItem);
				EventPoster.postCode9("dont_need_notify");
			}
		}
	}
}
