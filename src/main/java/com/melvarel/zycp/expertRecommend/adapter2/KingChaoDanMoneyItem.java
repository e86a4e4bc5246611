/*
 * Recycler cell for one selectable amount option, styled red when its model is selected and grey
 * otherwise. The model's isSelect flag is the only selection state used, so a list must change
 * that flag and rebind to update the look.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingRechargeMoneyNumItemMode;
import com.melvarel.zycp.databinding.ChaoDanDetailsMultipleCellBinding;

public class KingChaoDanMoneyItem extends Cell<ChaoDanDetailsMultipleCellBinding, KingRechargeMoneyNumItemMode> {

    public KingChaoDanMoneyItem(KingRechargeMoneyNumItemMode data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_chao_dan_details_multiple_cell;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ChaoDanDetailsMultipleCellBinding binding, int position, Context context,
                                 KingRechargeMoneyNumItemMode model) {
        // A null model leaves the row as it was.
        if (model != null) {
            if (model.isSelect) {
                binding.multipleText.setTextColor(Color.parseColor("#e0262f"));
                binding.multipleText.setBackgroundResource(R.drawable.recommend_money_select);
            } else {
                binding.multipleText.setTextColor(Color.parseColor("#979797"));
                binding.multipleText.setBackgroundResource(R.drawable.recommend_money_default);
            }
            // The cast needs the text view's parent to be a LinearLayout.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.multipleText.getLayoutParams();
            // The height is 25 times the one_dip dimension in pixels; for example, a one_dip of 3
            // pixels gives 75 pixels.
            param.height = context.getResources().getDimensionPixelSize(R.dimen.one_dip) * 25;
            binding.multipleText.setText(model.name);
        }
    }
}
