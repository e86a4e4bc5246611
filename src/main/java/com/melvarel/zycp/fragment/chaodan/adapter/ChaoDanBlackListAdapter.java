/*
 * Binds one entry of the consecutive-miss ranking into the row layout and binding class that
 * ChaoDanRedListAdapter also uses. Because the layout is shared, each bind first sets both text
 * colors to gray and both labels to the miss wording. It then fills the rank badge, avatar,
 * nickname, current and longest miss streaks, and the copy-order button.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import android.content.Context;
import android.graphics.Color;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanLianBlackListBean;
import com.melvarel.zycp.databinding.ChaoDanRedListItemBinding;
import com.melvarel.zycp.util.ImageUtils;

/**
 * 超蛋连黑榜的适配器
 */

public class ChaoDanBlackListAdapter extends Cell<ChaoDanRedListItemBinding, ChaoDanLianBlackListBean> {
    public ChaoDanBlackListAdapter(ChaoDanLianBlackListBean hmBean) {
        super(hmBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_lred_list_chao_dan;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ChaoDanRedListItemBinding binding, int i, Context context, ChaoDanLianBlackListBean bean) {
        binding.jinRedText.setTextColor(Color.parseColor("#6f7d96"));
        binding.maxRedText.setTextColor(Color.parseColor("#6f7d96"));
        binding.jinRedLabelText.setText("正在连黑");
        binding.maxRedLabelText.setText("历史最大连黑");
        // Positions 1, 2 and 3 get image badges with the text cleared; every other value of i is
        // written as text on the generic badge, so i = 7 shows "7".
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

        ImageUtils.displayImageWithPlaceholder(binding.avatarImage, bean.imagePath, R.drawable.sliding_login_icon);
        binding.nicknameText.setText(bean.nickName);

        // The flag is a string, and only the exact value "true" shows the count; anything else,
        // null included, shows 0.
        if ("true".equals(bean.isConsecutiveMisses)) {
            binding.jinRedText.setText(bean.consecutiveMisses + "连黑");
        } else {
            binding.jinRedText.setText("0连黑");
        }

        if ("true".equals(bean.ishistoryConMisses)) {
            binding.maxRedText.setText(bean.histConMisNum + "连黑");
        } else {
            binding.maxRedText.setText("0连黑");
        }
        // Only "0" selects the first background; the label shows the raw count either way, so "5"
        // gives 可跟单(5).
        if ("0".equals(bean.ableCopyOrderNum)) {
            binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_wkj);
        } else {
            binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_ljcd);
        }
        binding.kgdText.setText("可跟单(" + bean.ableCopyOrderNum + ")");
    }
}
