/*
 * Fills a trend table with one row per draw: the issue's last three characters, then six cells
 * from either the big/small or the odd/even ratio string. The string used is chosen by comparing
 * playType with constants from Pl5RatioTrendFragment. Cells whose value contains "-" are
 * highlighted white on red with the dash removed. The others show their value in grey when
 * data.isShowLeak is set and in fully transparent text otherwise. setData swaps the data object
 * and refreshes.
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
import com.melvarel.zycp.fragment.trend.Pl5RatioTrendFragment;

/**
 * @desc 排列3/排列5大小、单双走势适配器
 */
public class P3P5TrendAdapter extends BaseAdapter {
	private Context context;
	private P3P5ZstDataInfo data;
	private int playType;
	
	public P3P5TrendAdapter(Context context, P3P5ZstDataInfo data, int playType) {
		super();
		this.context = context;
		this.data = data;
		this.playType = playType;
	}

	@Override
	public int getCount() {
		// data itself is read here, so the adapter must be constructed with a non-null data
		// object.
		return data.datas==null?0:data.datas.size();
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
		TrendItemHolder holder = null;
		if(null == convertView){
			convertView = View.inflate(context, R.layout.pl5_zst_dx_item, null);
			holder = new TrendItemHolder();
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_pl5_qici);
			holder.ballText1 = (TextView) convertView.findViewById(R.id.tv_pl5_item1);
			holder.ballText2 = (TextView) convertView.findViewById(R.id.tv_pl5_item2);
			holder.ballText3 = (TextView) convertView.findViewById(R.id.tv_pl5_item3);
			holder.ballText4 = (TextView) convertView.findViewById(R.id.tv_pl5_item4);
			holder.ballText5 = (TextView) convertView.findViewById(R.id.tv_pl5_item5);
			holder.ballText6 = (TextView) convertView.findViewById(R.id.tv_pl5_item6);
			convertView.setTag(holder);
		}
		holder = (TrendItemHolder) convertView.getTag();
		if(data !=null){
			P3P5ZstDataInfo.ZsItemInfo item = data.datas.get(position);
			String issue = item.issue;
			// The issue must have at least three characters; "19088" is shown as "088期".
			String showIssue = issue.substring(issue.length()-3, issue.length());
			holder.issueText.setText(showIssue + "期");
			holder.issueText.setTextColor(Color.parseColor("#666666"));
			// A playType matching neither constant leaves the six cells as a recycled row last had
			// them.
			if(playType == Pl5RatioTrendFragment.TYPE_BIG_SMALL){// 大小
				fillRow(holder, item.dxRatio);
			}else if(playType == Pl5RatioTrendFragment.TYPE_ODD_EVEN){// 单双
				fillRow(holder, item.joRatio);
			}
		}
		
		// 奇偶行交替背景色
		if(position % 2 == 0){
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}	
		return convertView;
	}

	private void fillRow(TrendItemHolder holder, String ratio) {
		// The ratio string needs at least six comma-separated parts; only the first six are shown,
		// in order, in cells 1 to 6.
		String[] arr = ratio.split(",");
		setCell(holder.ballText1, arr[0]);
		setCell(holder.ballText2, arr[1]);
		setCell(holder.ballText3, arr[2]);
		setCell(holder.ballText4, arr[3]);
		setCell(holder.ballText5, arr[4]);
		setCell(holder.ballText6, arr[5]);
	}
	
	private void setCell(TextView text, String s){
		// "-3" is displayed as "3" in white on red.
		if(s.contains("-")){// 带"-"的值去掉"-"后高亮显示
			text.setText(s.replace("-", ""));
			text.setTextColor(Color.parseColor("#ffffff"));
			text.setBackgroundColor(Color.parseColor("#bc2238"));
		}else if(data != null){
			if(data.isShowLeak){ // 显示遗漏
				text.setText(s);
				text.setTextColor(Color.parseColor("#666666"));
				// The background is cleared because a recycled cell may still carry the red
				// highlight.
				text.setBackgroundDrawable(null);
			}else{
				text.setText(s);
				// "#00000000" parses to alpha 0, so the value is set but not visible.
				text.setTextColor(Color.parseColor("#00000000"));
				text.setBackgroundDrawable(null);
			}
		}
	}

	public void setData(P3P5ZstDataInfo info){
		this.data = info;
		notifyDataSetChanged();
	}
	
	class TrendItemHolder{
		TextView issueText;// 期数
		TextView ballText1;// 球1
		TextView ballText2;// 球2
		TextView ballText3;// 球3
		TextView ballText4;
		TextView ballText5;
		TextView ballText6;
	}
}
