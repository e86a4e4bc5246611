/*
 * Binds one hall entry: nickname, avatar, bet and win counts, return rate, bonus and amount texts,
 * member count and draw time. It also shows an optional streak label and a highlighted style for
 * entries flagged isHr. A tap on the avatar opens that user's expert home page.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanHallItemBean;
import com.melvarel.zycp.databinding.HallItemBinding;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.util.ImageUtils;

/**
 * 超蛋Adapter
 */
public class ChaoDanHallItemAdapter extends Cell<HallItemBinding, ChaoDanHallItemBean> {

    public ChaoDanHallItemAdapter(ChaoDanHallItemBean bean) {
        super(bean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_chao_dan_hall_item;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, HallItemBinding binding, final int i, Context context, final ChaoDanHallItemBean bean) {
        if (bean != null) {
            binding.cdNameText.setText(bean.nickName + "");
            ImageUtils.displayImageWithPlaceholder(binding.cdIcon,bean.imagePath, R.drawable.sliding_login_icon);
            // Written as bets, then 中, then wins, so 10 bets and 7 wins give "10中7".
            binding.jqzjText.setText(bean.betCount + "中" + bean.winCount);
            binding.yinglilvText.setText(bean.rateOfReturn + "%");
            binding.winMoneyText.setText(bean.accumulatedBonus + "元");
            binding.zgMoneyText.setText(bean.orderMoney + "元");
            binding.qtMoneyText.setText(bean.qtMoney + "元");
            binding.peopleText.setText(bean.cdNum + "人");
            binding.lotteryTimeText.setText(bean.getLotteryTime());

            // The streak view is set to visible or gone in both branches, so its state always
            // matches the current bean; consecutiveHit 3 shows "3连红".
            if ("true".equals(bean.isConsecutiveHit)) {
                binding.lianHongText.setVisibility(View.VISIBLE);
                binding.lianHongText.setText(bean.consecutiveHit + "连红");
            } else {
                binding.lianHongText.setVisibility(View.GONE);
            }
            //达人
            if ("true".equals(bean.isHr)) {
                // Flagged entries get a red avatar border and a red name; others are reset to a
                // white border and a dark name, so both branches must set both values.
                binding.cdIcon.setBorderColor(Color.parseColor("#f25253"));
                binding.cdNameText.setTextColor(Color.parseColor("#f25253"));
            } else {
                binding.cdIcon.setBorderColor(Color.parseColor("#ffffff"));
                binding.cdNameText.setTextColor(Color.parseColor("#333333"));
            }

            // Java requires the captured bean to be final. Each bind sets a new listener carrying
            // that bind's userId and nickName.
            binding.cdIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpertHomeFragment.open(bean.userId, bean.nickName, 2);
                }
            });
        }
    }
}
