package com.stone.android.view.recycler;

/**
 * Description: recycler view onAttached监听器
 *
 */
public interface RecyclerAttachListener {
    /**
     * Callback that receives the StoneRecyclerView on attach.
     */
    void onAttached(StoneRecyclerView recyclerView);
}
