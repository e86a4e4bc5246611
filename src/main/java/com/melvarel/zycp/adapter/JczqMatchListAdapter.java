/*
 * Builds the child rows of an expandable match list, each showing one match with two three-cell
 * option groups, one for TYPE_SPF items and one for TYPE_RQSPF items. getChildView creates or
 * reuses a MatchViewHolder, whose bindItem binds the match and gives each OptionGroup the match
 * plus a back-reference to the holder. A tap on an option cell flips the bet item's isCheck flag,
 * recomputes the holder's selected-count label and posts an event. The adapter field
 * selectedMatchName is shared by every option group, so picks stay on one match until
 * JczqSelection reports no selected matches.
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
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class JczqMatchListAdapter extends BaseJczqMatchAdapter {

	/**
	 * Mode values for OptionGroup.bindOptions; they choose which item list of the match is shown
	 * and how the handicap label is filled.
	 */
	static int TYPE_SPF = 0;// 胜平负
	
	static int TYPE_RQSPF = 1;// 让球胜平负

	/**
	 * Holds a recycled row's views and binds one match into them; it sits in the row's tag so a
	 * reused row skips all the findViewById calls.
	 */
	public class MatchViewHolder {

		TextView orderNumView;

		TextView matchNameView;

		TextView matchTimeView;

		TextView hostNameView;

		TextView hostNameOrderView;// 主队赛程排名

		TextView guestNameOrderView;// 客队赛程排名

		TextView vsView;

		TextView guestNameView;

		LinearLayout bfycRoot;

		ImageView bfycArrow;

		ImageView hiddenIcon;

		OptionGroup spfGroup;

		OptionGroup rqspfGroup;

		TextView expandAllText;

		View bottomView;

		View matchBottomDataView;

		MatchPkPanel bottomDataPresenter;

		/**
		 * The count is read from the match each time rather than kept here, so it stays right
		 * after recycling; a total of 2 is shown over two lines in the selected blue, while 0 is
		 * shown in gray.
		 */
		public void updateSelectedCount(JczqMatchItemInfo match) {

			int count = match.getSelectedTotalItemNum();

			if (count == 0) {
				expandAllText.setTextColor(Color.parseColor("#666666"));
				expandAllText.setText("已选\r\n" + count + "项");
			} else {
				expandAllText.setTextColor(App.getInstance().getResources().getColor(R.color.jczq_seleted_text_blue));
				expandAllText.setText("已选\r\n" + count + "项");
			}

		}

		public void bindItem(ArrayList<JczqMatchGroupInfo> list, int groupPosition, int childPosition) {

			JczqMatchGroupInfo group = list.get(groupPosition);

			final JczqMatchItemInfo matchItem = group.matchItems.get(childPosition);

			orderNumView.setText(matchItem.getOrderNum());

			// Only the last row of the last group sets bottomView INVISIBLE, which still takes
			// layout space and leaves room at the end of the list; every other row sets it GONE so
			// it takes none.
			if (groupPosition == list.size() - 1 && childPosition == group.matchItems.size() - 1) {
				bottomView.setVisibility(View.INVISIBLE);
			} else {
				bottomView.setVisibility(View.GONE);
			}

			if (CommonUtils.isBlank(matchItem.home_order))
				hostNameOrderView.setText("");
			else
				hostNameOrderView.setText("[" + matchItem.home_order + "]");

			if (CommonUtils.isBlank(matchItem.away_order))
				guestNameOrderView.setText("");
			else
				guestNameOrderView.setText("[" + matchItem.away_order + "]");

			hostNameView.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));

			guestNameView.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));

			matchNameView.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));

			matchNameView.setBackgroundColor(Color.parseColor(matchItem.color));

			matchTimeView.setText(matchItem.getBetEndTime() + "截止");

			if (matchItem.isMatchBack()) {
				vsView.setText(matchItem.score);
			} else {
				vsView.setText("VS");
			}

			// The back-reference lets the group's click handler refresh this row's selected-count
			// label.
			spfGroup.bindOptions(TYPE_SPF, matchItem);
			spfGroup.setMatchHolder(this);

			rqspfGroup.bindOptions(TYPE_RQSPF, matchItem);
			rqspfGroup.setMatchHolder(this);

			bottomDataPresenter.bindMatch(matchItem, groupPosition, childPosition, "YCJS", "42");

			// Whether the bottom data panel is open is stored on the match, not the view, so a
			// recycled row shows the state of the match it now holds.
			if (matchItem.isShowMatchBottomData) {
				bottomDataPresenter.show();
				bfycArrow.setImageResource(R.drawable.arrow_up);
			} else {
				bottomDataPresenter.hide();
				bfycArrow.setImageResource(R.drawable.arrow_down);
			}

			updateSelectedCount(matchItem);

			// A new listener is set on each bind so the captured matchItem is the one now shown; a
			// tap flips the model flag and updates the panel and arrow directly.
			bfycRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					matchItem.isShowMatchBottomData = !matchItem.isShowMatchBottomData;
					if (matchItem.isShowMatchBottomData) {
						bottomDataPresenter.show();
						bfycArrow.setImageResource(R.drawable.arrow_up);
					} else {
						bottomDataPresenter.hide();
						bfycArrow.setImageResource(R.drawable.arrow_down);
					}
				}
			});

		}

	}

	/**
	 * One market's row of three cells, win, ping and lose in the order the constructor adds them;
	 * one instance is the click listener for all three cells.
	 */
	public class OptionGroup implements View.OnClickListener {

		ArrayList<OptionCell> options = new ArrayList<OptionCell>();

		MatchViewHolder matchHolder;

		View rootView;

		ImageView dgIcon;

		TextView rqNumText;

		JczqMatchItemInfo currentMatch;

		/**
		 * Reused views keep old clickable, enabled and selected states, so each of these is set
		 * again for every cell on each bind.
		 */
		public void bindOptions(int mode, JczqMatchItemInfo match) {

			currentMatch = match;

			ArrayList<JczqBetItemInfo> items = null;
			if (mode == TYPE_SPF) {
				items = match.spfItems;

				if (match.isSpfDg()) {
					dgIcon.setVisibility(View.VISIBLE);
				} else {
					dgIcon.setVisibility(View.GONE);
				}

				rqNumText.setTextColor(Color.parseColor("#ff555555"));
				rqNumText.setText("0");

			} else if (mode == TYPE_RQSPF) {
				items = match.rqspfItems;

				if (match.isrqSpfDg()) {
					dgIcon.setVisibility(View.VISIBLE);
				} else {
					dgIcon.setVisibility(View.GONE);
				}

				// close must be an integer string or valueOf throws NumberFormatException; a
				// positive value gets a plus sign and red, so "1" shows "+1", while zero or
				// negative, such as "-1", is shown as given in green.
				Integer num = Integer.valueOf(match.close);
				String s = "";

				if (num != null) {
					if (num.intValue() > 0) {
						s = "+" + num;
						rqNumText.setTextColor(Color.parseColor("#ffbc2238"));
					} else {
						rqNumText.setTextColor(Color.parseColor("#FF0FC30F"));
						s = match.close;
					}
				}

				rqNumText.setText(s);
			}

			// Exactly three items are read, so the chosen list must hold at least three, in the
			// same order as the cells.
			for (int i = 0; i < 3; i++) {
				OptionCell cell = options.get(i);
				JczqBetItemInfo item = items.get(i);

				// An empty or "-" odds value shows "-" and leaves the cell unclickable; otherwise
				// the item's isClick flag sets both clickable and enabled.
				if (TextUtils.isEmpty(item.spValue) || item.spValue.equals("-")) {
					cell.resultNameText.setText(item.itemShowValue);
					cell.spText.setText("-");
					cell.container.setClickable(false);
				} else {
					if (item.isClick) {
						cell.container.setClickable(true);
						cell.container.setEnabled(true);
					} else {
						cell.container.setClickable(false);
						cell.container.setEnabled(false);
					}
					cell.resultNameText.setText(item.itemShowValue);
					cell.spText.setText(item.spValue);
				}

				// cell.item must be set before setSelectedState, which reads item.isWin for the
				// unselected colors.
				cell.match = match;
				cell.item = item;

				cell.setSelectedState(item.isCheck);

				// setOnClickListener makes a view clickable again, so cells without odds are
				// switched back off right after it.
				cell.container.setOnClickListener(this);
				if (TextUtils.isEmpty(item.spValue) || item.spValue.equals("-")) {
					cell.container.setClickable(false);
				}

				// The tag lets the shared onClick find which cell, and so which item and match,
				// was tapped.
				cell.container.setTag(cell);
			}

		}

		public void setMatchHolder(MatchViewHolder holder) {
			this.matchHolder = holder;
		}

		class OptionCell {

			JczqMatchItemInfo match;

			JczqBetItemInfo item;

			View container;

			TextView resultNameText;

			TextView spText;

			public void setSelectedState(boolean isSelected) {

				// Selected cells are red with white text; unselected cells are white with #bc2238
				// text when item.isWin is set, and gray text otherwise.
				if (isSelected) {
					container.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
					resultNameText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
					spText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
				} else {
					container.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
					if (item.isWin) {
						resultNameText.setTextColor(Color.parseColor("#bc2238"));
						spText.setTextColor(Color.parseColor("#bc2238"));
					} else {
						resultNameText.setTextColor(Color.parseColor("#666666"));
						spText.setTextColor(Color.parseColor("#666666"));
					}

				}
			}

		}

		/**
		 * rootView must contain the three cells plus tv_rq_num and iv_isdg; the cells are added in
		 * the order bindOptions indexes them.
		 */
		public OptionGroup(View rootView) {

			this.rootView = rootView;

			rqNumText = (TextView) rootView.findViewById(R.id.tv_rq_num);
			dgIcon = (ImageView) rootView.findViewById(R.id.iv_isdg);

			OptionCell winCell = new OptionCell();
			winCell.container = (LinearLayout) rootView.findViewById(R.id.tv_win_item);
			winCell.resultNameText = (TextView) rootView.findViewById(R.id.tv_bet_win_result_name);
			winCell.spText = (TextView) rootView.findViewById(R.id.tv_win_sp);

			OptionCell pingCell = new OptionCell();
			pingCell.container = (LinearLayout) rootView.findViewById(R.id.tv_ping_item);
			pingCell.resultNameText = (TextView) rootView.findViewById(R.id.tv_bet_ping_result_name);
			pingCell.spText = (TextView) rootView.findViewById(R.id.tv_ping_sp);

			OptionCell loseCell = new OptionCell();
			loseCell.container = (LinearLayout) rootView.findViewById(R.id.tv_lose_item);
			loseCell.resultNameText = (TextView) rootView.findViewById(R.id.tv_bet_lose_result_name);
			loseCell.spText = (TextView) rootView.findViewById(R.id.tv_lose_sp);

			options.add(winCell);
			options.add(pingCell);
			options.add(loseCell);

		}

		@Override
		public void onClick(View v) {

			// With nothing selected at all, the remembered match is cleared so any match can be
			// picked.
			if (JczqSelection.getInstance().getSelectedMatchCount() == 0) {
				selectedMatchName = "";
			}

			OptionCell cell = (OptionCell) v.getTag();
			if (cell != null) {

				JczqBetItemInfo item = cell.item;

				JczqMatchItemInfo match = cell.match;

				String currentName = match.name;

				// options may only be picked from a single match at a time
				if (!CommonUtils.isBlank(selectedMatchName) && !selectedMatchName.equals(currentName)) {
					ToastUtil.showToast("1场决胜负只能选择一场比赛");
					return;
				}
				// The name is recorded before the availability check, so a tap on an item not on
				// sale still ties later picks to this match.
				selectedMatchName = match.name;

				// The cell is repainted with the new state before the flag flips; the count label
				// is then recomputed from the match and EventPoster.postCode9 is called.
				if (item.isCanSelected()) {
					cell.item = item;
					cell.setSelectedState(!item.isCheck);
					item.isCheck = !item.isCheck;

					matchHolder.updateSelectedCount(currentMatch);
					EventPoster.postCode9("dont_need_notify");
				} else {
					ToastUtil.showToast("此玩法未开售");
				}
			}
		}

	}

	/**
	 * Name of the match that picks are tied to, shared by all option groups; empty means no match
	 * is tied.
	 */
	String selectedMatchName = "";
	
	public JczqMatchListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		MatchViewHolder holder;

		if (convertView == null) {
			holder = new MatchViewHolder();
			convertView = inflater.inflate(R.layout.jczq_bet_match_item_layout, null);
			holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_orderNum);
			holder.matchNameView = (TextView) convertView.findViewById(R.id.tv_matchName);
			holder.matchTimeView = (TextView) convertView.findViewById(R.id.tv_matchTime);
			holder.hostNameView = (TextView) convertView.findViewById(R.id.tv_hostName);
			holder.hostNameOrderView = (TextView) convertView.findViewById(R.id.tv_hostName_order);
			holder.guestNameOrderView = (TextView) convertView.findViewById(R.id.tv_guestName_order);
			holder.vsView = (TextView) convertView.findViewById(R.id.tv_vs);
			holder.guestNameView = (TextView) convertView.findViewById(R.id.tv_guestName);
			holder.bfycRoot = (LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
			holder.bfycArrow = (ImageView) convertView.findViewById(R.id.iv_bfyc);
			holder.hiddenIcon = (ImageView) convertView.findViewById(R.id.iv_hidden);
			holder.spfGroup = new OptionGroup(convertView.findViewById(R.id.spf_ll));
			holder.rqspfGroup = new OptionGroup(convertView.findViewById(R.id.rqspf_ll));
			holder.expandAllText = (TextView) convertView.findViewById(R.id.tv_expandAll);
			holder.bottomView = convertView.findViewById(R.id.bottom_view);
			holder.matchBottomDataView = convertView.findViewById(R.id.match_bottom_data);

			holder.bottomDataPresenter = new MatchPkPanel(context, holder.matchBottomDataView);

			convertView.setTag(holder);
		} else {
			holder = (MatchViewHolder) convertView.getTag();
		}

		holder.bindItem(groups, groupPosition, childPosition);

		return convertView;
	}

}
