/*
 * Builds the child rows of a grouped match list, taking the match from groups and the child
 * position. Each row is inflated once and reused through JczqMatchViewHolder. bind fills in the
 * teams, order tags, score or "VS", the deadline, a highlight when both isSpfDg and isrqSpfDg
 * hold, and a MatchPkPanel that the arrow row opens and closes. Two odds cells, Zf and Zs, each
 * show one entry of spfItems and rqspfItems, and the sign of close decides which entries. Tapping
 * a cell flips that entry's isCheck, restyles the cell and posts JclqBetManager.dontNeedNotify.
 * matchItem is reassigned on each bind and read by bindOdds, the styling helpers and the
 * listeners.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

/**
 * 串法的adapter
 *
 */
public class JczqMatchAdapter extends BaseJczqMatchAdapter
{

	/**
	 * Inflater, context and groups come from the base adapter.
	 */
	public JczqMatchAdapter(Context context) 
	{
		super(context);
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		final JczqMatchViewHolder holder;
		// The holder and its MatchPkPanel are built only when a new view is inflated; recycled
		// views reuse both through the tag.
		if(convertView==null)
		{
			holder=new JczqMatchViewHolder();
			convertView=inflater.inflate(R.layout.jczq_bet_match_item_2x1_root_layout,null);
			holder.tvOrderNum=(TextView) convertView.findViewById(R.id.tv_orderNum);
			holder.tvMatchName=(TextView) convertView.findViewById(R.id.tv_matchName);
			holder.tvMatchTime=(TextView) convertView.findViewById(R.id.tv_matchTime);
			holder.llBfycRoot=(LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
			holder.ivBfyc=(ImageView) convertView.findViewById(R.id.iv_match_bfyc);
			
			holder.tvHostName = (TextView) convertView.findViewById(R.id.tv_hostName);
			holder.tvHostOrder = (TextView) convertView.findViewById(R.id.tv_hostName_order);
			holder.tvGuestOrder = (TextView) convertView.findViewById(R.id.tv_guestName_order);
			holder.tvVs = (TextView) convertView.findViewById(R.id.tv_vs);
			holder.tvZhongli = (TextView) convertView.findViewById(R.id.tv_zhongli);
			holder.tvGuestName = (TextView) convertView.findViewById(R.id.tv_guestName);
			holder.ivHidden = (ImageView) convertView.findViewById(R.id.iv_hidden);
			
			holder.llContent=(LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_content_root);
			holder.ivDg=(ImageView) convertView.findViewById(R.id.iv_jclq_bet_item_dg);
			holder.llZfRoot=(LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_zf_root);
			holder.tvZfSp=(TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf);
			holder.tvZfRf=(TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf_rf);
			holder.tvZfPl=(TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf_pl);
			holder.llZsRoot=(LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_zs_root);
			holder.tvZsSp=(TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs);
			holder.tvIsz = (TextView) convertView.findViewById(R.id.tv_isz);
			holder.tvZsRf=(TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs_rf);
			holder.tvZsPl=(TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs_pl);
			holder.bottomView = convertView.findViewById(R.id.bottom_view);
			
			holder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
			// One panel per inflated row, bound to the current match on every bind.
			holder.bottomDataHelper=new MatchPkPanel(context, holder.matchBottomData);
			
			convertView.setTag(holder);
		}
		else
		{
			holder=(JczqMatchViewHolder) convertView.getTag();
		}
		
		// All per-match state is applied in bind, so every field it touches must be reset there to
		// avoid leftovers from recycled rows.
		holder.bind(groups,groupPosition,childPosition);
		return convertView;
	}
	
	public class JczqMatchViewHolder
	{
		/**
		 * Reassigned on every bind; the click listeners and setOddsStyle read it through the
		 * holder.
		 */
		JczqMatchItemInfo matchItem;
		TextView tvOrderNum;
		TextView tvMatchName;
		TextView tvMatchTime;
		ImageView ivBfyc;
		
		TextView tvHostName;
		TextView tvHostOrder;
		TextView tvGuestOrder;
		TextView tvVs;
		TextView tvZhongli;
		TextView tvGuestName;
		ImageView ivHidden;

		LinearLayout llContent;
		ImageView ivDg;
		LinearLayout llZfRoot;
		TextView tvZfSp;
		TextView tvZfRf;
		TextView tvZfPl;
		LinearLayout llZsRoot;
		TextView tvZsSp;
		TextView tvIsz;
		TextView tvZsRf;
		TextView tvZsPl;
		
		LinearLayout llBfycRoot;
		View matchBottomData;
		View bottomView;
		MatchPkPanel bottomDataHelper;
		
		/**
		 * 获取当前分组信息
		 * @param items
		 * @param groupPosition
		 */
		public void bind(ArrayList<JczqMatchGroupInfo> items,int groupPosition,final int childPosition)
		{
			final JczqMatchGroupInfo itemGroupInfo = items.get(groupPosition);
			matchItem = itemGroupInfo.matchItems.get(childPosition);
			tvOrderNum.setText(matchItem.name);//场次
			// Only the final child of the final group gets INVISIBLE, which keeps the bottom
			// spacer's space; every other row collapses it with GONE.
			if(groupPosition==items.size()-1&&childPosition==itemGroupInfo.matchItems.size()-1)
			{
				bottomView.setVisibility(View.INVISIBLE);
			}
			else
			{
				bottomView.setVisibility(View.GONE);
			}

			tvIsz.setVisibility(View.GONE);
			// Blank order values clear the text rather than showing empty brackets, since the view
			// may be recycled.
			if(CommonUtils.isBlank(matchItem.home_order))
			{
				tvHostOrder.setText("");
			}
			else
			{
				tvHostOrder.setText("["+matchItem.home_order+"]");
			}
			if(CommonUtils.isBlank(matchItem.away_order))
			{
				tvGuestOrder.setText("");
			}
			else
			{
				tvGuestOrder.setText("["+matchItem.away_order+"]");
			}
			tvHostName.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
			tvZhongli.setVisibility(View.VISIBLE);
			tvZhongli.setText("主");
			tvGuestName.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));
			
			tvMatchName.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));//赛事

			// A match for which isMatchBack returns true shows its score instead of "VS".
			if(matchItem.isMatchBack())
			{
				tvVs.setText(matchItem.score);
			}
			else
			{
				tvVs.setText("VS");
			}
			// Color.parseColor throws IllegalArgumentException if color is null or not a valid
			// colour string.
			tvMatchName.setBackgroundColor(Color.parseColor(matchItem.color));
			tvMatchTime.setText(matchItem.getBetEndTime()+"截止");//时间
			
			// The highlight background and marker appear only when both isSpfDg and isrqSpfDg are
			// true; setOddsStyle hides the marker again while the Zf cell is checked.
			if(matchItem.isSpfDg()&&matchItem.isrqSpfDg())
			{
				llContent.setBackgroundResource(R.drawable.jclq_danguang);
				ivDg.setVisibility(View.VISIBLE);
			}
			else
			{
				llContent.setBackgroundDrawable(null);
				ivDg.setVisibility(View.GONE);
			}
			bindOdds();
			// Bound before show or hide is called, so the panel always reflects this row's match.
			bottomDataHelper.bindMatch(matchItem, groupPosition, childPosition, "2X1","42");
			
			// isShowMatchBottomData lives on the match item, so the open or closed state survives
			// row recycling and scrolling.
			if(matchItem.isShowMatchBottomData)
			{
				bottomDataHelper.show();
				ivBfyc.setImageResource(R.drawable.arrow_up);
			}
			else
			{
				bottomDataHelper.hide();
				ivBfyc.setImageResource(R.drawable.arrow_down);
			}
			llBfycRoot.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// Flips the stored flag first, then applies the same show or hide and arrow
					// image logic used during binding.
					matchItem.isShowMatchBottomData=!matchItem.isShowMatchBottomData;
					if(matchItem.isShowMatchBottomData)
					{
						bottomDataHelper.show();
						ivBfyc.setImageResource(R.drawable.arrow_up);
					}
					else
					{
						bottomDataHelper.hide();
						ivBfyc.setImageResource(R.drawable.arrow_down);
					}
				}
			});
		}
		
		/** 绑定赔率和赔率色彩 */
		private void bindOdds()
		{
			// Both lists are indexed at 0 and 2 below, so each must hold at least three entries.
			final ArrayList<JczqBetItemInfo> spfItems = matchItem.spfItems;
			final ArrayList<JczqBetItemInfo> rqspfItems = matchItem.rqspfItems;

			String vClose = matchItem.close;
			double rqs = 0;
			// Double.valueOf throws NumberFormatException when close is non-blank but not numeric;
			// a blank close is treated as 0.
			if (!CommonUtils.isBlank(vClose)) 
			{
				rqs = Double.valueOf(vClose).doubleValue();
			}

			// Example: close "1" gives rqs 1, so Zf shows spfItems[2] and Zs shows rqspfItems[0];
			// close "-1" or blank takes the else branch with spfItems[0] and rqspfItems[2].
			if (rqs > 0) // 客让，主队拿客队的赔率
			{
				setOddsText(spfItems.get(2).itemShowValue,
						spfItems.get(2).spValue,
						tvZfSp,
						tvZfPl);
				setOddsStyle(spfItems.get(2), spfItems.get(2).isCheck,0);
				// setOddsClickable switches both cells at once, so the second call in each branch
				// is the one that remains in effect.
				setOddsClickable(spfItems.get(2).isClick);

				setOddsText(rqspfItems.get(0).itemShowValue,
						rqspfItems.get(0).spValue,
						tvZsSp,
						tvZsPl);
				setOddsStyle(rqspfItems.get(0), rqspfItems.get(0).isCheck,1);
				setOddsClickable(rqspfItems.get(0).isClick);
			} 
			else 
			{
				setOddsText(spfItems.get(0).itemShowValue,
						spfItems.get(0).spValue,
						tvZfSp,
						tvZfPl);
				setOddsStyle(spfItems.get(0), spfItems.get(0).isCheck,0);
				setOddsClickable(spfItems.get(0).isClick);

				setOddsText(rqspfItems.get(2).itemShowValue,
						rqspfItems.get(2).spValue,
						tvZsSp,
						tvZsPl);
				setOddsStyle(rqspfItems.get(2), rqspfItems.get(2).isCheck,1);
				setOddsClickable(rqspfItems.get(2).isClick);
			}

			// Each listener picks the same entry that bindOdds displayed, so a tap always toggles
			// the item currently shown in that cell.
			llZfRoot.setOnClickListener(new View.OnClickListener() 
			{
				// Evaluated once, when the listener is created during bind, not at click time.
				double closeValue = CommonUtils.isBlank(matchItem.close) ? 0 : Double.valueOf(matchItem.close).doubleValue();
				@Override
				public void onClick(View v) 
				{
					if (closeValue > 0)
					{
						onOddsSelected(spfItems.get(2),0);// 根据是客让还是主让获取赔率选项
					}
					else
					{
						onOddsSelected(spfItems.get(0),0);
					}
				}
			});
			llZsRoot.setOnClickListener(new View.OnClickListener() 
			{
				double closeValue = CommonUtils.isBlank(matchItem.close) ? 0 : Double.valueOf(matchItem.close).doubleValue();
				@Override
				public void onClick(View v) 
				{
					if (closeValue > 0) 
					{
						onOddsSelected(rqspfItems.get(0),1);// 根据是客让还是主让获取赔率选项
					}
					else
					{
						onOddsSelected(rqspfItems.get(2),1);
					}
				}
			});
		}

		/**
		 * 处理选中事件 点击赔率
		 * 
		 * @param spfInfo
		 */
		protected void onOddsSelected(JczqBetItemInfo spfInfo,int index) 
		{
			// The last argument tells setOddsStyle which cell to restyle: 0 is the Zf cell and 1
			// is the Zs cell.
			if (spfInfo.isCanSelected()) //当前玩法可被选中
			{
				// The style is applied with the negated flag before isCheck is flipped, so the
				// cell shows the state the item is about to enter.
				setOddsStyle(spfInfo, !spfInfo.isCheck,index);
				spfInfo.isCheck = !spfInfo.isCheck;
				EventPoster.postCode9(JclqBetManager.dontNeedNotify);// 当其中的某一项改变时，通知总页面下注按钮发生改变
			} 
			else
			{
				// An item that isCanSelected rejects is left unchanged and only a toast is shown.
				ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
			}
		}

		/** 设置赔率区域是否可点击 */
		private void setOddsClickable(boolean clickable)
		{
			// Both cells share one switch; setEnabled is set together with setClickable.
			if(clickable)
			{
				llZfRoot.setClickable(true);
				llZfRoot.setEnabled(true);
				llZsRoot.setClickable(true);
				llZsRoot.setEnabled(true);
			}
			else
			{
				llZfRoot.setClickable(false);
				llZfRoot.setEnabled(false);
				llZsRoot.setClickable(false);
				llZsRoot.setEnabled(false);
			}
		}
		
		/** 设置赔率文字 */
		private void setOddsText(String wrqValue, String wrqSpValue, TextView wrq_tv, TextView wrqSp_tv)
		{
			wrq_tv.setText(wrqValue);
			wrqSp_tv.setText(wrqSpValue);
		}
		
		/**
		 * spfid 0 styles the Zf cell; any other value styles the Zs cell.
		 */
		public void setOddsStyle(JczqBetItemInfo spfInfo,boolean isCheck,int spfid) 
		{
			if (spfid==0)
			{
				if (isCheck)
				{

					// Checking the Zf cell hides the marker; unchecking brings it back only when
					// both isSpfDg and isrqSpfDg hold.
					ivDg.setVisibility(View.GONE);
					llZfRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
					tvZfSp.setTextColor(App.getInstance().getResources().getColor(R.color.white));
					tvZfRf.setTextColor(App.getInstance().getResources().getColor(R.color.white));
					tvZfPl.setTextColor(App.getInstance().getResources().getColor(R.color.white));
				} 
				else 
				{
					if (matchItem.isSpfDg()&&matchItem.isrqSpfDg())
					{
						ivDg.setVisibility(View.VISIBLE);
					} 
					else
					{
						ivDg.setVisibility(View.GONE);
					}

					// The unchecked sp and pl text colours depend on isWin, while the rf text
					// keeps one fixed colour.
					llZfRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);

					/** 判断是否猜中 */
					if (spfInfo.isWin) 
					{
						tvZfSp.setTextColor(Color.parseColor("#bc2238"));
						tvZfPl.setTextColor(Color.parseColor("#bc2238"));
					}
					else 
					{
						tvZfSp.setTextColor(Color.parseColor("#666666"));
						tvZfPl.setTextColor(Color.parseColor("#666666"));
					}
					tvZfRf.setTextColor(Color.parseColor("#bc2238"));
				}
			}
			else
			{
				if (isCheck) 
				{
					llZsRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
					tvZsSp.setTextColor(App.getInstance().getResources().getColor(R.color.white));
					tvZsRf.setTextColor(App.getInstance().getResources().getColor(R.color.white));
					tvZsPl.setTextColor(App.getInstance().getResources().getColor(R.color.white));
				} 
				else
				{
					// The Zs branch mirrors the Zf branch but leaves ivDg alone, and its rf text
					// uses a different fixed colour.
					llZsRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);

					if (spfInfo.isWin) 
					{
						tvZsSp.setTextColor(Color.parseColor("#bc2238"));
						tvZsPl.setTextColor(Color.parseColor("#bc2238"));
					} 
					else 
					{
						tvZsSp.setTextColor(Color.parseColor("#666666"));
						tvZsPl.setTextColor(Color.parseColor("#666666"));
					}
					tvZsRf.setTextColor(Color.parseColor("#0FC30F"));
				}
			}
		}
	}
}
