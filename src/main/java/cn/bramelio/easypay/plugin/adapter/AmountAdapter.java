/*
 * Renders each PayParams item as one row: getOrderNo in a weighted name cell, then getSign and
 * getPayType as two fixed-width amount cells. Each amount string is divided by 1,000,000 and
 * labelled 万元, and rows are recycled by storing an AmountHolder in the row's tag. On screens 480
 * px wide or narrower the amount cells shrink and the text drops from 15 sp to 13 sp.
 */
package cn.bramelio.easypay.plugin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.Screen;

import java.util.List;
import java.util.Locale;

public final class AmountAdapter extends BaseAdapter {
    private Context context;

    private List items;

    public AmountAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        //获取当前手机分辨率
        final int widths[] = Screen.getScreenSize();
        int amountWidth = Dimens.space100;
        int amountSize = 15;
        //如果分辨率宽度不超过480，则缩小
        if (null != widths && widths.length > 0 && widths[0] <= 480) {
            amountWidth = Dimens.space80;
            amountSize = 13;
        }
        // getItem is cast directly, so the list must hold only PayParams or nulls.
        PayParams item = (PayParams) getItem(position);
        AmountHolder holder = null;
        if (convertView == null) {
            holder = new AmountHolder();
            LinearLayout lay = new LinearLayout(context);
            convertView = lay;
            lay.setGravity(Gravity.CENTER);
            lay.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            LinearLayout.LayoutParams params = null;
            TextView name = new TextView(context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Dimens.space33);
            params.weight = 1;
            name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, amountSize);
            name.setLayoutParams(params);
            name.setTextColor(Color.WHITE);
            name.setPadding(Dimens.space15, 0, 0, 0);

            TextView debit = new TextView(context);
            //分别设置左右结算文本的宽度相等
            params = new LinearLayout.LayoutParams(amountWidth, Dimens.space33);
            debit.setGravity(Gravity.CENTER);
            debit.setTextSize(TypedValue.COMPLEX_UNIT_SP, amountSize);
            debit.setLayoutParams(params);
            debit.setTextColor(Color.WHITE);

            TextView credit = new TextView(context);
            params = new LinearLayout.LayoutParams(amountWidth, Dimens.space33);
            credit.setGravity(Gravity.CENTER);
            credit.setTextSize(TypedValue.COMPLEX_UNIT_SP, amountSize);
            credit.setLayoutParams(params);
            credit.setTextColor(Color.WHITE);

            // Children are added name, credit, debit, so firstAmount (credit) shows in the middle
            // column and secondAmount (debit) at the right.
            lay.addView(name);
            lay.addView(credit);
            lay.addView(debit);

            holder.nameView = name;
            holder.firstAmount = credit;
            holder.secondAmount = debit;

            convertView.setTag(holder);
        } else {
            holder = (AmountHolder) convertView.getTag();
        }
        // With a null item a recycled row keeps whatever texts it showed before.
        if (item != null) {
            String firstText = "", secondText = "";
            holder.nameView.setText(item.getOrderNo());
            firstText = item.getSign();
            secondText = item.getPayType();
            // Up to six characters is divided as a float and printed with two decimals, e.g.
            // "500000" gives 0.50; longer strings use integer division, e.g. "12345678" gives 12.
            // Non-numeric text throws NumberFormatException, as does a value past the int range in
            // the second branch.
            if (firstText.length() <= 6) {
                float firstValue = Float.valueOf(firstText) / 1000000;
                // Locale.ENGLISH keeps the decimal point a dot whatever the device locale.
                firstText = String.format(Locale.ENGLISH, "%.2f", firstValue);
            } else {
                int firstWhole = Integer.parseInt(firstText) / 1000000;
                firstText = firstWhole + "";
            }
            holder.firstAmount.setText(firstText + "万元");
            holder.firstAmount.setVisibility(View.VISIBLE);

            // The second amount follows the same rule, so "999999" rounds to 1.00 and "2500000"
            // truncates to 2.
            if (secondText.length() <= 6) {
                float secondValue = Float.valueOf(secondText) / 1000000;
                secondText = String.format(Locale.ENGLISH, "%.2f", secondValue);
            } else {
                int secondWhole = Integer.parseInt(secondText) / 1000000;
                secondText = secondWhole + "";
            }
            holder.secondAmount.setText(secondText + "万元");
            holder.secondAmount.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
