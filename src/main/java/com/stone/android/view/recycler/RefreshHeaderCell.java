/*
 * Cell whose item is a pull-to-refresh header view; it uses that view itself as the row instead of
 * the view inflated from its layout. The constructor keeps the item cast to ArrowRefreshHeader.
 * The update methods forward texts, the arrow image and a down-state listener to it, and do
 * nothing when it is null.
 */
package com.stone.android.view.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.stone.android.R;
import com.stone.android.binding.SrvIntervalViewBinding;

public class RefreshHeaderCell extends Cell {

    private ArrowRefreshHeader header;

    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, Object binding, int position, Context context, Object o) {
        this.bindCell(cellViewHolder, (SrvIntervalViewBinding) binding, position, context, (View) o);
    }

    public RefreshHeaderCell(View item) {
        super(item);
        // The cast runs at construction, so an item that is not an ArrowRefreshHeader throws
        // ClassCastException here rather than at bind.
        header = (ArrowRefreshHeader) item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.srv_interval_view;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parentView, View itemView, ViewDataBinding binding) {
        // The item's header view becomes the row while the inflated binding is still stored;
        // unlike Cell, no recycler view is recorded.
        CellViewHolder holder = new CellViewHolder((View) getItem());
        holder.setLayoutRes(getLayoutRes());
        holder.setGroup(parentView);
        holder.setBinding(binding);
        return holder;
    }

    public void bindCell(CellViewHolder holder, SrvIntervalViewBinding binding, int position, Context context, View header) {

    }

    public void updateHeader(String statusString, String dateString, String endString, String
            actionString, int arrowImage) {
        if (header != null) {
            header.setHeaderTexts(statusString, dateString, endString, actionString);
            header.setArrowImageView(arrowImage);
        }
    }

    public void setDownStateListener(ArrowRefreshHeader.OnDownStateChangedListener downStateListener) {
        if (header != null) {
            header.setOnDownStateChangedListener(downStateListener);
        }
    }

}
