/*
 * Recycler cell for one ranked expert, showing avatar, nickname, recommendation count and win
 * record. The count view is shown only when orderNum is a positive number.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NiuRenBangBean;
import com.melvarel.zycp.databinding.CommendExpertItemBinding;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;

public class NiuRenBangExpertItem extends Cell<CommendExpertItemBinding, NiuRenBangBean> {


    public NiuRenBangExpertItem(NiuRenBangBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_commend_expert_item;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, CommendExpertItemBinding binding, int position, Context context,
                                 NiuRenBangBean model) {
        if (model != null) {
            // The placeholder stays in place while the avatar loads, and also when it fails.
            ImageUtils.displayImageWithPlaceholder(binding.cdIcon, model.imagePath, R.drawable.sliding_login_icon);
            binding.recommendCountText.setText(model.orderNum);
            // Example: fdNum 10 and winOrderNum 7 display as "10中7".
            binding.winCountText.setText(model.fdNum + "中" + model.winOrderNum);
            binding.nameText.setText(model.nickName);
            // A blank count hides the view before any parsing. A non-blank orderNum must parse as
            // an integer, and "0" or a negative value also hides it.
            if (CommonUtils.isBlank(model.orderNum)) {
                binding.recommendCountText.setVisibility(View.GONE);
            } else {
                if (Integer.valueOf(model.orderNum) > 0) {
                    binding.recommendCountText.setVisibility(View.VISIBLE);
                } else {
                    binding.recommendCountText.setVisibility(View.GONE);
                }
            }
        }
    }
}
