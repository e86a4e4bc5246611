/*
 * Caches findViewById results by id under one root view, so repeat lookups skip the tree search; a
 * missing id is searched again on each call, and the unchecked cast fails at the caller on a type
 * mismatch.
 */
package com.melvarel.zycp.live.tool.holder;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ViewFinder {

    private View root;
    private final SparseArray<View> views;

    public ViewFinder(ViewGroup root) {
        this.root = root;
        this.views = new SparseArray<>();
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.append(id, view);
        }
        return (T) view;
    }
}
