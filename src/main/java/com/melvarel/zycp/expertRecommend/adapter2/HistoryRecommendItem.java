/*
 * List cell that shows a fixed "history recommendations" heading; the RecommendBean it holds is
 * not read when binding.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ItemExpertHomeHistoryCellBinding;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;

public class HistoryRecommendItem extends Cell<ItemExpertHomeHistoryCellBinding, RecommendBean> {
    public HistoryRecommendItem(RecommendBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expert_home_history_cell;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ItemExpertHomeHistoryCellBinding binding, int position, Context context, RecommendBean model) {
        // The text is constant, so every bind gives the same result whatever the model holds.
        binding.tvHistoryExpertHome.setText("历史推荐");
    }
}
