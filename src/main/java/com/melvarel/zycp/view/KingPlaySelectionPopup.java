/*
 * Shows play-selection modes in a full-width grid popup. The optional playType sets both the
 * column count and the color of the selected item. The constructors capture the inflater and
 * width. show inflates the content, configures the window and binds PlayItemAdapter over the given
 * list; the caller displays the window. A click dismisses the popup first and then forwards the
 * position. clearSelection resets the isSelect flags that getView uses to pick each row's style.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stone.android.util.ScreenUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

/**
 * 玩法选择弹窗
 */
public class KingPlaySelectionPopup extends PopupWindow {
	private Context context;
	private LayoutInflater inflater;
	private int popupWidth;

	private ArrayList<KingPlaySelectionMode> selectionModes;
	private AdapterView.OnItemClickListener itemClickListener;
	private GridView gridView;

	private String playType;//决定列数与选中样式

	public KingPlaySelectionPopup(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This width comes from the com.stone.android.util ScreenUtil and is used unhalved, so the
		// popup spans that full width.
		popupWidth = ScreenUtil.getScreenWidth(context);
	}

	public KingPlaySelectionPopup(Context context,String playtype) {
		super();
		this.context = context;
		this.playType = playtype;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupWidth = ScreenUtil.getScreenWidth(context);
	}

	/**
	 * The raw list is stored as ArrayList<KingPlaySelectionMode>, so its elements must be that
	 * type. Each call inflates a new content view and replaces the old one.
	 */
	public void show(ArrayList data, AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;

		View contentView = inflater.inflate(R.layout.king_play_selection_popwindow_root, null);
		setContentView(contentView);
		setWidth(popupWidth);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		// A fully transparent ColorDrawable, so only the inflated layout is visible.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		update();
		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		selectionModes = data;
		gridView = (GridView) contentView.findViewById(R.id.gv_play_selection_gridview);

		// Null or blank playType gives 3 columns, and "42" or "40" give 2. Any other value leaves
		// the column count that the layout defines.
		if(CommonUtils.isBlank(playType)){
			gridView.setNumColumns(3);
		} else{
			if("42".equals(playType)){
				gridView.setNumColumns(2);
			}else if("40".equals(playType)){
				gridView.setNumColumns(2);
			}
		}

		gridView.setAdapter(new PlayItemAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Here dismiss runs before the caller's listener, so the listener sees the popup
				// already closing.
				dismiss();
				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
	}

	/**
	 * selectionModes is only set in show, so show must run first. This resets flags only; rows
	 * change on their next redraw.
	 */
	public void clearSelection() {
		for (KingPlaySelectionMode selectionMode : selectionModes) {
			selectionMode.isSelect = false;
		}
	}

	public class PlayItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Assumes show received a non-null list.
			return selectionModes.size();
		}

		@Override
		public Object getItem(int position) {
			return selectionModes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlayItemHolder passItemHolder;
			if (convertView == null) {
				passItemHolder = new PlayItemHolder();
				convertView = inflater.inflate(R.layout.king_play_selection_popwindow_root_item, null);
				passItemHolder.text = (TextView) convertView.findViewById(R.id.tv_play_selection_pop_content);
				convertView.setTag(passItemHolder);
			} else {
				passItemHolder = (PlayItemHolder) convertView.getTag();
			}

			KingPlaySelectionMode playSelectionMode = selectionModes.get(position);
			passItemHolder.text.setText(playSelectionMode.playName);
			// A selected row gets white text on a green background when playType is "40", and on a
			// red background otherwise, including when playType is null.
			if (playSelectionMode.isSelect) {
				if("40".equals(playType)){
					passItemHolder.text.setTextColor(Color.parseColor("#ffffff"));
					passItemHolder.text.setBackgroundResource(R.drawable.king_shape_green_buttoon_round_rect);
				} else{
					passItemHolder.text.setTextColor(Color.parseColor("#ffffff"));
					passItemHolder.text.setBackgroundResource(R.drawable.king_shape_red_buttoon_round_rect);
				}
			} else {
				// Unselected rows are always reset to grey on white, so a recycled view does not
				// keep the selected style.
				passItemHolder.text.setTextColor(Color.parseColor("#555555"));
				passItemHolder.text.setBackgroundResource(R.drawable.king_shape_white_buttoon_round_rect);
			}
			return convertView;
		}
	}

	public class PlayItemHolder {
		public TextView text;
	}
}
