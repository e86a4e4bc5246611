/*
 * Renders a grid of selectable lottery number balls from a shared Vector of NumBetBallInfo. It
 * keeps one inflated view and BallViewHolder per position for the adapter's whole life instead of
 * recycling convertView. getView inflates and binds each position only once, so later changes
 * reach the screen through selectBall, deselectBall or the overridden notifyDataSetChanged, which
 * rebind the cached holders directly. The mode field picks the compact layout (0) or the full one
 * (any other value), and together with lotteryId and playType it decides sizing, the bottom label
 * and whether selection animates.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.HashMap;
import java.util.Vector;

public class BetBallAdapter extends BaseAdapter {
	protected Vector<NumBetBallInfo> balls;
	public String lotteryId;
	public String playType;
	protected Context context;
	protected int index;
	public int mode = 1;
	/**
	 * Keyed by adapter position; an entry exists only after getView has run for that position,
	 * which selectBall and deselectBall require, since calling them earlier gets a null holder and
	 * throws NullPointerException.
	 */
	protected HashMap<Integer, BallViewHolder> viewHolders = new HashMap<Integer, BallViewHolder>();
	/**
	 * Read by every bind; it is set only through showLeaks, and nothing here sets it back to
	 * false.
	 */
	protected boolean showLeak = false;

	public BetBallAdapter(Context context, String lotteryId, String playType, int index,
			Vector<NumBetBallInfo> balls, int mode) {
		this.index = index;
		this.context = context;
		this.lotteryId = lotteryId;
		this.playType = playType;
		this.balls = balls;
		this.mode = mode;
	}

	public BetBallAdapter(Context context, String lotteryId, String playType, int index,
			Vector<NumBetBallInfo> balls) {
		this(context, lotteryId, playType, index, balls, 1);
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
		// A cached holder is returned without rebinding, so the ball data at that position is not
		// re-read here.
		if (viewHolders.containsKey(position)) {
			holder = viewHolders.get(position);
		} else {
			View inflateView = null;
			if (mode == 0) {
				inflateView = View.inflate(context, R.layout.num_lot_bet_ball_small_item, null);
			} else {
				inflateView = View.inflate(context, R.layout.num_lot_bet_ball_item, null);
			}
			holder = new BallViewHolder(inflateView);
			inflateView.setTag(holder);
			viewHolders.put(position, holder);
			NumBetBallInfo ballInfo = balls.get(position);
			// Stores the index on the ball itself so binding code can tell which slot it fills.
			ballInfo.position = position;
			holder.bind(ballInfo);

		}
		return holder.view;
	}

	public void selectBall(int position) {
		viewHolders.get(position).setSelected(true);
	}

	public void deselectBall(int position) {
		viewHolders.get(position).setSelected(false);
	}

	@Override
	public void notifyDataSetChanged() {
		// Walks indices 0 to the number of cached holders minus one, pairs each ball with the
		// holder stored under the same index and rebinds it in place, rather than asking the list
		// to rebuild its views.
		for (int i = 0; i < viewHolders.size(); i++) {
			NumBetBallInfo ballInfo = balls.get(i);
			BallViewHolder holder = viewHolders.get(i);
			holder.bind(ballInfo);
		}
	}
	

	public void showLeaks() {
		showLeak = true;
		notifyDataSetChanged();
	}

	public class BallViewHolder {
		TextView leakText;
		LinearLayout container;
		TextView ballText;
		TextView bottomText;
		View view;
		NumBetBallInfo ballInfo;

		public BallViewHolder(View view) {
			this.view = view;
			container = (LinearLayout) view.findViewById(R.id.ll_betContent);
			ballText = (TextView) view.findViewById(R.id.tv_betBall);
			// For K3 in compact mode the label moves to a second TextView, so from here on
			// ballText refers to the visible one and every later call writes there.
			if (mode == 0 && Lottery.isK3(lotteryId)) {
				ballText.setVisibility(View.GONE);
				ballText = (TextView) view.findViewById(R.id.tv_k3zs_betBall);
				ballText.setVisibility(View.VISIBLE);
			}
			if (mode == 0 && Lottery.is11X5(lotteryId)) {
				LinearLayout.LayoutParams linLayoutParam = (LinearLayout.LayoutParams) container.getLayoutParams();
				// Square cells sized so that 11 fit across the screen after 60dp is subtracted;
				// for example, 1080px wide at 3px per dp gives (1080 - 180) / 11 = 81px after
				// integer division, and lottery "52" below divides by 10, giving 90px.
				linLayoutParam.width = linLayoutParam.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dipToPx(context, 60)) / 11;
			} else if (mode == 0 && lotteryId.equals("52")) {
				LinearLayout.LayoutParams linLayoutParam = (LinearLayout.LayoutParams) container.getLayoutParams();
				linLayoutParam.width = linLayoutParam.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dipToPx(context, 60)) / 10;
			}
			bottomText = (TextView) view.findViewById(R.id.tv_bottom);
			leakText = (TextView) view.findViewById(R.id.tv_leak);
			// 判断是不是快3的号码球
			if (Lottery.isK3(lotteryId) && mode == 1) {
				// Pixel size of the one_dip dimension, used as the unit for the margins and sizes
				// below; with a value of 3, the 5-unit margins are 15px and the 40-unit ball below
				// is 120px.
				int px1 = context.getResources().getDimensionPixelSize(R.dimen.one_dip);
				LinearLayout.LayoutParams linLayoutParam = (LinearLayout.LayoutParams) container.getLayoutParams();
				linLayoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				linLayoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
				if ("1".equals(playType) && index == 0) {
					linLayoutParam.leftMargin = 5 * px1;
					linLayoutParam.rightMargin = 5 * px1;
				}
				LinearLayout.LayoutParams ltBallParam = (LinearLayout.LayoutParams) ballText.getLayoutParams();
				ltBallParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
				ltBallParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}else if("60001".equals(lotteryId)&&mode==1&&"DXDS".equals(playType)){
				int px1 = context.getResources().getDimensionPixelSize(R.dimen.one_dip);
				LinearLayout.LayoutParams ltBallParam = (LinearLayout.LayoutParams) ballText.getLayoutParams();
				ltBallParam.width = 40*px1;
				ltBallParam.height = 40*px1;
			}
		}

		public void bind(NumBetBallInfo ballInfo) {
			this.ballInfo = ballInfo;
			if (showLeak) {
				leakText.setVisibility(View.VISIBLE);
			} else {
				leakText.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(ballInfo.leak)) {
				leakText.setText("--");
			} else {
				leakText.setText(ballInfo.leak);
			}
			if (ballInfo.isMaxLeak) {
				leakText.setTextColor(Color.parseColor("#fc6100"));
			} else {
				leakText.setTextColor(Color.parseColor("#999999"));
			}
			// Selection is applied last because setSelected reads this.ballInfo, assigned at the
			// top, for its background and text colours.
			setSelected(ballInfo.isSelected);
		}

		public void setSelected(boolean isSelected) {
			if (isSelected) {
				container.setBackgroundResource(ballInfo.selectedBgRes);
				ballText.setTextColor(context.getResources().getColor(ballInfo.selectedTextColor));
				bottomText.setTextColor(Color.parseColor("#ffffff"));
				/* 点击后出现球动画 */
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.xiao_qiu_suo_fang);
				// The scale animation is loaded on every selection but attached only for lotteries
				// that are not K3, "30002" or "30003".
				if (!Lottery.isK3(lotteryId) && !"30002".equals(lotteryId) && !"30003".equals(lotteryId)) {
					container.setAnimation(animation);
				}
			} else {
				container.setBackgroundResource(ballInfo.normalBgRes);
				ballText.setTextColor(context.getResources().getColor(ballInfo.normalTextColor));
				bottomText.setTextColor(Color.parseColor("#666666"));
			}
			// Only K3 ids touch the bottom label's visibility; for other lotteries it keeps its
			// layout default and only its colour changes above.
			if (Lottery.isK3(lotteryId)) {
				switch (playType) {
				case "1":
				case "3":
				case "2":
				case "5":
					if (!TextUtils.isEmpty(ballInfo.botomshowValue)) {
						bottomText.setVisibility(View.VISIBLE);
						bottomText.setText(ballInfo.botomshowValue);
					} else {
						bottomText.setVisibility(View.GONE);
					}
					break;

				default:
					bottomText.setVisibility(View.GONE);
					break;
				}
			}
			ballText.setText(ballInfo.showValue);
		}

	}
}
