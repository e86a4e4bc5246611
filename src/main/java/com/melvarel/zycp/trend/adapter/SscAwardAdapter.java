/*
 * Fills one row per draw record with its issue, a colored draw number, the tens and units
 * patterns, and either a sum or a pattern text depending on the play type.
 */
package com.melvarel.zycp.trend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.ZstSscInfo;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.List;

public class SscAwardAdapter extends BaseListAdapter<ZstSscInfo.AwardNumItem> {

	/**
	 * Selects how the draw number is colored and whether the last cell shows the sum or the
	 * pattern.
	 */
	private String playType;

	public SscAwardAdapter(Context context, int layoutId, List<ZstSscInfo.AwardNumItem> list, String playType){
		super(context, layoutId, list);
		this.playType = playType;
	}

	@Override
	public void bindItem(int position, View convertView, ViewHolder holder, ZstSscInfo.AwardNumItem item){
		TextView qici_tv = (TextView) holder.findView(R.id.tv_ssc_zst_xtzs_qici);
		TextView kjNum_tv = (TextView) holder.findView(R.id.tv_ssc_kjnum);
		TextView sw_tv = (TextView) holder.findView(R.id.tv_ssc_sw_dxds);
		TextView gw_tv = (TextView) holder.findView(R.id.tv_ssc_gw_dxds);
		TextView xingtai_tv = (TextView) holder.findView(R.id.tv_ssc_xingtai);

		// Appends the issue suffix to the formatted issue.
		qici_tv.setText(item.getFormattedIssue() + "期");
		sw_tv.setText(item.getSscSwXingtai());
		gw_tv.setText(item.getSscGwXingtai());
		kjNum_tv.setText(item.getSscKjNumColor(playType));

		// Only EXZXHZ and EXHZ show the sum; any other value, including null, shows the pattern,
		// since equals is called on the literal.
		if("EXZXHZ".equals(playType) || "EXHZ".equals(playType)){
			xingtai_tv.setText(item.getSscHezhi());
		}else{
			xingtai_tv.setText(item.getSscXingtai());
		}

		AppLaunchHelper.setStripedBackground(position, convertView);
	}
}
