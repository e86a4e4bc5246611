/*
 * Shows a sum table built from five comma-separated strings in items. Index 0 holds the sum
 * values, indexes 1 to 3 the figures for the last 30, 50 and 100 draws, and index 4 the current
 * missing values. The row count equals the number of fields in the first string, and row i shows
 * the i-th field of each string. Fields containing "-" are shown with the dash blanked and in a
 * highlight colour.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.ArrayList;

public class ZstK3LrAdapter extends BaseAdapter{
    private ArrayList<String> items;
    private Context context;
    public ZstK3LrAdapter(Context context,ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Rows come only from the first string. For example, "3,4,5" gives 3 rows. A string of
        // only commas splits to length 0 and gives no rows, and an empty list gives 0.
        int count = 0;
        if(items.size()>0){
            String[] data = items.get(0).split(",");
            if(data.length==0)
                count = 0;
            else
                count = data.length;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ZstK3LrViewHolder holder = null;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.zst_k3_lr_item_layout,null);
            holder = new ZstK3LrViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ZstK3LrViewHolder) convertView.getTag();
        }
        if (items != null) {
            // bind indexes all five strings at position, so each one needs at least as many fields
            // as the first.
            holder.bind(position, items);
        }
        // The alternating background is reapplied per position because the row may be recycled.
        AppLaunchHelper.setStripedBackground(position, convertView);
        return convertView;
    }


    class ZstK3LrViewHolder {
        TextView hezhiText;//和值
        TextView text30;//最近30
        TextView text50;//最近50
        TextView text100;//最近100
        TextView yilouText;// 彩票走势->和值->遗漏 文本展示

        public ZstK3LrViewHolder(View convertView) {
            hezhiText = (TextView) convertView.findViewById(R.id.tv_zst_k3_lr_item_hezhi);
            text30 = (TextView) convertView.findViewById(R.id.tv_zst_k3_lr_item_30);
            text50 = (TextView) convertView.findViewById(R.id.tv_zst_k3_lr_item_50);
            text100 = (TextView) convertView.findViewById(R.id.tv_zst_k3_lr_item_100);
            yilouText = (TextView) convertView.findViewById(R.id.tv_zst_k3_lr_item_yilou);
        }

        /**
         * Each call re-splits all five strings. Java's split drops trailing empty fields, so
         * "1,2,," has only two fields.
         */
        public void bind(int position,ArrayList<String> items) {
            String[] hezhis = items.get(0).split(",");
            String[] losts30 = items.get(1).split(",");
            String[] losts50 = items.get(2).split(",");
            String[] losts100 = items.get(3).split(",");
            String[] losts = items.get(4).split(",");

            setColoredText(hezhiText,hezhis[position]);
            setColoredText(text30,losts30[position]);
            setColoredText(text50,losts50[position]);
            setColoredText(text100,losts100[position]);
            setColoredText(yilouText,losts[position]);
        }
        /**
         * Any dash marks a highlighted value. For example, "5-" shows as "5 " in #bc2238, and "7"
         * shows unchanged in #666666.
         */
        public void setColoredText(TextView view,String text){
            if (text.contains("-")) {
                view.setText(text.replace("-", " "));
                view.setTextColor(Color.parseColor("#bc2238"));
            } else {
                view.setText(text);
                view.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
