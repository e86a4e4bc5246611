/*
 * Lists lottery types, each a BetItem whose text becomes the row label, with a divider line under
 * every row except the last. Row views are reused through a holder kept in the tag. The adapter
 * receives its list only through the constructor.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.BetItem;

import java.util.ArrayList;

public class LotteryTypeAdapter extends BaseAdapter {

    /**
     * getCount treats null as zero rows.
     */
    private ArrayList<BetItem> lotteryTypes;
    private Context context;
    private LayoutInflater inflater;

    public LotteryTypeAdapter(Context context, ArrayList<BetItem> lotteryTypes) {
        this.lotteryTypes = lotteryTypes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lotteryTypes == null ? 0 : lotteryTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return lotteryTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LotteryTypeViewHolder lotteryTypeViewHolder;
        if (view == null) {
            lotteryTypeViewHolder = new LotteryTypeViewHolder();
            view = inflater.inflate(R.layout.item_hemai_mycustom_select_lottype, null);
            lotteryTypeViewHolder.nameText = (TextView) view.findViewById(R.id.tv_hemai_mycustom_select_lottype);
            lotteryTypeViewHolder.lineView = view.findViewById(R.id.view_line_hemai_mycustom_select_lottype);
            view.setTag(lotteryTypeViewHolder);
        }
        lotteryTypeViewHolder = (LotteryTypeViewHolder) view.getTag();

        BetItem type = lotteryTypes.get(i);
        lotteryTypeViewHolder.nameText.setText(type.text);
        // The divider is hidden only at the last position: with 3 types, i = 2 gives size == i + 1
        // and the line is hidden. Rows 0 and 1 set it visible again, which matters because a
        // recycled row may come from the last position.
        if (lotteryTypes.size() == i + 1) {
            lotteryTypeViewHolder.lineView.setVisibility(View.GONE);
        } else {
            lotteryTypeViewHolder.lineView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class LotteryTypeViewHolder {
        TextView nameText;
        View lineView;
    }
}
