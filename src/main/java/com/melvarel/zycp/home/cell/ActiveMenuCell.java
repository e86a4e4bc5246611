/*
 * Binds one active-menu item to the home_active_menu_layout row by loading the item's imageUrl
 * into the image view, with default_img given as the placeholder. The cell keeps only the item;
 * ActiveMenuModule attaches the click listener when it builds each cell.
 */
package com.melvarel.zycp.home.cell;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.databinding.HomeActiveMenuLayoutBinding;
import com.melvarel.zycp.util.ImageUtils;

public class ActiveMenuCell extends Cell<HomeActiveMenuLayoutBinding, HomeV2DataInfo.ActiveItem> {

    public ActiveMenuCell(HomeV2DataInfo.ActiveItem item) {
        super(item);
    }

    @Override public int getLayoutRes() {
        return R.layout.home_active_menu_layout;
    }

    @Override public void onBindViewHolder(CellViewHolder holder, HomeActiveMenuLayoutBinding binding, int position, Context context, HomeV2DataInfo.ActiveItem item) {
        bindActiveItem(holder, binding, position, context, item);
    }

    /**
     * Only the image view is set here; no text or visibility is touched, so the item's title and
     * remark play no part in what the row shows.
     */
    public void bindActiveItem(CellViewHolder holder, HomeActiveMenuLayoutBinding binding , int position, Context context, HomeV2DataInfo.ActiveItem item) {
        ImageUtils.displayImageWithPlaceholder(binding.image, item.imageUrl, R.drawable.default_img);
    }
}
