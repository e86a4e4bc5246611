/*
 * Lists the KingGYJMatchItemInfo picks on the bet confirmation screen, one row per pick showing
 * getCountry() and its sp value. Each row's delete icon removes the pick from LotteryBetManager's
 * selection and from this adapter's list, redraws, and then posts EventPoster's code 63 event. The
 * list is shared with the caller by reference, so a removal here also shrinks the caller's list.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingGYJMatchItemInfo;
import com.melvarel.zycp.lottery.bet.LotteryBetManager;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

/**
 * description: 冠亚军确认投注页面
 */

public class GyjBetConfirmAdapter extends BaseAdapter {
    private ArrayList<KingGYJMatchItemInfo> items;
    private Context context;
    private LayoutInflater inflater;

    public GyjBetConfirmAdapter(Context context, ArrayList<KingGYJMatchItemInfo> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list means an empty screen rather than an exception.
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Row views are inflated once and their three sub-views are cached in the tag for
            // reuse.
            convertView = inflater.inflate(R.layout.king_gyj_bet_confirm_item, null);
            viewHolder.deleteIcon =  (ImageView) convertView.findViewById(R.id.iv_num_lot_bet_confirm_delete);
            viewHolder.contentText =  (TextView) convertView.findViewById(R.id.tv_gyj_bet_confirm_bet_content);
            viewHolder.plText =  (TextView) convertView.findViewById(R.id.tv_gyj_bet_confirm_pl);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        KingGYJMatchItemInfo item = items.get(position);
        viewHolder.contentText.setText(item.getCountry());
        viewHolder.plText.setText(item.sp);
        // A new listener is attached on every bind, replacing the one a recycled view had for its
        // earlier position.
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The manager is updated before items.remove because the object is looked up by
                // position in this list; with position 2 of 3, the third pick leaves both lists.
                LotteryBetManager.getInstance().removeItem(items.get(position));
                items.remove(position);
                notifyDataSetChanged();
                // Posted after the list and view have changed, with an empty string as the
                // payload.
                EventPoster.postCode63("");
            }
        });
        return convertView;
    }

    public void setItems(ArrayList<KingGYJMatchItemInfo> items){
        // Keeps the given list itself, so the delete handler above removes from the caller's list.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's delete icon and its two texts.
     */
    class ViewHolder {
        ImageView deleteIcon;
        TextView contentText;
        TextView plText;
    }
}
