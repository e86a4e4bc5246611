// Stand-in for SimpleRecyclerView's empty-state cell (com.jaychang:simplerecyclerview, not served): a cell that shows a given view.
package com.jaychang.srv;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

public class EmptyStateViewCell extends SimpleCell<View, SimpleViewHolder> {

    public EmptyStateViewCell(View view) {
        super(view);
    }

    /** The view is given, not inflated. */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parentView, View itemView, ViewDataBinding binding) {
        return new SimpleViewHolder(getItem());
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
    }
}
