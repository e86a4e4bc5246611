/*
 * Holds a typed reference to the single recycler list in a community fragment layout whose root is
 * a LinearLayout. The constructor maps the two slots, clears the root's tag, stores the binding on
 * the root and marks it dirty. The rebind pass only clears that flag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class FragmentForumCommunity2Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView communityList;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the list in slot 1, with slot 0 for the root.
        sViewsWithIds.put(R.id.rv_community_2, 1);
    }

    public FragmentForumCommunity2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 2 is the root plus the one mapped list.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Once the root's layout tag is cleared, a second bind() on this view throws because the
        // tag no longer matches.
        this.rootLayout.setTag(null);
        this.communityList = (StoneRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with 1; hasPendingBindings only tests for nonzero.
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
            // Clearing the flag is the only effect, since no views have bound values.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentForumCommunity2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The literal must match the root's tag exactly; note that it differs in form from the
        // class name.
        if ("layout/fragment_forum_community2_fragment_0".equals(view.getTag())) {
            return new FragmentForumCommunity2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
