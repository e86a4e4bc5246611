/*
 * Lists 排列3 draw rows. Each row shows the last three characters of the issue, the drawn digits,
 * and the sum and span values formatted by ZsItemInfo.getCurrentSum. Rows come from the list given
 * to the constructor or to setItems, and recycled rows are reused through a ViewHolder in the view
 * tag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.P3P5ZstDataInfo.ZsItemInfo;

import java.util.ArrayList;

public class Pl3ZstKjAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<ZsItemInfo> items;

	public Pl3ZstKjAdapter(Context context, ArrayList<ZsItemInfo> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return items == null ? 0 : items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ZsItemInfo data = items.get(position);
		
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.king_pl3_kj_item, null);
			
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_pl3_zst_qihao);
			
			holder.openNumText = (TextView) convertView.findViewById(R.id.tv_pl3_zst_open_num);
			holder.sumText = (TextView) convertView.findViewById(R.id.tv_pl3_zst_hz);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_pl3_zst_kd);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//截取期号后三位
		String tempIssue=data.issue;
		// The issue must have at least three characters. Longer issues keep only their last three,
		// so one ending in 018 shows 018期.
		String mlotteryIssue=tempIssue.substring(tempIssue.length()-3, tempIssue .length());
		
		holder.issueText.setText(mlotteryIssue + "期");
		
		// Each comma becomes three spaces, so 1,2,3 is shown as 1   2   3.
		String s_openNum=data.num.replace(",", "   ");
		
		holder.openNumText.setText(s_openNum);
		holder.sumText.setText(data.getCurrentSum(data.sum));
		holder.distanceText.setText(data.getCurrentSum(data.distance));

		/**更换背景色*/
		if(position % 2 == 0){
			// The colour is set on every bind so a recycled row follows the parity of its new
			// position.
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		
		return convertView;
	}

	/**
	 * Stores the new list reference and redraws.
	 */
	public void setItems(ArrayList<ZsItemInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		TextView issueText;//期号
		
		TextView openNumText;//开奖号码显示:三个数字
		TextView sumText;//和值
		TextView distanceText;//跨度
	}

}
