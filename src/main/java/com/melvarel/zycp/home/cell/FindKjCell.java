/*
 * Binds one discovery entry that carries draw data: top margin, icon, issue text, and a detail
 * view that the entry's lotData builds. When lotData is null the issue text is set to empty and
 * the detail container is left with no children.
 */
package com.melvarel.zycp.home.cell;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeFindBean;
import com.melvarel.zycp.databinding.HomeFindKjItemBinding;
import com.melvarel.zycp.util.ImageUtils;

public class FindKjCell extends Cell<HomeFindKjItemBinding, HomeFindBean> {
    public FindKjCell(HomeFindBean findBean) {
        super(findBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_home_find_kj_item;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, HomeFindKjItemBinding binding, int position, Context context, HomeFindBean homeFindBean) {
        bindFindKj(holder, binding, position, context, homeFindBean);
    }

    public void bindFindKj(CellViewHolder holder, HomeFindKjItemBinding binding , int position, Context context, HomeFindBean bean) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.rootLayout.getLayoutParams();
        // Same margin rule as FindCell. The margin is marginTop times the one_dip size, for
        // example 5 × 2 px = 10 px, and any value of 0 or less resets it for a recycled row.
        if (bean.marginTop > 0) { //最外层控件向下添加间距,上,右,下,左
            layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.one_dip) * bean.marginTop, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        ImageUtils.displayImage2(binding.ivFindIcon, bean.imageUrl);
        binding.tvFindIssue.setText(bean.lotData == null ? "" : bean.lotData.getIssue());
        // The container is emptied before the new view is added, so rebinding a recycled row never
        // stacks a second detail view under the first.
        binding.llFindDetails.removeAllViews();
        if(bean.lotData!=null){
            binding.llFindDetails.addView(bean.lotData.getOpenAwardContentView(context));
        }
    }
}
