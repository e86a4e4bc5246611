/*
 * Shows the play types of one lottery as selectable items, each backed by a BetItem whose flag
 * marks it as selected. The adapter keeps the list it was given and changes flags in place, so
 * selectItem and clearSelection alter the caller's BetItem objects and then ask the list to
 * redraw. A view holder is created once per inflated row; it decides from lotteryId which of the
 * description and icon views are visible, and on each bind sets the texts, icon and a selected or
 * unselected style. Which of two styling schemes applies is chosen by the same lotteryId test used
 * for visibility.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class PlayTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BetItem> items;
    private String lotteryId;

    public PlayTypeAdapter(Context context, ArrayList<BetItem> items, String lotteryId) {
        this.context = context;
        this.items = items;
        this.lotteryId = lotteryId;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Both this and selectItem assume a non-null list; the item id is simply the position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayTypeViewHolder viewHolder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.play_type_item, null);
            viewHolder = new PlayTypeViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            // Recycled rows keep the holder and the visibility chosen when they were first
            // inflated; this holds because lotteryId is only assigned in the constructor.
            viewHolder = (PlayTypeViewHolder) convertView.getTag();
        }
        viewHolder.bind(position);
        return convertView;
    }

    public void selectItem(int position){
        // Single selection: after the loop only the item at position has flag true. A position
        // outside 0..size-1 leaves every flag false, the same result as clearSelection.
        for(int i = 0; i < items.size(); i++){
            BetItem playType = items.get(i);
            if(position == i){
                playType.flag = true;
            }else{
                playType.flag = false;
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection(){
        for (int i=0; i< items.size(); i++) {

            BetItem playType = items.get(i);
            playType.flag = false;
        }
        notifyDataSetChanged();
    }

    class PlayTypeViewHolder {
        View itemView;
        LinearLayout rootLayout;
        TextView nameText;
        TextView descText;
        ImageView iconView;
        int position;
        BetItem playType;

        public PlayTypeViewHolder(View view) {
            this.itemView = view;
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_play_type_root);
            nameText = (TextView) view.findViewById(R.id.tv_playType);
            descText = (TextView) view.findViewById(R.id.tv_playType_des);
            iconView = (ImageView) view.findViewById(R.id.iv_playType_img);
            // Lotteries for which isK3 is true show both description and icon; ids 30002 and 60001
            // show only the description; any other id shows the name alone.
            if(Lottery.isK3(lotteryId)){
                descText.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
            }else if("30002".equals(lotteryId) || "60001".equals(lotteryId)){
                descText.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            }else{
                descText.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {
            this.position = position;
            playType = items.get(position);
            nameText.setText(playType.text);
            descText.setText(playType.extra);
            // count is used as a drawable resource id and is set even when the icon view is
            // hidden.
            iconView.setImageResource(playType.count);
            // This test must match the constructor's: lotteries that show a description are styled
            // by a background swap, all others by text colour on a rounded rectangle.
            if(Lottery.isK3(lotteryId) || "30002".equals(lotteryId) || "60001".equals(lotteryId)){
                applyBackground(playType.flag);
            }else{
                applyTextStyle(playType.flag);
            }
        }

        /**
         * Used for the name-only layout: selected items get white text on a red rounded rectangle,
         * others dark grey text on white.
         */
        private void applyTextStyle(boolean isSelected) {
            if (isSelected) {
                nameText.setTextColor(Color.parseColor("#ffffff"));
                rootLayout.setBackgroundResource(R.drawable.king_shape_red_buttoon_round_rect);
            }else{
                nameText.setTextColor(Color.parseColor("#555555"));
                rootLayout.setBackgroundResource(R.drawable.king_shape_white_buttoon_round_rect);
            }
        }
        /**
         * Only the background changes here; the name's text colour is left untouched.
         */
        private void applyBackground(boolean isSelected){
            if (isSelected) {
                rootLayout.setBackgroundResource(R.drawable.quick_lottery_selected);
            }else{
                rootLayout.setBackgroundResource(R.drawable.btn_gray_bg);
            }
        }
    }

}
