/*
 * Lists the bet schemes awaiting confirmation, one row per scheme with its HTML content, play type
 * name, bet count and amount. The amount is a flat 3 per bet when showCost is on. Otherwise it is
 * 2 per bet, except that lottery type 21406 prices three of its play types higher. The delete icon
 * removes the entry at its row index from the shared BetSchemeList, refreshes this adapter and
 * posts event 21. updateData swaps in a new vector and mode together and refreshes.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.util.EventPoster;

import java.util.Vector;

/**
 * @desc 投注确认适配器
 */
public class BetConfirmAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount returns 0 and no row is built.
     */
    private Vector<NumLotBetSchemeInfo> schemes;
    private Context context;
    private boolean showCost;// 为true时每注按3元计
    private LayoutInflater inflater;

    public BetConfirmAdapter(boolean showCost, Context context, Vector<NumLotBetSchemeInfo> schemes) {
        this.schemes = schemes;
        this.context = context;
        this.showCost = showCost;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (null == schemes) ? 0 : schemes.size();
    }

    @Override
    public Object getItem(int position) {
        return schemes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BetConfirmHolder holder;
        // Row views are inflated once and their child views looked up once; recycled rows take the
        // stored holder from the tag.
        if (null == convertView) {
            holder = new BetConfirmHolder();
            convertView = inflater.inflate(R.layout.num_lottery_bet_confirm_item, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_num_lot_bet_confirm_delete);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_num_lot_bet_confirm_bet_content);
            holder.playTypeText = (TextView) convertView.findViewById(R.id.tv_num_lot_bet_confirm_play_type);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_num_lot_bet_confirm_money);
            convertView.setTag(holder);
        } else {
            holder = (BetConfirmHolder) convertView.getTag();
        }

        NumLotBetSchemeInfo scheme = schemes.get(position);
        holder.contentText.setText(Html.fromHtml(scheme.getShowContent()));
        holder.playTypeText.setText(scheme.getPlayTypeName());
        // With showCost on, 4 bets show as "4注12元".
        if (showCost) {
            holder.moneyText.setText(scheme.getBetCount() + "注" + scheme.getBetCount() * 3 + "元");
        } else {
            // Lottery type 21406 charges 6, 10 or 14 per bet for play types 1301, 1401 and 1501,
            // and 2 for its other play types; every other lottery type charges 2. Example: 3 bets
            // of play type 1401 give "3注30元".
            int betMoney = 0;
            if ("21406".equals(scheme.getLotType())) {
                if ("1301".equals(scheme.getPlayType())) {
                    betMoney = scheme.getBetCount() * 6;
                } else if ("1401".equals(scheme.getPlayType())) {
                    betMoney = scheme.getBetCount() * 10;
                } else if ("1501".equals(scheme.getPlayType())) {
                    betMoney = scheme.getBetCount() * 14;
                } else {
                    betMoney = scheme.getBetCount() * 2;
                }
            } else {
                betMoney = scheme.getBetCount() * 2;
            }
            holder.moneyText.setText(scheme.getBetCount() + "注" + betMoney + "元");
        }

        // 删除某一个方案
        holder.deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is removed from the shared scheme list rather than from this adapter's
                // field, so the row disappears here only when schemes refers to that same vector.
                BetSchemeList.getInstance().retainCurrentSchemes().remove(position);
                notifyDataSetChanged();
                // 发送事件
                EventPoster.postCode21("");
            }
        });

        return convertView;
    }

    /**
     * Both the list and the pricing mode change before the single refresh, so rows are never
     * redrawn with a mismatched pair.
     */
    public void updateData(boolean showCost, Vector<NumLotBetSchemeInfo> schemes) {
        this.schemes = schemes;
        this.showCost = showCost;
        notifyDataSetChanged();
    }

    class BetConfirmHolder {
        ImageView deleteIcon;
        TextView contentText;
        TextView playTypeText;
        TextView moneyText;
    }
}
