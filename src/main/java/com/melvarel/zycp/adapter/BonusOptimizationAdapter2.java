/*
 * Lists bonus-optimization bets, one row per KingBonusOptimizationBetMode. getView reuses each row
 * through a BonusHolder kept as the view's tag. It shows a bottom marker view only on the last
 * row, then hands the bet to BonusHolder.bind. bind rebuilds one small label per child entry and
 * fills in the single-bet amount, the unit count and the theoretical bonus for that count.
 * updateData swaps in the whole list and asks the list to redraw.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingBonusOptimizationBetChildMode;
import com.melvarel.zycp.bean.KingBonusOptimizationBetMode;

import java.util.ArrayList;

/**
 * 奖金优化 串adapter
 */

public class BonusOptimizationAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<KingBonusOptimizationBetMode> modes;

    public BonusOptimizationAdapter2(Context context, ArrayList<KingBonusOptimizationBetMode> modes) {
        this.modes = modes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing until updateData supplies data.
        return modes == null ? 0 : modes.size();
    }

    @Override
    public Object getItem(int i) {
        return modes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        BonusHolder holder;
        if (convertView == null) {
            holder = new BonusHolder();
            convertView = inflater.inflate(R.layout.king_jczq_bonus_optimization_bat_item, null);
            holder.childContainer = (LinearLayout) convertView.findViewById(R.id.ll_bonus_opt_root_content);
            holder.oneMoneyText = (TextView) convertView.findViewById(R.id.tv_bonus_opt_one_money);
            holder.sumBetText = (TextView) convertView.findViewById(R.id.et_bonus_opt_sum_bet);
            holder.totalBonusText = (TextView) convertView.findViewById(R.id.et_bonus_opt_ll_money);
            holder.hiddenMarker = (TextView) convertView.findViewById(R.id.tv_view_hidden);
            // The holder is kept on the view so that a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (BonusHolder) convertView.getTag();
        }


        KingBonusOptimizationBetMode mode = modes.get(i);

        //最后一条显示底部占位视图
        if (modes.size() - 1 == i) {
            holder.hiddenMarker.setVisibility(View.VISIBLE);
        } else {
            holder.hiddenMarker.setVisibility(View.GONE);
        }


        holder.bind(mode);

        return convertView;
    }

    public void updateData(ArrayList<KingBonusOptimizationBetMode> modes) {
        this.modes = modes;
        notifyDataSetChanged();
    }

    /**
     * Caches one row view's widgets and the bet the row currently shows; getView rebinds it on
     * every call.
     */
    class BonusHolder {
        KingBonusOptimizationBetMode betMode;
        LinearLayout childContainer;
        TextView oneMoneyText;
        TextView sumBetText;
        TextView totalBonusText;
        TextView hiddenMarker;


        /**
         * Hold the theoretical bonus and unit count last written by setUnits, kept next to the bet
         * they belong to.
         */
        double theoryBonus;
        int units;

        public void bind(KingBonusOptimizationBetMode betMode) {
            this.betMode = betMode;

            // Child labels are rebuilt first, which clears labels left by the previous bet on a
            // recycled row.
            refreshChildLabels();

            oneMoneyText.setText(DecimalUtil.format2(betMode.bonus));
            setUnits(betMode.units);

            // Both backgrounds are reset to transparent on every bind, so a recycled row does not
            // keep a background from its earlier use.
            sumBetText.setBackgroundResource(R.color.transparency);
            totalBonusText.setBackgroundResource(R.color.transparency);

        }

        /**
         * Shows the unit count as text and the bonus the bet computes for that count, formatted by
         * DecimalUtil.format2. The same bonus value is then stored in the holder.
         */
        private void setUnits(int units) {

            sumBetText.setText(units + "");

            totalBonusText.setText(DecimalUtil.format2(betMode.getTheoryBonus(units)));

            theoryBonus = betMode.getTheoryBonus(units);
            this.units = units;
        }

        private void refreshChildLabels() {
            // Clearing first keeps the number of labels equal to the current bet's dzInfo size.
            // When dzInfo is null the container stays empty.
            childContainer.removeAllViews();
            ArrayList<KingBonusOptimizationBetChildMode> dzInfo = betMode.dzInfo;
            if (dzInfo == null) {
                return;
            }
            for (int i = 0; i < dzInfo.size(); i++) {
                KingBonusOptimizationBetChildMode dzInfoBean = dzInfo.get(i);
                TextView label = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels: left 2, top 3, right 2, bottom 3. The text size of
                // 11 below is in sp.
                layoutParams.setMargins(2, 3, 2, 3);
                label.setLayoutParams(layoutParams);
                label.setText(dzInfoBean.getName());
                label.setTextSize(11);
                label.setTextColor(Color.parseColor("#2d2d2d"));
                childContainer.addView(label);
            }
        }
    }
}
