/*
 * Recycler cell that shows an expert's hit rates over three periods, current and best hit streaks,
 * and a strip of up to five recent result markers. onBindViewHolder fills every view from the
 * ExpertInfoBean each time it is bound.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ItemExpertHomeZoushiBinding;
import com.melvarel.zycp.expertRecommend.expertBean.ExpertInfoBean;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertTrendItem extends Cell<ItemExpertHomeZoushiBinding, ExpertInfoBean> {
    public ExpertTrendItem(ExpertInfoBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expert_home_zoushi;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ItemExpertHomeZoushiBinding binding, int position, Context context,
                                 ExpertInfoBean model) {
        // The rate fields are printed as they are with a percent sign appended, so a rate of 65
        // shows as "65%".
        binding.tvContent7Days.setText(model.hitrate + "%");
        binding.tvContent10Days.setText(model.hitrateTenDays + "%");
        binding.tvContent30Days.setText(model.hitrateThirtyDays + "%");
        // Html.fromHtml renders the coloured fragment, so only the streak count and its unit are
        // coloured and the surrounding words keep the default colour.
        binding.tvContentLianhong.setText(Html.fromHtml("近期" + CommonUtils.toColoredHtml(model.consecutiveHit + "场",
                "#e0262f") + "连红"));
        binding.tvContentHistoryLianhong.setText(Html.fromHtml("历史最高" + CommonUtils.toColoredHtml(model.historyConsecutiveHit + "场",
                "#e0262f") + "连红"));
        String[] data;
        // The list fixes the display order: the first entry of recentOrderState goes to day 1, the
        // second to day 2, and so on.
        List<TextView> views = new ArrayList<>();
        views.add(binding.tvWinStateDay1);
        views.add(binding.tvWinStateDay2);
        views.add(binding.tvWinStateDay3);
        views.add(binding.tvWinStateDay4);
        views.add(binding.tvWinStateDay5);
        if (model.recentOrderState != null) {
            binding.tvTxtYuan.setVisibility(View.VISIBLE);
            binding.tvTxtJin.setText("近");
            data = model.recentOrderState.split(",");
            for (int i = 0; i < views.size(); i++) {
                // Only the first min(5, entry count) views are set; for "1,0,1", views 1 and 3 get
                // tex_hei and view 2 gets txt_hong.
                if (i <= data.length - 1) {
                    if (views.get(i).getVisibility() == View.GONE) {
                        views.get(i).setVisibility(View.VISIBLE);
                    }
                    // Any entry other than exactly "1", including an empty one, falls to the
                    // txt_hong background.
                    if (data[i].equals("1")) {
                        views.get(i).setBackgroundResource(R.drawable.tex_hei);
                    } else {
                        views.get(i).setBackgroundResource(R.drawable.txt_hong);
                    }
                }
            }
        } else {
            // Without state data all five markers are hidden and the label switches to a no-data
            // message.
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i).getVisibility() == View.VISIBLE) {
                    views.get(i).setVisibility(View.GONE);
                }
            }
            binding.tvTxtJin.setText("暂无数据");
            binding.tvTxtYuan.setVisibility(View.GONE);
        }
    }
}
