/*
 * Shows a list of coupon entries from MyDaijinBean.Data items, styled by a usage string fixed at
 * construction. Each row's texts come from its entry. A yhjType of "2" switches the amount to a
 * percent form with its own icon. The bean decides whether the entry's cancel time counts as
 * stale. When usage is "bukeyong", the row is greyed, the arrow and stale label are hidden, and a
 * used or dated icon appears depending on status. Any other usage shows the arrow and hides both
 * icons. updateData replaces the bean and the list together.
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
import com.melvarel.zycp.bean.MyDaijinBean;

import java.util.ArrayList;

/**
 * 优惠券对应的adapter
 */
public class CouponAdapter extends BaseAdapter {

    private ArrayList<MyDaijinBean.Data> dataList;
    private MyDaijinBean daijinBean;
    private Context context;
    private String usage;

    /**
     * usage must be non-null, since getView calls equals on it for every row. It cannot change
     * later, because updateData does not take it.
     */
    public CouponAdapter(Context context, MyDaijinBean daijinBean, ArrayList<MyDaijinBean.Data> dataList, String usage) {
        this.daijinBean = daijinBean;
        this.dataList = dataList;
        this.context = context;
        this.usage = usage;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // The holder is created once per inflated row and stored as the tag, so recycled rows
            // fetch it straight from the view.
            convertView = View.inflate(context, R.layout.user_daijinquan_item,null);
            CouponHolder holder = new CouponHolder();
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_daijin_jine_txt);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_coupon_ucommit_img);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_coupon_ucommit_money);
            holder.staleText = (TextView) convertView.findViewById(R.id.tv_coupon_ucommit_jjgq);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_daijin_zhuce_txt);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_coupon_ucommit_type);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_coupon_ucommit_date);
            holder.datedIcon = (ImageView) convertView.findViewById(R.id.iv_daijin_dated);
            holder.usedIcon = (ImageView) convertView.findViewById(R.id.iv_daijin_used);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_daijin_arrow);
            convertView.setTag(holder);
        }
        CouponHolder holder = (CouponHolder) convertView.getTag();
        // Row contents are bound only when both the list and the bean are present. The background
        // further down is applied either way.
        if (dataList != null && daijinBean != null) {
            MyDaijinBean.Data data = dataList.get(i);
            holder.moneyText.setText(data.money);
            holder.descText.setText(data.yhjNote);
            holder.typeText.setText(data.lotTypesNotes);
            holder.dateText.setText("有效期:" + data.getCancleTime());

            // For yhjType "2", a money of "10" is shown as "10%" with the jia_icon drawable. Any
            // other type shows "10" unchanged with the money logo. yhjType must be non-null
            // because equals is called on it.
            if (data.yhjType.equals("2")) {
                holder.moneyText.setText(data.money + "%");
                holder.iconView.setImageResource(R.drawable.jia_icon);
            } else {
                holder.moneyText.setText(data.money);
                holder.iconView.setImageResource(R.drawable.coupon_commit_money_logo);
            }

            // The stale label follows the bean's check on the entry's cancel time. The "bukeyong"
            // branch below hides it again.
            if (daijinBean.getIsStaleCheque(data.cancleTime)) {
                holder.staleText.setVisibility(View.VISIBLE);
            } else {
                holder.staleText.setVisibility(View.GONE);
            }

            // This branch greys the texts and swaps to grey icons. Each view it touches is set
            // explicitly, so nothing depends on the view's earlier state.
            if (usage.equals("bukeyong")) {

                holder.amountText.setTextColor(Color.parseColor("#989898"));
                holder.moneyText.setTextColor(Color.parseColor("#8c8c8c"));
                holder.descText.setTextColor(Color.parseColor("#8c8c8c"));
                holder.typeText.setTextColor(Color.parseColor("#424242"));
                holder.dateText.setTextColor(Color.parseColor("#8c8c8c"));

                //失效隐藏
                holder.staleText.setTextColor(Color.parseColor("#c9c9c9"));
                // In this mode the stale label is hidden whatever the earlier check decided. Its
                // colour is still set.
                holder.staleText.setVisibility(View.GONE);
                holder.arrowIcon.setVisibility(View.GONE);
                // A status of "1" shows the used icon; any other status shows the dated icon.
                // Exactly one of the two is visible, and status must be non-null.
                if (data.status.equals("1")) {
                    holder.usedIcon.setVisibility(View.VISIBLE);
                    holder.datedIcon.setVisibility(View.GONE);
                } else {
                    holder.usedIcon.setVisibility(View.GONE);
                    holder.datedIcon.setVisibility(View.VISIBLE);
                }

                if (data.yhjType.equals("2")) {
                    holder.iconView.setImageResource(R.drawable.jia_gray_icon);
                } else {
                    holder.iconView.setImageResource(R.drawable.coupon_commit_money_logo_grey);
                }
            } else {
                // Every other usage shows the arrow and hides both state icons.
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.datedIcon.setVisibility(View.GONE);
                holder.usedIcon.setVisibility(View.GONE);
            }
        }

        // The background depends only on usage, so it is applied even when the list or bean is
        // null.
        if (usage.equals("bukeyong")) {
            convertView.setBackgroundResource(R.drawable.coupon_commit_background_gray);
        } else {
            convertView.setBackgroundResource(R.drawable.coupon_commit_background);
        }
        return convertView;
    }

    /**
     * Swaps the bean and the list together and redraws. usage stays as given to the constructor.
     */
    public void updateData(MyDaijinBean daijinBean, ArrayList<MyDaijinBean.Data> dataList) {
        this.daijinBean = daijinBean;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    class CouponHolder {
        public TextView amountText;
        public TextView moneyText, descText, typeText, dateText, staleText;
        public ImageView iconView, datedIcon, usedIcon, arrowIcon;
    }
}
