/*
 * Binds a list of ZoushiItem records to list rows in alternating shades. Each row shows a period
 * label and eight numbered cells in two groups of four. getView inflates a row only when no
 * recycled view is supplied, and keeps its TextViews in an ItemHolder stored as the view's tag.
 * bind fills those views from the item at the row's position, and setCell styles each cell by
 * whether its value carries a '-' marker.
 */
package com.melvarel.zycp.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotZoushiInfo.ZoushiItem;

import java.util.ArrayList;

public class NumLotQ3ZoushiAdapter extends BaseAdapter {
	private FragmentActivity activity;
	private ArrayList<ZoushiItem> items;

	public NumLotQ3ZoushiAdapter(FragmentActivity activity, ArrayList<ZoushiItem> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so no row views are requested.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated view gets a new holder; a recycled convertView already carries
		// one in its tag.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_11xuan5_q3zx_xingtai, null);
			ItemHolder holder = new ItemHolder(convertView);
			convertView.setTag(holder);
		}
		ItemHolder holder = (ItemHolder) convertView.getTag();

		holder.bind(position);

		// The background is set on every call because a recycled row keeps the shade of the row it
		// last showed.
		if (position % 2 == 1) {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}
		else {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		return convertView;
	}

	class ItemHolder {
		public TextView issueView;
		public TextView dx1View;
		public TextView dx2View;
		public TextView dx3View;
		public TextView dx4View;
		public TextView jo1View;
		public TextView jo2View;
		public TextView jo3View;
		public TextView jo4View;

		public ItemHolder(View v) {
			super();
			issueView = (TextView) v.findViewById(R.id.tv_q2zx_xt_qici);
			dx1View = (TextView) v.findViewById(R.id.tv_q2zx_xtdx1);
			dx2View = (TextView) v.findViewById(R.id.tv_q2zx_xtdx2);
			dx3View = (TextView) v.findViewById(R.id.tv_q2zx_xtdx3);
			dx4View = (TextView) v.findViewById(R.id.tv_q2zx_xtdx4);
			jo1View = (TextView) v.findViewById(R.id.tv_q2zx_xtjo1);
			jo2View = (TextView) v.findViewById(R.id.tv_q2zx_xtjo2);
			jo3View = (TextView) v.findViewById(R.id.tv_q2zx_xtjo3);
			jo4View = (TextView) v.findViewById(R.id.tv_q2zx_xtjo4);
		}

		public void bind(int position) {
			if (items != null) {
				ZoushiItem item = items.get(position);
				// Keeps the last two characters of issue and adds the 期 suffix, e.g. "12345678"
				// becomes "78期"; issue must be at least two characters long or substring throws.
				String qici = item.issue.substring(item.issue.length() - 2, item.issue.length()) + "期";
				issueView.setText(qici);

				String dx = item.F3dxRatioLeak;
				String jo = item.F3joRatioLeak;

				// Each string needs at least four comma-separated fields, because indexes 0 to 3
				// are read; e.g. "3,-0,5,1" shows 3, a highlighted 0, 5 and 1.
				String[] dxarray = dx.split(",");
				String[] jodx = jo.split(",");

				if (dxarray != null && jodx != null) {
					setCell(dx1View, dxarray[0], Color.parseColor("#6f286c"));
					setCell(dx2View, dxarray[1], Color.parseColor("#6f286c"));
					setCell(dx3View, dxarray[2], Color.parseColor("#6f286c"));
					setCell(dx4View, dxarray[3], Color.parseColor("#6f286c"));
					setCell(jo1View, jodx[0], Color.parseColor("#344d2a"));
					setCell(jo2View, jodx[1], Color.parseColor("#344d2a"));
					setCell(jo3View, jodx[2], Color.parseColor("#344d2a"));
					setCell(jo4View, jodx[3], Color.parseColor("#344d2a"));
				}

			}
		}

		private void setCell(TextView view, String data, int bgColor) {
			// A '-' anywhere marks a highlighted cell: every '-' is stripped and the rest is drawn
			// in white on bgColor.
			if (data.contains("-")) {
				view.setText(data.replace("-", ""));
				view.setTextColor(Color.WHITE);
				view.setBackgroundColor(bgColor);
			}
			else {
				view.setText(data);
				view.setTextColor(Color.parseColor("#666666"));
				view.setBackgroundDrawable(null);
			}
		}
	}
}
