/*
 * Shows push messages as rows with a bell icon, title, date and content, and greys out the ones
 * PushMessageManager reports as read. The list comes from the constructor or from setItems, which
 * swaps it in and refreshes the view. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.msgcenter.PushMessageManager;

import java.util.ArrayList;

public class MessageCenterAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<PushMsgBean> messages;
	public MessageCenterAdapter(Context context, ArrayList<PushMsgBean> messages) {
		this.messages = messages;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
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

			convertView = inflater.inflate(R.layout.king_message_center_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_message_center_lingdang);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_message_center_title);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_message_center_date);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_message_center_details);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		PushMsgBean bean = messages.get(position);

		// Both branches set all three text colours and the icon, so a recycled row never keeps the
		// read or unread look of the message it showed before.
		if(PushMessageManager.getInstance().isRead(bean.id)){
			holder.titleText.setTextColor(Color.parseColor("#999999"));
			holder.dateText.setTextColor(Color.parseColor("#999999"));
			holder.contentText.setTextColor(Color.parseColor("#999999"));
			holder.iconView.setImageResource(R.drawable.message_center_lingdang_1);

		}else{
			holder.titleText.setTextColor(Color.parseColor("#333333"));
			holder.dateText.setTextColor(Color.parseColor("#666666"));
			holder.contentText.setTextColor(Color.parseColor("#666666"));
			holder.iconView.setImageResource(R.drawable.message_center_lingdang_2);
		}

		// Keeps the text after the first hyphen, up to but not including the last colon, so a
		// value shaped like yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm. With no hyphen the start is
		// 0; with no colon, lastIndexOf gives -1 and substring throws.
		String showDate = bean.createTime.substring(bean.createTime.indexOf("-") + 1, bean.createTime.lastIndexOf(":"));

		holder.titleText.setText(bean.title);
		holder.dateText.setText(showDate);
		holder.contentText.setText(bean.content);
		return convertView;
	}

	/**
	 * Stores the given list reference, with no copy made here, and asks the view to redraw.
	 */
	public void setItems(ArrayList<PushMsgBean> items) {
		this.messages = items;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		ImageView iconView;//铃铛
		TextView titleText;//标题
		TextView dateText;//创建时间
		TextView contentText;//内容
	}
}
