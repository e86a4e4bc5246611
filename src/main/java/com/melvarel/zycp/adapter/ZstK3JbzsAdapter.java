/*
 * Feeds a list with one row per K3ZstInfo, choosing a normal or a static layout from the item's
 * flag. Normal rows show issue, draw number, hezhi and kuadu from the model, then six cells from
 * the comma-separated zum field, where an entry containing "-" is a hit on a red ball. The number
 * of hits decides whether one marker image is shown: two hits mark the position from
 * get2sameKjNum, one hit marks the position from get3sameKjNum. Static rows show the issue and six
 * num values in the item's textColor. updateData swaps the list and the miss-text mode and
 * rebinds.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SzcZstK3Info.K3ZstInfo;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.ArrayList;

/**
 * 快三走势列表适配器
 * 
 **/
public class ZstK3JbzsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<K3ZstInfo> items;
	/**未命中的遗漏值是否以灰色显示，否则文字透明*/
	private boolean grayText;
	private final int viewTypeNormal = 0;
	/**
	 * Flag rows use this type and a separate layout with its own ids.
	 */
	private final int viewTypeStatic = 1;

	public ZstK3JbzsAdapter(Context context, ArrayList<K3ZstInfo> items, boolean grayText) {
		super();
		this.context = context;
		this.items = items;
		this.grayText = grayText;
	}

	/**
	 * Keeps the given list reference and miss-text mode; notifyDataSetChanged rebinds the visible
	 * rows.
	 */
	public void updateData(ArrayList<K3ZstInfo> items, boolean grayText) {
		this.items = items;
		this.grayText = grayText;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so no view or type is ever requested for it.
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
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Flag items take the static type; without a list every position is normal.
		return items != null ? items.get(position).flag ? viewTypeStatic
				: viewTypeNormal : viewTypeNormal;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ZstK3JbzsItemHolder itemHolder = null;
		ZstK3JbzsStaticHolder staticHolder = null;
		if (convertView == null) {
			switch (type) {
			case viewTypeNormal:
				convertView = View.inflate(context, R.layout.zst_k3_jbzs_item_layout, null);
				itemHolder = new ZstK3JbzsItemHolder(convertView);
				convertView.setTag(itemHolder);
				break;
			case viewTypeStatic:
				// Static rows use their own layout, so their holder looks up a different issue id
				// than the normal one.
				convertView = View.inflate(context, R.layout.zst_k3_jbzs_static_item_layout, null);
				staticHolder = new ZstK3JbzsStaticHolder(convertView);
				convertView.setTag(staticHolder);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case viewTypeNormal:
				itemHolder = (ZstK3JbzsItemHolder) convertView.getTag();
				break;
			case viewTypeStatic:
				staticHolder = (ZstK3JbzsStaticHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		// With no list the inflated view is returned unbound.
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
		// Striped background set on each bind so a reused view matches its new position.
		AppLaunchHelper.setStripedBackground(position, convertView);
		return convertView;
	}
	
	class ZstK3JbzsItemHolder {
		TextView qiciText;
		TextView drawNumText;
		TextView hezhiText;
		TextView kuaduText;
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView cell4;
		TextView cell5;
		TextView cell6;
		ImageView mark1;
		ImageView mark2;
		ImageView mark3;
		ImageView mark4;
		ImageView mark5;
		ImageView mark6;
		/**
		 * cellViews and markViews are index-aligned, and bindInfo reads index n - 1 for number n,
		 * so marker i sits over cell i.
		 */
		ArrayList<TextView> cellViews = new ArrayList<TextView>();
		ArrayList<ImageView> markViews = new ArrayList<ImageView>();
		
		public ZstK3JbzsItemHolder(View baseView) {
			qiciText = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_qici);
			drawNumText = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_kjnum);
			hezhiText = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_hz);
			kuaduText = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_kd);
			cell1 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_1);
			cell2 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_2);
			cell3 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_3);
			cell4 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_4);
			cell5 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_5);
			cell6 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_6);
			cellViews.add(cell1);
			cellViews.add(cell2);
			cellViews.add(cell3);
			cellViews.add(cell4);
			cellViews.add(cell5);
			cellViews.add(cell6);
			mark1 = (ImageView) baseView.findViewById(R.id.iv_zst_k3_jbzs_1);
			mark2 = (ImageView) baseView.findViewById(R.id.iv_zst_k3_jbzs_2);
			mark3 = (ImageView) baseView.findViewById(R.id.iv_zst_k3_jbzs_3);
			mark4 = (ImageView) baseView.findViewById(R.id.iv_zst_k3_jbzs_4);
			mark5 = (ImageView) baseView.findViewById(R.id.iv_zst_k3_jbzs_5);
			mark6 = (ImageView) baseView.findViewById(R.id.iv_zst_k3_jbzs_6);
			markViews.add(mark1);
			markViews.add(mark2);
			markViews.add(mark3);
			markViews.add(mark4);
			markViews.add(mark5);
			markViews.add(mark6);
		}

		/**
		 * bindZumRow must run before the marker step, because it hides all six markers and would
		 * otherwise undo the one shown here.
		 */
		public void bindInfo(K3ZstInfo models) {
			qiciText.setText(models.getFormattedQici());
			drawNumText.setText(models.getFormattedNum());
			hezhiText.setText(models.getHezhi());
			kuaduText.setText(models.getKuadu());
			// For zum "-0,5,-0,2,7,1" two entries hold "-", so zumRedSize is 2 and the
			// pl3_zoushi_2 marker goes at index get2sameKjNum() - 1, which must be 1 to 6 or get
			// throws. Zero, three or more hits show no marker.
			int zumRedSize = bindZumRow(models);
			if (zumRedSize == 2) {
				int jk2sNum = models.get2sameKjNum();
				ImageView imageView = markViews.get(jk2sNum - 1);
				imageView.setBackgroundResource(R.drawable.pl3_zoushi_2);
				imageView.setVisibility(View.VISIBLE);
			} else if (zumRedSize == 1) {
				int jk3sNum = models.get3sameKjNum();
				ImageView imageView = markViews.get(jk3sNum - 1);
				imageView.setBackgroundResource(R.drawable.pl3_zoushi_3);
				imageView.setVisibility(View.VISIBLE);
			}
		}

		private int bindZumRow(K3ZstInfo models) {
			int zumRedSize = 0;
			// zum needs at least six entries or split[i] throws.
			String[] split = models.zum.split(",");
			for (int i = 0; i < cellViews.size(); i++) {
				// Hides every marker first, since a reused row may still show the previous row's
				// marker.
				markViews.get(i).setVisibility(View.GONE);
				TextView cell = cellViews.get(i);
				String string = split[i];
				if (!string.contains("-")) {
					cell.setText(string);
					if (grayText) {
						cell.setTextColor(Color.parseColor("#666666"));
					}else {
						cell.setTextColor(Color.TRANSPARENT);
					}
					cell.setBackgroundResource(android.R.color.transparent);
				} else {
					// Counts hits; the count is returned to pick the marker case.
					zumRedSize++;
					cell.setText(string.replace("-", ""));
					cell.setTextColor(Color.parseColor("#ffffff"));
					cell.setBackgroundResource(R.drawable.zoushi_red_ball);
				}
			}
			return zumRedSize;
		}
	}
	
	/**
	 * Static layout for flag rows: issue label plus six plain number cells.
	 */
	class ZstK3JbzsStaticHolder {
		TextView issueText;
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView cell4;
		TextView cell5;
		TextView cell6;
		ArrayList<TextView> cellViews = new ArrayList<TextView>();
		
		public ZstK3JbzsStaticHolder(View baseView) {
			issueText = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_staticitem);
			cell1 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_1);
			cell2 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_2);
			cell3 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_3);
			cell4 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_4);
			cell5 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_5);
			cell6 = (TextView) baseView.findViewById(R.id.tv_zst_k3_jbzs_6);
			cellViews.add(cell1);
			cellViews.add(cell2);
			cellViews.add(cell3);
			cellViews.add(cell4);
			cellViews.add(cell5);
			cellViews.add(cell6);
		}

		public void bindInfo(K3ZstInfo models) {
			// Always true here, since only flag items are given the static type.
			if (models.flag) {
				issueText.setText(models.issue);
				issueText.setTextColor(Color.parseColor(models.textColor));
				bindNum(models);
			}
		}
		
		private void bindNum(K3ZstInfo model) {
			String[] split = model.num.split(",");
			for (int i = 0; i < cellViews.size(); i++) {
				String num = split[i];
				TextView cell = cellViews.get(i);
				cell.setText(num);
				cell.setTextColor(Color.parseColor(model.textColor));
				// Clears any background the cell's view carried earlier.
				cell.setBackgroundResource(android.R.color.transparent);
			}
		}
	}
	
}
