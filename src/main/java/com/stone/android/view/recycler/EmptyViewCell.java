/*
 * Cell that fills the empty_view layout with an optional icon and a message. It extends the raw
 * Cell, so its bind receives untyped values and casts them to EmptyViewBinding and String.
 */
package com.stone.android.view.recycler;

import android.content.Context;

import com.stone.android.R;
import com.stone.android.binding.EmptyViewBinding;

public class EmptyViewCell extends Cell {

    /**
     * -1 means no icon: the bind sets an image only for values above 0 and otherwise keeps the
     * layout's own.
     */
    private int imageRes = -1;
    private String emptyText = "暂无数据";

    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, Object binding, int position, Context context, Object o) {
        this.bindEmptyCell(cellViewHolder, (EmptyViewBinding) binding, position, context, (String) o);
    }

    public EmptyViewCell(String item) {
        super(item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.empty_view;
    }

    public void bindEmptyCell(CellViewHolder holder, EmptyViewBinding binding, int position, Context context, String text) {
        if (imageRes > 0) {
            binding.iconView.setImageResource(imageRes);
        }
        // The shown text always comes from emptyText; the item string passed to the bind is not
        // used.
        binding.alertText.setText(emptyText);

    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }
}
