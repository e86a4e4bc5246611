/*
 * Shows draw results by issue. Each row has the issue number wrapped as 第…期, the draw time, and a
 * content view that the bean builds for that row. setItems swaps in a new list and refreshes, and
 * recycled rows are reused through a ViewHolder in the view tag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;

import java.util.ArrayList;

public class OpenAwardDetailAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<KingKaiJiangDaTingDFListsBean> items;
	public OpenAwardDetailAdapter(Context context, ArrayList<KingKaiJiangDaTingDFListsBean> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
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
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.king_kaijiang_dating_qg_details_list_item, null);
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_issue);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_date);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_message_center_details);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		KingKaiJiangDaTingDFListsBean bean = items.get(position);

		// An issue of 123 gives the label 第123期.
		holder.issueText.setText("第" + bean.issue + "期");
		holder.dateText.setText(bean.getTime());

		// The content view is built anew on every bind, so clearing first is needed. Without it, a
		// recycled row would stack the content of every item it had shown.
		holder.contentLayout.removeAllViews();

		// The bean gets the context and the row position and returns the view to place in the row.
		holder.contentLayout.addView(bean.getQGOpenAwardContentView(context, position));
		return convertView;
	}

	public void setItems(ArrayList<KingKaiJiangDaTingDFListsBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		TextView issueText;//期号
		TextView dateText;//日期
		LinearLayout contentLayout;
	}
}
