/*
 * Binds one discovery entry to king_home_find_item. It sets the row's top margin, shows or hides
 * ivCyqNew from isSelect, and loads the icon and title. The margin is changed on the root's
 * existing RecyclerView.LayoutParams, so the row has to be laid out by a RecyclerView.
 */
package com.melvarel.zycp.home.cell;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeFindBean;
import com.melvarel.zycp.databinding.HomeFindItemBinding;
import com.melvarel.zycp.util.ImageUtils;

public class FindCell extends Cell<HomeFindItemBinding, HomeFindBean> {
    public FindCell(HomeFindBean findBean) {
        super(findBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_home_find_item;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, HomeFindItemBinding binding, int position, Context context, HomeFindBean homeFindBean) {
        bindFind(holder, binding, position, context, homeFindBean);
    }

    public void bindFind(CellViewHolder holder,HomeFindItemBinding binding , int position, Context context, HomeFindBean bean) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.rootLayout.getLayoutParams();
        // marginTop counts one_dip units. On a screen where one_dip is 3 px, a marginTop of 4
        // gives a 12 px top margin. Zero or a negative value resets the margin to 0, which a
        // recycled row needs in order to drop a margin left by the previous item.
        if (bean.marginTop > 0) { //最外层控件向下添加间距,上,右,下,左
            layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.one_dip) * bean.marginTop, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        if (bean.isSelect) {
            binding.ivCyqNew.setVisibility(View.VISIBLE);
        } else {
            binding.ivCyqNew.setVisibility(View.GONE);
        }

        ImageUtils.displayImage2(binding.ivIcon, bean.imageUrl);
        binding.tvName.setText(bean.title);
    }
}
