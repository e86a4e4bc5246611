/*
 * Fills a news list with a thumbnail, title, summary and relative publish time per row, reusing
 * convertView with a tag-held HotThingViewHolder. getView binds straight from newsList, which
 * setNewsList swaps for a non-null list before refreshing. bindRelativeTime turns each item's
 * timestamp text into a short label.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.LotteryNewsBean;
import com.melvarel.zycp.util.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HotThingsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LotteryNewsBean> newsList;

	@Override
	public Object getItem(int position) {
		return getNews(position);
	}

	public HotThingsAdapter(Context context,ArrayList<LotteryNewsBean> newsList) {
		this.context = context;
		this.newsList=newsList;
	}

	@Override
	public int getCount() {
		return newsList==null?0:newsList.size();
	}

	public LotteryNewsBean getNews(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		HotThingViewHolder holder;
		// On the first use of a row view its four children are looked up once and kept in the tag,
		// so recycled views skip findViewById.
		if (convertView == null) {
			view = View.inflate(context, R.layout.news_fragment_hot_things_item, null);
			holder = new HotThingViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.iv_hot_thing_icon);
			holder.titleText = (TextView) view.findViewById(R.id.tv_hot_thing_title);
			holder.summaryText = (TextView) view.findViewById(R.id.tv_hot_thing_des);
			holder.timeText = (TextView) view.findViewById(R.id.tv_hot_thing_time);
			view.setTag(holder);
			convertView = view;
		} else
			view = convertView;
		holder = (HotThingViewHolder) view.getTag();
		if (newsList != null) {
			// 如果没有图片就不设置了
			if ("".equals(newsList.get(position).photo)) {
				holder.icon.setVisibility(View.GONE);
				holder.titleText.setText(newsList.get(position).title);
				holder.summaryText.setText(newsList.get(position).summary);
				bindRelativeTime(holder.timeText, newsList.get(position).date);
			} else {
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setScaleType(ScaleType.FIT_XY);
				String photo_url = newsList.get(position).photo;
				// The thumbnail is loaded through ImageUtils with the grey variant, and FIT_XY
				// stretches it to the ImageView bounds.
				ImageUtils.displayGreyImage(holder.icon, photo_url, true);
				holder.titleText.setText(newsList.get(position).title);
				holder.summaryText.setText(newsList.get(position).summary);
				bindRelativeTime(holder.timeText, newsList.get(position).date);
			}
		}
		return view;
	}

	class HotThingViewHolder {
		public ImageView icon;
		public TextView titleText;
		public TextView summaryText;
		public TextView timeText;
	}

	/**
	 * 绑定相对时间
	 */

	public void bindRelativeTime(TextView textView, String dateText) {
		// The timestamp text must match this pattern, otherwise parse throws and the TextView is
		// left with whatever text it had.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Calendar calendar = Calendar.getInstance();
			Date date = dateFormat.parse(dateText);
			// These Date getters use the default time zone, the same one Calendar.getInstance
			// uses, so both sets of fields are comparable.
			int hour = date.getHours();
			int day = date.getDate();
			int month = date.getMonth();
			int year = date.getYear() + 1900;
			int nYear = calendar.get(Calendar.YEAR);
			int nHour = calendar.get(Calendar.HOUR_OF_DAY);
			int nDay = calendar.get(Calendar.DAY_OF_MONTH);
			int nMonth = calendar.get(Calendar.MONTH);
			// The minute value is the whole elapsed time span; the date fields, including the year,
			// decide whether the item was published on the same calendar day.
			int timelinessMinute = (int) ((calendar.getTimeInMillis() - date.getTime()) / 60000);
			int timelinessYear = nYear - year;
			int timelinessHour = nHour - hour;
			int timelinessDay = nDay - day;
			int timelinessMonth = nMonth - month;
			// An elapsed time of 0 to 2 minutes counts here.
			if (timelinessMinute >= 0 && timelinessMinute <= 2) {
				textView.setText("刚刚");
			} else if (timelinessMinute > 2 && timelinessMinute <= 59) {
				textView.setText(timelinessMinute + "分钟以前");
			} else if (timelinessHour <= 24 && timelinessDay == 0 && timelinessMonth == 0 && timelinessYear == 0) {
				textView.setText(dateText.substring(11, 16));
			} else {
				// Items from another day show the raw timestamp text unchanged.
				textView.setText(dateText);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	public void setNewsList(ArrayList<LotteryNewsBean> newsList) {
		// A null list is ignored and the current rows stay.
		if (newsList!= null) {
			this.newsList = newsList;
			notifyDataSetChanged();
		}
	}
}
