/*
 * Base cell for recycler rows inflated through data binding, where B is the binding type and M the
 * item model. Each cell takes an id from IdGenerator when it is built and reports that id as its
 * item id. The cell builds a CellViewHolder that holds the layout, the parent, the binding and any
 * StoneRecyclerView parent. On each bind it takes the new item, rewires the click and long-click
 * listeners, then passes the typed binding to the subclass.
 */
package com.stone.android.view.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public abstract class Cell<B, M> extends com.jaychang.srv.SimpleCell<M, CellViewHolder> {

    private long itemId = 0;
    protected int positon;

    public Cell(M item) {
        super(item);
        this.itemId = IdGenerator.nextId();
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parentView, View itemView, ViewDataBinding binding) {
        CellViewHolder holder = new CellViewHolder(itemView);
        holder.setLayoutRes(getLayoutRes());
        holder.setGroup(parentView);
        // Any other parent leaves the holder's recycler view null, and GroupCell's attach and
        // detach methods read that value.
        if (parentView instanceof StoneRecyclerView) {
            holder.setRecyclerView((StoneRecyclerView) parentView);
        }
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, int position, Context context, Object item) {
        this.positon = position;
        // The incoming item replaces the stored one only when its runtime class name matches, e.g.
        // a String item for a cell built with a String; otherwise the old item is bound.
        if (item != null && item.getClass().getName().equals(getItem().getClass().getName())) {
            setItem((M) item);
        }

        // Clears a listener left by an earlier bind of this holder; views that never had one
        // are left alone, since clearing also makes a view clickable.
        if (holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(null);
        }
        if (holder.itemView.isLongClickable()) {
            holder.itemView.setOnLongClickListener(null);
        }
        // The listeners call getItem() at click time, so they report the item from the latest
        // bind.
        if (getOnCellClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnCellClickListener().onCellClicked(getItem());
                }
            });
        }

        if (getOnCellLongClickListener() != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getOnCellLongClickListener().onCellLongClicked(getItem());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        // A view holds one click listener, so when both kinds are set this one replaces the
        // listener above; the same holds for the long-click pair below.
        if (getOnCellClickListener2() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnCellClickListener2().onCellClicked(Cell.this, holder, getItem());
                }
            });
        }

        if (getOnCellLongClickListener2() != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getOnCellLongClickListener2().onCellLongClicked(Cell.this, holder, getItem());
                    return true;
                }
            });
        }

        // The binding is cast unchecked to B, so a mismatch with the layout's binding type only
        // shows up where the subclass uses it.
        onBindViewHolder(holder, (B) holder.getBinding(), positon, context, getItem());
    }

    private boolean isShouldSticky = false;

    public abstract void onBindViewHolder(CellViewHolder cellViewHolder, B binding, int position, Context context, M m);

    public interface OnItemClickListener {
        void onItemClick(Cell cell, CellViewHolder holder, Object model);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(Cell cell, CellViewHolder holder, Object model);
    }

    public interface OnGroupItemClickListener {
        void onGroupItemClick(GroupCell cell, CellViewHolder holder, Object model);
    }

    /**
     * The casts to Cell and CellViewHolder hold because onBindViewHolder passes Cell.this and the
     * holder being bound.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnCellClickListener2(new com.jaychang.srv.SimpleCell.OnCellClickListener2() {
            @Override
            public void onCellClicked(Object m, Object cellViewHolder, Object object) {
                listener.onItemClick(((Cell) m), ((CellViewHolder) cellViewHolder), object);
            }
        });
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        setOnCellLongClickListener2(new com.jaychang.srv.SimpleCell.OnCellLongClickListener2() {
            @Override
            public void onCellLongClicked(Object m, Object cellViewHolder, Object object) {
                listener.onItemLongClick(((Cell) m), ((CellViewHolder) cellViewHolder), object);
            }
        });
    }

    /**
     * This goes through setOnItemClickListener, so it uses the same click slot; the GroupCell cast
     * holds only when this cell is a GroupCell.
     */
    public void setOnGroupItemClickListener(final OnGroupItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Cell cell, CellViewHolder holder, Object model) {
                listener.onGroupItemClick((GroupCell) cell, holder, model);
            }
        });
    }


    public boolean shouldSticky() {
        return isShouldSticky;
    }

    public void setIsShouldSticky(boolean isShouldSticky) {
        this.isShouldSticky = isShouldSticky;
    }

}
