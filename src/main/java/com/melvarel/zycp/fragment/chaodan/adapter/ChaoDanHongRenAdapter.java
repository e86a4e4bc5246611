/*
 * Binds a nickname and avatar into a small row. A null bean turns the row into an empty,
 * non-clickable cell, and a non-null bean restores clickability and visibility before filling the
 * views.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanHongRenBean;
import com.melvarel.zycp.databinding.HallHongRenItemBinding;
import com.melvarel.zycp.util.ImageUtils;

/**
 * 超蛋红人Adapter
 */
public class ChaoDanHongRenAdapter extends Cell<HallHongRenItemBinding, ChaoDanHongRenBean> {

    public ChaoDanHongRenAdapter(ChaoDanHongRenBean bean) {
        super(bean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_chao_dan_hall_hong_ren_item;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, HallHongRenItemBinding binding, final int i, Context context, ChaoDanHongRenBean bean) {
        // Both branches set clickability and the visibility of both views, so the result depends
        // only on whether the current bean is null.
        if (bean == null) {
            holder.itemView.setClickable(false);
            binding.cdIcon.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.GONE);
        } else {
            holder.itemView.setClickable(true);
            binding.cdIcon.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.VISIBLE);
            ImageUtils.displayImageWithPlaceholder(binding.cdIcon,bean.imagePath, R.drawable.sliding_login_icon);
            binding.nameText.setText(bean.nickName);
        }
    }
}
