/*
 * List adapter for the trend screen's draw history: each row shows an issue number with a "期"
 * suffix, three coloured number badges and a status text, on alternating light grey backgrounds.
 * Rows are recycled through a ViewHolder. The badges are created once, when a row is inflated, and
 * rebound for each position from the item's comma-separated award string. setItems swaps the data
 * and refreshes the list.
 */
package com.melvarel.zycp.trend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.stone.android.util.ScreenUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ZstXyscInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Xysc;

import java.util.ArrayList;

public class XyscTrendAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<ZstXyscInfo.AwardNumItem> items;
	
	
	public XyscTrendAdapter(Context context, ArrayList<ZstXyscInfo.AwardNumItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return (this.items == null) ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are never looked up by object or id; this returns null and getItemId returns 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String[] awards;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.xysc_zoushi_kj_item_layout, null);
			holder = new ViewHolder();
			holder.issueView = (TextView) convertView.findViewById(R.id.tv_qici);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_xingtai);
			holder.numbersLayout = (LinearLayout) convertView.findViewById(R.id.ll_kjnum);
			initNumberViews(holder.numbersLayout);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
			
		if(this.items != null) {
			ZstXyscInfo.AwardNumItem item = this.items.get(position);
			
			holder.issueView.setText(item.getFormattedIssue()+"期");
			holder.issueView.setTextColor(Color.parseColor("#666666"));
			
			// The award string must split into at least three parts, since bindNumbers reads one
			// entry for each badge in the row.
			awards = item.award.split(",");
			bindNumbers(holder.numbersLayout, awards);
			
			holder.statusView.setText(item.getGjXingtai());
	        
		}
		
		// Even positions get #f8f8f8 and odd ones #f1f1f1, giving a striped list.
		if(position % 2 == 0)
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		else 
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		

	    return convertView;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(ArrayList<ZstXyscInfo.AwardNumItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView issueView;
		LinearLayout numbersLayout;
		TextView statusView;
	}
	
	
	/**
	 * 初始化项目View
	 */
	private void initNumberViews(LinearLayout root) {
		root.removeAllViews();
		
		
		// Three badges per row; bindNumbers later fills as many entries as there are children
		// created here.
		for (int i = 0; i < 3; i++) {
			TextView num = new TextView(context);
			num.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/AmericanTypewriterStd-Med.otf"));
			num.setTextColor(Color.parseColor("#ffffff"));
			num.setGravity(Gravity.CENTER);
			
			// Each badge is a square one fifteenth of the screen width, for example 72 px on a
			// 1080 px wide screen.
			int textSize = ScreenUtil.getScreenWidth(context) / 15;
			LayoutParams textViewlp = new LayoutParams(textSize, textSize);
			textViewlp.setMargins(3, 0, 3, 0);
			num.setLayoutParams(textViewlp);
			root.addView(num);
		}
	}
	
	/**
	 * 给对应的项目View绑定开奖号码
	 */
	private void bindNumbers(LinearLayout root, String[] awards) {

		int childCount = root.getChildCount();

		if(awards == null || childCount == 0)
			return;

		for (int i = 0; i < childCount; i++) {
			TextView tv = (TextView) root.getChildAt(i);

			// A "?" entry is drawn grey at 17 sp and a real number white at 13 sp; either way the
			// background is the drawable Lottery_Xysc picks for the entry.
			if("?".equals(awards[i])) {
				tv.setTextColor(Color.parseColor("#666666"));
				tv.setTextSize(17);
			} else { 
				tv.setTextColor(Color.parseColor("#ffffff"));
				tv.setTextSize(13);
			}
			tv.setText(awards[i]);

			tv.setBackgroundDrawable(Lottery_Xysc.getDrawableByColor(awards[i]));
		}
	}

}
