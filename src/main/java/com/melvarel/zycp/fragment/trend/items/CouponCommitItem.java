/*
 * Binds one coupon row in a recycler list from a CouponCommitBean.CouponDetails. It shows the
 * selected mark, the about-to-expire tag, an icon and amount chosen by coupon type, and the note,
 * lottery types and cancel time. onBindViewHolder forwards straight to bindItem, which is public
 * and takes the same arguments. A null data item leaves the row's views as they were.
 */
package com.melvarel.zycp.fragment.trend.items;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.CouponCommitBean;
import com.melvarel.zycp.databinding.CouponCommitItemBinding;

public class CouponCommitItem extends Cell<CouponCommitItemBinding, CouponCommitBean.CouponDetails> {
    public CouponCommitItem(CouponCommitBean.CouponDetails data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_coupon_commit_item;
    }

    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, CouponCommitItemBinding o, int i, Context context, CouponCommitBean.CouponDetails o2) {
        bindItem(cellViewHolder, o, i, context, o2);
    }


    public void bindItem(CellViewHolder holder, CouponCommitItemBinding binding,
                                 int position, Context context, CouponCommitBean.CouponDetails data) {
        if (data != null) {
            // Both branches set visibility, so a reused row never keeps the previous coupon's
            // selected mark.
            if (data.isChecked) {
                binding.tvCouponCommitSelect.setVisibility(View.VISIBLE);
            } else {
                binding.tvCouponCommitSelect.setVisibility(View.GONE);
            }

            //绑定即将过期
            if (data.getIsStaleCheque()) {
                binding.tvCouponCommitJjgq.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tag's space, unlike GONE for the select mark, so rows with
                // and without the tag stay the same width.
                binding.tvCouponCommitJjgq.setVisibility(View.INVISIBLE);
            }

            // yhjType 2  加息
            if (data.yhjType.equals("2")) {
                binding.ivCouponCommitImg.setImageResource(R.drawable.jia_icon);
                binding.tvCouponCommitMoney.setText(data.money + "%");
            } else {
                binding.ivCouponCommitImg.setImageResource(R.drawable.coupon_commit_money_logo);
                binding.tvCouponCommitMoney.setText(data.money + "");
            }

            binding.tvCouponCommitDetails.setText(data.yhjNote);
            binding.tvCouponCommitType.setText(data.lotTypesNotes);
            binding.tvCouponCommitDate.setText(data.getCancleTime());
        }
    }

}
