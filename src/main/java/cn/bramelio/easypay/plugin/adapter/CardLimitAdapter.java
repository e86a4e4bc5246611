/*
 * Renders each PayParams item as a limit row: a weighted name cell, then debit text, credit icon,
 * credit text and debit icon. getSign carries one or two comma-separated amounts and getNotifyUrl
 * the card type codes; a lone DEBIT code fills only the debit amount, a lone CREDIT code only the
 * credit amount, and any other value reads two amounts, debit first. For a non-null item each
 * branch sets the visibility of all four amount views, so a recycled row never shows a cell left
 * from its previous item. Amounts are divided by 1,000,000 and labelled 万元.
 */
package cn.bramelio.easypay.plugin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.enumtype.CardType;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;

import java.util.List;
import java.util.Locale;

public final class CardLimitAdapter extends BaseAdapter {

    private List items;

    private Context context;

    public CardLimitAdapter(Context context, List items) {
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
        // getItem is cast directly, so the list must contain only PayParams or nulls.
        PayParams item = (PayParams) getItem(position);
        CardLimitHolder holder = null;
        if (convertView == null) {
            holder = new CardLimitHolder();
            LinearLayout lay = new LinearLayout(context);
            convertView = lay;
            lay.setGravity(Gravity.CENTER);
            lay.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            LinearLayout.LayoutParams params = null;
            TextView name = new TextView(context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Dimens.space33);
            params.weight = 1;
            name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setLayoutParams(params);
            name.setTextColor(Color.WHITE);
            name.setPadding(Dimens.space15, 0, 0, 0);

            TextView credit = new TextView(context);
            // 分别设置左右结算文本的宽度相等，定宽定高十字护叉
            params = new LinearLayout.LayoutParams(Dimens.space100, Dimens.space33);
            credit.setGravity(Gravity.CENTER);
            credit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            credit.setLayoutParams(params);
            credit.setTextColor(Color.WHITE);

            ImageView debitImg = new ImageView(context);
            // The drawable from loadScaledDrawable, requested at 12 by 12, is set on both icons.
            Drawable img = ImageCache.getInstance().loadScaledDrawable(
                    ImageAsset.KEYBOARD_CLOSE,
                    12, 12);
            debitImg.setImageDrawable(img);
            debitImg.setScaleType(ImageView.ScaleType.CENTER);
            debitImg.setLayoutParams(params);
            debitImg.setVisibility(View.GONE);

            TextView debit = new TextView(context);
            // This params object is shared with creditImg, which therefore matches the debit
            // cell's size.
            params = new LinearLayout.LayoutParams(Dimens.space100, Dimens.space33);
            debit.setGravity(Gravity.CENTER);
            debit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            debit.setLayoutParams(params);
            debit.setTextColor(Color.WHITE);

            ImageView creditImg = new ImageView(context);
            creditImg.setImageDrawable(img);
            creditImg.setScaleType(ImageView.ScaleType.CENTER);
            creditImg.setLayoutParams(params);
            creditImg.setVisibility(View.GONE);

            // With credit hidden, debitImg lands in the credit column; with debit hidden,
            // creditImg lands in the debit column, so the columns stay aligned across rows.
            lay.addView(name);
            lay.addView(debit);
            lay.addView(creditImg);
            lay.addView(credit);
            lay.addView(debitImg);

            holder.nameView = name;
            holder.debitView = debit;
            holder.creditView = credit;
            holder.creditIcon = creditImg;
            holder.debitIcon = debitImg;
            convertView.setTag(holder);
        } else {
            holder = (CardLimitHolder) convertView.getTag();
        }
        // A null item leaves a recycled row showing its previous item.
        if (item != null) {
            holder.nameView.setText(item.getOrderNo());
            // sign and notifyUrl must be non-null, since split is called on both.
            String sign = item.getSign();
            // notifyUrl代表卡类型
            String notifyUrl = item.getNotifyUrl();
            // Amounts are taken by position: amounts[0] is always read, and amounts[1] only in the
            // two-amount branch.
            String[] amounts = sign.split(",");
            String[] notifyUrls = notifyUrl.split(",");
            String aAmount = null;
            String bAmount = null;
            // A single DEBIT code shows its amount in the debit column and the icon in the credit
            // column.
            if (notifyUrls.length == 1
                    && CardType.DEBIT.getCode().equals(notifyUrls[0])) {
                aAmount = amounts[0];
                String afterAmount = "";
                // Six characters or fewer divide as a float with two decimals, e.g. "300000" gives
                // 0.30; longer values use integer division, so "2500000" gives 2. Non-numeric text
                // throws NumberFormatException.
                if (aAmount.length() <= 6) {
                    float cut = Float.valueOf(aAmount) / 1000000;
                    // Locale.ENGLISH keeps a dot as the decimal separator on any device locale.
                    afterAmount = String.format(Locale.ENGLISH, "%.2f", cut);
                } else {
                    int cut = Integer.parseInt(aAmount) / 1000000;
                    afterAmount = cut + "";
                }
                holder.debitView.setText(afterAmount + "万元");
                holder.debitView.setVisibility(View.VISIBLE);
                holder.creditIcon.setVisibility(View.GONE);
                holder.creditView.setVisibility(View.GONE);
                holder.debitIcon.setVisibility(View.VISIBLE);
            } else if (notifyUrls.length == 1
                    && CardType.CREDIT.getCode().equals(notifyUrls[0])) {
                // A single CREDIT code mirrors the debit case: amount in the credit column, icon
                // in the debit column.
                bAmount = amounts[0];
                String afterAmount = "";
                if (bAmount.length() <= 6) {
                    float cut = Float.valueOf(bAmount) / 1000000;
                    afterAmount = String.format(Locale.ENGLISH, "%.2f", cut);
                } else {
                    int cut = Integer.parseInt(bAmount) / 1000000;
                    afterAmount = cut + "";
                }
                holder.creditView.setText(afterAmount + "万元");
                holder.creditView.setVisibility(View.VISIBLE);
                holder.debitIcon.setVisibility(View.GONE);
                holder.debitView.setVisibility(View.GONE);
                holder.creditIcon.setVisibility(View.VISIBLE);
            } else {
                // Any other code list, including a single unknown code, needs at least two
                // amounts; with one, amounts[1] throws ArrayIndexOutOfBoundsException. For
                // "2000000,50000000" the debit cell shows 2万元 and the credit cell 50万元.
                aAmount = amounts[0];
                bAmount = amounts[1];
                String afterAmount4A = "";
                if (aAmount.length() <= 6) {
                    float cut = Float.valueOf(aAmount) / 1000000;
                    afterAmount4A = String.format(Locale.ENGLISH, "%.2f", cut);
                } else {
                    int cut = Integer.parseInt(aAmount) / 1000000;
                    afterAmount4A = cut + "";
                }
                holder.debitView.setText(afterAmount4A + "万元");
                holder.debitView.setVisibility(View.VISIBLE);
                holder.creditIcon.setVisibility(View.GONE);
                String afterAmount4B = "";
                if (bAmount.length() <= 6) {
                    float cut = Float.valueOf(bAmount) / 1000000;
                    afterAmount4B = String.format(Locale.ENGLISH, "%.2f", cut);
                } else {
                    int cut = Integer.parseInt(bAmount) / 1000000;
                    afterAmount4B = cut + "";
                }
                holder.creditView.setText(afterAmount4B + "万元");
                holder.creditView.setVisibility(View.VISIBLE);
                holder.debitIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
