/*
 * Builds the child rows of grouped KingJCLQMatchGroupInfo items held in the base adapter's items,
 * reusing each inflated row through KingJclqMatchViewHolder. bind fills in team and match names,
 * the deadline and a highlight when isSfcDg holds. It also sets up a single bet button whose look
 * depends on whether the match has any selected items. Tapping that button opens
 * KingJCLQsfcExpandAllContentDialogActivity, passing the group and child positions and the match
 * item in a Bundle. The arrow image toggles a MatchPkPanel, and the surrounding row opens match
 * analysis for the match's itemid.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCLQsfcExpandAllContentDialogActivity;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class KingJclqMatchAdapter extends BaseBetAdapter 
{
	public KingJclqMatchAdapter(Context context) 
	{
		super(context);
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent)
	{
		final KingJclqMatchViewHolder holder;
		// The holder and its MatchPkPanel are created only on inflation; recycled views get them
		// back from the tag.
		if(convertView==null)
		{
			holder=new KingJclqMatchViewHolder();
			convertView=inflater.inflate(R.layout.king_jclq_bet_match_item_bfc_root_layout,null);
			
			holder.tvOrderNum=(TextView) convertView.findViewById(R.id.tv_orderNum);
			holder.tvMatchName=(TextView) convertView.findViewById(R.id.tv_matchName);
			holder.tvMatchTime=(TextView) convertView.findViewById(R.id.tv_matchTime);
			holder.llBfycRoot=(LinearLayout) convertView.findViewById(R.id.ll_match_bfyc_root);
			holder.ivBfyc=(ImageView) convertView.findViewById(R.id.iv_match_bfyc);
			holder.tvHostName = (TextView) convertView.findViewById(R.id.tv_hostName);
			holder.tvZhongli = (TextView) convertView.findViewById(R.id.tv_zhongli);
			holder.tvGuestName = (TextView) convertView.findViewById(R.id.tv_guestName);
			holder.ivHidden = (ImageView) convertView.findViewById(R.id.iv_hidden);
			holder.flContentRoot=(FrameLayout) convertView.findViewById(R.id.fl_jclq_content_root);
			holder.ivDg=(ImageView) convertView.findViewById(R.id.iv_jclq_bet_item_dg);
			holder.tvBetBf=(TextView) convertView.findViewById(R.id.tv_bjdc_bet_bf);
			holder.bottomView = convertView.findViewById(R.id.bottom_view);
			
			holder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
			holder.bottomDataHelper=new MatchPkPanel(context, holder.matchBottomData);
			
			convertView.setTag(holder);
		}
		else
		{
			holder=(KingJclqMatchViewHolder) convertView.getTag();
		}
		
		// items and context come from BaseBetAdapter.
		holder.bind(items,groupPosition,childPosition);
		return convertView;
	}
	
	public class KingJclqMatchViewHolder
	{
		TextView tvOrderNum;
		TextView tvMatchName;
		TextView tvMatchTime;
		LinearLayout llBfycRoot;
		ImageView ivBfyc;
		
		TextView tvHostName;
		TextView tvZhongli;
		TextView tvGuestName;
		ImageView ivHidden;
		FrameLayout flContentRoot;
		ImageView ivDg;
		TextView tvBetBf;
		
		View matchBottomData;
		MatchPkPanel bottomDataHelper;
		View bottomView;
		
		/**
		 * 获取当前分组信息
		 * @param items
		 * @param groupPosition
		 */
		public void bind(ArrayList<KingJCLQMatchGroupInfo> items,final int groupPosition,final int childPosition)
		{
			final KingJCLQMatchGroupInfo itemGroupInfo = items.get(groupPosition);
			final KingJCLQMatchItemInfo matchItem = itemGroupInfo.matchItems.get(childPosition);
			tvOrderNum.setText(matchItem.getOrderNum());//场次
			// Only the final child of the final group keeps the bottom spacer's space with
			// INVISIBLE; every other row collapses it with GONE.
			if(groupPosition==items.size()-1&&childPosition==itemGroupInfo.matchItems.size()-1)
			{
				bottomView.setVisibility(View.INVISIBLE);
			}
			else
			{
				bottomView.setVisibility(View.GONE);
			}
			tvHostName.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
			// This layout hides tvZhongli on every row.
			tvZhongli.setVisibility(View.GONE);
			tvGuestName.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));
			
			tvMatchName.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));//赛事
			// Color.parseColor throws IllegalArgumentException for a null or malformed color
			// string.
			tvMatchName.setBackgroundColor(Color.parseColor(matchItem.color));
			tvMatchTime.setText(matchItem.getBetEndTime()+"截止");//时间
			
			// Here the highlight depends on isSfcDg alone; bindBetButton then re-decides ivDg from
			// the selection count.
			if(matchItem.isSfcDg())//仅胜分差为单关时,显示单关
			{
				flContentRoot.setBackgroundResource(R.drawable.jclq_danguang);
				ivDg.setVisibility(View.VISIBLE);
			}
			else
			{
				flContentRoot.setBackgroundDrawable(null);
				ivDg.setVisibility(View.GONE);
			}
			// Called on every bind so a recycled row never keeps the previous match's button text
			// or colours.
			bindBetButton(matchItem);
			tvBetBf.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					Bundle bundle=new Bundle();
					// These keys are how the dialog learns which row and match it is editing; the
					// positions are captured when bind runs.
					bundle.putInt("group_position", groupPosition);
					bundle.putInt("child_position", childPosition);
					// putSerializable accepts only Serializable values, so KingJCLQMatchItemInfo
					// must implement Serializable for this to compile.
					bundle.putSerializable("jczq_matchItemInfo", matchItem);//单场一串的对象
					Navigator.startActivity(context, KingJCLQsfcExpandAllContentDialogActivity.class, bundle);//弹出dialog页面
					((Activity) context).overridePendingTransition(0,0);
				}
			});
			
			// The panel is bound with the code "43" before it is shown or hidden below.
			bottomDataHelper.bindMatchLottery(matchItem, "43");
			
			// The open state is stored on the match item, so it survives row recycling.
			if(matchItem.isShowMatchBottomData)
			{
				bottomDataHelper.show();
				ivBfyc.setImageResource(R.drawable.bjdc_up);
			}
			else
			{
				bottomDataHelper.hide();
				ivBfyc.setImageResource(R.drawable.bjdc_down);
			}
			// Only the arrow image toggles the panel; a tap elsewhere on llBfycRoot opens match
			// analysis instead.
			ivBfyc.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					matchItem.isShowMatchBottomData=!matchItem.isShowMatchBottomData;
					if(matchItem.isShowMatchBottomData)
					{
						bottomDataHelper.show();
						ivBfyc.setImageResource(R.drawable.bjdc_up);
					}
					else
					{
						bottomDataHelper.hide();
						ivBfyc.setImageResource(R.drawable.bjdc_down);
					}
				}
			});
			llBfycRoot.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// Navigator receives the match's itemid to open the analysis screen.
					Navigator.openMatchAnalysis(context,matchItem.itemid);
				}
			});
		}
		
		/** 绑定下注按钮 */
		public void bindBetButton(KingJCLQMatchItemInfo matchItemInfo)
		{
			// With no selection the button shows placeholder text on a white shape and ivDg
			// follows isSfcDg. With any selection ivDg is hidden and the button shows
			// getAllItemCheckedContent on a red shape.
			if(matchItemInfo.getSelectedTotalItemNum()==0)
			{
				if(matchItemInfo.isSfcDg())
				{
					ivDg.setVisibility(View.VISIBLE);
				}
				else
				{
					ivDg.setVisibility(View.GONE);
				}

				tvBetBf.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
				tvBetBf.setText("点击选择胜分差");
				tvBetBf.setTextColor(Color.parseColor("#666666"));
			}
			else
			{
				ivDg.setVisibility(View.GONE);
				tvBetBf.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
				tvBetBf.setTextColor(Color.parseColor("#ffffff"));
				tvBetBf.setText(matchItemInfo.getAllItemCheckedContent());
			}
		}
	}
}
