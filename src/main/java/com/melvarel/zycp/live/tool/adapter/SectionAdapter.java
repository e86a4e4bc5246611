/*
 * Adapts the SectionListManager's flat items list to a RecyclerView and adds one footer row after
 * the last item to show load-more status. Each row's view type comes from the item at its
 * position. Binding then branches on the holder's viewType: it calls the abstract bindSection or
 * bindLoadMore hooks, or handles the footer itself. Clicking a row that holds a Section flips that
 * section's isExpanded flag and reports it to the manager, which rebuilds the list.
 */
package com.melvarel.zycp.live.tool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melvarel.zycp.live.tool.callback.SectionExpandListener;
import com.melvarel.zycp.live.tool.holder.FootViewHolder;
import com.melvarel.zycp.live.tool.model.Section;
import com.melvarel.zycp.live.tool.sectionlist.LoadMoreController;
import com.melvarel.zycp.live.tool.sectionlist.SectionListManager;

import java.util.List;

/**
 * Holders must extend FootViewHolder because the footer branch uses its footText and progressBar
 * views.
 */
public abstract class SectionAdapter<T extends FootViewHolder> extends RecyclerView.Adapter {
    private SectionListManager manager;
    private int TYPE_SECTION = 0;
    private int TYPE_ITEM = 1;

    protected Context context;
    protected List<Object> items;
    private SectionExpandListener callback;

    /**
     * The holder is cast unchecked to T, so createItemHolder must return holders of that type for
     * every view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((T) holder, position);
    }

    /**
     * createHolder forwards to createItemHolder with a null object argument.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * These fields belong to each instance, so every adapter keeps its own view types.
     */
    public SectionAdapter(SectionListManager manager,int sectionViewType,int selectionViewType) {
        this.TYPE_ITEM = selectionViewType;
        this.TYPE_SECTION = sectionViewType;
        this.manager = manager;
        this.context = manager.context;
        // items is the manager's own list, shared by reference, so the manager's clear-and-refill
        // rebuilds show up here after notifyDataSetChanged; callback is the manager as well.
        this.items = manager.items;
        this.callback = manager;
    }

    public void bindItem(final T holder, int position) {
        // Rows that do not hold a Section get the type passed as sectionViewType and go to
        // bindLoadMore; rows that hold a Section get the other type and reach the next branch.
        if (holder.viewType == TYPE_SECTION) {
            bindLoadMore(holder, position);
        } else if (holder.viewType == TYPE_ITEM) {
            // The cast holds because getItemViewType gives this type only where isSectionPosition
            // is true.
            final Section section = (Section) items.get(position);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The manager's onExpandChanged writes this same value again before it decides
                    // whether to rebuild.
                    section.isExpanded = !section.isExpanded;
                    callback.onExpandChanged(section, section.isExpanded);
                }
            });
            bindSection(holder, position);
        } else if (holder.viewType == LoadMoreController.layoutId) {
            // Without a load-more listener the footer row stays in the list but is hidden.
            if (manager.hasLoadMoreListener()) {
                holder.itemView.setVisibility(View.VISIBLE);
                // A footer at position 0 means items is empty, so the text is shown instead of the
                // spinner.
                if (position == 0) {
                    holder.footText.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                } else {
                    // With size 4 computeSpan only reads state. It returns 1 when there is no more
                    // data, otherwise a one-shot stored state, otherwise 2, and only 1 shows the
                    // text. For example, after resetState stores 0 the next bind gets 0 and shows
                    // the spinner.
                    int type = callback.computeSpan(4, 2);
                    if (type == 1) {
                        holder.footText.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.footText.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            throw new RuntimeException("未知类型 viewType = " + holder.viewType);
        }
    }


    public T createHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType, null);
    }

    @Override
    public int getItemViewType(int position) {
        // position equal to items.size() is the footer; for example, with 5 items the footer is
        // position 5 and positions 0 to 4 are classified by isSectionPosition.
        return position == items.size() ? LoadMoreController.layoutId : (manager.isSectionPosition(position) ? TYPE_ITEM : TYPE_SECTION);

    }

    @Override
    public int getItemCount() {
        // The extra 1 keeps the footer row present even when items is empty.
        return 1 + items.size();
    }

    public abstract void bindSection(T holder,int position);

    public abstract T createItemHolder(ViewGroup parent, int viewType, Object object);

    public abstract void bindLoadMore(T holder,int position);

}
