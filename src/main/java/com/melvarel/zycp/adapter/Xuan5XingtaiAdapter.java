/*
 * Fills a trend list with nine cells per row, taken in pairs or a triple from N1_dxLeak,
 * N1_joLeak, N1_zhLeak and N1_012Leak. getView reuses or inflates a row, shows the last two
 * characters of the issue with 期, splits the four comma strings and passes each piece to bindCell
 * with its group colour and a fixed label. A highlighted piece shows the label instead of its
 * number; other pieces show the number in grey. Row backgrounds alternate by position.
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

public class Xuan5XingtaiAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ZoushiItem> items;

	public Xuan5XingtaiAdapter(Context context, ArrayList<ZoushiItem> items) {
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
			convertView = View.inflate(context,R.layout.item_11xuan5_xingtai, null);
			// 找到要显示的控件，并设置指向
			Xuan5XingtaiViewHolder holder = new Xuan5XingtaiViewHolder();
			holder.issue = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_qici);
			holder.ball0 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_1);
			holder.ball1 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_2);
			holder.ball2 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_3);
			holder.ball3 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_4);
			holder.ball4 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_5);
			holder.ball5 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_6);
			holder.ball6 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_7);
			holder.ball7 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_8);
			holder.ball8 = (TextView) convertView.findViewById(R.id.tv_q1zx_xingtai_9);
			// 找到条目布局的名称指向
			convertView.setTag(holder);
		}

		// 根据位置得到对应的数据
		Xuan5XingtaiViewHolder holder = (Xuan5XingtaiViewHolder) convertView.getTag();
		if (items != null) {
			ZoushiItem item = items.get(position);
			// 给每一个条目设置数据
			String issue = item.issue;
			// Needs an issue of at least two characters; only the last two are shown.
			String currIssue = issue.substring(issue.length()-2, issue.length());
			holder.issue.setText(currIssue + "期");
			
			// The first three strings must each split into at least two pieces and N1_012Leak into
			// at least three; extra pieces are unused.
			String [] n1DXLeaks = item.N1_dxLeak.split(",");
			String [] n1JOLeaks = item.N1_joLeak.split(",");
			String [] n1ZHLeaks = item.N1_zhLeak.split(",");
			String [] n1_012Leaks = item.N1_012Leak.split(",");
			
			// Each group shares one background colour and each cell has its own label: 大 and 小, 奇
			// and 偶, 质 and 合, then 0路, 1路 and 2路.
			bindCell(holder.ball0,n1DXLeaks[0],Color.parseColor("#6f286c"),"大");
			bindCell(holder.ball1,n1DXLeaks[1],Color.parseColor("#6f286c"),"小");
			
			bindCell(holder.ball2,n1JOLeaks[0],Color.parseColor("#4f453a"),"奇");
			bindCell(holder.ball3,n1JOLeaks[1],Color.parseColor("#4f453a"),"偶");
			
			bindCell(holder.ball4,n1ZHLeaks[0],Color.parseColor("#154925"),"质");
			bindCell(holder.ball5,n1ZHLeaks[1],Color.parseColor("#154925"),"合");
			
			bindCell(holder.ball6,n1_012Leaks[0],Color.parseColor("#163e74"),"0路");
			bindCell(holder.ball7,n1_012Leaks[1],Color.parseColor("#163e74"),"1路");
			bindCell(holder.ball8,n1_012Leaks[2],Color.parseColor("#163e74"),"2路");
		}
		
		// Odd rows get the darker grey, even rows the lighter; reset on every bind so recycled
		// rows stay striped.
		if(position % 2 == 1){
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		
		return convertView;
	}

	class Xuan5XingtaiViewHolder{
		public TextView issue;
		public TextView ball0;
		public TextView ball1;
		public TextView ball2;
		public TextView ball3;
		public TextView ball4;
		public TextView ball5;
		public TextView ball6;
		public TextView ball7;
		public TextView ball8;
	}
	
	private void bindCell(TextView textView, String text,int bgColor,String showText){
		// When the piece contains a dash, the cell shows showText rather than the number, in white
		// on bgColor; for example "-0" in the 奇 cell displays 奇. Otherwise the number itself shows
		// in grey with no background, which also clears a highlight left on a recycled view.
		if(text.contains("-")){
			textView.setText(showText);
			textView.setTextColor(Color.WHITE);
			textView.setBackgroundColor(bgColor);
		}else{
			textView.setText(text);
			textView.setTextColor(Color.parseColor("#666666"));
			textView.setBackgroundDrawable(null);
		}
	}
}
