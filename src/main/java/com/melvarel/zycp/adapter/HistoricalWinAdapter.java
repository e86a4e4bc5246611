/*
 * Fills each row of the historical win list with an item's name, count, issue and award. The four
 * TextViews are cached in a ViewHolder when a row is first inflated. The award string is passed
 * through Html.fromHtml, so it can carry markup, while the other three are set as plain text.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingHistoricalWinMode;

import java.util.ArrayList;

/**
 * description: 球王历史中奖
 */

public class HistoricalWinAdapter extends BaseAdapter {
    private ArrayList<KingHistoricalWinMode> items;
    private Context context;
    private LayoutInflater inflater;

    public HistoricalWinAdapter(Context context, ArrayList<KingHistoricalWinMode> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return  items == null ? 0:items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflates with a null parent and caches all four TextViews in the tag so recycled
            // rows skip the lookups.
            view = inflater.inflate(R.layout.king_historical_win_item, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.countText = (TextView) view.findViewById(R.id.tv_count);
            viewHolder.issueText = (TextView) view.findViewById(R.id.tv_issue);
            viewHolder.awardText = (TextView) view.findViewById(R.id.tv_award);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        KingHistoricalWinMode item = items.get(i);
        // A null entry skips binding, so a recycled row keeps the texts of the item it last
        // showed.
        if(item != null){
            viewHolder.nameText.setText(item.name);
            viewHolder.countText.setText(item.count);
            viewHolder.issueText.setText(item.issue);
            // getAward() is rendered as HTML, so tags in it style the text instead of appearing
            // literally.
            viewHolder.awardText.setText(Html.fromHtml(item.getAward()));
        }
        return view;
    }


    /**
     * Caches the four text fields of one historical win row.
     */
    class ViewHolder{
        TextView nameText;
        TextView countText;
        TextView issueText;
        TextView awardText;
    }
}
