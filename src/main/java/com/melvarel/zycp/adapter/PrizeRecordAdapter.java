/*
 * Lists recent winning orders with lottery name, time, bonus and return ratio, optionally shading
 * rows alternately. The adapter owns its own list: updateItems copies the given records into it
 * and redraws.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.FaqirenXiangqingJinQinDingDanBean;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class PrizeRecordAdapter extends BaseAdapter {
	/**
	 * Starts empty and is only cleared and refilled, never replaced, so getCount needs no null
	 * check.
	 */
	private ArrayList<FaqirenXiangqingJinQinDingDanBean> items = new ArrayList<FaqirenXiangqingJinQinDingDanBean>();
	private Context context;
	private boolean alternateColors;

	public PrizeRecordAdapter(Context context) {
		this.context = context;
		this.alternateColors = true;
	}

	public PrizeRecordAdapter(Context context, boolean alternateColors) {
		this.context = context;
		this.alternateColors = alternateColors;
	}

	public void updateItems(ArrayList<FaqirenXiangqingJinQinDingDanBean> items) {
		// A null or empty update is ignored, leaving the previous rows on screen.
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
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
		// The holder is created only with a new view; both paths then read it back from the view's
		// tag.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.item_jinqizhongjiang, null);

			ViewHolder vh = new ViewHolder();
			vh.lotteryNameText = (TextView) convertView
					.findViewById(R.id.tv_caizhong);
			vh.timeText = (TextView) convertView.findViewById(R.id.tv_shijian);
			vh.bonusText = (TextView) convertView
					.findViewById(R.id.tv_jiangjin);
			vh.ratioText = (TextView) convertView
					.findViewById(R.id.tv_huibaolv);
			vh.backgroundLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_bg);

			convertView.setTag(vh);
		}

		ViewHolder vh = (ViewHolder) convertView.getTag();
		vh.lotteryNameText.setText(Lottery.getLotteryNameById(items
				.get(position).lotType));
		vh.timeText.setText(items.get(position).createTime);
		vh.bonusText.setText(items.get(position).bonus);
		// The ratio is shown as given with a percent sign, so 12.5 appears as "12.5%".
		vh.ratioText.setText(items.get(position).profitRatio + "%");

		// Even positions are white and odd ones #f1f1f1; with alternation off, the background is
		// not set here at all.
		if(alternateColors){
			if (position == 0 || position%2==0) {
				vh.backgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				vh.backgroundLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView lotteryNameText;
		TextView timeText;
		TextView bonusText;
		TextView ratioText;
		LinearLayout backgroundLayout;
	}
}
