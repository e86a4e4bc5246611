/*
 * Shows a list of menu labels in a popup half the ScreenUtil width, and falls back to four
 * built-in labels when the list is null. The constructor captures the inflater and width. show
 * inflates the content, has setupPopup configure the window and binds HelpMenuAdapter.
 * showAtAnchor then drops the popup below an anchor, shifted left. A click passes the position,
 * which indexes the shown labels, to the caller's listener, then dismisses the popup.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 更多信息
 */
public class HelpMenuPopup extends PopupWindow {
	private Context context;
	private LayoutInflater inflater;
	private int screenWidth;

	private AdapterView.OnItemClickListener itemClickListener;
	private HelpMenuAdapter adapter;
	private ListView listView;

	private ArrayList<String> items;
	/**
	 * These four labels are used only by defaultItems.
	 */
	private String helpLabel = "帮助中心";
	private String onlineServiceLabel = "在线客服";
	private String aboutLabel = "关于";
	private String desktopSettingLabel = "桌面设置";

	public HelpMenuPopup(Context context) {
		super(context);
		if (context != null) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenWidth = ScreenUtil.getScreenWidth(context);
		}
	}

	/**
	 * The raw list is stored as ArrayList<String>, so its elements must be Strings or reading a
	 * row throws ClassCastException. show must run before showAtAnchor so that content exists.
	 */
	public void show(ArrayList data, AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;

		View contentView = inflater.inflate(R.layout.king_right_popwindow_root, null);
		setupPopup(contentView);

		items = data;
		// Only null triggers the defaults; an empty list is kept and shows no rows.
		if (items == null) {
			items = defaultItems();
		}
		adapter = new HelpMenuAdapter();
		listView = (ListView) contentView.findViewById(R.id.lv_right_listView);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Forwarding happens before dismiss, so the caller's listener runs while the popup
				// is still showing.
				String value = items.get(position);

				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
				}
				dismiss();
			}
		});
		setBackgroundDrawable(App.getInstance().getResources().getDrawable(android.R.color.transparent));
	}

	private void setupPopup(View contentView) {
		setContentView(contentView);
		// Half the width; for example, 1080 gives 540 px.
		setWidth(screenWidth / 2);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setAnimationStyle(R.style.HomePopupAnimation);

		update();

		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
	}

	public void showAtAnchor(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		// The popup's left edge sits 140 dp left of the anchor's left edge, with no vertical gap;
		// ScreenUtil converts the dp to pixels for this density.
		int xoff = -ScreenUtil.dpToPx(context, 140);
		int yoff = 0;
		showAsDropDown(anchor, xoff, yoff);
	}

	public class HelpMenuAdapter extends BaseAdapter {
		private boolean showBadge;
		private int badgeIndex;

		@Override
		public int getCount() {
			return items.size();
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
			HelpMenuHolder holder;
			if (convertView == null) {
				holder = new HelpMenuHolder();
				convertView = inflater.inflate(R.layout.king_right_popwindow_root_item, null);
				holder.label = (TextView) convertView.findViewById(R.id.tv_right_pop_content);
				holder.newBadge = (ImageView) convertView.findViewById(R.id.iv_right_pop_new);
				holder.valueText = (TextView) convertView.findViewById(R.id.tv_right_pop_right_content);
				convertView.setTag(holder);
			} else {
				holder = (HelpMenuHolder) convertView.getTag();
			}

			holder.label.setText(items.get(position));

			// The badge shows only on the row at badgeIndex while showBadge is true; every other
			// row hides it, so recycled views do not keep it.
			if (showBadge && position == badgeIndex) {
				holder.newBadge.setVisibility(View.VISIBLE);
			} else {
				holder.newBadge.setVisibility(View.GONE);
			}

			// The value text appears only for a label exactly equal to "显示表格". None of the default
			// labels match, so with the defaults it stays hidden.
			if (items.get(position).equals("显示表格")) {
				holder.valueText.setVisibility(View.VISIBLE);
			} else {
				holder.valueText.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	public class HelpMenuHolder {
		public TextView label;
		public ImageView newBadge;
		public TextView valueText;
	}

	/**
	 * Labels are added in field order, so a click at position 0 is helpLabel and position 3 is
	 * desktopSettingLabel.
	 */
	private ArrayList<String> defaultItems() {
		ArrayList<String> values = new ArrayList<String>();
		values.add(helpLabel);
		values.add(onlineServiceLabel);
		values.add(aboutLabel);
		values.add(desktopSettingLabel);
		return values;
	}
}
