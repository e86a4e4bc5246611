/*
 * Exposes a progress bar, a StoneRecyclerView and the root of a dialog layout as typed fields,
 * read from slots 1, 2 and 0 of the bindings array. Unlike the cell binding, this one makes its
 * root public. The flag cycle matches the other bindings: invalidateAll() sets it to 1,
 * hasPendingBindings() reports it, and executeBindings() clears it without writing view values.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ForumPostCommentSelectModuleDialogBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    public final ProgressBar progressBar;

    public final StoneRecyclerView recyclerView;

    /**
     * Public, so callers get the root typed as RelativeLayout rather than as the plain View that
     * getRoot() returns.
     */
    public final RelativeLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public ForumPostCommentSelectModuleDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root plus the two ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.progressBar = (ProgressBar) bindings[1];
        this.recyclerView = (StoneRecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag string on the root before setRootTag() stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // The constructor calls this too, so a freshly built binding already has a rebind
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so an invalidateAll() that sets them meanwhile is not
        // lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ForumPostCommentSelectModuleDialogBinding bindLayout(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws a RuntimeException whose message carries the tag
        // found.
        if (!"layout/forum_post_comment_select_module_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumPostCommentSelectModuleDialogBinding(bindingComponent, view);
    }
}
