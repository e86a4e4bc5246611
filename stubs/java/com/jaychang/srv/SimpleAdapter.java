// Stand-in for SimpleRecyclerView's SimpleAdapter (com.jaychang:simplerecyclerview, not served): holds the cells and has each bind its holder.
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SimpleCell> cells = new ArrayList<>();
    private final List<String> viewTypes = new ArrayList<>();
    /** A cell of each view type, which makes the holders of that type. */
    protected final SparseArray<SimpleCell> cellsByViewType = new SparseArray<>();
    /** The drag handle: the id of the view that starts a drag, and the start; none is set here. */
    protected DragHandle dragHandle;

    public interface DragHandle {
        int getHandleViewId();

        void startDrag(SimpleViewHolder holder);
    }

    public abstract SimpleViewHolder createCellViewHolder(ViewGroup parent, int viewType);

    /** Each cell keeps its id, so a cell that is removed and put back keeps its holder. */
    protected SimpleAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return cells.get(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        SimpleCell cell = cells.get(position);
        String key = cell.getClass().getName() + "/" + cell.getLayoutRes();
        int viewType = viewTypes.indexOf(key);
        if (viewType < 0) {
            viewType = viewTypes.size();
            viewTypes.add(key);
        }
        cellsByViewType.put(viewType, cell);
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Object payload = payloads.isEmpty() ? null : payloads.get(0);
        cells.get(position).onBindViewHolder((SimpleViewHolder) holder, position, holder.itemView.getContext(), payload);
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    public SimpleCell getCell(int position) {
        return cells.get(position);
    }

    public List<SimpleCell> getAllCells() {
        return cells;
    }

    public List<SimpleCell> getCells() {
        return cells;
    }

    public void addCell(SimpleCell cell) {
        addCell(cells.size(), cell);
    }

    public void addCell(int index, SimpleCell cell) {
        cells.add(index, cell);
        notifyItemInserted(index);
    }

    public void addCells(List<? extends SimpleCell> newCells) {
        addCells(cells.size(), newCells);
    }

    public void addCells(int position, List<? extends SimpleCell> newCells) {
        cells.addAll(position, newCells);
        notifyItemRangeInserted(position, newCells.size());
    }

    public void removeCell(SimpleCell cell) {
        int position = cells.indexOf(cell);
        if (position >= 0) {
            removeCell(position);
        }
    }

    public void removeCell(int position) {
        cells.remove(position);
        notifyItemRemoved(position);
    }

    /** Removes the cells from fromPosition to toPosition, both included. */
    public void removeCells(int fromPosition, int toPosition) {
        cells.subList(fromPosition, toPosition + 1).clear();
        notifyItemRangeRemoved(fromPosition, toPosition - fromPosition + 1);
    }

    public void removeAllCells() {
        cells.clear();
        notifyDataSetChanged();
    }

    public void updateCell(int position, Object payload) {
        notifyItemChanged(position, payload);
    }
}
