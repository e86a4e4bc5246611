/*
 * Binds one red-list entry into the row layout also used by ChaoDanWinBangAdapter. Because the
 * layout is shared, each bind hides the rank and win-rate views and relabels the three stat slots.
 * The first slot shows total bonus, the second the rate of return, and the third the seven-day
 * bets and wins.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanHongRenBean;
import com.melvarel.zycp.databinding.ChaoDanRedPeopleItemBinding;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.ValidateUtils;

/**
 * 超蛋红榜Adapter
 */
public class ChaoDanRedPeopleAdapter extends Cell<ChaoDanRedPeopleItemBinding, ChaoDanHongRenBean> {

    private boolean showRank;// 是否显示名次

    public ChaoDanRedPeopleAdapter(ChaoDanHongRenBean bean, boolean showRank) {
        super(bean);
        this.showRank = showRank;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_red_people_list_chao_dan;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ChaoDanRedPeopleItemBinding binding, int i, Context context, ChaoDanHongRenBean bean) {

        if (bean != null) {
            binding.rankingText.setVisibility(View.GONE);
            // Set visible here, but decided again below by isConsecutiveHit, which hides it unless
            // the flag is the string "true".
            binding.redFlagText.setVisibility(View.VISIBLE);
            binding.jin7WinRateText.setVisibility(View.GONE);

            binding.jin5LabelText.setText("累计中奖");
            binding.jin7LabelText.setText("中奖盈利率");
            binding.jin30LabelText.setText("近7天");

            //专家头像及名称
            ImageUtils.displayImageWithPlaceholder(binding.avatarImage,bean.imagePath, R.drawable.sliding_login_icon);
            // The nickname goes through ValidateUtils.maskString with 4 and 0 instead of being
            // shown as is.
            binding.nicknameText.setText(ValidateUtils.maskString(bean.nickName, 4, 0));

            //连红数
            if ("true".equals(bean.isConsecutiveHit)) {
                binding.redFlagText.setVisibility(View.VISIBLE);
                binding.redFlagText.setText(bean.consecutiveHit + "连红");
            }else{
                binding.redFlagText.setVisibility(View.GONE);
            }

            //累计中奖
            binding.jin5Text.setText(bean.accumulatedBonus + "元");
            //近7天战绩
            binding.jin30Text.setText(bean.betCount + "中" + bean.winCount);
            //中奖盈利率
            binding.jin7Text.setText(bean.rateOfReturn+"%");


            // Only "0" selects the first background; the text always shows the raw count, so "3"
            // gives 可跟单(3).
            if ("0".equals(bean.ableCopyOrderNum)) {
                binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_wkj);
            } else {
                binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_ljcd);
            }
            binding.kgdText.setText("可跟单(" + bean.ableCopyOrderNum + ")");
        }
    }
}
