/*
 * Fills list rows from ZoushiItem records: a period label plus four cells from F2_dxLeak and four
 * from F2_joLeak, on alternating row shades. getView inflates a row and caches its TextViews in a
 * ViewHolder only when no recycled view is given. It then reads the item at the position and
 * passes each cell to bindCell with that group's color and a fixed two-character label.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotZoushiInfo.ZoushiItem;

import java.util.ArrayList;

public class NumLotZoushiAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ZoushiItem> items;

    public NumLotZoushiAdapter(Context context, ArrayList<ZoushiItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for any.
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
        if (convertView == null) {
            // This block runs once per inflated view; afterwards the holder stored in the tag is
            // reused, which avoids repeating the lookups.
            convertView = View.inflate(context, R.layout.item_11xuan5_q2zx_xingtai, null);
            ViewHolder holder = new ViewHolder();
            holder.issueView = (TextView) convertView.findViewById(R.id.tv_q2zx_xt_qici);
            holder.dx1View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtdx1);
            holder.dx2View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtdx2);
            holder.dx3View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtdx3);
            holder.dx4View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtdx4);
            holder.jo1View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtjo1);
            holder.jo2View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtjo2);
            holder.jo3View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtjo3);
            holder.jo4View = (TextView) convertView.findViewById(R.id.tv_q2zx_xtjo4);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (items != null) {
            ZoushiItem item = items.get(position);
            // Takes the last two characters of issue plus 期, e.g. "12345678" gives "78期"; a
            // shorter issue makes substring throw.
            String preiod = item.issue.substring(item.issue.length() - 2, item.issue.length()) + "期";
            holder.issueView.setText(preiod);
            // Each field string must split into at least four parts; part i goes to the cell
            // numbered i+1 in its group.
            String[] dxLeak = item.F2_dxLeak.split(",");
            String[] joLeak = item.F2_joLeak.split(",");
            // The label passed here replaces the number only when the cell's value is marked with
            // '-'.
            bindCell(holder.dx1View, dxLeak[0], Color.parseColor("#6f286c"), "大大");
            bindCell(holder.dx2View, dxLeak[1], Color.parseColor("#6f286c"), "大小");
            bindCell(holder.dx3View, dxLeak[2], Color.parseColor("#6f286c"), "小大");
            bindCell(holder.dx4View, dxLeak[3], Color.parseColor("#6f286c"), "小小");
            bindCell(holder.jo1View, joLeak[0], Color.parseColor("#163e74"), "奇奇");
            bindCell(holder.jo2View, joLeak[1], Color.parseColor("#163e74"), "奇偶");
            bindCell(holder.jo3View, joLeak[2], Color.parseColor("#163e74"), "偶奇");
            bindCell(holder.jo4View, joLeak[3], Color.parseColor("#163e74"), "偶偶");
        }
        // The shade is applied on every call, because a recycled view still carries the shade of
        // its previous position.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
        return convertView;
    }

    private void bindCell(TextView view, String value, int color, String shape) {
        // A marked value is not shown at all: the cell displays the fixed label in white on the
        // group color, e.g. "-0" for dx1View shows "大大".
        if (value.contains("-")) {
            view.setText(shape);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(color);
        } else {
            view.setText(value);
            view.setTextColor(Color.parseColor("#666666"));
            view.setBackgroundDrawable(null);
        }
    }

    class ViewHolder {
        public TextView issueView;
        public TextView dx1View;
        public TextView dx2View;
        public TextView dx3View;
        public TextView dx4View;
        public TextView jo1View;
        public TextView jo2View;
        public TextView jo3View;
        public TextView jo4View;
    }
}
