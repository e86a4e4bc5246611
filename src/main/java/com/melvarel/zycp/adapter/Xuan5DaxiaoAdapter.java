/*
 * Fills a trend list in which each row shows the last two characters of an item's issue with 期,
 * then three cells from F2dxRatioLeak and three from F2joRatioLeak. getView inflates or reuses a
 * row, splits both comma strings and hands each piece with its group's colour to bindCell, which
 * either highlights the cell or shows a plain grey value. Row backgrounds alternate by position.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotZoushiInfo.ZoushiItem;

import java.util.ArrayList;

public class Xuan5DaxiaoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ZoushiItem> items;

	public Xuan5DaxiaoAdapter(Context context, ArrayList<ZoushiItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每一个ListView的条目，都是一个大的布局
		if (convertView == null) {
			// 设置布局样式
			convertView = View.inflate(context,R.layout.item_11xuan5_daxiao, null);
			// 找到要显示的控件，并设置指向
			Xuan5DaxiaoViewHolder holder = new Xuan5DaxiaoViewHolder();
			holder.issue = (TextView) convertView.findViewById(R.id.tv_q2zx_daixao_qici);
			holder.daxiao0 = (TextView) convertView.findViewById(R.id.tv_q2zx_daixao_daxiao1);
			holder.daxiao1 = (TextView) convertView.findViewById(R.id.tv_q2zx_daixao_daxiao2);
			holder.daxiao2 = (TextView) convertView.findViewById(R.id.tv_q2zx_daixao_daxiao3);
			
			holder.jiou0 = (TextView) convertView.findViewById(R.id.tv_q2zx_daixao_jiou1);
			holder.jiou1 = (TextView) convertView.findViewById(R.id.tv_q2zx_daixao_jiou2);
			holder.jiou2 = (TextView) convertView.findViewById(R.id.tv_q2zx_daixao_jiou3);
			// 找到条目布局的名称指向
			convertView.setTag(holder);
		}

		// 根据位置得到对应的数据
		Xuan5DaxiaoViewHolder holder = (Xuan5DaxiaoViewHolder) convertView.getTag();
		if (items != null) {
			ZoushiItem zoushiInfo = items.get(position);
			// 给每一个条目设置数据
			String issue = zoushiInfo.issue;
			// The issue needs at least two characters; "12345" shows as "45期".
			String currIssue = issue.substring(issue.length()-2, issue.length());
			holder.issue.setText(currIssue + "期");
			
			String dxRatios = zoushiInfo.F2dxRatioLeak;
			String joRatios = zoushiInfo.F2joRatioLeak;
			
			// Each string must yield at least three comma-separated pieces; only the first three
			// are used.
			String[] dxValues = dxRatios.split(",");
			String[] joValues = joRatios.split(",");
			
			if(dxValues != null && joValues != null){
				// The first group is highlighted in purple and the second in dark green, so the
				// two groups stay distinct when both have highlighted cells.
				bindCell(holder.daxiao0, dxValues[0],Color.parseColor("#6f286c"));
				bindCell(holder.daxiao1, dxValues[1],Color.parseColor("#6f286c"));
				bindCell(holder.daxiao2, dxValues[2],Color.parseColor("#6f286c"));
				
				bindCell(holder.jiou0, joValues[0],Color.parseColor("#344d2a"));
				bindCell(holder.jiou1, joValues[1],Color.parseColor("#344d2a"));
				bindCell(holder.jiou2, joValues[2],Color.parseColor("#344d2a"));
			}
		}
		
		// Odd rows take the darker grey and even rows the lighter one; this is reset on every bind
		// so recycled rows stay striped correctly.
		if(position % 2 == 1){
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		
		return convertView;
	}
	
	class Xuan5DaxiaoViewHolder {
		public TextView issue;
		public TextView daxiao0;
		public TextView daxiao1;
		public TextView daxiao2;
		public TextView jiou0;
		public TextView jiou1;
		public TextView jiou2;
	}

	private void bindCell(TextView textView, String text,int bgColor){
		// A piece containing a dash is a highlighted value: "-2" shows 2 in white on bgColor.
		// Otherwise the value shows in grey and the background is cleared, which removes colour
		// left from the row this view showed before.
		if(text.contains("-")){
			textView.setText(text.replace("-", ""));
			textView.setTextColor(Color.WHITE);
			textView.setBackgroundColor(bgColor);
		}else{
			textView.setText(text);
			textView.setTextColor(Color.parseColor("#666666"));
			textView.setBackgroundDrawable(null);
		}
	}
}
