/*
 * Lists draw results with one row per entry of QlcZstInfo.datas. Each row shows a period label,
 * the numbers before '|' as a space-separated string, and the number after '|' on its own. getView
 * inflates a row and caches its three TextViews in a DrawNumberHolder only for new rows, then
 * fills them from the entry at the position.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.QlcZstInfo;
import com.melvarel.zycp.bean.QlcZstInfo.Data;

public class QlcDrawNumberAdapter extends BaseAdapter {
    private Context context;
    private QlcZstInfo data;

    public QlcDrawNumberAdapter(Context context, QlcZstInfo data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null data yields no rows; otherwise the row count equals the entry count.
        return data == null ? 0 : data.datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up by item or id; callers get null here and 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.qlc_kjhm_item, null);
            DrawNumberHolder holder = new DrawNumberHolder();
            holder.issueView = (TextView) convertView.findViewById(R.id.tv_qlc_kjhm_qici);
            holder.redView = (TextView) convertView.findViewById(R.id.tv_qlc_kjhm_red);
            holder.blueView = (TextView) convertView.findViewById(R.id.tv_qlc_kjhm_blue);
            convertView.setTag(holder);
        }
        DrawNumberHolder holder = (DrawNumberHolder) convertView.getTag();
        if (data != null) {
            Data item = data.datas.get(position);
            String issue = item.issue;
            // Keeps the last three characters of issue, so issue needs at least three.
            issue = issue.substring(issue.length() - 3, issue.length());
            holder.issueView.setText(issue + "期");
            holder.issueView.setTextColor(Color.parseColor("#666666"));
            // The '|' is escaped because split takes a regex. E.g. "01,02,03|07" gives red "01 02
            // 03" and blue "07"; a num without '|' makes nums[1] throw.
            String[] nums = item.num.split("\\|");
            String red = nums[0].replace(",", " ");
            holder.redView.setText(red);
            holder.blueView.setText(nums[1]);

        }

        // Both shades are set explicitly, so a recycled row does not keep the shade of its
        // previous position.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
        else {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        }

        return convertView;
    }

    class DrawNumberHolder {
        TextView issueView;
        TextView redView;
        TextView blueView;
    }

}
