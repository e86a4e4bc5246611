/*
 * Builds a fixed 20-row trend table whose first 16 rows and last 4 rows use separate layouts, each
 * with a holder cached in the row's tag. Creating a holder subscribes its row's scroll view to the
 * shared scroll view from the constructor, so one horizontal scroll drags every built row along.
 * Bind writes only constant text.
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
public class KlpkTrendAdapter extends BaseAdapter{
	
	/**
	 * Needed only for inflating the row layouts.
	 */
	private Context context;
	/**
	 * Holders cast this to MyHScrollView to subscribe, so another HorizontalScrollView type fails
	 * when the first row is created.
	 */
	private HorizontalScrollView scrollView;
	/**
	 * Type ids index the list's recycle pools and must lie in 0 to getViewTypeCount() minus 1.
	 */
	private final int topViewType = 0;
	private final int bottomViewType = 1;

	public KlpkTrendAdapter(Context context, HorizontalScrollView scrollView){
		this.context = context;
		this.scrollView = scrollView;
	}
	
	@Override
	public int getCount(){
		// Fixed size, independent of data; with the cutoff at 16 the list has 16 top rows and 4
		// bottom rows.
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
		// Example: position 3 gives topViewType (0) and position 19 gives bottomViewType (1).
		return position >= 16 ? bottomViewType : topViewType;
	}

	@Override
	public int getViewTypeCount(){
		// Keep equal to the number of distinct values from getItemViewType, or rows can be
		// recycled across layouts.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		RowHolder row = null;
		BottomHolder bottomRow = null;
		// Used by every switch below; because convertView is only recycled within the same type,
		// casting its tag to that type's holder is consistent.
		final int listViewItemType = getItemViewType(position);
		// Without a recycled view, inflate the type's layout and store its new holder in the tag.
		if (convertView == null) {
			switch(listViewItemType){
				case topViewType:
					convertView = View.inflate(context, R.layout.item_zst_klpk_dzzs_layout, null);
					row = new RowHolder(convertView);
					convertView.setTag(row);
					break;
				case bottomViewType:
					// 底部
					convertView = View.inflate(context, R.layout.item_zst_klpk_dzzs_bottom_layout, null);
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
		// Exactly one of row and bottomRow is set here, the one for this type.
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
	 * Holds a top row's views; construction also toggles two views and links the row's scroll view
	 * to the shared one.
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
			issue = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_qici);
			ace = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_aa);
			two = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_22);
			three = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_33);
			four = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_44);
			five = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_55);
			six = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_66);
			seven = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_77);
			eight = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_88);
			nine = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_99);
			ten = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_1010);
			jack = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_jj);
			queen = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_qq);
			king = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_kk);
			// Each newly inflated top row shows this container and hides the view below.
			view.findViewById(R.id.ll_zst_klpk_dzzs).setVisibility(View.VISIBLE);
			
			firstNum = (TextView) view.findViewById(R.id.tv_zst_klpk_dzzs_num1);
			secondNum = (TextView) view.findViewById(R.id.tv_zst_klpk_dzzs_num2);
			thirdNum = (TextView) view.findViewById(R.id.tv_zst_klpk_dzzs_num3);
			firstIcon = (ImageView) view.findViewById(R.id.iv_zst_klpk_dzzs_num1);
			secondIcon = (ImageView) view.findViewById(R.id.iv_zst_klpk_dzzs_num2);
			thirdIcon = (ImageView) view.findViewById(R.id.iv_zst_klpk_dzzs_num3);
			view.findViewById(R.id.tv_klpk_zst_dzzs_kjnum).setVisibility(View.GONE);
			
			// Registering happens once per created holder, not per bind, so reused rows are not
			// subscribed again.
			MyHScrollView headSrcrollView = (MyHScrollView) view.findViewById(R.id.klpk_zst_dzzs_head_sv);
			((MyHScrollView) KlpkTrendAdapter.this.scrollView).addOnScrollChangedListener(new ScrollListener(headSrcrollView));
		}

		/**
		 * Position is ignored and only one cell gets text.
		 */
		public void bind(int position) {
			ace.setText("aA");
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
			item = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_item);
			ace = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_aa);
			two = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_22);
			three = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_33);
			four = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_44);
			five = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_55);
			six = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_66);
			seven = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_77);
			eight = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_88);
			nine = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_99);
			ten = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_1010);
			jack = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_jj);
			queen = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_qq);
			king = (TextView) view.findViewById(R.id.tv_klpk_zst_dzzs_bot_kk);
			MyHScrollView headSrcrollView = (MyHScrollView) view.findViewById(R.id.klpk_zst_dzzs_head_bot_sv);
			((MyHScrollView) KlpkTrendAdapter.this.scrollView).addOnScrollChangedListener(new ScrollListener(headSrcrollView));
		}

		/**
		 * Sets the same label for every bottom row.
		 */
		public void bind(int position) {
			item.setText("我想在说一次呵呵");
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
			// Scrolls to the shared view's absolute offset, so a shared scroll to x=80 animates
			// each subscribed row to x=80.
			scrollView.smoothScrollTo(x, y);
		}
	}
}
