/*
 * Feeds a list with one row per K3ZstInfo, choosing a normal or a statistics layout from the
 * item's flag. Normal rows show the formatted issue and number, then six cells from the
 * comma-separated etfxLeak field: an entry containing "-" is shown without the minus in white on a
 * #bc2238 background, and any other entry is a miss value whose text is #666666 or transparent
 * depending on grayText. Statistics rows show the issue and six num values in the item's
 * textColor. updateData swaps the list and the miss-text mode and rebinds.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SzcZstK3Info.K3ZstInfo;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.ArrayList;

/**
 * 快三--二同走势列表，普通行显示遗漏，flag行显示统计数据
 *
 */
public class ZstK3TwoToneAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<K3ZstInfo> items;
	/**未命中的遗漏值是否以灰色显示，否则文字透明*/
	private boolean grayText;
	private final int viewTypeNormal = 0;
	private final int viewTypeStatic = 1;

	public ZstK3TwoToneAdapter(Context context, ArrayList<K3ZstInfo> items, boolean grayText) {
		super();
		this.context = context;
		this.items = items;
		this.grayText = grayText;
	}
	/**
	 * Keeps the given list reference, not a copy, and triggers a rebind of visible rows.
	 */
	public void updateData(ArrayList<K3ZstInfo> item, boolean grayText) {
		this.items = item;
		this.grayText = grayText;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so no position is ever bound against it.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so code needing the row model must index the list it passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// Flag items use the statistics layout; with no list every position is normal.
		return items != null ? items.get(position).flag ? viewTypeStatic
				: viewTypeNormal : viewTypeNormal;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ZstK3TwoToneItemHolder itemHolder = null;
		ZstK3TwoToneStaticHolder staticHolder = null;
		if (convertView == null) {
			switch (type) {
			case viewTypeNormal:
				convertView = View.inflate(context, R.layout.zst_k3_2t_item_layout, null);
				itemHolder = new ZstK3TwoToneItemHolder(convertView);
				convertView.setTag(itemHolder);
				break;
			case viewTypeStatic:
				// Statistics rows inflate their own layout, whose cell ids match the normal row's
				// but whose issue id differs.
				convertView = View.inflate(context, R.layout.zst_k3_2t_item_statics_layout, null);
				staticHolder = new ZstK3TwoToneStaticHolder(convertView);
				convertView.setTag(staticHolder);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case viewTypeNormal:
				itemHolder = (ZstK3TwoToneItemHolder) convertView.getTag();
				break;
			case viewTypeStatic:
				staticHolder = (ZstK3TwoToneStaticHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		// Without a list the view comes back unbound.
		if (items != null) {
			K3ZstInfo models = items.get(position);
			switch (type) {
			case viewTypeNormal:
				itemHolder.bindInfo(models);
				break;
			case viewTypeStatic:
				staticHolder.bindInfo(models);
				break;
			default:
				break;
			}
		}
		// Stripe reapplied on every bind because views are reused across positions.
		AppLaunchHelper.setStripedBackground(position, convertView);
		return convertView;
	}
	class ZstK3TwoToneItemHolder {
		TextView qiciText;
		TextView numText;
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView cell4;
		TextView cell5;
		TextView cell6;
		/**
		 * Ordered 11 to 66 by id, and index i takes etfxLeak entry i.
		 */
		ArrayList<TextView> cellViews = new ArrayList<TextView>();
		public ZstK3TwoToneItemHolder(View baseView) {
			qiciText = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_qici);
			numText = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_num);
			cell1 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_11);
			cell2 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_22);
			cell3 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_33);
			cell4 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_44);
			cell5 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_55);
			cell6 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_66);
			cellViews.add(cell1);
			cellViews.add(cell2);
			cellViews.add(cell3);
			cellViews.add(cell4);
			cellViews.add(cell5);
			cellViews.add(cell6);
		}
		public void bindInfo(K3ZstInfo models) {
			qiciText.setText(models.getFormattedQici());
			numText.setText(models.getFormattedNum());
			// etfxLeak needs at least six entries or split[i] throws. For "-0,3,...": cell1 shows
			// "0" in white on #bc2238, and cell2 shows "3" in #666666 when grayText is true, else
			// with transparent text.
			String[] split = models.etfxLeak.split(",");
			for(int i=0 ; i<cellViews.size();i++) {
				String str = split[i];
				TextView cell = cellViews.get(i);
				if (str.contains("-")) {
					cell.setText(str.replace("-", ""));
					cell.setBackgroundColor(Color.parseColor("#bc2238"));
					cell.setTextColor(Color.WHITE);
				} else {
					cell.setText(str);
					if (grayText) {
						cell.setTextColor(Color.parseColor("#666666"));
					}else {
						cell.setTextColor(Color.TRANSPARENT);
					}
					// Resets the fill a reused cell may carry from an earlier hit.
					cell.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}
	}
	class ZstK3TwoToneStaticHolder {
		TextView issueText;
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView cell4;
		TextView cell5;
		TextView cell6;
		ArrayList<TextView> numberViews = new ArrayList<TextView>();
		public ZstK3TwoToneStaticHolder(View baseView) {
			issueText = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_issue);
			cell1 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_11);
			cell2 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_22);
			cell3 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_33);
			cell4 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_44);
			cell5 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_55);
			cell6 = (TextView) baseView.findViewById(R.id.tv_zst_k3_2t_item_66);
			numberViews.add(cell1);
			numberViews.add(cell2);
			numberViews.add(cell3);
			numberViews.add(cell4);
			numberViews.add(cell5);
			numberViews.add(cell6);
		}
		/**
		 * No flag check here; getItemViewType sends only flag items to this holder.
		 */
		public void bindInfo(K3ZstInfo models) {
			issueText.setText(models.issue);
			// textColor must parse with Color.parseColor or it throws IllegalArgumentException.
			issueText.setTextColor(Color.parseColor(models.textColor));
			// num needs at least six entries, and each is shown as given with no hit styling.
			String[] nums = models.num.split(",");
			for (int i = 0; i < numberViews.size(); i++) {
				TextView cell = numberViews.get(i);
				cell.setText(nums[i]);
				cell.setTextColor(Color.parseColor(models.textColor));
			}
		}
	}
	
}
