/*
 * Wraps a fragment layout whose only named view is a recycler list below the root. The constructor
 * maps two slots, root and list, clears the root's layout tag, stores the binding on the root and
 * marks it dirty. Rebinding only resets the dirty flag, because no values are bound to views.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class FragmentForumAttentionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView attentionList;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list goes to slot 1, and slot 0 is the root.
        sViewsWithIds.put(R.id.rv_attention, 1);
    }

    public FragmentForumAttentionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 2 is the root plus one list.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // After this, the root's plain tag is null, so a repeated bind() on the same view throws.
        this.rootLayout.setTag(null);
        this.attentionList = (StoneRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 replaces the -1 set in the constructor; hasPendingBindings treats any nonzero
            // value as pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentForumAttentionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this literal exactly.
        if ("layout/fragment_forum_attention_0".equals(view.getTag())) {
            return new FragmentForumAttentionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
