/*
 * Offers a fixed set of bet counts in a narrow popup list, showing each count with a suffix. A
 * click forwards the position to the caller's listener, then dismisses the popup. The constructor
 * builds the values, show inflates the content and binds RandomBetAdapter after setupPopup
 * configures the window, and showAtAnchor places the popup below an anchor.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 机选注数弹窗
 */
public class RandomBetPopup extends PopupWindow {
	private Context context;
	private LayoutInflater inflater;
	private int screenWidth;

	private AdapterView.OnItemClickListener itemClickListener;
	private RandomBetAdapter adapter;
	private ListView listView;

	private ArrayList<String> values;

	public RandomBetPopup(Context context) {
		super(context);
		if (context != null) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenWidth = ScreenUtil.getScreenWidth(context);
			// The values exist only when a non-null context was given, and the adapter reads them
			// directly.
			values = buildValues();
		}
	}

	/**
	 * Takes no data: the rows always come from buildValues, and the caller's listener receives the
	 * row position.
	 */
	public void show(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;

		View contentView = inflater.inflate(R.layout.random_bet_popwindow_root, null);
		// The list is looked up before setupPopup; both work on the same content view, so the
		// order does not matter.
		listView = (ListView) contentView.findViewById(R.id.lv_right_listView);

		setupPopup(contentView);
		adapter = new RandomBetAdapter();

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String lastValue = values.get(position);

				// The caller's listener runs before dismiss, while the popup is still showing.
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
		// A third of the width minus 20 px; for example, 1080 gives 360 - 20 = 340.
		setWidth(screenWidth / 3 - 20);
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

	// 在指定View下方弹出
	public void showAtAnchor(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		// The popup sits 60 dp to the left of the anchor's left edge and 10 px below its bottom.
		int xoff = -ScreenUtil.dpToPx(context, 60);
		int yoff = 10;
		showAsDropDown(anchor, xoff, yoff);
	}

	public class RandomBetAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return values.size();
		}

		@Override
		public Object getItem(int position) {
			return values.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RandomBetHolder holder;
			if (convertView == null) {
				holder = new RandomBetHolder();
				convertView = inflater.inflate(R.layout.random_bet_popwindow_item, null);
				holder.text = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			} else {
				holder = (RandomBetHolder) convertView.getTag();
			}

			String value = values.get(position);
			// The suffix "注" is appended, so the value "5" is shown as "5注".
			holder.text.setText(value + "注");
			return convertView;
		}
	}

	public class RandomBetHolder {
		public TextView text;
	}

	/**
	 * Positions 0 to 3 map to 1, 5, 10 and 20, so a caller turning a clicked position into a count
	 * must use this same order.
	 */
	private ArrayList<String> buildValues() {
		ArrayList<String> values = new ArrayList<String>();
		values.add("1");
		values.add("5");
		values.add("10");
		values.add("20");
		return values;
	}
}
