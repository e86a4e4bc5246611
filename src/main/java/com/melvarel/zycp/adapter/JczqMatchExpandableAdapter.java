/*
 * Builds each match row under a group. A row shows the order number, the league name on its own
 * color, both teams with optional ranks, the score or "VS", the deadline, and two rows of three
 * odds cells: win/draw/lose (spf) and handicap win/draw/lose (rqspf). Tapping a sellable odds cell
 * flips its bet item's isCheck, repaints the cell, refreshes the row's selected-count text and
 * posts an event code. A toggle shows or hides a MatchPkPanel data area, and an "all plays" button
 * opens KingJCZQBetHunHeDialogActivity for the match. Selection and panel visibility live on the
 * JczqMatchItemInfo and JczqBetItemInfo objects, so recycled rows restore them on bind.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCZQBetHunHeDialogActivity;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class JczqMatchExpandableAdapter extends BaseJczqMatchAdapter{

	public JczqMatchExpandableAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		
		MatchItemHolder holder = null;
		if(convertView == null){
			holder = new MatchItemHolder();
			convertView = inflater.inflate(R.layout.jczq_bet_match_item_layout, null);
			holder.orderNumText = (TextView) convertView.findViewById(R.id.tv_orderNum);
			holder.matchNameText = (TextView) convertView.findViewById(R.id.tv_matchName);
			holder.matchTimeText = (TextView) convertView.findViewById(R.id.tv_matchTime);
			holder.hostNameText = (TextView) convertView.findViewById(R.id.tv_hostName);
			holder.hostOrderText  = (TextView) convertView.findViewById(R.id.tv_hostName_order);
			holder.guestOrderText = (TextView) convertView.findViewById(R.id.tv_guestName_order);
			holder.vsText = (TextView) convertView.findViewById(R.id.tv_vs);
			holder.guestNameText = (TextView) convertView.findViewById(R.id.tv_guestName);
			holder.bottomToggle = (LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_bfyc);
			holder.hiddenIcon = (ImageView) convertView.findViewById(R.id.iv_hidden);
			holder.spfRow = new OddsRowHolder(convertView.findViewById(R.id.spf_ll));
			holder.rqspfRow = new OddsRowHolder(convertView.findViewById(R.id.rqspf_ll));
			holder.expandAllText = (TextView) convertView.findViewById(R.id.tv_expandAll);
			holder.dividerView = convertView.findViewById(R.id.bottom_view);
			
			holder.bottomDataView = convertView.findViewById(R.id.match_bottom_data);
			// Each inflated row view gets exactly one panel wrapping its bottom data view.
			// Recycled rows rebind this panel instead of creating a new one.
			holder.bottomDataController = new MatchPkPanel(context, holder.bottomDataView);
			
			convertView.setTag(holder);
		}else{
			holder = (MatchItemHolder) convertView.getTag();
		}
		// bind takes the whole group list and both positions because it needs them to detect the
		// very last row and to pass them on to the panel and the detail screen.
		holder.bind(groups,groupPosition,childPosition);
		return convertView;
	}
	
	public class MatchItemHolder{
		
		TextView orderNumText;
		TextView matchNameText;
		TextView matchTimeText;
		TextView hostNameText;
		TextView hostOrderText;
		TextView guestOrderText;
		TextView vsText;
		TextView guestNameText;
		
		OddsRowHolder spfRow;
		OddsRowHolder rqspfRow;
		
		LinearLayout bottomToggle;
		ImageView arrowIcon;
		ImageView hiddenIcon;
		
		TextView expandAllText;
		View dividerView;
		
		View bottomDataView;
		MatchPkPanel bottomDataController;
		
		public void bind(final ArrayList<JczqMatchGroupInfo> groups,final int groupPosition,final int childPosition){
			JczqMatchGroupInfo group = groups.get(groupPosition);
			final JczqMatchItemInfo matchItem = group.matchItems.get(childPosition);
			
			orderNumText.setText(matchItem.getOrderNum());
			//隐藏分割线
			if(  groupPosition == groups.size()-1 && childPosition == group.matchItems.size()-1) {
				dividerView.setVisibility(View.INVISIBLE);
			} else {
				dividerView.setVisibility(View.GONE);
			}
			//主客排名处理
			if(CommonUtils.isBlank(matchItem.home_order)) {
				hostOrderText.setText("");
			} else {
				hostOrderText.setText("[" + matchItem.home_order + "]");
			}
			if( CommonUtils.isBlank(matchItem.away_order)) {
				guestOrderText.setText("");
			} else {
				guestOrderText.setText("[" + matchItem.away_order + "]");
			}
			//主客队伍名称显示处理
			hostNameText.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
			guestNameText.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));
			//赛事名称处理
			matchNameText.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));
			//比分处理
			if(matchItem.isMatchBack()) {
				vsText.setText(matchItem.score);
			} else {
				vsText.setText("VS");
			}
			//联赛名称背景色处理
			try{
				matchNameText.setBackgroundColor(Color.parseColor(matchItem.color));
			}catch(Exception e){
			}
			//截止时间处理
			matchTimeText.setText(matchItem.getBetEndTime() + "截止");
			//胜平负
			spfRow.bind(TYPE_SPF, matchItem);
			// Lets the odds row's click handler refresh this row's selected-count text.
			spfRow.setGroupHolder(this);
			//让球胜平负
			rqspfRow.bind(TYPE_RQSPF, matchItem);
			rqspfRow.setGroupHolder(this);
			//底部数据展示区
			bottomDataController.bindMatch(matchItem, groupPosition, childPosition, "HH", "42");
			// Panel visibility comes from the match item's flag, because this row view may have
			// been showing another match.
			if(matchItem.isShowMatchBottomData){
				bottomDataController.show();
				arrowIcon.setImageResource(R.drawable.arrow_up);
			}else{
				bottomDataController.hide();
				arrowIcon.setImageResource(R.drawable.arrow_down);
			}
			updateExpandText(matchItem);
			// Listeners are recreated on every bind and capture this match item, so a recycled row
			// always acts on the match it currently shows.
			bottomToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is flipped on the item before the panel is shown or hidden, so the
					// choice survives scrolling.
					if(matchItem.isShowMatchBottomData){
						matchItem.isShowMatchBottomData = false;
					}else{
						matchItem.isShowMatchBottomData = true;
					}
					if(matchItem.isShowMatchBottomData){
						bottomDataController.show();
						arrowIcon.setImageResource(R.drawable.arrow_up);
					}else{
						bottomDataController.hide();
						arrowIcon.setImageResource(R.drawable.arrow_down);
					}
				}
			});
			
			expandAllText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail screen receives both positions and the serialized match item.
					Bundle bundle = new Bundle();
					bundle.putInt("group_position", groupPosition);
					bundle.putInt("child_position", childPosition);
					bundle.putSerializable("jczq_matchItemInfo", matchItem);
					Navigator.startActivity(context, KingJCZQBetHunHeDialogActivity.class, bundle);
				}
			});
		}
		
		public void updateExpandText(JczqMatchItemInfo matchItem){
			// When nothing is selected, the text shows the grey "all plays" label. Otherwise it
			// shows "已选", a line break and the count with "项", so 2 selections give "2项" on the
			// second line, in the selected blue.
			int selectedNum = matchItem.getSelectedTotalItemNum();
			if( selectedNum == 0) {
				expandAllText.setText("全部\n玩法");
				expandAllText.setTextColor(Color.parseColor("#ff666666"));
			} else {
				expandAllText.setTextColor(App.getInstance().getResources().getColor(R.color.jczq_seleted_text_blue));
				expandAllText.setText("已选\r\n" + selectedNum + "项");
			}
		}
	}
	
	/**
	 * Type codes that tell OddsRowHolder.bind whether to use the spf or the rqspf item list.
	 */
	static int TYPE_SPF = 0;
	static int TYPE_RQSPF = 1;
	
	/**
	 * One holder per odds row. It is also the click listener for all three of that row's cells.
	 */
	public class OddsRowHolder implements View.OnClickListener{
		View root;
		TextView rqNumText;
		/**
		 * Always three cells in win, draw, lose order, matching indexes 0 to 2 of the item list
		 * used in bind.
		 */
		ArrayList<OddsCellHolder> oddsRows;
		ImageView dgIcon;

        MatchItemHolder groupHolder;
        JczqMatchItemInfo matchItem;
        
        public OddsRowHolder(View root) {
            this.root = root;
            oddsRows = new ArrayList<OddsCellHolder>();
            rqNumText = (TextView)root.findViewById(R.id.tv_rq_num);
            dgIcon = (ImageView)root.findViewById(R.id.iv_isdg);

            OddsCellHolder winCell = new OddsCellHolder();
            winCell.container = (LinearLayout)root.findViewById(R.id.tv_win_item);
            winCell.resultNameText = (TextView)root.findViewById(R.id.tv_bet_win_result_name);
            winCell.spText = (TextView)root.findViewById(R.id.tv_win_sp);


            OddsCellHolder drawCell = new OddsCellHolder();
            drawCell.container = (LinearLayout)root.findViewById(R.id.tv_ping_item);
            drawCell.resultNameText = (TextView)root.findViewById(R.id.tv_bet_ping_result_name);
            drawCell.spText = (TextView)root.findViewById(R.id.tv_ping_sp);


            OddsCellHolder loseCell = new OddsCellHolder();
            loseCell.container = (LinearLayout)root.findViewById(R.id.tv_lose_item);
            loseCell.resultNameText = (TextView)root.findViewById(R.id.tv_bet_lose_result_name);
            loseCell.spText = (TextView)root.findViewById(R.id.tv_lose_sp);

            oddsRows.add(winCell);
            oddsRows.add(drawCell);
            oddsRows.add(loseCell);
        }
        
        public void bind(int type,JczqMatchItemInfo matchItem){
            this.matchItem = matchItem;
            ArrayList<JczqBetItemInfo> items = null;
            if(type == TYPE_SPF){
                items = matchItem.spfItems;
                if(matchItem.isSpfDg()){
                    dgIcon.setVisibility(View.VISIBLE);
                } else {
                    dgIcon.setVisibility(View.GONE);
                }
                // The plain spf row always shows a handicap of 0 in grey.
                rqNumText.setTextColor(Color.parseColor("#ff555555"));
                rqNumText.setText(0+"");
            }else if(type == TYPE_RQSPF){
                items = matchItem.rqspfItems;
                if(matchItem.isrqSpfDg()){
                    dgIcon.setVisibility(View.VISIBLE);
                } else {
                    dgIcon.setVisibility(View.GONE);
                }
                // close is parsed as the handicap. A positive value gets a "+" and red text, so
                // "1" becomes "+1". Zero or a negative value is shown as the raw string in green,
                // so "-1" stays "-1". An unparsable value leaves the text empty and the color
                // unchanged.
                Integer rq = null;
                try{
                    rq = Integer.valueOf(matchItem.close);
                }catch(NumberFormatException e){
                }
                String rqStr = "";
                if(rq != null){
                    if(rq.intValue() > 0){
                        rqStr = "+" + rq.intValue();
                        rqNumText.setTextColor(Color.parseColor("#ffbc2238"));
                    }else{
                        rqNumText.setTextColor(Color.parseColor("#FF0FC30F"));
                        rqStr = matchItem.close;
                    }
                }
                rqNumText.setText(rqStr);
            }
            
            // Expects the chosen item list to hold at least three entries, with index i filling
            // the cell at the same index.
            for (int i = 0; i < 3; i++) {
                OddsCellHolder oddsCellHolder = oddsRows.get(i);
                JczqBetItemInfo item = items.get(i);
                // setOnClickListener makes a view clickable, so the setClickable(false) calls
                // below must come after it to block taps on cells without odds or not on sale.
                oddsCellHolder.container.setOnClickListener(this);
                // Empty or "-" odds are shown as "-", and the cell cannot be tapped.
                if(TextUtils.isEmpty(item.spValue) || item.spValue.equals("-")){
                    oddsCellHolder.resultNameText.setText(item.itemShowValue);
                    oddsCellHolder.spText.setText("-");
                    oddsCellHolder.container.setClickable(false);
                }else{
                    // isClick decides both whether the cell is clickable and whether it is
                    // enabled.
                    if(item.isClick){
                        oddsCellHolder.container.setClickable(true);
                        oddsCellHolder.container.setEnabled(true);
                    }else{
                        oddsCellHolder.container.setClickable(false);
                        oddsCellHolder.container.setEnabled(false);
                    }
                    oddsCellHolder.resultNameText.setText(item.itemShowValue);
                    oddsCellHolder.spText.setText(item.spValue);
                }

                // betItem must be set before setSelected, because the unselected branch reads
                // betItem.isWin.
                oddsCellHolder.betItem = item;
                oddsCellHolder.setSelected(item.isCheck);
                // The tag lets onClick find the cell holder and its bet item.
                oddsCellHolder.container.setTag(oddsCellHolder);
            }
        }
        
        public void setGroupHolder(MatchItemHolder groupHolder){
            this.groupHolder = groupHolder;
        }
        
        @Override
        public void onClick(View v) {
        	OddsCellHolder holder = (OddsCellHolder)v.getTag();
            if(holder != null) {
                JczqBetItemInfo item = holder.betItem;
                // Items that cannot be selected only show the "此玩法未开售" toast and stay unchanged.
                if(item.isCanSelected()){
                	holder.betItem = item;
                	// The cell is repainted with !item.isCheck before the flag is flipped, so both
                	// show the state after the tap.
                	holder.setSelected(!item.isCheck);
                	item.isCheck = !item.isCheck;
                	
                    // groupHolder is set by setGroupHolder right after bind, so it points at the
                    // row that now shows this match. The event code is posted after the count is
                    // updated.
                    groupHolder.updateExpandText(matchItem);
                    EventPoster.postCode9("dont_need_notify");
                }else{
                	ToastUtil.showToast("此玩法未开售");
                }
            }
        }

        class OddsCellHolder {
            View container;
            TextView resultNameText;
            TextView spText;
            JczqBetItemInfo betItem;
            
            /**
             * Selected cells get a red background and white text. Unselected cells get a white
             * background, with text in #bc2238 when the bet item's isWin is true and grey
             * otherwise.
             */
            public void setSelected(boolean selected){
            	if(selected){
            		container.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
            		resultNameText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            		spText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            	}else{
            		container.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
            		if(betItem.isWin){
            			resultNameText.setTextColor(Color.parseColor("#bc2238"));
            			spText.setTextColor(Color.parseColor("#bc2238"));
            		}else{
            			resultNameText.setTextColor(Color.parseColor("#666666"));
            			spText.setTextColor(Color.parseColor("#666666"));
            		}
            	}
            }
        }
	}
}
