/*
 * Shows one row per bet combination in a bonus-optimization list and lets the user change that
 * row's units either directly or by typing an amount that the bean converts back into units.
 * getView recycles rows through BonusViewHolder. Its bind method renders the combination's child
 * names, mode.bonus and the current units, then wires two keyboard popups. Each popup callback
 * writes the accepted value into the bound KingBonusOptimizationBetMode.units, clamped to
 * 1..99999, and calls EventPoster.postCode17. setData swaps the whole list and redraws.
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
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingBonusOptimizationBetChildMode;
import com.melvarel.zycp.bean.KingBonusOptimizationBetMode;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.DecimalKeyboardPopup;
import com.melvarel.zycp.view.NumberKeyboardPopup;

import java.util.ArrayList;

public class BonusOptimizationAdapter extends BaseAdapter {
    /**
     * Held by reference and read on every getView, so later changes to a mode's units are seen on
     * the next redraw.
     */
    private ArrayList<KingBonusOptimizationBetMode> modes;
    private Context context;
    private LayoutInflater inflater;

    public BonusOptimizationAdapter(Context context, ArrayList<KingBonusOptimizationBetMode> modes){
        this.modes = modes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty so the adapter can be created before data arrives.
        return modes == null ? 0 : modes.size();
    }

    @Override
    public Object getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BonusViewHolder holder;
        // Standard holder recycling: views are looked up once per inflated row and reused through
        // the tag afterwards.
        if(convertView == null){
            holder = new BonusViewHolder();
            convertView = inflater.inflate(R.layout.king_jczq_bonus_optimization_bat_item, null);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_bonus_opt_root_content);
            holder.oneMoney = (TextView) convertView.findViewById(R.id.tv_bonus_opt_one_money);
            holder.sumBet = (TextView) convertView.findViewById(R.id.et_bonus_opt_sum_bet);
            holder.llMoney = (TextView) convertView.findViewById(R.id.et_bonus_opt_ll_money);
            holder.hiddenView = (TextView) convertView.findViewById(R.id.tv_view_hidden);
            convertView.setTag(holder);
        }else {
            holder = (BonusViewHolder) convertView.getTag();
        }
        KingBonusOptimizationBetMode mode = modes.get(position);
        // The hidden view is shown only under the last row and cleared otherwise, because a
        // recycled view may still carry VISIBLE from an earlier last-row binding.
        if(modes.size() - 1 == position){
            holder.hiddenView.setVisibility(View.VISIBLE);
        }else {
            holder.hiddenView.setVisibility(View.GONE);
        }
        holder.bind(mode);
        return convertView;
    }

    /**
     * Per-row state. lastMoney and currentUnits cache what setUnits last displayed so the money
     * callback can tell whether the typed amount really changed.
     */
    class BonusViewHolder{
        LinearLayout contentLayout;
        TextView oneMoney;
        TextView sumBet;
        TextView llMoney;
        TextView hiddenView;
        KingBonusOptimizationBetMode mode;
        /**
         * Popups are created lazily on first tap and then reused for every later binding of this
         * recycled row.
         */
        NumberKeyboardPopup unitsPicker;
        DecimalKeyboardPopup moneyPicker;
        double lastMoney;
        int currentUnits;
        /**
         * Listeners are re-set on each bind so they capture the newly bound mode; a recycled row
         * therefore never edits the bean it showed before.
         */
        public void bind(final KingBonusOptimizationBetMode mode){
            // Assigned first because renderChildren and setUnits both read this.mode.
            this.mode = mode;
            renderChildren();
            oneMoney.setText(DecimalUtil.format2(mode.bonus));
            setUnits(mode.units);
            sumBet.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(final View v) {
                    if (unitsPicker == null) {
                        unitsPicker = new NumberKeyboardPopup(context);
                    }
                    unitsPicker.showKeyboardFor(v, (TextView) v, new NumberKeyboardPopup.NumberKeyboardCallback() {
                        @Override
                        public void onSelected(String value) {
                            // A blank entry is ignored and leaves units unchanged; a non-numeric
                            // or out-of-int-range entry would make parseInt throw.
                            if (!CommonUtils.isBlank(value)) {
                                int i = Integer.parseInt(value);
                                // Clamp into 1..99999. For example, 150000 stores 99999, 0 or a
                                // negative stores 1, and 12 stores 12. Every branch updates the
                                // view through setUnits, writes mode.units and posts the same
                                // event.
                                if (i > 99999) {
                                    ToastUtil.showToast("倍数不能大于9999倍");
                                    setUnits(99999);
                                    mode.units = 99999;
                                    EventPoster.postCode17("");
                                } else if (i <= 0) {
                                    ToastUtil.showToast("倍数不能小于1倍");
                                    setUnits(1);
                                    mode.units = 1;
                                    EventPoster.postCode17("");
                                } else {
                                    setUnits(i);
                                    mode.units = i;
                                    EventPoster.postCode17("");
                                }
                            }
                        }
                    });
                    // Set after showKeyboardFor on every tap; the money popup uses a different
                    // background for the right-hand field.
                    unitsPicker.setRootBackground(R.drawable.bonus_opt_up_left);
                }
            });

            llMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (moneyPicker == null) {
                        moneyPicker = new DecimalKeyboardPopup(context);
                    }
                    moneyPicker.showKeyboardFor(v, (TextView) v,
                            new DecimalKeyboardPopup.DecimalKeyboardCallback() {

                                @Override
                                public void onSelected(String value) {
                                    if (!CommonUtils.isBlank(value)) {
                                        // lastMoney is the raw value from getTheoryBonus, not the
                                        // formatted text. If the typed amount equals it exactly,
                                        // units are not recomputed and the row is simply redrawn
                                        // from currentUnits.
                                        if (lastMoney != Double.parseDouble(value)) {
                                            // getBetSum turns the typed amount back into units,
                                            // and the result goes through the same 1..99999 clamp
                                            // as direct entry.
                                            int units = mode.getBetSum(Double.parseDouble(value));
                                            if (units > 99999) {
                                                ToastUtil.showToast("倍数不能大于9999倍");
                                                setUnits(99999);
                                                mode.units = 99999;
                                                EventPoster.postCode17("");
                                            } else if (units <= 0) {
                                                ToastUtil.showToast("倍数不能小于1倍");
                                                setUnits(1);
                                                mode.units = 1;
                                                EventPoster.postCode17("");
                                            } else {
                                                setUnits(units);
                                                mode.units = units;
                                                EventPoster.postCode17("");
                                            }
                                        } else {
                                            // No new value: rewriting both fields from
                                            // currentUnits puts the displayed units and amount
                                            // back to their current values.
                                            setUnits(currentUnits);
                                        }
                                    }
                                }
                            });
                    moneyPicker.setRootBackground(R.drawable.bonus_opt_up_right);
                }
            });
        }

        /**
         * Sole writer of the two editable fields and the two cache fields, so display and cache
         * always agree. It does not touch mode.units; callers write that themselves.
         */
        private void setUnits(int units) {
            sumBet.setText(units + "");
            llMoney.setText(DecimalUtil.format2(mode.getTheoryBonus(units)));
            lastMoney = mode.getTheoryBonus(units);
            currentUnits = units;
        }

        /**
         * Clears first because a recycled row still holds the previous mode's child TextViews and
         * would otherwise accumulate them.
         */
        private void renderChildren() {
            contentLayout.removeAllViews();
            ArrayList<KingBonusOptimizationBetChildMode> children = mode.dzInfo;
            // A null dzInfo leaves the content area empty.
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    KingBonusOptimizationBetChildMode child = children.get(i);
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // LayoutParams margins are in pixels, so spacing varies with screen density.
                    params.setMargins(2, 3, 2, 3);
                    textView.setLayoutParams(params);
                    textView.setText(child.getName());
                    textView.setTextSize(11f);
                    textView.setTextColor(Color.parseColor("#2d2d2d"));
                    contentLayout.addView(textView);
                }
            }
        }
    }

    /**
     * Replaces the list reference instead of copying it, then asks the ListView to rebind every
     * visible row.
     */
    public void setData(ArrayList<KingBonusOptimizationBetMode> modes){
        this.modes = modes;
        notifyDataSetChanged();
    }
}
