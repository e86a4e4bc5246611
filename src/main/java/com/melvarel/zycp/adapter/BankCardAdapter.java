/*
 * Feeds a list of saved bank cards to an AdapterView and adds one extra row after them for adding
 * a card. getView binds each card's colour, icon, name, type and last four digits. When showDelete
 * is set, a card's delete label opens a confirmation dialog through confirmDeleteCard; confirming
 * calls deleteCard, which sends the request while the hosting BaseActivity shows a loading view.
 * On a success code the card is removed from the shared list and the list is redrawn; any other
 * code shows the response message as a toast.
 */
package com.melvarel.zycp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingRechargeAddBankMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.GradientDrawableHelper;
import com.melvarel.zycp.util.ImageUtils;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {
    /**
     * Controls whether card rows show the delete label; it is set in the constructor and again by
     * setData.
     */
    private boolean showDelete = false;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is stored by reference, so the removal in deleteCard changes the caller's list
     * object too.
     */
    private ArrayList<KingRechargeAddBankMode> cards;

    public BankCardAdapter(Context context,
                           ArrayList<KingRechargeAddBankMode> cards,
                           boolean showDelete) {
        this.context = context;
        this.cards = cards;
        this.showDelete = showDelete;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One more than the card count, because the last position is the add-card row: three cards
        // give four rows. An empty list still gives that one add row, but a null list gives none.
        return cards == null ? 0 : cards.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return cards == null ? null : cards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BankCardHolder holder;
        // The holder is built once per inflated view and kept as its tag, so recycled views skip
        // the findViewById lookups.
        if (convertView == null) {
            holder = new BankCardHolder();
            convertView = inflater.inflate(R.layout.king_recharge_add_bank_item, null);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.img_bank_icon);
            holder.addText = (TextView) convertView.findViewById(R.id.tv_bank_add);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.describeText = (TextView) convertView.findViewById(R.id.tv_bank_describe);
            holder.endNumText = (TextView) convertView.findViewById(R.id.tv_end_num);
            holder.deleteText = (TextView) convertView.findViewById(R.id.tv_bank_delete);
            convertView.setTag(holder);
        } else {
            holder = (BankCardHolder) convertView.getTag();
        }
        // The position equal to cards.size() is the trailing add row. Its text fields are blanked
        // because a recycled card row may still hold card text.
        if (position == cards.size()) {
            holder.root.setBackground(GradientDrawableHelper.getInstance().createRoundedDrawable("#ffffff"));
            holder.bankIcon.setImageResource(R.drawable.bank_add_icon);
            holder.addText.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.GONE);
            holder.nameText.setText("");
            holder.describeText.setText("");
            holder.endNumText.setText("");
        } else {
            holder.addText.setVisibility(View.GONE);
            // Both branches set the visibility, so a recycled add row or an earlier bind cannot
            // leave the label in the wrong state.
            if (showDelete) {
                holder.deleteText.setVisibility(View.VISIBLE);
            } else {
                holder.deleteText.setVisibility(View.GONE);
            }
            final KingRechargeAddBankMode card = cards.get(position);
            holder.root.setBackground(GradientDrawableHelper.getInstance().createRoundedDrawable(card.cardColor));
            ImageUtils.displayImage2(holder.bankIcon, card.imgUrl);
            holder.nameText.setText(card.bankName);
            holder.describeText.setText(card.cardType);
            String cardNo = card.cardNo;
            // Keeps only the last four characters: "123456789" becomes "6789". A blank number, or
            // one of four characters or fewer, is shown as it is.
            if (!CommonUtils.isBlank(cardNo) && cardNo.length() > 4) {
                cardNo = cardNo.substring(cardNo.length() - 4);
            }
            holder.endNumText.setText("尾号" + cardNo);
            // Copied to a final local so the listener can capture it. position and card are
            // captured as well, so a click acts on the index the row had when it was bound.
            final String endNum = cardNo;
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDeleteCard(endNum, position, card.cardId);
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces the list and the delete flag together, then redraws every row.
     */
    public void setData(ArrayList<KingRechargeAddBankMode> cards, boolean showDelete) {
        this.cards = cards;
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    /**
     * Shows a two-button dialog that names the card by its last digits. Only the positive button
     * goes on to deleteCard, and both buttons dismiss the dialog.
     */
    private void confirmDeleteCard(String endNum, final int position, final String id) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCard(position, id);
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogUtil.showDialog(context, "温馨提示", "删除尾号" + endNum + "的银行卡，删除后下次使用该卡需重新添加！", "删除", "取消", positiveListener, negativeListener);
    }

    /**
     * Casts context to BaseActivity to show the loading view before the request and to hide it in
     * onFinish, so the adapter must be built with such an activity.
     */
    private void deleteCard(final int position, String cardId) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only this code is treated as success. The item at the captured position is
                // removed and the list is redrawn; for any other code the list stays unchanged.
                if (response.code.equals("3001")) {
                    cards.remove(position);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoadingView();
            }
        };
        ((BaseActivity) context).showLoadingViewWithMessage("正在删除");
        RequestApi.fetchCardDetail(cardId, callback);
    }

    /**
     * Caches the row's child views so each bind skips the lookups.
     */
    class BankCardHolder {
        RelativeLayout root;
        ImageView bankIcon;
        TextView addText;
        TextView nameText;
        TextView describeText;
        TextView endNumText;
        TextView deleteText;
    }
}
