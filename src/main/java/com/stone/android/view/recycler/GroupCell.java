/*
 * Cell that owns a lazily created list of child cells plus expanded and hidden flags, and starts
 * out expanded. Expanding and collapsing are handed to the StoneRecyclerView stored in the holder,
 * so attach and detach need a holder created under that view.
 */
package com.stone.android.view.recycler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupCell<B, M> extends Cell<B, M> {

    /**
     * Null until the first addChild call, so callers of getChildren must allow for null.
     */
    private List<Cell> children;
    private boolean expanded = true;
    private boolean hidden = false;

    public GroupCell(M item) {
        super(item);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position, Context context, Object item) {
        super.onBindViewHolder(holder, position, context, item);
    }

    public List<Cell> getChildren() {
        return children;
    }

    public void addChild(Cell child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void attachToRecycler(CellViewHolder holder) {
        StoneRecyclerView recyclerView = holder.getRecyclerView();
        recyclerView.expandGroup(this);
    }

    public void detachFromRecycler(CellViewHolder holder) {
        StoneRecyclerView recyclerView = holder.getRecyclerView();
        recyclerView.collapseGroup(this);
    }
}
