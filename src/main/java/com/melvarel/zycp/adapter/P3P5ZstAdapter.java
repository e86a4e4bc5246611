/*
 * Binds a trend table to list rows: each row shows the end of an entry's issue followed by 期, then
 * ten cells filled from that entry's comma-separated distance string. getView inflates or reuses a
 * row, reads the entry at the position from the shared data object, and passes its distance string
 * to fillRow, which hands each piece to bindCell. bindCell also reads data.isShowLeak, so
 * replacing data through setData changes both the row contents and how plain cells are drawn. Rows
 * alternate two grey backgrounds by position.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.bean.P3P5ZstDataInfo.ZsItemInfo;

public class P3P5ZstAdapter extends BaseAdapter {
	private Context context;
	private P3P5ZstDataInfo data;

	public P3P5ZstAdapter(Context context, P3P5ZstDataInfo data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// This dereferences data, so data must be non-null here; a null datas list gives an empty
		// table.
		return data.datas == null ? 0 : data.datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每一个ListView的条目，都是一个大的布局
		if (convertView == null) {
			// 设置布局样式
			convertView = View.inflate(context,R.layout.pl5_zst_item, null);
			// 找到要显示的控件，并设置指向
			P3P5ZstViewHolder holder = new P3P5ZstViewHolder();
			holder.issue = (TextView) convertView.findViewById(R.id.tv_pl5_qici);
			holder.item0 = (TextView) convertView.findViewById(R.id.tv_pl5_item0);
			holder.item1 = (TextView) convertView.findViewById(R.id.tv_pl5_item1);
			holder.item2 = (TextView) convertView.findViewById(R.id.tv_pl5_item2);
			holder.item3 = (TextView) convertView.findViewById(R.id.tv_pl5_item3);
			holder.item4 = (TextView) convertView.findViewById(R.id.tv_pl5_item4);
			holder.item5 = (TextView) convertView.findViewById(R.id.tv_pl5_item5);
			holder.item6 = (TextView) convertView.findViewById(R.id.tv_pl5_item6);
			holder.item7 = (TextView) convertView.findViewById(R.id.tv_pl5_item7);
			holder.item8 = (TextView) convertView.findViewById(R.id.tv_pl5_item8);
			holder.item9 = (TextView) convertView.findViewById(R.id.tv_pl5_item9);
			// 找到条目布局的名称指向
			convertView.setTag(holder);
		}

		// 根据位置得到对应的数据
		P3P5ZstViewHolder holder = (P3P5ZstViewHolder) convertView.getTag();
		if(data != null){
			ZsItemInfo info = data.datas.get(position);
			// 给每一个条目设置数据
			String issue = info.issue;
			// The issue must have at least three characters; for example "12345" becomes "345" and
			// the label reads "345期".
			String currIssue = issue.substring(issue.length()-3, issue.length());
			holder.issue.setText(currIssue + "期");
			holder.issue.setTextColor(Color.parseColor("#666666"));
			
			fillRow(holder,info.distance);
		}
		
		// Even positions get the lighter grey and odd ones the darker; the colour is reset on
		// every bind, so recycled rows stay striped correctly.
		if(position % 2 == 0){
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}
		return convertView;
	}

	private void fillRow(P3P5ZstViewHolder holder,String distance) {
		// The string must split into at least ten pieces; piece i goes to cell i, and any extra
		// pieces are ignored.
		String [] arr = distance.split(",");
		
		bindCell(holder.item0,arr[0]);
		bindCell(holder.item1,arr[1]);
		bindCell(holder.item2,arr[2]);
		bindCell(holder.item3,arr[3]);
		bindCell(holder.item4,arr[4]);
		bindCell(holder.item5,arr[5]);
		bindCell(holder.item6,arr[6]);
		bindCell(holder.item7,arr[7]);
		bindCell(holder.item8,arr[8]);
		bindCell(holder.item9,arr[9]);
	}
	
	private void bindCell(TextView textView,String text){
		// A dash marks a highlighted cell: "-3" shows as 3 in white on red. Plain values clear the
		// background so a recycled view does not keep a previous row's red.
		if(text.contains("-")){
			textView.setText(text.replace("-", ""));
			textView.setTextColor(Color.parseColor("#ffffff"));
			textView.setBackgroundColor(Color.parseColor("#bc2238"));
		}else{
			if(data != null){
				if(data.isShowLeak){
					textView.setText(text);
					textView.setTextColor(Color.parseColor("#666666"));
					textView.setBackgroundDrawable(null);
				}else{
					textView.setText(text);
					// With leak display off the value is still set but drawn in a fully
					// transparent colour, so the cell looks empty.
					textView.setTextColor(Color.parseColor("#00000000"));
					textView.setBackgroundDrawable(null);
				}
			}
		}
	}

	class P3P5ZstViewHolder {
		TextView issue;
		TextView item0;
		TextView item1;
		TextView item2;
		TextView item3;
		TextView item4;
		TextView item5;
		TextView item6;
		TextView item7;
		TextView item8;
		TextView item9;
	}

	/**
	 * Swaps the whole data object and asks the list to rebuild its rows, which also applies a
	 * changed isShowLeak.
	 */
	public void setData(P3P5ZstDataInfo data) {
		this.data = data;
		notifyDataSetChanged();
	}
}
