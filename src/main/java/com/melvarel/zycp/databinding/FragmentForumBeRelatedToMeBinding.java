/*
 * Wraps a fragment layout whose root holds one recycler list, so the list is available as a typed
 * field. The constructor maps root and list into two slots, clears the root's layout tag, attaches
 * the binding and marks it dirty. executeBindings later clears the flag and updates no views.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class FragmentForumBeRelatedToMeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView relatedList;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list, and slot 0 stays for the root.
        sViewsWithIds.put(R.id.rv_be_related_to_me_type, 1);
    }

    public FragmentForumBeRelatedToMeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 2 covers exactly the root and the list.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, so calling bind() again on the same view finds
        // null and throws.
        this.rootLayout.setTag(null);
        this.relatedList = (StoneRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value, here 1, makes hasPendingBindings return true.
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
            // Back to 0, so no binding is pending until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentForumBeRelatedToMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is this exact literal; it is not built from the class name.
        if ("layout/fragment_forum_be_relatedto_me_0".equals(view.getTag())) {
            return new FragmentForumBeRelatedToMeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
