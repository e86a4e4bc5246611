/*
 * Supplies a fixed 20-row list for a horizontally scrolling trend table. Positions 0 to 15 use one
 * row layout and 16 to 19 another, and each type keeps its own holder in the row's tag so recycled
 * rows skip the view lookups. Each newly built holder registers a listener on the shared scroll
 * view passed to the constructor, so scrolling it moves every built row to the same offset.
 * Binding writes only fixed text, not data.
 */
package com.melvarel.zycp.trend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.MyHScrollView;

/** 
 * 快乐扑克走势适配器
 */
public class HmfbTrendAdapter extends BaseAdapter{
	
	/**
	 * Used only to inflate the two row layouts.
	 */
	private Context context;
	/**
	 * Every new holder casts this to MyHScrollView and subscribes to it, so passing a plain
	 * HorizontalScrollView throws ClassCastException when the first row is built.
	 */
	private HorizontalScrollView scrollView;
	/**
	 * View type ids must stay within 0 to getViewTypeCount() minus 1, here 0 or 1.
	 */
	private final int topViewType = 0;
	private final int bottomViewType = 1;

	public HmfbTrendAdapter(Context context, HorizontalScrollView scrollView){
		this.context = context;
		this.scrollView = scrollView;
	}
	
	@Override
	public int getCount(){
		// The row count is hard-coded rather than taken from data; with the cutoff in
		// getItemViewType this gives 16 top rows and 4 bottom rows.
		return 20;
	}

	@Override
	public Object getItem(int position){
		return null;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public int getItemViewType(int position){
		// Example: position 15 gives topViewType (0) and position 16 gives bottomViewType (1).
		return position >= 16 ? bottomViewType : topViewType;
	}

	@Override
	public int getViewTypeCount(){
		// Must equal the number of distinct values getItemViewType returns, or recycling can hand
		// back a view of the wrong layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		RowHolder row = null;
		BottomHolder bottomRow = null;
		// Computed once for all three switches; the list recycles a convertView only into a slot
		// of the same type, so the tag cast below matches the holder built for that type.
		final int listViewItemType = getItemViewType(position);
		// A fresh row inflates the layout for its type and stores the new holder in the tag for
		// later reuse.
		if (convertView == null) {
			switch(listViewItemType){
				case topViewType:
					convertView = View.inflate(context, R.layout.item_zst_klpk_hmfb_layout, null);
					row = new RowHolder(convertView);
					convertView.setTag(row);
					break;
				case bottomViewType:
					// 底部
					convertView = View.inflate(context, R.layout.item_zst_klpk_hmfb_bottom_layout, null);
					bottomRow = new BottomHolder(convertView);
					convertView.setTag(bottomRow);
					break;
			}
			
		}else{
			switch(listViewItemType){
				case topViewType:
					row = (RowHolder) convertView.getTag();
					break;
				case bottomViewType:
					// 底部
					bottomRow = (BottomHolder) convertView.getTag();
					break;
			}
		}
		switch(listViewItemType){
			case topViewType:
				row.bind(position);
				break;
			case bottomViewType:
				bottomRow.bind(position);
				break;
		}
		
		return convertView;
	}
	
	/**
	 * Caches a top row's views; the constructor also fixes visibility and links the row's scroll
	 * view to the shared one.
	 */
	class RowHolder {
		TextView issue;
		TextView ace;
		TextView two;
		TextView three;
		TextView four;
		TextView five;
		TextView six;
		TextView seven;
		TextView eight;
		TextView nine;
		TextView ten;
		TextView jack;
		TextView queen;
		TextView king;
		
		TextView firstNum;
		TextView secondNum;
		TextView thirdNum;
		ImageView firstIcon;
		ImageView secondIcon;
		ImageView thirdIcon;

		public RowHolder(View view) {
			issue = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_qici);
			ace = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_a);
			two = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_2);
			three = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_3);
			four = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_4);
			five = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_5);
			six = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_6);
			seven = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_7);
			eight = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_8);
			nine = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_9);
			ten = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_10);
			jack = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_j);
			queen = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_q);
			king = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_k);
			// Each newly inflated top row shows this container and hides the view below, whatever
			// its position.
			view.findViewById(R.id.ll_zst_klpk_hmfb).setVisibility(View.VISIBLE);
			
			firstNum = (TextView) view.findViewById(R.id.tv_zst_klpk_hmfb_num1);
			secondNum = (TextView) view.findViewById(R.id.tv_zst_klpk_hmfb_num2);
			thirdNum = (TextView) view.findViewById(R.id.tv_zst_klpk_hmfb_num3);
			firstIcon = (ImageView) view.findViewById(R.id.iv_zst_klpk_hmfb_num1);
			secondIcon = (ImageView) view.findViewById(R.id.iv_zst_klpk_hmfb_num2);
			thirdIcon = (ImageView) view.findViewById(R.id.iv_zst_klpk_hmfb_num3);
			view.findViewById(R.id.tv_klpk_zst_hmfb_kjnum).setVisibility(View.GONE);
			
			// The listener is added once per holder built, not per bind, so a recycled row is not
			// registered twice.
			MyHScrollView headSrcrollView = (MyHScrollView) view.findViewById(R.id.klpk_zst_hmfb_head_sv);
			((MyHScrollView) HmfbTrendAdapter.this.scrollView).addOnScrollChangedListener(new ScrollListener(headSrcrollView));
		}

		/**
		 * Ignores position and sets only one cell; the other cached views keep their layout
		 * defaults.
		 */
		public void bind(int position) {
			ace.setText("A");
		}
	}
	
	class BottomHolder {
		TextView item;
		TextView ace;
		TextView two;
		TextView three;
		TextView four;
		TextView five;
		TextView six;
		TextView seven;
		TextView eight;
		TextView nine;
		TextView ten;
		TextView jack;
		TextView queen;
		TextView king;

		public BottomHolder(View view) {
			// 底部
			item = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_item);
			ace = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_a);
			two = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_2);
			three = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_3);
			four = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_4);
			five = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_5);
			six = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_6);
			seven = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_7);
			eight = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_8);
			nine = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_9);
			ten = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_10);
			jack = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_j);
			queen = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_q);
			king = (TextView) view.findViewById(R.id.tv_klpk_zst_hmfb_bot_k);
			MyHScrollView headSrcrollView = (MyHScrollView) view.findViewById(R.id.klpk_zst_hmfb_head_bot_sv);
			((MyHScrollView) HmfbTrendAdapter.this.scrollView).addOnScrollChangedListener(new ScrollListener(headSrcrollView));
		}

		/**
		 * Writes the same label whatever the position, so rows 16 to 19 look alike.
		 */
		public void bind(int position) {
			item.setText("我只想说呵呵");
		}
	}

	/** 设置滚动距离 */
	class ScrollListener implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView scrollView;

		public ScrollListener(MyHScrollView scrollView){
			this.scrollView = scrollView;
		}
		@Override
		public void onScrollChanged(int x, int y, int oldx, int oldy){
			// The target is absolute, so the old offsets are not needed: scrolling the shared view
			// to x=120 animates every subscribed row to x=120.
			scrollView.smoothScrollTo(x, y);
		}
	}
}
