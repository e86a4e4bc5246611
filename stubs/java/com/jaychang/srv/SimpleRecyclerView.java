// Stand-in for com.jaychang:simplerecyclerview's SimpleRecyclerView (not served): a RecyclerView of cells; the subclass does the work.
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
    public abstract void useLinearVerticalMode();

    /** horizontal list */
    public abstract void useLinearHorizontalMode();

    /** grid of spanCount columns */
    public abstract void useGridMode(int spanCount);

    /** grid whose rows hold the counts of spanSequence */
    public abstract void useGridModeWithSequence(List<Integer> spanSequence);

    /** dividers in the default colour */
    public abstract void showDivider();

    public abstract List<String> getNoDividerCellTypes();

    public abstract void setSpacing(int spacing);

    public abstract void setSpacingIncludeEdge(int spacing);

    /** shows the empty-state view */
    public abstract void showEmptyStateView();

    /** hides the empty-state view */
    public abstract void hideEmptyStateView();

    public abstract void setEmptyStateView(int resId);

    public abstract void setEmptyStateView(View view);

    public abstract void enableSnappy(SnapAlignment snapAlignment);

    public abstract <T> void setSectionHeader(com.jaychang.srv.decoration.SectionHeaderProvider<T> provider);

    public abstract void addCell(SimpleCell cell);

    public abstract void addCell(int index, SimpleCell cell);

    public abstract void addCells(List<? extends SimpleCell> cells);

    public abstract void addCells(int position, List<? extends SimpleCell> cells);

    public abstract void removeCell(SimpleCell cell);

    public abstract void removeCell(int position);

    /** removes the cells from position to toPosition, both included */
    public abstract void removeCells(int position, int toPosition);

    public abstract void updateCell(int position, Object payload);

    public abstract SimpleCell getCell(int position);

    public abstract List<SimpleCell> getAllCells();

    /** removes every cell */
    public abstract void removeAllCells();

    /** removes every cell; false keeps the empty-state view from showing once */
    public abstract void removeAllCells(boolean showEmptyState);

    public abstract int getItemCount();

    public abstract int getGridSpanCount();
}
