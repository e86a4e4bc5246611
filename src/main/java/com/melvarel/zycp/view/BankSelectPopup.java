/*
 * Lists BankBean.BankInfo entries in a popup that is half the width from ScreenUtil, and draws a
 * check image on the selected entry. The constructor captures the inflater and width. show
 * inflates a fresh content view, lets setupPopup configure the window, and binds BankAdapter to
 * the list; the caller still has to display the window. select rewrites the isSelect flag on the
 * shared banks list, and getView reads that flag. The list passed to show is stored by reference,
 * so the adapter and select work on the caller's own objects.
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
import com.melvarel.zycp.bean.BankBean;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

public class BankSelectPopup extends PopupWindow {
	private Context context;
	private LayoutInflater inflater;
	private int screenWidth;

	private ArrayList<BankBean.BankInfo> banks;
	private AdapterView.OnItemClickListener itemClickListener;
	private BankAdapter adapter;
	private ListView listView;

	public BankSelectPopup(Context context) {
		super(context);
		if (context != null) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// screenWidth feeds setupPopup, which halves it; for example, 1080 gives a 540 px
			// popup.
			screenWidth = ScreenUtil.getScreenWidth(context);
		}
	}

	/**
	 * Each call inflates a new content view and replaces the previous one, so listener, data and
	 * adapter are rebuilt every time.
	 */
	public void show(ArrayList<BankBean.BankInfo> data, AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;

		View contentView = inflater.inflate(R.layout.king_right_popwindow_root, null);
		setupPopup(contentView);

		// banks is assigned before the adapter is attached, so the first layout pass already sees
		// the data.
		banks = data;
		adapter = new BankAdapter();
		listView = (ListView) contentView.findViewById(R.id.lv_right_listView);

		listView.setAdapter(adapter);
		// The caller's listener is called first, while the popup is still showing; its position
		// indexes banks directly.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
				}
				dismiss();
			}
		});
		// A transparent background is set because older PopupWindow versions only dismiss on
		// outside touches when a background drawable exists.
		setBackgroundDrawable(App.getInstance().getResources().getDrawable(android.R.color.transparent));
	}

	private void setupPopup(View contentView) {
		setContentView(contentView);
		// Integer division, so an odd width such as 1081 also gives 540.
		setWidth(screenWidth / 2);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setAnimationStyle(R.style.HomePopupAnimation);

		// update applies the new size and flags if the window is already on screen.
		update();

		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
	}

	/**
	 * At most one entry ends up with isSelect true. An index outside 0..size-1, such as -1, clears
	 * every entry, and a null or empty list is left untouched.
	 */
	public void select(int index) {
		if (banks == null || banks.size() <= 0) {
			return;
		}
		for (int i = 0; i < banks.size(); i++) {
			BankBean.BankInfo bank = banks.get(i);
			if (i == index) {
				bank.isSelect = true;
			} else {
				bank.isSelect = false;
			}
		}
	}

	public class BankAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The null check lets the adapter report zero rows before any data is assigned.
			return banks == null ? 0 : banks.size();
		}

		@Override
		public Object getItem(int position) {
			return banks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BankHolder holder;
			if (convertView == null) {
				holder = new BankHolder();
				convertView = inflater.inflate(R.layout.king_recharge_bank_root_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.tv_content);
				holder.check = (ImageView) convertView.findViewById(R.id.iv_ok);
				convertView.setTag(holder);
			} else {
				holder = (BankHolder) convertView.getTag();
			}

			BankBean.BankInfo bankInfo = banks.get(position);
			holder.title.setText(bankInfo.name);
			// Both branches set visibility because a recycled row keeps the check state of the row
			// it showed before.
			if (bankInfo.isSelect) {
				holder.check.setVisibility(View.VISIBLE);
			} else {
				holder.check.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	public class BankHolder {
		public TextView title;
		public ImageView check;
	}
}
