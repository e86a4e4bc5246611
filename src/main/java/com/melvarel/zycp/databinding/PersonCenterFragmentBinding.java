package com.melvarel.zycp.databinding;

import android.databinding.d;
import android.databinding.k;
import android.util.SparseIntArray;
import android.view.View;

import com.stone.android.view.StoneListView;

public class PersonCenterFragmentBinding extends k {

    private static final b_2 sIncludes = null;
    /**
     * No id map, because the layout has only the single root view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final StoneListView listView;
    private long mDirtyFlags = -1;

    public PersonCenterFragmentBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root itself, which is the list view.
        Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.listView = (StoneListView) bindings[0];
        // The list view is the root, so the tag that bind() checks is cleared on it.
        this.listView.setTag(null);
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        f();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static PersonCenterFragmentBinding bind(View view, d bindingComponent) {
        // A null or different tag throws.
        if ("layout/king_chao_dan_person_center_fragment_0".equals(view.getTag())) {
            return new PersonCenterFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
