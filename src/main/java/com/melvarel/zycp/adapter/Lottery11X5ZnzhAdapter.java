/*
 * Backs the 11X5 chase list, one row per period showing period number, accumulated cost, profit,
 * profit rate and an editable multiple. getView inflates a row once and keeps a ZnzhItemHolder in
 * its tag. bind fills the texts and wires plus and minus buttons and a number keypad popup to the
 * multiple field. Every change ends in updateMultiple, which writes the new value to the field and
 * the row's model and posts event 25 with the row index and the multiple. Plus, minus and the
 * keypad keep the value between 0 and 9999.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLottery11Xuan5ZNZHItemMode;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.NumberKeyboardPopup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @desc 11X5追号列表项
 */
public class Lottery11X5ZnzhAdapter extends BaseAdapter {
    /**
     * May be null, which getCount reports as 0 rows; setItems replaces it and refreshes.
     */
    private ArrayList<NumLottery11Xuan5ZNZHItemMode> items;// 数据源
    private Context context;
    private LayoutInflater inflater;

    public Lottery11X5ZnzhAdapter(Context context, ArrayList<NumLottery11Xuan5ZNZHItemMode> items2) {
        this.items = items2;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (null == items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZnzhItemHolder holder;
        if (convertView == null) {
            holder = new ZnzhItemHolder();
            convertView = inflater.inflate(R.layout.num_lottery_znzh_bet_item, null);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root);
            holder.periodText = (TextView) convertView.findViewById(R.id.tv_num_lottery_znzh_item_qihao);
            holder.sumIcon = convertView.findViewById(R.id.ic_num_lottery_znzh_item_bet_sum);
            holder.betMoneyText = (TextView) convertView.findViewById(R.id.tv_num_lottery_znzh_item_bet_money);
            holder.winMoneyText = (TextView) convertView.findViewById(R.id.tv_num_lottery_znzh_item_win_money);
            holder.profitRateText = (TextView) convertView.findViewById(R.id.tv_num_lottery_znzh_item_yll);
            holder.hiddenView = convertView.findViewById(R.id.view_hidden);
            holder.addButton = (Button) convertView.findViewById(R.id.btn_num_lottery_znzh_item_add);
            holder.subtractButton = (Button) convertView.findViewById(R.id.btn_num_lottery_znzh_item_subtract);
            holder.multipleEdit = (TextView) convertView.findViewById(R.id.et_num_lottery_znzh_zhui_item_edit);
            convertView.setTag(holder);
        } else {
            holder = (ZnzhItemHolder) convertView.getTag();
        }
        NumLottery11Xuan5ZNZHItemMode item = items.get(position);

        holder.bind(position, item);

        return convertView;
    }

    /**
     * 更新数据
     * 
     * @param zhuiIssueItems
     */
    public void setItems(ArrayList<NumLottery11Xuan5ZNZHItemMode> zhuiIssueItems) {
        this.items = zhuiIssueItems;
        this.notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    class ZnzhItemHolder {
        LinearLayout rootLayout;// 根布局
        TextView periodText;// 期号
        TextView betMoneyText;// 投注金额
        TextView winMoneyText;// 盈利
        TextView profitRateText;// 盈利率
        View sumIcon;// 累计投注标志
        /**
         * Shown only on the last row, decided in bind from the list size.
         */
        View hiddenView;// 仅最后一期显示

        /**
         * Model of the row currently bound; updateMultiple writes to it, so bind must run before
         * any listener fires.
         */
        NumLottery11Xuan5ZNZHItemMode item;
        /**
         * Created on the first tap of the multiple field and kept with the holder, so a recycled
         * row reuses the same popup.
         */
        NumberKeyboardPopup numberPad;
        Button addButton;// 倍数增加按钮
        Button subtractButton;// 倍数减少按钮
        TextView multipleEdit;// 倍数设置框
        /**
         * Scratch value shared by the three listeners; each one recomputes it from the field or
         * the keypad before calling updateMultiple.
         */
        int multiple;// 倍数

        public void bind(final int position, final NumLottery11Xuan5ZNZHItemMode item2) {

            item = item2;

            // 设置背景和字体色
            if (position % 2 == 0) {
                rootLayout.setBackgroundColor(Color.parseColor("#F1F1F1"));
            } else {
                rootLayout.setBackgroundColor(Color.parseColor("#F7F6F6"));
            }

            if (position == items.size() - 1) {
                hiddenView.setVisibility(View.VISIBLE);
            } else {
                hiddenView.setVisibility(View.GONE);
            }

            // 期号
            periodText.setText(item2.getPeriodShowNumber() + "期");

            // 总共投注金额
            betMoneyText.setText(item2.getAccumulateCost() + "");

            // 盈利
            winMoneyText.setText(item2.getProfitStr());
            // 盈利率
            profitRateText.setText(item2.getProfitRateStr());

            // 设置倍数
            multipleEdit.setText(item2.getMultiple() + "");

            // 为倍数设置加减监听器
            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the displayed text rather than the model: 0 or below becomes 1, 1 to
                    // 9998 gains one, 9999 stays 9999 because no branch matches it, and anything
                    // above is capped at 9999.
                    multiple = Integer.parseInt(multipleEdit.getText().toString().trim());
                    if (multiple <= 0) {
                        multiple = 1;
                    } else if (multiple > 0 && multiple < 9999) {
                        multiple += 1;
                    } else if (multiple > 9999) {
                        multiple = 9999;
                    }
                    updateMultiple(position);
                }
            });

            subtractButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 0 or below stays 0, 1 to 9999 lose one (so 1 can reach 0), and anything
                    // above 9999 is capped at 9999.
                    multiple = Integer.parseInt(multipleEdit.getText().toString().trim());
                    if (multiple <= 0) {
                        multiple = 0;
                    } else if (multiple > 0 && multiple <= 9999) {
                        multiple -= 1;
                    } else if (multiple > 9999) {
                        multiple = 9999;
                    }
                    updateMultiple(position);
                }
            });

            multipleEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (numberPad == null) {
                        numberPad = new NumberKeyboardPopup(context);
                    }
                    numberPad.showKeyboardFor(arg0, (TextView) arg0, new NumberKeyboardPopup.NumberKeyboardCallback() {

                        @Override
                        public void onSelected(String text) {
                            // Blank keypad input changes nothing; other input is clamped to 0
                            // through 9999, so 12000 becomes 9999.
                            if (!CommonUtils.isBlank(text)) {
                                multiple = Integer.parseInt(text);
                                if (multiple < 0) {
                                    multiple = 0;
                                } else if (multiple > 9999) {
                                    multiple = 9999;
                                }

                                updateMultiple(position);
                            }
                        }
                    });
                    // The background is applied after showKeyboardFor, on the popup instance that
                    // was just shown.
                    numberPad.setRootBackground(R.drawable.num_lottery_confirm);
                }
            });

        }

        /**
         * Field, model and event are updated together, and the event map carries the row index
         * under "position" and the new multiple under "currentBetNum".
         */
        protected void updateMultiple(int index) {
            multipleEdit.setText(multiple + "");
            item.setMultiple(multiple);
            HashMap<String, Integer> data = new HashMap<String, Integer>();
            data.put("position", index);
            data.put("currentBetNum", multiple);
            EventPoster.postCode25(data);
        }
    }
}
