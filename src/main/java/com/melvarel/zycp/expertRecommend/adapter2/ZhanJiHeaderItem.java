/*
 * Fills the header of a person's record page with totals, a rate and two win-count pairs, then
 * turns recentOrderState into up to five result icons and resizes a gray line to fit its
 * container. The line's width depends on measured sizes, so adjustWidth defers it to a one-shot
 * global layout callback that runs after the next layout pass.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanFanDanPersonZhanjiBean;
import com.melvarel.zycp.databinding.ChaoDanPersonCenterHeaderBinding;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class ZhanJiHeaderItem extends Cell<ChaoDanPersonCenterHeaderBinding, ChaoDanFanDanPersonZhanjiBean> {

    public ZhanJiHeaderItem(ChaoDanFanDanPersonZhanjiBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chao_dan_person_center_header;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ChaoDanPersonCenterHeaderBinding binding, int position, Context context, ChaoDanFanDanPersonZhanjiBean data) {
        if (data!=null){
            TextView tvZhongjiangNumber = binding.tvZhongjiangNumber;
            TextView tvHuibaolu = binding.tvHuibaolu;
            TextView tv7Day = binding.tv7Day;
            TextView tv10Day = binding.tv10Day;
            TextView tvCreatePriceLabel = binding.tvCreatePriceLabel;
            ImageView ivIcon1Day = binding.ivIcon1Day;
            ImageView ivIcon2Day = binding.ivIcon2Day;
            ImageView ivIcon3Day = binding.ivIcon3Day;
            ImageView ivIcon4Day = binding.ivIcon4Day;
            ImageView ivIcon5Day = binding.ivIcon5Day;
            RelativeLayout rlJin5Dan = binding.rlJin5Dan;
            View viewChaoDanGrayLine = binding.viewChaoDanGrayLine;

            tvZhongjiangNumber.setText(data.accumulatedBonus+"元");
            tvHuibaolu.setText(data.rateOfReturn+"%");
            // Each pair is the bet count, the separator character, then the win count; for
            // example, betCount 7 and winCount 3 show "7中3".
            tv7Day.setText(data.betCount+"中"+data.winCount);
            tv10Day.setText(data.tenBetCount+"中"+data.tenWinCount);
            tvCreatePriceLabel.setText(data.creativeValue+"元");
            // The container is made visible on every bind, even when no icon ends up shown.
            rlJin5Dan.setVisibility(View.VISIBLE);
            // If recentOrderState is blank, all five icons are hidden.
            if (!CommonUtils.isBlank(data.recentOrderState)){
                // String.split drops trailing empty entries, so "1,0,," counts as two entries.
                // Only the first five entries are used, one per icon.
                String[] split = data.recentOrderState.split(",");
                // The callback is registered now but runs only after the next layout pass, so it
                // measures the widths this bind produces.
                adjustWidth(rlJin5Dan,viewChaoDanGrayLine,ivIcon1Day,split.length);
                //调整灰色线的宽度
                Log.e("length", "setZhanJiContent: " + split.length);
                ArrayList<ImageView> list = new ArrayList<>();
                list.add(ivIcon1Day);
                list.add(ivIcon2Day);
                list.add(ivIcon3Day);
                list.add(ivIcon4Day);
                list.add(ivIcon5Day);

                // Icons at positions covered by split are shown and styled, and the rest are
                // hidden. For "1,0,1", icons one and three get not_smile, icon two gets ssmile,
                // and icons four and five are hidden. Any value other than "1", including an empty
                // entry, gets ssmile.
                for (int i = 0; i < list.size(); i++) {
                    if (i<=split.length-1){
                        // These visibility checks only skip redundant calls; the result is the
                        // same as setting the visibility unconditionally.
                        if ( list.get(i).getVisibility()==View.GONE){
                            list.get(i).setVisibility(View.VISIBLE);
                        }

                        if ("1".equals(split[i])){
                            list.get(i).setBackgroundResource(R.drawable.not_smile);
                        }else {
                            list.get(i).setBackgroundResource(R.drawable.ssmile);
                        }
                    }else {
                        if ( list.get(i).getVisibility()==View.VISIBLE){
                            list.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            }else {
                ivIcon1Day.setVisibility(View.GONE);
                ivIcon2Day.setVisibility(View.GONE);
                ivIcon3Day.setVisibility(View.GONE);
                ivIcon4Day.setVisibility(View.GONE);
                ivIcon5Day.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The listener removes itself on its first call, so each bind measures once instead of on
     * every later layout of the container. The line's width becomes the container width minus the
     * icon width plus one pixel: a 300 px container with a 40 px icon gives 261 px. The line must
     * already carry RelativeLayout.LayoutParams, or the cast fails.
     */
    private void adjustWidth(final RelativeLayout container,final View line, final ImageView icon,final int length) {
        container.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = container.getHeight();
                int width = container.getWidth();
             int width1 = icon.getWidth();
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) line.getLayoutParams();
                layoutParams.width=width-width1+1;
                line.setLayoutParams(layoutParams);
            }
        });

    }
}
