/*
 * Binds one payment-method row in a recharge selection list: an icon loaded from a URL, the title,
 * remark and description, and an arrow image chosen from isChecked. It extends the raw Cell type,
 * so onBindViewHolder casts its Object arguments to DingdanRechargeSelectItemBinding and
 * KingRechargeListMode before forwarding to bindItem. A cell bound with other types throws
 * ClassCastException there.
 */
package com.melvarel.zycp.fragment.trend.items;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.databinding.DingdanRechargeSelectItemBinding;
import com.melvarel.zycp.util.ImageUtils;

public class KingRechargeSelectItem extends Cell {
    public KingRechargeSelectItem(KingRechargeListMode data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_dingdan_recharge_select_item;
    }

    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, Object o, int i, Context context, Object o2) {
        bindItem(cellViewHolder, (DingdanRechargeSelectItemBinding) o, i, context, (KingRechargeListMode) o2);
    }


    public void bindItem(CellViewHolder holder, DingdanRechargeSelectItemBinding binding,
                                 int position, Context context, KingRechargeListMode data) {
        if (data != null) {

            ImageUtils.displayImage2(binding.alipayImgIcon, data.iconUrl);
            binding.tvZhifubaoTitle.setText(data.title);
            binding.tvRemark.setText(data.remark);
            binding.tvTextinfoOne.setText(data.description);
            // The image is set in both branches, so a reused row never keeps the previous row's
            // checked state.
            if (data.isChecked) {
                binding.ivRightArrow.setImageResource(R.drawable.recharge_select);
            }else{
                binding.ivRightArrow.setImageResource(R.drawable.recharge_default);
            }
        }
    }

}
