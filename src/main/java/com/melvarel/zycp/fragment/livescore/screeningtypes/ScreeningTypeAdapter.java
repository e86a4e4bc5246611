/*
 * Drives a RecyclerView that shows screening entries as either header rows or toggleable filter
 * rows. getItemViewType maps each entry's header flag to view type 0 or 1, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills in text and colours. The
 * adapter keeps the caller's list by reference. Tapping a row flips the selected flag on the
 * shared ScreeningItem and then reports the position to the registered OnScreeningClickListener.
 */
package com.melvarel.zycp.fragment.livescore.screeningtypes;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

import java.util.List;

public class ScreeningTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the same list object the caller passed in, so changes made on either side show up
     * after the next notify.
     */
    private List<ScreeningItem> items = null;

    private OnScreeningClickListener itemClickListener;

    public ScreeningTypeAdapter(Context context, List<ScreeningItem> itemsList) {
        this.context = context;
        items = itemsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Type 0 is a header and type 1 a filter row, matching getItemViewType; any other type
        // leaves the holder null.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_score_screening_type, parent, false);
            holder = new TypeViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_score_screening, parent, false);
            holder = new ItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.e("onclick","全部*****////*****");
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).typeNameView.setText(items.get(position).getTitle());
            ((ItemViewHolder) holder).matchCountView.setText(items.get(position).getCount() + "场");
            ((ItemViewHolder) holder).containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the entry's selection, then notifyDataSetChanged rebinds every row
                    // so the colour branch below runs again; the listener is called afterwards and
                    // must already be set, since itemClickListener is used without a check.
                    items.get(position).setSelected(!items.get(position).isSelected());
                    notifyDataSetChanged();//主动进行更新界面
                    itemClickListener.onItemClick(view,position);
                    Log.e("recycle", "position = " + position);
                }
            });
            // Selected rows get the filled orange drawable with white text, and unselected rows
            // get orange (#ff8000) text on the other drawable; both branches set all three
            // properties because holders are recycled between rows.
            if(items.get(position).isSelected()){
                ((ItemViewHolder) holder).containerView.setBackgroundResource(R.drawable.king_shape_orange_button_round_rect);
                ((ItemViewHolder) holder).matchCountView.setTextColor(Color.parseColor("#ffffff"));
                ((ItemViewHolder) holder).typeNameView.setTextColor(Color.parseColor("#ffffff"));
            }else{
                ((ItemViewHolder) holder).matchCountView.setTextColor(Color.parseColor("#ff8000"));
                ((ItemViewHolder) holder).typeNameView.setTextColor(Color.parseColor("#ff8000"));
                ((ItemViewHolder) holder).containerView.setBackgroundResource(R.drawable.shape_orange_button_rund_rect);
            }

        } else if(holder instanceof TypeViewHolder){
            ((TypeViewHolder) holder).titleView.setText(items.get(position).getTitle());
        }

    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Positions past the end of the list fall back to type 0 instead of throwing.
        if (position < items.size()) {
            type = items.get(position).isHeader() ? 0 : 1;
        } else {
            Log.e("recycle", "getItemViewType return 0");
        }
        return type;
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        Log.e("recycle", "count = " + count);
        return count;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView typeNameView;
        private TextView matchCountView;
        private RelativeLayout containerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            typeNameView = (TextView) itemView.findViewById(R.id.tv_play_selection_type_name);
            matchCountView = (TextView) itemView.findViewById(R.id.tv_play_selection_match_mount);
            containerView = (RelativeLayout)itemView.findViewById(R.id.rl_item_play_selection_live_score_screening);

        }
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private LinearLayout container;

        public TypeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_filt_head_live_score);
            container = (LinearLayout) itemView.findViewById(R.id.ll_filt_live_score);
        }
    }

    //点击监听
    public interface OnScreeningClickListener {

        /* item点击 */
        public void onItemClick(View view, int position);
    }

    //设置点击事件
    public void setOnItemClickListener(OnScreeningClickListener onItemClickListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        itemClickListener = onItemClickListener;
    }
}
