/*
 * Specialises the bet-ball grid for the Xysc lottery with its own layouts and a holder that shows
 * bonus values, an icon or text content, and leak counts. It keeps the parent's per-position
 * holder cache and getView flow but creates XyscBallViewHolder instances. Their bind and
 * setSelected overrides replace the parent's versions wherever the parent calls them, including
 * selectBall, deselectBall and notifyDataSetChanged.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Xysc;

import java.util.Vector;

public class XyscBetBallAdapter extends BetBallAdapter {
	public class XyscBallViewHolder extends BallViewHolder{
		/**
		 * Selection state read by the overridden setSelected; the parent's ballInfo field stays
		 * unset because the parent bind is never reached for these holders.
		 */
		NumBetBallInfo ballInfo2;
		View view2;

		RelativeLayout bonusRoot;
		TextView bonusDetails;
		TextView bonusText;
		LinearLayout contentRoot;
		ImageView contentIcon;
		TextView contentText;
		TextView bottomText2;
		TextView leakText2;
		
		public XyscBallViewHolder(View view, NumBetBallInfo ballInfo) {
			// The parent constructor still runs first, so its view lookups and its lotteryId- and
			// mode-based sizing apply to these layouts as well.
			super(view);
			this.view2 = view;
			this.bonusRoot = (RelativeLayout)view.findViewById(R.id.rl_xysc_bonus_root);
			this.bonusDetails = (TextView)view.findViewById(R.id.tv_xysc_bonus_details);
			this.bonusText = (TextView)view.findViewById(R.id.tv_xysc_bonus);
			this.contentRoot = (LinearLayout) view.findViewById(R.id.ll_betContent_root);
			this.contentIcon = (ImageView)view.findViewById(R.id.iv_content_icon);
			this.contentText = (TextView)view.findViewById(R.id.tv_content_text);
			this.bottomText2 = (TextView)view.findViewById(R.id.tv_xysc_bottom_text);
			this.leakText2 = (TextView)view.findViewById(R.id.tv_leak);
		}

		@Override
		public void bind(NumBetBallInfo ballInfo) {
			this.ballInfo2 = ballInfo;
			if (showLeak) {
				leakText2.setVisibility(View.VISIBLE);
			} else {
				leakText2.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(ballInfo.leak)) {
				leakText2.setText("--");
			} else {
				leakText2.setText(ballInfo.leak);
			}
			if (ballInfo.isMaxLeak) {
				leakText2.setTextColor(Color.parseColor("#fc6100"));
			} else {
				leakText2.setTextColor(Color.parseColor("#999999"));
			}
			// For bonus play types every ball shows its bonus, or "--" when empty, while the
			// details label appears only on position 0, which getView stores on the ball before
			// binding.
			if(Lottery_Xysc.getIsBonus(playType)){
				if(ballInfo.position==0){
					bonusDetails.setVisibility(View.VISIBLE);
				}else{
					bonusDetails.setVisibility(View.GONE);
				}
				bonusText.setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty(ballInfo.bonus)){
					bonusText.setText("--");
				}else{
					bonusText.setText(ballInfo.bonus);
				}
			}else{
				bonusDetails.setVisibility(View.GONE);
				bonusText.setVisibility(View.GONE);
			}
			// Play types "11", "5", "6" and "7" show text content with botomshowValue as the
			// bottom label; every other play type shows the botomshowImg icon with showValue as
			// the bottom label.
			switch (playType) {
			case "11":
			case "5":
			case "6":
			case "7":
				contentIcon.setVisibility(View.GONE);
				contentText.setVisibility(View.VISIBLE);
				bottomText2.setText(ballInfo.botomshowValue);
				contentText.setText(ballInfo.showValue);
				break;
			default:
				contentIcon.setVisibility(View.VISIBLE);
				contentText.setVisibility(View.GONE);
				bottomText2.setText(ballInfo.showValue);
				contentIcon.setImageResource(ballInfo.botomshowImg);
				break;
			}
			// The typeface is loaded from the assets again on each bind and applied to the bottom
			// label.
			Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/AmericanTypewriterStd-Med.otf");
			bottomText2.setTypeface(font);
			// Called last because the override reads ballInfo2, assigned at the start of bind.
			setSelected(ballInfo.isSelected);
		}
		
		@Override
		public void setSelected(boolean isSelected) {
			if (isSelected) {
				contentRoot.setBackgroundResource(ballInfo2.selectedBgRes);
				bottomText2.setTextColor(context.getResources().getColor(ballInfo2.selectedTextColor));
			} else {
				contentRoot.setBackgroundResource(ballInfo2.normalBgRes);
				bottomText2.setTextColor(context.getResources().getColor(ballInfo2.normalTextColor));
			}
		}
	}
	
	public XyscBetBallAdapter(Context context,String lotteryId,String playType,int index,Vector<NumBetBallInfo> balls) {
		super(context,lotteryId,playType,index,balls);
	}
	
	public XyscBetBallAdapter(Context context, String lotteryId, String playType, int index,
			Vector<NumBetBallInfo> balls, int mode) {
		super(context, lotteryId, playType, index, balls, mode);
	}

	@Override
	public int getCount() {
		return balls == null ? 0 : balls.size();
	}

	@Override
	public Object getItem(int position) {
		return balls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BallViewHolder holder;
		if (viewHolders.containsKey(position)) {
			holder = viewHolders.get(position);
		} else {
			View inflateView = null;
			if(mode==0){
				inflateView = View.inflate(context, R.layout.num_lot_bet_xysc_zst_item, null);
			}else{
				inflateView = View.inflate(context, R.layout.num_lot_bet_xysc_item, null);
			}
			NumBetBallInfo ballInfo = balls.get(position);
			// The position is set before the holder is created and bound, since bind uses it to
			// decide where the bonus details label appears.
			ballInfo.position = position;
			holder = new XyscBallViewHolder(inflateView,ballInfo);
			inflateView.setTag(holder);
			viewHolders.put(position, holder);
			holder.bind(ballInfo);
		}
		return holder.view;
	}
}
