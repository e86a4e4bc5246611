// Stand-in for com.jaychang:simplerecyclerview's SimpleRecyclerView (not served): a RecyclerView of cells; the subclass does the work under the obfuscated names.
package com.jaychang.srv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jaychang.srv.behavior.SnapAlignment;

import java.util.List;

public abstract class SimpleRecyclerView extends RecyclerView {

    public SimpleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** vertical list */
    public abstract void a();

    /** horizontal list */
    public abstract void b();

    /** grid of spanCount columns */
    public abstract void a(int spanCount);

    /** grid whose rows hold the counts of spanSequence */
    public abstract void a(List<Integer> spanSequence);

    /** dividers in the default colour */
    public abstract void c();

    public abstract List<String> getNoDividerCellTypes();

    public abstract void setSpacing(int spacing);

    public abstract void setSpacingIncludeEdge(int spacing);

    /** shows the empty-state view */
    public abstract void d();

    /** hides the empty-state view */
    public abstract void e();

    public abstract void setEmptyStateView(int resId);

    public abstract void setEmptyStateView(View view);

    public abstract void a(SnapAlignment snapAlignment);

    public abstract <T> void setSectionHeader(com.jaychang.srv.decoration.SectionHeaderProvider<T> provider);

    public abstract void a(SimpleCell cell);

    public abstract void a(int index, SimpleCell cell);

    public abstract void b(List<? extends SimpleCell> cells);

    public abstract void a(int position, List<? extends SimpleCell> cells);

    public abstract void b(SimpleCell cell);

    public abstract void b(int position);

    /** removes the cells from position to toPosition, both included */
    public abstract void a(int position, int toPosition);

    public abstract void a(int position, Object payload);

    public abstract SimpleCell c(int position);

    public abstract List<SimpleCell> getAllCells();

    /** removes every cell */
    public abstract void f();

    /** removes every cell; false keeps the empty-state view from showing once */
    public abstract void a(boolean showEmptyState);

    public abstract int getItemCount();

    public abstract int getGridSpanCount();

    public void addCell(SimpleCell cell) {
        a(cell);
    }

    public void addCell(int index, SimpleCell cell) {
        a(index, cell);
    }

    public void addCells(List<? extends SimpleCell> cells) {
        b(cells);
    }

    public void addCells(int position, List<? extends SimpleCell> cells) {
        a(position, cells);
    }

    public void removeCell(SimpleCell cell) {
        b(cell);
    }

    public void removeCell(int position) {
        b(position);
    }

    public void removeCells(int position, int toPosition) {
        a(position, toPosition);
    }

    public void removeAllCells() {
        f();
    }

    public void updateCell(int position, Object payload) {
        a(position, payload);
    }

    public SimpleCell getCell(int position) {
        return c(position);
    }

    /** rebinds every cell after their items changed */
    public void i() {
        getAdapter().notifyDataSetChanged();
    }
}
