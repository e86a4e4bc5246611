/*
 * Binds one body-menu tile: icon, title, optional description and optional remark. A group tile
 * that opens directly (isgroup 1 and jumpState 0) hides a blank title or description with GONE and
 * never shows the remark. Every other tile always shows the title and shows the remark only when
 * it is not blank. BodyMenuModule wires the clicks.
 */
package com.melvarel.zycp.home.cell;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.databinding.HomeMenuItemBinding;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;

public class BodyMenuCell extends Cell<HomeMenuItemBinding, HomeV2DataInfo.BodyMenuItem> {
    public BodyMenuCell(HomeV2DataInfo.BodyMenuItem item) {
        super(item);
    }

    @Override public int getLayoutRes() {
        return R.layout.home_menu_item;
    }

    @Override public void onBindViewHolder(CellViewHolder holder, HomeMenuItemBinding binding, int position, Context context, HomeV2DataInfo.BodyMenuItem item) {
        bindBodyMenu(holder, binding, position, context, item);
    }

    public void bindBodyMenu(CellViewHolder holder, HomeMenuItemBinding binding , int position, Context context, HomeV2DataInfo.BodyMenuItem item) {
        ImageUtils.displayImageWithPlaceholder(binding.ivItemIcon, item.imageUrl, R.drawable.default_img);
        binding.tvItemName.setText(item.title);
        // Visibility is set in both branches because holders are recycled. A view hidden for one
        // item would otherwise stay hidden when the holder is reused for the next.
        if (item.isgroup == 1 && item.jumpState == 0) {
            if (CommonUtils.isBlank(item.title)) {
                binding.tvItemName.setVisibility(View.GONE);
            } else {
                binding.tvItemName.setVisibility(View.VISIBLE);
            }
            if (CommonUtils.isBlank(item.des)) {
                binding.tvItemDescribe.setVisibility(View.GONE);
            } else {
                binding.tvItemDescribe.setText(item.des);
                binding.tvItemDescribe.setVisibility(View.VISIBLE);
            }
            binding.tvLotteryRemark.setVisibility(View.GONE);
        } else {
            binding.tvItemName.setVisibility(View.VISIBLE);
            if (CommonUtils.isBlank(item.des)) {
                // INVISIBLE rather than GONE keeps the description's space in the layout, so a
                // tile without one takes the same room as a tile with one.
                binding.tvItemDescribe.setVisibility(View.INVISIBLE);
            } else {
                binding.tvItemDescribe.setText(item.des);
                binding.tvItemDescribe.setVisibility(View.VISIBLE);
            }
            if (CommonUtils.isBlank(item.remark)) {
                binding.tvLotteryRemark.setVisibility(View.GONE);
            } else {
                binding.tvLotteryRemark.setVisibility(View.VISIBLE);
                binding.tvLotteryRemark.setText(item.remark);
            }
        }
    }
}
