/*
 * Binds one buyer record to each list row through BaseListAdapter's bindItem: nickname, purchase
 * count, bonus amount and purchase time, all taken as strings from the record. A marker image is
 * shown when the row's nickname equals the nickname passed to the constructor. Rows whose record
 * reports the current user get a highlight colour on the nickname. The bonus and the time are
 * lightly reformatted before display.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.HemaiBuyerListBean;
import com.melvarel.zycp.util.DateUtil;

import java.util.List;

public class BuyerListAdapter extends BaseListAdapter<HemaiBuyerListBean.BuyerList> {

    /**
     * Compared with each row's nickname to show or hide the marker image; when it is null or empty
     * the marker's visibility is never touched, so a recycled row keeps the state from its
     * previous binding.
     */
    private String currentNickName;

    public BuyerListAdapter(Context context, int xmlId, List<HemaiBuyerListBean.BuyerList> list, String currentNickName) {
        super(context, xmlId, list);
        this.currentNickName = currentNickName;
    }

    @Override
    public void bindItem(int position, View holderView, ViewHolder holder, HemaiBuyerListBean.BuyerList buyerList) {
        TextView tv_nickName = holder.findView(R.id.tv_item_hemai_buyerlist_nickname);
        TextView tv_bounts = holder.findView(R.id.tv_item_hemai_buyerlist_buyconunts);
        TextView tv_buytime = holder.findView(R.id.tv_item_hemai_buyerlist_buytime);
        TextView tv_bonus = holder.findView(R.id.tv_item_hemai_buyerlist_bonus);
        ImageView iv_isOriginator = holder.findView(R.id.iv_item_hemai_buyerlist_flagoriginator);
        String nickName = buyerList.nickName;
        tv_nickName.setText(nickName);
        tv_bounts.setText(buyerList.rgNum);

        String money = buyerList.money;
        // Only the exact text "0.0" becomes "--"; other zero spellings such as "0" or "0.00" are
        // shown unchanged.
        if (money.equals("0.0")) {
            tv_bonus.setText("--");
        } else {
            tv_bonus.setText(money);
        }

        if (!TextUtils.isEmpty(currentNickName)) {
            if (currentNickName.equals(nickName)) {
                iv_isOriginator.setVisibility(View.VISIBLE);
            } else {
                iv_isOriginator.setVisibility(View.GONE);
            }
        }

        // Both branches set a colour, so a recycled row never carries the previous record's
        // highlight.
        if (buyerList.isCurrentUser()) {
            tv_nickName.setTextColor(Color.parseColor("#FF7256"));
        } else {
            tv_nickName.setTextColor(Color.parseColor("#666666"));
        }

        String buyTime = buyerList.buyTime;
        // Everything from the first dot onward is cut before formatting, so a time ending in a
        // fractional-seconds suffix such as ".0" reaches formatShortDateTime without it.
        if (buyTime.contains(".")) {
            int indexOf = buyTime.indexOf(".");
            String substring = buyTime.substring(0, indexOf);
            tv_buytime.setText(DateUtil.formatShortDateTime(substring));
        } else {
            tv_buytime.setText(DateUtil.formatShortDateTime(buyTime));
        }


    }

}
