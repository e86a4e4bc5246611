/*
 * Fills a trend list with two groups of six columns: each row shows the issue suffix with 期, then
 * six cells from dxRatioLeak and six from joRatioLeak. getView reuses or inflates a row, splits
 * both comma strings and passes each piece with its group colour to bindCell. bindCell colours
 * highlighted cells and also picks a smaller text size for longer values. Row backgrounds
 * alternate by position.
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

public class Xuan5RenxuanDaxiaoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ZoushiItem> items;

	public Xuan5RenxuanDaxiaoAdapter(Context context, ArrayList<ZoushiItem> items) {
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
			convertView = View.inflate(context,R.layout.item_11xuan5_renxuan_daxiao, null);
			// 找到要显示的控件，并设置指向
			Xuan5RenxuanDaxiaoViewHolder holder = new Xuan5RenxuanDaxiaoViewHolder();
			holder.issue = (TextView) convertView.findViewById(R.id.tv_renxuan_qici);
			holder.daxiao0 = (TextView) convertView.findViewById(R.id.tv_renxuan_daxiao1);
			holder.daxiao1 = (TextView) convertView.findViewById(R.id.tv_renxuan_daxiao2);
			holder.daxiao2 = (TextView) convertView.findViewById(R.id.tv_renxuan_daxiao3);
			holder.daxiao3 = (TextView) convertView.findViewById(R.id.tv_renxuan_daxiao4);
			holder.daxiao4 = (TextView) convertView.findViewById(R.id.tv_renxuan_daxiao5);
			holder.daxiao5 = (TextView) convertView.findViewById(R.id.tv_renxuan_daxiao6);
			
			holder.jiou0 = (TextView) convertView.findViewById(R.id.tv_renxuan_jiou1);
			holder.jiou1 = (TextView) convertView.findViewById(R.id.tv_renxuan_jiou2);
			holder.jiou2 = (TextView) convertView.findViewById(R.id.tv_renxuan_jiou3);
			holder.jiou3 = (TextView) convertView.findViewById(R.id.tv_renxuan_jiou4);
			holder.jiou4 = (TextView) convertView.findViewById(R.id.tv_renxuan_jiou5);
			holder.jiou5 = (TextView) convertView.findViewById(R.id.tv_renxuan_jiou6);
			// 找到条目布局的名称指向
			convertView.setTag(holder);
		}

		// 根据位置得到对应的数据
		Xuan5RenxuanDaxiaoViewHolder holder = (Xuan5RenxuanDaxiaoViewHolder) convertView.getTag();
		if (items != null) {
			ZoushiItem zoushiInfo = items.get(position);
			// 给每一个条目设置数据
			String issue = zoushiInfo.issue;
			// Needs an issue of at least two characters; only the last two are shown. The issue
			// text size is set to 11 on every bind.
			String currIssue = issue.substring(issue.length()-2, issue.length());
			holder.issue.setText(currIssue + "期");
			holder.issue.setTextSize(11);
			
			String dxRatios = zoushiInfo.dxRatioLeak;
			String joRatios = zoushiInfo.joRatioLeak;
			
			// Both strings must split into at least six pieces; piece i goes to column i of its
			// group and extra pieces are ignored.
			String[] dxValues = dxRatios.split(",");
			String[] joValues = joRatios.split(",");
			
			// The first group is highlighted in purple, the second in dark green.
			bindCell(holder.daxiao0, dxValues[0],Color.parseColor("#6f286c"));
			bindCell(holder.daxiao1, dxValues[1],Color.parseColor("#6f286c"));
			bindCell(holder.daxiao2, dxValues[2],Color.parseColor("#6f286c"));
			bindCell(holder.daxiao3, dxValues[3],Color.parseColor("#6f286c"));
			bindCell(holder.daxiao4, dxValues[4],Color.parseColor("#6f286c"));
			bindCell(holder.daxiao5, dxValues[5],Color.parseColor("#6f286c"));
			
			bindCell(holder.jiou0, joValues[0],Color.parseColor("#344d2a"));
			bindCell(holder.jiou1, joValues[1],Color.parseColor("#344d2a"));
			bindCell(holder.jiou2, joValues[2],Color.parseColor("#344d2a"));
			bindCell(holder.jiou3, joValues[3],Color.parseColor("#344d2a"));
			bindCell(holder.jiou4, joValues[4],Color.parseColor("#344d2a"));
			bindCell(holder.jiou5, joValues[5],Color.parseColor("#344d2a"));
		}
		
		// Odd rows get the darker grey, even rows the lighter; reset on each bind so recycled rows
		// stay correct.
		if(position % 2 == 1){
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		
		return convertView;
	}
	
	class Xuan5RenxuanDaxiaoViewHolder{
		public TextView issue;
		public TextView daxiao0;
		public TextView daxiao1;
		public TextView daxiao2;
		public TextView daxiao3;
		public TextView daxiao4;
		public TextView daxiao5;
		public TextView jiou0;
		public TextView jiou1;
		public TextView jiou2;
		public TextView jiou3;
		public TextView jiou4;
		public TextView jiou5;
	}

	private void bindCell(TextView textView, String text,int bgColor){
		// A dash marks a highlighted cell; the dash is removed for display and the cell gets white
		// text on bgColor.
		if(text.contains("-")){
			textView.setText(text.replace("-", ""));
			textView.setTextColor(Color.WHITE);
			textView.setBackgroundColor(bgColor);
			
			// The length is taken before removing the dash, so with a single dash the limit means
			// four shown digits: "-1234" has length 5 and gets size 10, while "-123" gets 11.
			if(text.length() > 4){
				textView.setTextSize(10);
			}else{
				textView.setTextSize(11);
			}
		}else{
			textView.setText(text);
			textView.setTextColor(Color.parseColor("#666666"));
			// Clearing the background undoes a highlight left on a recycled view.
			textView.setBackgroundDrawable(null);
			// Plain values switch to size 10 from four characters: "1234" gets 10, "123" gets 11.
			// Both branches set a size, so a recycled view never keeps the previous row's size.
			if(text.length() > 3){
				textView.setTextSize(10);
			}else{
				textView.setTextSize(11);
			}
		}
	}
}
