// Stand-in for SimpleRecyclerView's SimpleCell (com.jaychang:simplerecyclerview, not served): one item, the layout it shows and how it binds.
package com.jaychang.srv;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleCell<T, VH extends SimpleViewHolder> {

    private T item;
    private int spanSize = 1;
    private OnCellClickListener onCellClickListener;
    private OnCellLongClickListener onCellLongClickListener;
    private OnCellClickListener2 onCellClickListener2;
    private OnCellLongClickListener2 onCellLongClickListener2;

    public SimpleCell(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public long getItemId() {
        return item == null ? 0 : item.hashCode();
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public abstract int getLayoutRes();

    public abstract VH onCreateViewHolder(ViewGroup parentView, View itemView, ViewDataBinding binding);

    /** payload is what updateCell passed, or null for a plain bind. */
    public abstract void onBindViewHolder(VH holder, int position, Context context, Object payload);

    public OnCellClickListener getOnCellClickListener() {
        return onCellClickListener;
    }

    public OnCellLongClickListener getOnCellLongClickListener() {
        return onCellLongClickListener;
    }

    public OnCellClickListener2 getOnCellClickListener2() {
        return onCellClickListener2;
    }

    public void setOnCellClickListener2(OnCellClickListener2 listener) {
        this.onCellClickListener2 = listener;
    }

    public OnCellLongClickListener2 getOnCellLongClickListener2() {
        return onCellLongClickListener2;
    }

    public void setOnCellLongClickListener2(OnCellLongClickListener2 listener) {
        this.onCellLongClickListener2 = listener;
    }

    public interface OnCellClickListener {
        void onCellClicked(Object item);
    }

    public interface OnCellLongClickListener {
        void onCellLongClicked(Object item);
    }

    public interface OnCellClickListener2 {
        void onCellClicked(Object cell, Object holder, Object item);
    }

    public interface OnCellLongClickListener2 {
        void onCellLongClicked(Object cell, Object holder, Object item);
    }
}
