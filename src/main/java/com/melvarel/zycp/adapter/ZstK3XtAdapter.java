/*
 * Draws the K3 form trend chart with two row kinds chosen by each item's flag. Normal rows show
 * the issue, draw numbers and four form columns (three same, three different, two same, two
 * different). Statistics rows show an issue label and four counts in the item's own colour. The
 * colored flag decides whether plain numbers in the form columns are visible. updateData replaces
 * both the list and that flag before redrawing.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.ArrayList;

public class ZstK3XtAdapter extends BaseAdapter{
    /**
     * The type values must stay below getViewTypeCount(), since ListView uses them as indexes into
     * its recycle pools.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_STATICS = 1;
    private Context context;
    private ArrayList<SzcZstK3Info.K3ZstInfo> data;
    private boolean colored;
    public ZstK3XtAdapter(Context context,ArrayList<SzcZstK3Info.K3ZstInfo> data,boolean colored) {
        this.context = context;
        this.data = data;
        this.colored = colored;
    }

    public void updateData(ArrayList<SzcZstK3Info.K3ZstInfo> data,boolean colored){
        this.data = data;
        this.colored = colored;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        return data==null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView offer a recycled row only of the same type, so the tag cast
        // in getView matches the layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, every position counts as a normal row.
        return data !=null ? data.get(position).flag ? TYPE_STATICS:TYPE_NORMAL : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ZstK3XtViewHolder holder = null;
        ZstK3StaticsViewHolder staticsHolder = null;
        // The type is fixed once, so inflation, the tag cast and binding all use the same layout.
        int type = getItemViewType(position);
        if(convertView==null){
            switch (type){
                case TYPE_NORMAL:
                    convertView = View.inflate(context, R.layout.zst_k3_xt_item_layout,null);
                    holder = new ZstK3XtViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_STATICS:
                    convertView = View.inflate(context, R.layout.zst_k3_xt_item_statics_layout,null);
                    staticsHolder = new ZstK3StaticsViewHolder(convertView);
                    convertView.setTag(staticsHolder);
                    break;
            }

        }else {
            switch (type){
                case TYPE_NORMAL:
                    holder = (ZstK3XtViewHolder) convertView.getTag();
                    break;
                case TYPE_STATICS:
                    staticsHolder = (ZstK3StaticsViewHolder) convertView.getTag();
                    break;
            }

        }
        // Exactly one of holder and staticsHolder is set here, the one matching type, so the
        // switch below never uses a null holder.
        if (data != null) {
            SzcZstK3Info.K3ZstInfo item = data.get(position);
            switch (type){
                case TYPE_NORMAL:
                    holder.bind(item);
                    break;
                case TYPE_STATICS:
                    staticsHolder.bind(item);
                    break;
            }
        }
        AppLaunchHelper.setStripedBackground(position, convertView);
        return convertView;
    }

    class ZstK3XtViewHolder {
        TextView qiciText;
        TextView numText;
        TextView text3t;
        TextView text3;
        TextView text2t;
        TextView text2;
        /**
         * The list order matches the order of the comma fields in numStyle: three same, three
         * different, two same, two different.
         */
        ArrayList<TextView> numViews= new ArrayList<>();
        public ZstK3XtViewHolder(View convertView) {
            qiciText = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_qici);
            numText = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_num);
            text3t = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_3t);
            text3 = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_3);
            text2t = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_2t);
            text2 = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_2);

            numViews.add(text3t);
            numViews.add(text3);
            numViews.add(text2t);
            numViews.add(text2);
        }

        public void bind(SzcZstK3Info.K3ZstInfo data) {
            qiciText.setText(data.getFormattedQici());
            numText.setText(data.getFormattedNum());
            bindNumbers(data);
        }

        /**
         * numStyle needs at least four comma fields. A field without a dash is a plain value shown
         * on a transparent background. A field with a dash marks a hit: the dash is removed, and
         * "st", "sbt", "et" or "ebt" becomes the matching label on a coloured block with white
         * text. For example, "-sbt" shows 三不同 on #344d2a.
         */
        private void bindNumbers(SzcZstK3Info.K3ZstInfo data) {
            String[] nums = data.numStyle.split(",");
            for(int i=0;i<numViews.size();i++){
                TextView view = numViews.get(i);
                String num = nums[i];
                if(!num.contains("-")){
                    view.setText(num);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    // When colored is false, plain values get transparent text, so the view still
                    // holds the number but nothing is visible.
                    if(colored){
                        view.setTextColor(Color.parseColor("#666666"));
                    }else {
                        view.setTextColor(Color.TRANSPARENT);
                    }
                }else {
                    num = num.replace("-","");
                    if (num.equals("st")) {
                        view.setText("三同号");
                        view.setBackgroundColor(Color.parseColor("#344d2a"));
                    } else if (num.equals("sbt")) {
                        view.setText("三不同");
                        view.setBackgroundColor(Color.parseColor("#344d2a"));
                    } else if (num.equals("et")) {
                        view.setText("二同号");
                        view.setBackgroundColor(Color.parseColor("#6f286c"));
                    } else if(num.equals("ebt")) {
                        view.setText("二不同");
                        view.setBackgroundColor(Color.parseColor("#6f286c"));
                    }
                    view.setTextColor(Color.WHITE);
                }

            }
        }
    }

    class ZstK3StaticsViewHolder {

        TextView issueText;
        TextView num3tText;
        TextView num3Text;
        TextView num2tText;
        TextView num2Text;


        public ZstK3StaticsViewHolder(View convertView) {
            issueText = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_issue);
            num3tText = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_3t);
            num3Text = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_3);
            num2tText = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_2t);
            num2Text = (TextView) convertView.findViewById(R.id.tv_zst_k3_xt_item_2);
        }

        /**
         * Only flagged items are drawn. num needs at least four comma fields, and textColor must
         * be a string Color.parseColor accepts, or it throws IllegalArgumentException.
         */
        public void bind(SzcZstK3Info.K3ZstInfo data) {
            if(data.flag){
                issueText.setText(data.issue);
                String[] nums = data.num.split(",");
                num3tText.setText(nums[0]);
                num3Text.setText(nums[1]);
                num2tText.setText(nums[2]);
                num2Text.setText(nums[3]);

                num3tText.setTextColor(Color.parseColor(data.textColor));
                num3Text.setTextColor(Color.parseColor(data.textColor));
                num2tText.setTextColor(Color.parseColor(data.textColor));
                num2Text.setTextColor(Color.parseColor(data.textColor));
                issueText.setTextColor(Color.parseColor(data.textColor));
            }
        }
    }
}
