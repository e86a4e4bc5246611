/*
 * Fills one list row per draw record with its formatted issue, three drawn values with their
 * background drawables, and a pattern text the item derives from its ordered entries.
 */
package com.melvarel.zycp.trend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.ZstKlpkInfo;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.ArrayList;
import java.util.List;

public class KlpkAwardAdapter extends BaseListAdapter<ZstKlpkInfo.AwardNumItem> {

	public KlpkAwardAdapter(Context context, int layoutId, List<ZstKlpkInfo.AwardNumItem> list){
		super(context, layoutId, list);
	}

	@Override
	public void bindItem(int position, View convertView, ViewHolder holder, ZstKlpkInfo.AwardNumItem item){
		TextView qici_tv = (TextView) holder.findView(R.id.tv_klpk_zst_xtzs_qici);
		TextView xingtai_tv = (TextView) holder.findView(R.id.tv_klpk_zst_xtzs_xingtai);
		TextView num1_tv = (TextView) holder.findView(R.id.tv_klpk_zst_xtzs_num1);
		TextView num2_tv = (TextView) holder.findView(R.id.tv_klpk_zst_xtzs_num2);
		TextView num3_tv = (TextView) holder.findView(R.id.tv_klpk_zst_xtzs_num3);

		// The ordered list is passed back into getXingtai below to produce the pattern text.
		ArrayList<ZstKlpkInfo> infoList = item.order();
		ArrayList<String> nums = item.getNum();
		// At least three values are needed (size greater than 2). Otherwise all three cells are
		// blanked, so a recycled row does not keep an earlier record's numbers.
		if(null != nums && nums.size() > 2){
			num1_tv.setText(nums.get(0));
			num2_tv.setText(nums.get(1));
			num3_tv.setText(nums.get(2));
		}else{
			num1_tv.setText("");
			num2_tv.setText("");
			num3_tv.setText("");
		}
		ArrayList<Integer> icons = item.getIcon();
		// Icons are handled the same way; a missing or short list falls back to one fixed drawable
		// on all three cells.
		if(null != icons && icons.size() > 2){
			num1_tv.setBackgroundResource(icons.get(0));
			num2_tv.setBackgroundResource(icons.get(1));
			num3_tv.setBackgroundResource(icons.get(2));
		}else{
			num1_tv.setBackgroundResource(R.drawable.pk_zst_hongxin);
			num2_tv.setBackgroundResource(R.drawable.pk_zst_hongxin);
			num3_tv.setBackgroundResource(R.drawable.pk_zst_hongxin);
		}
		xingtai_tv.setText(item.getXingtai(infoList));
		qici_tv.setText(item.getFormattedIssue());
		// The background alternates by position.
		AppLaunchHelper.setStripedBackground(position, convertView);
	}
}
