/*
 * Feeds a list with one row per K3ZstInfo and picks the row type from the item's flag, though both
 * types inflate the same item layout. Normal rows show the formatted issue and split the
 * comma-separated sum field into sixteen cells: an entry containing "-" is a hit, drawn with the
 * minus removed on the zoushi_red_ball drawable, and any other entry is a miss value. Flag rows
 * write the issue and the sixteen num values in the item's textColor. Every holder built registers
 * a listener on the header scroller passed to the constructor, so each row's own horizontal
 * scroller follows the header. updateData swaps the list and the miss-text mode, then asks the
 * list to rebind.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SzcZstK3Info.K3ZstInfo;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.view.MyHScrollView;

import java.util.ArrayList;

/**
 * k3 和值走势
 * 
 **/
public class ZstK3HzzsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<K3ZstInfo> items;
	/**
	 * Header scroller shared by all rows. Holder constructors cast it to MyHScrollView, so any
	 * other HorizontalScrollView subclass here throws ClassCastException on the first inflated
	 * row.
	 */
	private HorizontalScrollView scrollView;
	/**未命中的遗漏值是否以灰色显示，否则文字透明*/
	private boolean grayText;
	/**
	 * Type ids double as recycle-pool indexes, so they must stay within 0 to getViewTypeCount() -
	 * 1.
	 */
	private final int viewTypeNormal = 0;
	private final int viewTypeHighlight = 1;

	public ZstK3HzzsAdapter(Context context,
			HorizontalScrollView scrollView, ArrayList<K3ZstInfo> items, boolean grayText) {
		super();
		this.context = context;
		this.scrollView = scrollView;
		this.items = items;
		this.grayText = grayText;
	}

	/**
	 * Keeps the given list reference rather than a copy, so later changes to it show on the next
	 * rebind.
	 */
	public void updateData(ArrayList<K3ZstInfo> items, boolean grayText) {
		this.items = items;
		this.grayText = grayText;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks for a view or type at any
		// position.
		return items == null ? 0 : items.size();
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
	public int getViewTypeCount() {
		// Two pools make the list hand back only a convertView of the same type as the position,
		// which the getTag casts in getView rely on.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Flag items get the highlight type; with no list every position falls back to normal.
		return items != null ? items.get(position).flag ? viewTypeHighlight
				: viewTypeNormal : viewTypeNormal;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is read first because it decides which holder class the recycled view's tag is
		// cast to.
		int type = getItemViewType(position);
		ZstK3HzzsNormalHolder normalHolder = null;
		ZstK3HzzsHighlightHolder highlightHolder = null;
		if (convertView == null) {
			switch (type) {
			case viewTypeNormal:
				// Both branches inflate the same layout and differ only in the holder attached,
				// and each new holder adds one more listener to the header scroller.
				convertView = View.inflate(context, R.layout.zst_k3_hzzs_item_layout, null);
				normalHolder = new ZstK3HzzsNormalHolder(convertView);
				convertView.setTag(normalHolder);
				break;
			case viewTypeHighlight:
				convertView = View.inflate(context, R.layout.zst_k3_hzzs_item_layout, null);
				highlightHolder = new ZstK3HzzsHighlightHolder(convertView);
				convertView.setTag(highlightHolder);
				break;
			}
		} else {
			switch (type) {
			case viewTypeNormal:
				normalHolder = (ZstK3HzzsNormalHolder) convertView.getTag();
				break;
			case viewTypeHighlight:
				highlightHolder = (ZstK3HzzsHighlightHolder) convertView.getTag();
				break;
			}
		}
		// With no list the view is returned with nothing bound.
		if (items != null) {
			K3ZstInfo models = items.get(position);
			switch (type) {
			case viewTypeNormal:
				normalHolder.bindInfo(models);
				break;
			case viewTypeHighlight:
				highlightHolder.bindInfo(models);
				break;
			}
		}
		// Runs on every bind because a recycled view may carry the stripe of another position.
		AppLaunchHelper.setStripedBackground(position, convertView);
		return convertView;
	}

	/** 普通行Holder，显示和值遗漏 */
	class ZstK3HzzsNormalHolder {
		/**
		 * Row's own scroller, which the sync listener moves to follow the header.
		 */
		MyHScrollView scrollView;

		TextView qiciText;
		TextView cell1;TextView cell2;TextView cell3;TextView cell4;
		TextView cell5;TextView cell6;TextView cell7;TextView cell8;
		TextView cell9;TextView cell10;TextView cell11;TextView cell12;
		TextView cell13;TextView cell14;TextView cell15;TextView cell16;

		/**
		 * Order cell1..cell16, with ids _3 to _18, is the index into the split sum, so entry i
		 * goes to cell i+1.
		 */
		ArrayList<TextView> cellViews = new ArrayList<TextView>();

		public ZstK3HzzsNormalHolder(View baseView) {
			scrollView = (MyHScrollView) baseView.findViewById(R.id.mhsv_k3_item_hzzs);
			qiciText = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_qici);
			cell1 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_3);
			cell2 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_4);
			cell3 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_5);
			cell4 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_6);
			cell5 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_7);
			cell6 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_8);
			cell7 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_9);
			cell8 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_10);
			cell9 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_11);
			cell10 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_12);
			cell11 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_13);
			cell12 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_14);
			cell13 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_15);
			cell14 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_16);
			cell15 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_17);
			cell16 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_18);
			
			// 表头滚动时同步滚动本行
			((MyHScrollView) ZstK3HzzsAdapter.this.scrollView)
					.addOnScrollChangedListener(new ZstK3HzzsScrollSyncListener(scrollView));
			
			cellViews.add(cell1);
			cellViews.add(cell2);
			cellViews.add(cell3);
			cellViews.add(cell4);
			cellViews.add(cell5);
			cellViews.add(cell6);
			cellViews.add(cell7);
			cellViews.add(cell8);
			cellViews.add(cell9);
			cellViews.add(cell10);
			cellViews.add(cell11);
			cellViews.add(cell12);
			cellViews.add(cell13);
			cellViews.add(cell14);
			cellViews.add(cell15);
			cellViews.add(cell16);
		}

		/**
		 * 值绑定
		 * @param models
		 */
		public void bindInfo(K3ZstInfo models) {
			// Issue column uses the model's formatted issue, not the raw issue field.
			qiciText.setText(models.getFormattedQici());

			bindSumRow(models);
		}

		/**
		 * 和值数据绑定
		 * @param model
		 */
		private void bindSumRow(K3ZstInfo model) {
			// sum needs at least sixteen entries or split[i] throws. For "4,-0,...": cell1 shows
			// "4" in #666666 when grayText is true, else with transparent text; cell2 shows "0" in
			// white on the red ball.
			String[] split = model.sum.split(",");
			for (int i = 0; i < cellViews.size(); i++) {
				String string = split[i];
				TextView cell = cellViews.get(i);
				if (!string.contains("-")) {
					cell.setText(string);
					if (grayText) {
						cell.setTextColor(Color.parseColor("#666666"));
					}else {
						cell.setTextColor(Color.TRANSPARENT);
					}
					// Clears any ball left by the row this view showed before.
					cell.setBackgroundResource(android.R.color.transparent);
				} else {
					cell.setText(string.replace("-", ""));
					cell.setTextColor(Color.WHITE);
					cell.setBackgroundResource(R.drawable.zoushi_red_ball);
				}
			}
		}
	}

	/** flag行样式Holder */
	class ZstK3HzzsHighlightHolder {
		/**
		 * Row scroller tied to the header exactly as in the normal holder.
		 */
		MyHScrollView scrollView;
		
		TextView qiciText;
		TextView cell1;TextView cell2;TextView cell3;TextView cell4;
		TextView cell5;TextView cell6;TextView cell7;TextView cell8;
		TextView cell9;TextView cell10;TextView cell11;TextView cell12;
		TextView cell13;TextView cell14;TextView cell15;TextView cell16;
	
		ArrayList<TextView> cellViews = new ArrayList<TextView>();

		public ZstK3HzzsHighlightHolder(View baseView) {
			scrollView = (MyHScrollView) baseView.findViewById(R.id.mhsv_k3_item_hzzs);
			qiciText = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_qici);
			cell1 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_3);
			cell2 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_4);
			cell3 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_5);
			cell4 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_6);
			cell5 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_7);
			cell6 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_8);
			cell7 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_9);
			cell8 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_10);
			cell9 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_11);
			cell10 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_12);
			cell11 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_13);
			cell12 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_14);
			cell13 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_15);
			cell14 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_16);
			cell15 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_17);
			cell16 = (TextView) baseView.findViewById(R.id.tv_k3_item_hzzs_18);
			
			((MyHScrollView) ZstK3HzzsAdapter.this.scrollView)
					.addOnScrollChangedListener(new ZstK3HzzsScrollSyncListener(scrollView));
			
			cellViews.add(cell1);
			cellViews.add(cell2);
			cellViews.add(cell3);
			cellViews.add(cell4);
			cellViews.add(cell5);
			cellViews.add(cell6);
			cellViews.add(cell7);
			cellViews.add(cell8);
			cellViews.add(cell9);
			cellViews.add(cell10);
			cellViews.add(cell11);
			cellViews.add(cell12);
			cellViews.add(cell13);
			cellViews.add(cell14);
			cellViews.add(cell15);
			cellViews.add(cell16);
		}

		public void bindInfo(K3ZstInfo model) {
			// Always true here, since getItemViewType gives the highlight type only to flag items.
			if (model.flag) {
				qiciText.setText(model.issue);
				// textColor must be a color string Color.parseColor accepts, or it throws
				// IllegalArgumentException.
				qiciText.setTextColor(Color.parseColor(model.textColor));
				// num needs at least sixteen entries; each is shown as given, with no hit or miss
				// styling.
				String[] split = model.num.split(",");
				for (int i = 0; i < cellViews.size(); i++) {
					TextView cell = cellViews.get(i);
					cell.setText(split[i]);
					cell.setTextColor(Color.parseColor(model.textColor));
				}
			}
		}
	}

	/**
	 * Forwards the header's scroll to one row scroller; one instance exists per holder.
	 */
	class ZstK3HzzsScrollSyncListener implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView scrollView;
		
		public ZstK3HzzsScrollSyncListener(MyHScrollView scrollView) {
			super();
			this.scrollView = scrollView;
		}

		/**
		 * Moves the row to the header's new offsets and ignores the old ones.
		 */
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			//同步滚动
			scrollView.smoothScrollTo(l, t);
		}
	}

}
