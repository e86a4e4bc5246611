/*
 * Footer cell whose Integer item is a load state that decides whether the load_more_view layout
 * shows a progress bar, an end-of-data message or nothing. updateLoadState stores the new state as
 * the item, and the next bind reads it back and switches the views.
 */
package com.stone.android.view.recycler;

import android.content.Context;
import android.view.View;

import com.stone.android.R;
import com.stone.android.binding.LoadMoreViewBinding;

public class LoadMoreCell extends Cell {

    /**
     * Mirrors the item set by updateLoadState; the bind reads the item, not this field.
     */
    private int loadState = -1;
    private String endText = "已加载全部数据";

    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, Object binding, int position, Context context, Object o) {
        this.bindLoadState(cellViewHolder, (LoadMoreViewBinding) binding, position, context, (Integer) o);
    }

    public LoadMoreCell(Integer item) {
        super(item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.load_more_view;
    }

    // -1: hidden, 0: loading, 1: all data loaded
    public void bindLoadState(CellViewHolder holder, LoadMoreViewBinding binding, int position, Context context, Integer loadState) {
        // Values other than -1, 0 and 1 match no case and leave the views as the previous bind set
        // them.
        switch (loadState) {
            case -1:
                binding.progressBar.setVisibility(View.GONE);
                binding.alertText.setVisibility(View.GONE);
                break;
            case 0:
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.alertText.setVisibility(View.GONE);
                break;
            case 1:
                binding.progressBar.setVisibility(View.GONE);
                binding.alertText.setVisibility(View.VISIBLE);
                binding.alertText.setText(endText);
                break;
        }

    }

    public void updateLoadState(Integer loadState) {
        setItem(loadState);
        this.loadState = loadState;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }
}
