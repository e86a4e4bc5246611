/*
 * Shows a per-number table for a trend chart. Each row has a ball number and four counts: 30
 * draws, 50 draws, 100 draws and the current one. type picks a red or blue ball background.
 * bindCell writes each count and highlights it when it equals the paired value from the same bean.
 * Rows alternate between two greys, and setBallList swaps in new data and redraws.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SsqZstDataInfo;

import java.util.ArrayList;

public class RedLrAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SsqZstDataInfo.BallLrBean> ballList;
    /**
     * Only "szc_zst_dlt_red_lr" selects the red ball. Any other value, null included, gives blue,
     * because equals is called on the literal.
     */
    private String type;

    public RedLrAdapter(Context context, ArrayList<SsqZstDataInfo.BallLrBean> ballList,String type) {
        this.ballList = ballList;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still expect a non-null list.
        return ballList == null ? 0 : ballList.size();
    }

    @Override
    public Object getItem(int position) {
        return ballList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SsqZstDataInfo.BallLrBean data = ballList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.king_dlt_zst_redlr_item, null);

            holder.numberText = (TextView) convertView.findViewById(R.id.tv_dlt_zst_red_lr_number);
            holder.miss30Text = (TextView) convertView.findViewById(R.id.tv_dlt_zst_red_lr_30qi);
            holder.miss50Text = (TextView) convertView.findViewById(R.id.tv_dlt_zst_red_lr_50qi);
            holder.miss100Text = (TextView) convertView.findViewById(R.id.tv_dlt_zst_red_lr_100qi);
            holder.missLeakText = (TextView) convertView.findViewById(R.id.tv_dlt_zst_red_lr_yilou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Both branches set a background, so a recycled row never keeps the wrong ball color.
        if ("szc_zst_dlt_red_lr".equals(type)){
            holder.numberText.setBackgroundResource(R.drawable.zoushi_red_ball);
        }else{
            holder.numberText.setBackgroundResource(R.drawable.zoushi_blue_ball);
        }

        holder.numberText.setText(data.number);

        // 30期遗漏
        bindCell(holder.miss30Text, data.lr_30, data.max30);

        // 50期遗漏
        bindCell(holder.miss50Text, data.lr_50, data.max50);

        // 100期遗漏
        bindCell(holder.miss100Text, data.lr_100, data.max100);

        // 本期遗漏
        bindCell(holder.missLeakText, data.lr_yilou, data.maxLeak);


        // 奇偶行背景设置
        if (position % 2 == 0) {
            // Even positions get #f1f1f1 and odd positions get #f8f8f8. For example, positions 0
            // and 2 are the darker shade.
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
        return convertView;
    }

    /**
     * 遗漏绑定
     *
     * @param view
     * @param max
     * @param value
     */
    private void bindCell(TextView view, String max, String value) {
        // The first argument, named max, is the text shown, and any value containing "-" displays
        // as "0". The second argument is compared with the raw first string, not the displayed
        // text. So lr_30 "-" paired with max30 "-" shows "0" in dark red. Both strings must be
        // non-null.
        if (max.contains("-")) {
            view.setText("0");
        } else {
            view.setText(max);
        }
        // The comparison is an exact string match, so "7" and "07" do not count as equal.
        if (value.equals(max)) {
            // 最大值为深红
            view.setTextColor(Color.parseColor("#bc2238"));
        } else {
            view.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * 数据更新
     *
     * @param data
     */
    public void setBallList(ArrayList<SsqZstDataInfo.BallLrBean> data) {
        // Passing null empties the table, because getCount treats a null list as zero rows.
        this.ballList = data;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView numberText; // 数字
        TextView miss30Text; // 30遗漏
        TextView miss50Text; // 50遗漏
        TextView miss100Text; // 100遗漏
        TextView missLeakText; // 本期遗漏
    }
}
