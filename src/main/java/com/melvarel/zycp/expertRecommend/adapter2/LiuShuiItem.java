/*
 * Binds one cash-flow record into a recycler row: the amount, a short date and the payment name.
 * Tapping the row opens one of two detail fragments, chosen by payType. Types "TXJD" and "TXDJ"
 * open the withdrawal detail; any other non-empty type opens the general detail; an empty payType
 * makes the tap do nothing.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.LiuShuiBean;
import com.melvarel.zycp.databinding.CashFlowItemBinding;
import com.melvarel.zycp.expertRecommend.liushui.LiuShuiDetailFragment;
import com.melvarel.zycp.expertRecommend.liushui.WithdrawDetailFragment;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.Navigator;

public class LiuShuiItem extends Cell {


    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, Object dataBinding, int position, Context context, Object data) {
        // Casts the generic binding and data to this row's types; other types throw
        // ClassCastException.
        bindItem(cellViewHolder, (CashFlowItemBinding) dataBinding, position, context, (LiuShuiBean) data);
    }

    public LiuShuiItem(LiuShuiBean liuShuiBean) {
        super(liuShuiBean);


    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_liushui;
    }

    /**
     * Null data returns without touching the row, so values from an earlier bind stay.
     */
    public void bindItem(CellViewHolder cellViewHolder, CashFlowItemBinding dataBinding, int item, final Context mContext, final LiuShuiBean data) {
        // 取到对象
        if (data != null) {
            // The amount text goes through Html.fromHtml, so any markup in getPayMoney is rendered
            // rather than shown literally.
            dataBinding.amountText.setText(Html.fromHtml(data.getPayMoney()));
            // The date and type are set only when present; otherwise the field is cleared.
            if (!TextUtils.isEmpty(data.addTime)) {
                dataBinding.dateText.setText(DateUtil.toShortDateTime(data.addTime));
            } else {
                dataBinding.dateText.setText("");
            }
            if (!TextUtils.isEmpty(data.payName)) {
                dataBinding.typeText.setText(data.payName);
            } else {
                dataBinding.typeText.setText("");
            }

            // The listener is set again on every bind and captures this data, so a tap always
            // reflects the latest record bound to the row.
            dataBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.payType)) {
                        // Withdrawal records also pass drawState and handMoney to the withdrawal
                        // detail.
                        if (data.payType.equals("TXJD") || data.payType.equals("TXDJ")) {
                            Bundle args = new Bundle();
                            args.putString("jine", data.getPayMoney());
                            args.putString("beizhu", data.remark);
                            args.putString("faqishijian", data.addTime);
                            args.putString("dingdanhao", data.payCode);
                            args.putString("drawState", data.drawState);
                            args.putString("handMoney", data.HandMoney);
                            Navigator.openFragment(mContext, args, WithdrawDetailFragment.class);
                        } else {
                            // Both bundles share jine, beizhu, faqishijian and dingdanhao; only
                            // this one adds payType and schemeCode.
                            Bundle args = new Bundle();
                            args.putString("jine", data.getPayMoney());
                            args.putString("beizhu", data.remark);
                            args.putString("faqishijian", data.addTime);
                            args.putString("payType", data.payType);
                            args.putString("dingdanhao", data.payCode);
                            args.putString("schemeCode", data.schemeCode);
                            Navigator.openFragment(mContext, args, LiuShuiDetailFragment.class);
                        }
                    }
                }
            });
        }

    }
}
