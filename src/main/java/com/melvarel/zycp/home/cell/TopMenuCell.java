/*
 * Binds one top-menu item to home_top_menu_list_item: the icon with default_img as placeholder,
 * and the title text. TopMenuModule builds these cells, sizes the grid from their count and
 * attaches the click handling.
 */
package com.melvarel.zycp.home.cell;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.databinding.HomeTopMenuListItemBinding;
import com.melvarel.zycp.util.ImageUtils;

public class TopMenuCell extends Cell<HomeTopMenuListItemBinding, HomeV2DataInfo.TopMenuItem> {
    public TopMenuCell(HomeV2DataInfo.TopMenuItem item) {
        super(item);
    }
    @Override public int getLayoutRes() {
        return R.layout.home_top_menu_list_item;
    }

    @Override public void onBindViewHolder(CellViewHolder holder, HomeTopMenuListItemBinding binding,
                                           int position, Context context, HomeV2DataInfo.TopMenuItem item) {
        bindTopMenu(holder, binding, position, context, item);
    }


    /**
     * Both views are set on every bind, so a recycled holder shows only the current item's image
     * and title.
     */
    public void bindTopMenu(CellViewHolder holder, HomeTopMenuListItemBinding binding , int position, Context context, HomeV2DataInfo.TopMenuItem item) {
        ImageUtils.displayImageWithPlaceholder(binding.ivServiceItem, item.imageUrl, R.drawable.default_img);
        binding.tvServiceItem.setText(item.title);
    }
}
