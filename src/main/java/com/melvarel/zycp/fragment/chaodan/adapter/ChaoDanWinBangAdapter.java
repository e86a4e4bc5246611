/*
 * Binds one hit-ranking entry into the row layout shared with ChaoDanRedPeopleAdapter. It shows
 * the rank badge and the seven-day hit-rate line, hides the streak flag, and labels the three stat
 * slots as last five orders, seven days and thirty days. formatRecentOrders derives the last-five
 * slot from a comma-separated state string. The seven-day hit ratio is colored red and parsed as
 * HTML.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanWinBangBean;
import com.melvarel.zycp.databinding.ChaoDanRedPeopleItemBinding;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;

/**
 * 超蛋命中榜Adapter
 */
public class ChaoDanWinBangAdapter extends Cell<ChaoDanRedPeopleItemBinding, ChaoDanWinBangBean> {

    public ChaoDanWinBangAdapter(ChaoDanWinBangBean bean) {
        super(bean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_red_people_list_chao_dan;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ChaoDanRedPeopleItemBinding binding, int i, Context context, ChaoDanWinBangBean bean) {
        if (bean != null) {
            // Visibility and labels are reset on every bind because the other adapter using this
            // layout sets them the opposite way.
            binding.rankingText.setVisibility(View.VISIBLE);
            binding.redFlagText.setVisibility(View.GONE);
            binding.jin7WinRateText.setVisibility(View.VISIBLE);
            binding.jin5LabelText.setText("近5单");
            binding.jin7LabelText.setText("近7天");
            binding.jin30LabelText.setText("近30天");
            // Positions 1 to 3 use image badges with empty text; any other i is written as text on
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

            //专家头像及名称
            ImageUtils.displayImageWithPlaceholder(binding.avatarImage, bean.imagePath, R.drawable.sliding_login_icon);
            binding.nicknameText.setText(bean.nickName);

            //近5单
            binding.jin5Text.setText(formatRecentOrders(bean.recentOrderState));
            //近7天战绩
            binding.jin7Text.setText(bean.betCount + "中" + bean.winCount);
            //近30天战绩
            binding.jin30Text.setText(bean.thirtyBetCount + "中" + bean.thirtyWinCount);
            if ("0".equals(bean.ableCopyOrderNum)) {
                binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_wkj);
            } else {
                binding.kgdText.setBackgroundResource(R.drawable.king_shape_cd_ljcd);
            }
            binding.kgdText.setText("可跟单(" + bean.ableCopyOrderNum + ")");
            // The hit ratio with a percent sign goes to toColoredHtml with red, and Html.fromHtml
            // turns the joined string into styled text.
            binding.jin7WinRateText.setText(Html.fromHtml("近7天命中率"+CommonUtils.toColoredHtml(bean.hitRatio+"%", "#e0262f")));
        }
    }

    // 统计逗号分隔的状态中"2"（命中）的个数，返回"总数中命中数"
    private String formatRecentOrders(String recent){
        // For "2,1,2" the result is "3中2"; a blank input returns "" before any splitting.
        if(CommonUtils.isBlank(recent)){
            return "";
        }else{
            // split drops trailing empty strings, so "2,2," counts as two entries and gives "2中2".
            // An empty middle entry, as in "2,,2", still counts toward the total.
            String[] array = recent.split(",");
            int winCount = 0;
            if(array.length>0){
                winCount = 0;
                for(int i=0; i<array.length; i++){
                    if("2".equals(array[i])){
                        winCount++;
                    }
                }
            }
            return array.length+"中"+winCount;
        }
    }
}
