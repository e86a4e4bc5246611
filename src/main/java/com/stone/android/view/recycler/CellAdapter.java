/*
 * Adapter that inflates every row with data binding and lets the cell build its holder from the
 * binding's root. It looks up the cell registered for the view type, inflates that cell's layout
 * without attaching it to the parent, and hands the parent, root view and binding to the cell's
 * onCreateViewHolder. When a drag handle is configured, pressing down on the handle view starts a
 * drag for that holder.
 */
package com.stone.android.view.recycler;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CellAdapter extends com.jaychang.srv.SimpleAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createCellViewHolder(parent, viewType);
    }

    @Override
    public com.jaychang.srv.SimpleViewHolder createCellViewHolder(final ViewGroup parent, final int viewType) {
        final com.jaychang.srv.SimpleCell cell = cellsByViewType.get(viewType);
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), cell.getLayoutRes(), parent, false);
        final com.jaychang.srv.SimpleViewHolder holder = cell.onCreateViewHolder(parent, binding.getRoot(), binding);

        // The touch listener is installed only when dragHandle.getHandleViewId() yields a non-zero view id.
        if (dragHandle != null && dragHandle.getHandleViewId() != 0) {
            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        dragHandle.startDrag(holder);
                    }
                    // Returning false leaves the touch unconsumed, so the handle view's own
                    // handling still runs.
                    return false;
                }
            };
            holder.itemView.findViewById(dragHandle.getHandleViewId()).setOnTouchListener(onTouchListener);
        }

        return holder;
    }

}
