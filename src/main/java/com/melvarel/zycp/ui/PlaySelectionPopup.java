/*
 * A filter panel inside a DrawerLayout with two grids that use the same item layout. Tapping a
 * detail item flips its isSelect flag. Main items are preset actions at positions 0, 1 and 2 that
 * rewrite every detail flag and refresh the detail grid. Cancel and confirm taps go to the
 * caller's listener, and the caller reads the flags from the FilterMatchBean objects it passed to
 * setData, which must run before the grids are shown or tapped.
 */
package com.melvarel.zycp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.FilterMatchBean;

import java.util.ArrayList;

/**
 * 赛事筛选面板, 用drawerlayout 方式
 */
public class PlaySelectionPopup {

	private GridView mainGrid;
	private GridView detailGrid;

	private TextView cancelView;
	private TextView confirmView;

	private LayoutInflater inflater;
	private RelativeLayout background;

	private DetailAdapter detailAdapter;
	private MainAdapter mainAdapter;

	private ArrayList<FilterMatchBean> detailItems;
	private ArrayList<FilterMatchBean> mainItems;
	private DrawerLayout drawer;
	private Context context;
	private View.OnClickListener clickListener;
	/**
	 * Detail list size saved by setData. The preset actions loop up to this count, not the current
	 * list size.
	 */
	private int filterCount;

	public PlaySelectionPopup(Context context, DrawerLayout drawer, View.OnClickListener clickListener) {
		this.context = context;
		this.drawer = drawer;
		this.clickListener = clickListener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews();
	}

	private void initViews() {
		mainGrid = (GridView) drawer.findViewById(R.id.gv_main);
		detailGrid  = (GridView) drawer.findViewById(R.id.gv_detail);

		cancelView = (TextView) drawer.findViewById(R.id.tv_cancle);
		confirmView = (TextView) drawer.findViewById(R.id.tv_enter);
		background = (RelativeLayout) drawer.findViewById(R.id.rl_bg);

		// Both buttons share the caller's listener, which has to tell them apart by the view it
		// receives.
		cancelView.setOnClickListener(clickListener);
		confirmView.setOnClickListener(clickListener);

		background.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true; // 防止点击穿透
			}
		});
	}

	/**
	 * 设置数据
	 */
	public void setData(ArrayList<FilterMatchBean> detailItems, ArrayList<FilterMatchBean> mainItems) {
		this.detailItems = detailItems;
		this.mainItems = mainItems;
		// main grid
		if (mainAdapter == null) {
			mainAdapter = new MainAdapter();
			mainGrid.setAdapter(mainAdapter);
		} else {
			mainAdapter.notifyDataSetChanged();
		}

		// detail grid
		if (detailAdapter == null) {
			detailAdapter = new DetailAdapter();
			detailGrid.setAdapter(detailAdapter);
		} else {
			detailAdapter.notifyDataSetChanged();
		}

		// Set after the adapters refresh; a list that grows later leaves its new items out of the
		// presets, and one that shrinks makes the preset loops throw IndexOutOfBoundsException.
		filterCount = detailItems.size();
	}

	/**
	 * One holder type serves both adapters because both inflate the same item layout.
	 */
	public class ViewHolder {
		public TextView label;
	}

	// 明细
	class DetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return detailItems.size();
		}

		@Override
		public Object getItem(int position) {
			return detailItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with a null parent, which the SuppressLint above allows.
				convertView = inflater.inflate(R.layout.king_play_selection_popwindow_root_item, null);
				holder.label = (TextView) convertView.findViewById(R.id.tv_play_selection_pop_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final FilterMatchBean filterMatchBean = detailItems.get(position);
			holder.label.setText(filterMatchBean.typeName);

			if (filterMatchBean.isSelect) {
				holder.label.setTextColor(Color.parseColor("#ffffff"));
				holder.label.setBackgroundResource(R.drawable.king_shape_red_buttoon_round_rect);
			} else {
				holder.label.setTextColor(Color.parseColor("#555555"));
				holder.label.setBackgroundResource(R.drawable.shape_white_button_rund_rect);
			}

			// A new listener is set on every bind, so a recycled view always acts on its current
			// position.
			holder.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the flag on the shared bean, then redraws so the red or white style
					// follows it.
					if (detailItems.get(position).isSelect) {
						detailItems.get(position).isSelect = false;
					} else {
						detailItems.get(position).isSelect = true;
					}
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}

	// 主类
	class MainAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mainItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mainItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.king_play_selection_popwindow_root_item, null);
				holder.label = (TextView) convertView.findViewById(R.id.tv_play_selection_pop_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			FilterMatchBean filterMatchBean = mainItems.get(position);
			holder.label.setText(filterMatchBean.typeName);
			// Main items always use the same red-on-white style, since they have no selected
			// state.
			holder.label.setTextColor(Color.parseColor("#bc2238"));
			holder.label.setBackgroundResource(R.drawable.shape_white_button_rund_rect);
			holder.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 全选
					if (position == 0) {
						for (int i = 0; i < filterCount; i++) {
							detailItems.get(i).isSelect = true;
						}
						detailAdapter.notifyDataSetChanged();
					}

					// 反选
					if (position == 1) {
						for (int i = 0; i < filterCount; i++) {
							if (!detailItems.get(i).isSelect) {
								detailItems.get(i).isSelect = true;
							} else {
								detailItems.get(i).isSelect = false;
							}
						}
						detailAdapter.notifyDataSetChanged();
					}

					// 只选五大联赛
					if (position == 2) {
						// Everything is cleared first, so only items whose typeName exactly equals
						// one of the five names end up selected.
						for (int i = 0; i < filterCount; i++) {
							detailItems.get(i).isSelect = false;
						}

						String[] dateFlagList = {"意甲", "英超", "法甲", "西甲", "德甲"};
						for (int i = 0; i < filterCount; i++) {
							for (int j = 0; j < dateFlagList.length; j++) {
								if (detailItems.get(i).typeName.equals(dateFlagList[j])) {
									detailItems.get(i).isSelect = true;
									break;
								}
							}
						}
						detailAdapter.notifyDataSetChanged();
					}
				}
			});

			return convertView;
		}
	}
	
}
