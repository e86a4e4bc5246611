// Stand-in for SimpleRecyclerView's cell under its obfuscated name e: one item, the layout it shows and how it binds.
package com.jaychang.srv;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

public abstract class e<T, VH extends f> extends SimpleCell {

    private T item;
    private int spanSize = 1;
    private a onCellClickListener;
    private c onCellLongClickListener;
    private b_2 onCellClickListener2;
    private d onCellLongClickListener2;

    public e(T item) {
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

    public a getOnCellClickListener() {
        return onCellClickListener;
    }

    public c getOnCellLongClickListener() {
        return onCellLongClickListener;
    }

    public b_2 getOnCellClickListener2() {
        return onCellClickListener2;
    }

    public void setOnCellClickListener2(b_2 listener) {
        this.onCellClickListener2 = listener;
    }

    public d getOnCellLongClickListener2() {
        return onCellLongClickListener2;
    }

    public void setOnCellLongClickListener2(d listener) {
        this.onCellLongClickListener2 = listener;
    }

    public interface a {
        void a(Object item);
    }

    public interface c {
        void a(Object item);
    }

    public interface b_2 {
        void a(Object cell, Object holder, Object item);
    }

    public interface d {
        void a(Object cell, Object holder, Object item);
    }
}
