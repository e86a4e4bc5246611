/*
 * Binds each K3ZstInfo through BaseListAdapter's holder into a row of formatted issue, formatted
 * draw number and a Chinese label chosen from the model's style code, then applies the striped
 * background.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.SzcZstK3Info.K3ZstInfo;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.List;

/**
 * 快三--开奖号码形态列表
 */
public class ZstK3Kj2tAdapter extends BaseListAdapter<K3ZstInfo> {

	public ZstK3Kj2tAdapter(Context context, int resId, List<K3ZstInfo> models) {
		super(context, resId, models);
	}

	@Override
	public void bindItem(int position, View convertView, ViewHolder holder, K3ZstInfo models) {
		TextView qiciText = (TextView) holder.findView(R.id.tv_zst_k3_kj2t_item_qici);
		TextView numText = (TextView) holder.findView(R.id.tv_zst_k3_kj2t_item_num);
		TextView styleText = (TextView) holder.findView(R.id.tv_zst_k3_kj2t_item_xt);
		qiciText.setText(models.getFormattedQici());
		numText.setText(models.getFormattedNum());
		// A null style throws at equals, and any code other than sbt, slh, et and st leaves the
		// label text untouched.
		String style = models.style;
		if (style.equals("sbt")) {
			styleText.setText("三不同号");
		} else if(style.equals("slh")){
			styleText.setText("三连号");
		} else if(style.equals("et")){
			styleText.setText("二同号");
		} else if(style.equals("st")){
			styleText.setText("三同号");
		}
		// Stripe is set per position on every bind, so a reused row takes its new position's
		// stripe.
		AppLaunchHelper.setStripedBackground(position, convertView);
	}
}
