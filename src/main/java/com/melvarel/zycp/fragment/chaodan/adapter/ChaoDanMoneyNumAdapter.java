/*
 * Renders one multiple choice as "n倍". Selected entries get red text on the selected background,
 * and the rest get gray text on the gray background.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import android.content.Context;
import android.graphics.Color;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingRechargeMoneyNumItemMode;
import com.melvarel.zycp.databinding.ChaoDanDetailsMultipleCellBinding;

/**
 * 倍数选择适配器
 */

public class ChaoDanMoneyNumAdapter extends Cell<ChaoDanDetailsMultipleCellBinding, KingRechargeMoneyNumItemMode> {
    public ChaoDanMoneyNumAdapter(KingRechargeMoneyNumItemMode model) {
        super(model);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_chao_dan_details_multiple_cell;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ChaoDanDetailsMultipleCellBinding binding, int position, Context context, KingRechargeMoneyNumItemMode data) {
        if(null!=data){
            // The look follows only isSelect at bind time; money 5 with isSelect true shows "5倍"
            // in red. A null model leaves the view unchanged.
            if(data.isSelect){
                binding.multipleText.setTextColor(Color.parseColor("#bc2238"));
                binding.multipleText.setBackgroundResource(R.drawable.quick_lottery_selected);
            }else{
                binding.multipleText.setTextColor(Color.parseColor("#666666"));
                binding.multipleText.setBackgroundResource(R.drawable.btn_gray_bg);
            }
            binding.multipleText.setText(data.money+"倍");
        }
    }
}
