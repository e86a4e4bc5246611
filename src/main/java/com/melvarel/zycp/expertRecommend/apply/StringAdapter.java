/*
 * Shows a read-only list of strings with the same row layout as ExpertTypeAdapter, drawing every
 * entry in the checked style and handling no taps.
 */
package com.melvarel.zycp.expertRecommend.apply;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvarel.zycp.R;

import java.util.List;

public class StringAdapter extends RecyclerView.Adapter{

    private List<String> items;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StringViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * Always applies the same text color and check background that a checked entry gets in
     * ExpertTypeAdapter.
     */
    public void bindText(TextView view, String str) {
        view.setText(str);
            view.setTextColor(0xffe0262f);
            view.setBackgroundResource(R.drawable.check);
    }

    public StringViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_apply, parent, false);
        return new StringViewHolder(view);
    }

    public void bindHolder(final StringViewHolder holder, final int position) {
        bindText(holder.label,items.get(position));

    }
    @Override
    public int getItemCount() {
        // A null list, as before setItems is called, shows zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the whole list, kept by reference, and rebinds all visible rows.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class StringViewHolder extends RecyclerView.ViewHolder{

        TextView label;
        public StringViewHolder(View itemView) {
            super(itemView);
            label= (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
