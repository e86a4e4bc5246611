/*
 * Lists history records, one row per entry, showing a lottery name and level icons. setRecords
 * copies incoming strings into an internal list and stores a separate row count. Each record is
 * split on ':' into a lottery id and level data.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.hemai.ZhanJiLevelView;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

/**历史战绩显示Adapter
 */
public class ZhanjiAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> records = new ArrayList<String>();
	/**
	 * The row count comes from the server separately from records.size(), so records must hold at
	 * least count entries or getView fails.
	 */
	private int count = 0;

	public ZhanjiAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Copies the entries into the adapter's own list, so later changes to remoteRecords do not
	 * affect the display.
	 */
	public void setRecords(ArrayList<String> remoteRecords, int remoteCount){
		this.count = remoteCount;
		if(records.size() != 0){
			records.clear();
		}
		records.addAll(remoteRecords);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_zhanji, null);
			ZhanjiViewHolder holder = new ZhanjiViewHolder();
			holder.lotteryText = (TextView) convertView.findViewById(R.id.tv_caizhong1);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_jingcaizuqiu);

			convertView.setTag(holder);
		}
		ZhanjiViewHolder holder = (ZhanjiViewHolder) convertView.getTag();

		String record = records.get(position);
		// For example, "abc:123" splits into "abc", which is looked up with
		// Lottery.getLotteryById, and "123", which is passed to fillLevelIcons. A record without
		// ':' throws ArrayIndexOutOfBoundsException at strings[1].
		String[] strings = record.split(":");
		
		Lottery lottery = Lottery.getLotteryById(strings[0]);
		holder.lotteryText.setText(lottery.lotName);
		ZhanJiLevelView.fillLevelIcons(context, holder.contentLayout, strings[1]);

		return convertView;
	}

	class ZhanjiViewHolder {
		TextView lotteryText;
		LinearLayout contentLayout;
	}
}
