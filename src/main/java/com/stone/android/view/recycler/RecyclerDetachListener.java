/*
 * Single-method callback given the StoneRecyclerView on detach.
 */
package com.stone.android.view.recycler;

/**
 * Description: RecyclerView onDetached监听器
 *
 */
public interface RecyclerDetachListener {
    void onDetached(StoneRecyclerView recyclerView);
}
