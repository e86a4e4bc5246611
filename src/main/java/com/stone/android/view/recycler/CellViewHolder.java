/*
 * View holder that carries the data binding, layout resource, parent group and owning
 * StoneRecyclerView alongside the row view, all filled in by Cell.onCreateViewHolder.
 */
package com.stone.android.view.recycler;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:holder 基类
 *
 */
public class CellViewHolder extends com.jaychang.srv.SimpleViewHolder {

    protected int layoutRes;
    protected ViewDataBinding binding;
    protected ViewGroup group;
    /**
     * Null unless the parent given at creation was a StoneRecyclerView; GroupCell uses it to
     * expand or collapse groups.
     */
    protected StoneRecyclerView recyclerView;

    public CellViewHolder(View itemView) {
        super(itemView);
    }

    public void setGroup(ViewGroup group) {
        this.group = group;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public StoneRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(StoneRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
