/*
 * Presents BetItem play types in one or two grids inside a popup that fills the space below an
 * anchor, and reports the chosen item through PlayTypeSelectListener. The constructor inflates the
 * layout and sets the background view to dismiss on touch. It also installs a dismiss listener
 * that forwards to the caller's callback. showAt or showBasic run splitByDan, build the adapters
 * on first use, size the window and call the overridden showAsDropDown. onItemClick maps the
 * clicked position back to normalItems, danItems or items. It then clears old selections and
 * notifies the listener, except for items whose flag is set.
 */
package com.melvarel.zycp.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PlayTypeAdapter;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.lottery.bean.Lottery_11Xuan5;

import java.util.ArrayList;

public class PlayTypeSwitchPopup extends PopupWindow implements AdapterView.OnItemClickListener{
	private Activity activity;
	private View contentView;
	/**
	 * Kept in its own field because the constructor already installs an OnDismissListener;
	 * setDismissCallback stores the caller's listener here instead of replacing the internal one.
	 */
	private PopupWindow.OnDismissListener dismissListener;
	private PlayTypeAdapter normalAdapter,danAdapter;
	private ArrayList<BetItem> items,normalItems,danItems;
	private String playType;
	private PlayTypeSelectListener selectListener;
	private TextView normalTab;
	private GridView normalGrid;
	private TextView danTab;
	private GridView danGrid;

	public PlayTypeSwitchPopup(Activity context,String playType,ArrayList<BetItem> list,PlayTypeSelectListener listener){
		activity = context;
		this.playType = playType;
		selectListener = listener;
		contentView = View.inflate(context,R.layout.playtype_switch_layout,null);

		View bgView = contentView.findViewById(R.id.bg_view);

		normalTab = (TextView) contentView.findViewById(R.id.tv_putong);
		normalGrid = (GridView) contentView.findViewById(R.id.gridView_1);

		danTab = (TextView) contentView.findViewById(R.id.tv_dantuo);
		danGrid = (GridView) contentView.findViewById(R.id.gridView_2);

		items = list;

		// Touching the background view dismisses the popup; returning false leaves the event
		// unconsumed.
		bgView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		setOnDismissListener(new OnDismissListener(){
			@Override
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public void showAt(View v) {
		setContentView(contentView);

		splitByDan();
		// playType must be non-null. The four listed values show both tabs and grids, and any
		// other value shows only the normal grid with every item.
		if(playType.equals("21406") || playType.equals("31406") || playType.equals("41406") || playType.equals("51406")){
			normalTab.setVisibility(View.VISIBLE);
			danTab.setVisibility(View.VISIBLE);
			danGrid.setVisibility(View.VISIBLE);
			// Adapters are built only once, so later calls reuse the adapters made from the first
			// split.
			if(normalAdapter == null || danAdapter == null) {
				normalAdapter = new PlayTypeAdapter(activity, normalItems, playType);
				danAdapter = new PlayTypeAdapter(activity, danItems, playType);

				normalGrid.setNumColumns(3);
				normalGrid.setAdapter(normalAdapter);
				normalGrid.setOnItemClickListener(this);

				danGrid.setNumColumns(3);
				danGrid.setAdapter(danAdapter);
				danGrid.setOnItemClickListener(this);
			}
		} else{
			normalTab.setVisibility(View.GONE);
			danTab.setVisibility(View.GONE);
			danGrid.setVisibility(View.GONE);
			if(normalAdapter == null) {
				normalAdapter = new PlayTypeAdapter(activity, items, playType);

				// The labeled loop runs once to pick the column count: 5 or more items, or exactly
				// 3, give 3 columns, while 0, 1, 2 or 4 give 2, so 4 items form a 2x2 grid.
				int count = items.size();
				grid: for (;;) {
					if(count >= 5){
						normalGrid.setNumColumns(3);
						break grid;
					}

					if(count == 3){
						normalGrid.setNumColumns(3);
						break grid;
					}
					normalGrid.setNumColumns(2);
					break grid;
				}

				normalGrid.setAdapter(normalAdapter);
				normalGrid.setOnItemClickListener(this);
			}
		}

		// On API 24 and later, the overridden showAsDropDown replaces this height with the space
		// below the anchor.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		// A BitmapDrawable with no bitmap serves as an empty background, so the popup can take
		// outside touches.
		setBackgroundDrawable(new BitmapDrawable());

		setOutsideTouchable(true);
		setFocusable(true);
		update();

		showAsDropDown(v);
	}

	@Override
	public void showAsDropDown(View anchor) {
		//7.0以上按锚点下方剩余高度设置弹窗高度
		if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
			Rect rect = new  Rect();
			anchor.getGlobalVisibleRect(rect);
			// For example, a display 1920 px high with the anchor's visible bottom at 300 gives a
			// 1620 px popup.
			int windowHeight =  anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			this.setHeight(windowHeight);
		}
		super.showAsDropDown(anchor);
	}

	/**
	 * Always shows a single grid of all items whatever the playType, with the height wrapped to
	 * its content below API 24.
	 */
	public void showBasic(View v) {
		setContentView(contentView);

		splitByDan();
		normalTab.setVisibility(View.GONE);
		danTab.setVisibility(View.GONE);
		danGrid.setVisibility(View.GONE);
		if(normalAdapter == null) {
			normalAdapter = new PlayTypeAdapter(activity, items, playType);

			int count = items.size();
			grid: for (;;) {
				if(count >= 5){
					normalGrid.setNumColumns(3);
					break grid;
				}

				if(count == 3){
					normalGrid.setNumColumns(3);
					break grid;
				}
				normalGrid.setNumColumns(2);
				break grid;
			}

			normalGrid.setAdapter(normalAdapter);
			normalGrid.setOnItemClickListener(this);
		}

		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		setBackgroundDrawable(new BitmapDrawable());

		setOutsideTouchable(true);
		setFocusable(true);
		update();

		showAsDropDown(v);
	}

	/**
	 * Both lists are rebuilt on every show. A null or empty items leaves both empty, and
	 * Lottery_11Xuan5.getIsDan on each code decides which list an item joins.
	 */
	private void splitByDan() {
		normalItems = new ArrayList<BetItem>();
		danItems = new ArrayList<BetItem>();

		if(items != null && items.size() > 0){
			for (BetItem item:items) {
				if(Lottery_11Xuan5.getIsDan(item.code)){
					danItems.add(item);
				} else{
					normalItems.add(item);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both adapters are cleared first, so afterwards at most one item across both grids is
		// selected.
		normalAdapter.clearSelection();
		if(danAdapter != null) {
			danAdapter.clearSelection();
		}
		// The two-grid mapping applies only when a dan adapter exists and playType is one of the
		// four values. Any parent other than normalGrid is treated as the dan grid.
		if(danAdapter != null && (playType.equals("21406") || playType.equals("31406") || playType.equals("41406") || playType.equals("51406"))){
			if(parent == normalGrid){
				BetItem item = normalItems.get(position);
				// A set flag closes the popup without selecting the item or notifying the
				// listener, and the earlier clear stays in effect.
				if(item.flag){
					dismiss();
				}else{
					// The selection is recorded before dismiss, and the listener is called after
					// it.
					normalAdapter.selectItem(position);
					dismiss();
					if(selectListener !=null){
						selectListener.onPlayTypeSelected(item);
					}
				}
			}else{
				BetItem item = danItems.get(position);
				if(item.flag){
					dismiss();
				}else{
					danAdapter.selectItem(position);
					dismiss();
					if(selectListener !=null){
						selectListener.onPlayTypeSelected(item);
					}
				}
			}
		} else{
			// In single-grid mode the adapter was built from items, so position indexes the
			// unsplit list.
			BetItem item = items.get(position);
			if(item.flag){
				dismiss();
			}else{
				normalAdapter.selectItem(position);
				dismiss();
				if(selectListener !=null){
					selectListener.onPlayTypeSelected(item);
				}
			}
		}
	}

	public void setDismissCallback(PopupWindow.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	public interface PlayTypeSelectListener{
		void onPlayTypeSelected(BetItem selectModel);
	}
}
