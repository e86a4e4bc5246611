/*
 * Recycler cell that renders one HistoryPriceTrendBean as a row of bid time and coloured bid
 * price.
 */
package com.melvarel.zycp.fragment.user.convey;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.PriceTrendItemBinding;

/**
 * 历史报价item
 */

public class PriceTrendItem extends Cell<PriceTrendItemBinding, HistoryPriceTrendBean> {
    public PriceTrendItem(HistoryPriceTrendBean object) {
        super(object);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_price_trend_convey_programme;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, PriceTrendItemBinding binding, int position, Context context, HistoryPriceTrendBean data) {
        binding.timeText.setText(data.createTime);
        data.setTextWithColor(binding.priceText);
    }
}
