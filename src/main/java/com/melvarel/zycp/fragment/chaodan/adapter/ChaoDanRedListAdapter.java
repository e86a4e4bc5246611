/*
 * Binds one entry of the consecutive-hit ranking into the row layout it shares with
 * ChaoDanBlackListAdapter. Each bind sets red text colors and the hit wording on both labels. It
 * then fills the rank badge, avatar, nickname, current and longest hit streaks, and the copy-order
 * button.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import android.content.Context;
import android.graphics.Color;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanLianRedListBean;
import com.melvarel.zycp.databinding.ChaoDanRedListItemBinding;
import com.melvarel.zycp.util.ImageUtils;

/**
 * 超蛋连红榜的适配器
 */
public class ChaoDanRedListAdapter extends Cell<ChaoDanRedListItemBinding, ChaoDanLianRedListBean> {
    public ChaoDanRedListAdapter(ChaoDanLianRedListBean hmBean) {
        super(hmBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_lred_list_chao_dan;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ChaoDanRedListItemBinding binding, int i, Context context, ChaoDanLianRedListBean bean) {
        binding.jinRedText.setTextColor(Color.parseColor("#e0262f"));
        binding.maxRedText.setTextColor(Color.parseColor("#e0262f"));
        binding.jinRedLabelText.setText("正在连红");
        binding.maxRedLabelText.setText("历史最大连红");
        // Positions 1 to 3 use image badges with empty text; any other i is shown as its number on
        // the generic badge.
        if (i == 1) {
            binding.rankingText.setText("");
            binding.rankingText.setBackgroundResource(R.drawable.chaodan_no1);
        } else if (i == 2) {
            binding.rankingText.setText("");
            binding.rankingText.setBackgroundResource(R.drawable.chaodan_no2);
        } else if (i == 3) {
            binding.rankingText.setText("");
            binding.rankingText.setBackgroundResource(R.drawable.chaodan_no3);
        } else {
            binding.rankingText.setText(i + "");
            binding.rankingText.setBackgroundResource(R.drawable.chaodan_nox);
        }

        ImageUtils.displayImageWithPlaceholder(binding.avatarImage,bean.imagePath, R.drawable.sliding_login_icon);
        binding.nicknameText.setText(bean.nickName);

        // Only the string "true" shows the count, so consecutiveHit 4 gives "4连红"; anything else
        // shows "0连红".
        if ("true".equals(bean.isConsecutiveHit)) {
            binding.jinRedText.setText(bean.consecutiveHit + "连红");
        } else {
            binding.jinRedText.setText("0连红");
        }

        // The longest streak comes from historyConeHitnum and is gated on its own flag, separately
        // from the current streak.
        if ("true".equals(bean.ishistoryConHit)){
           binding.maxRedText.setText(bean.historyConeHitnum+"连红");
        }else{
           binding.maxRedText.setText("0连红");
        }
        // Only "0" selects the first background; the button text always carries the raw count.
        if ("0".equals(bean.ableCopyOrderNum)) {
            binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_wkj);
        } else {
            binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_ljcd);
        }
        binding.kgdText.setText("可跟单(" + bean.ableCopyOrderNum + ")");
    }
}
