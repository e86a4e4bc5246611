/*
 * Maps a small cell layout to three views: the private root in slot 0, an ImageView in slot 1 and
 * a TextView in slot 2, found by their ids. Construction ends with invalidateAll(), which marks
 * the binding dirty and requests a rebind; executeBindings() only clears that mark.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class ForumPostCommentSelectModuleCellBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    public final ImageView icon;

    private final RelativeLayout rootLayout;

    public final TextView name;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public ForumPostCommentSelectModuleCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, the root plus the two ids, so slot 2 is the last index the casts below may
        // read.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag string from the root before setRootTag() ties the root to this
        // binding.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings() is true until the first executeBindings()
        // pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll() ran after the last executeBindings() pass.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a concurrent invalidateAll() stays pending for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ForumPostCommentSelectModuleCellBinding bindLayout(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws, so a view inflated from a different layout cannot be
        // bound as this cell.
        if (!"layout/forum_post_comment_select_module_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumPostCommentSelectModuleCellBinding(bindingComponent, view);
    }
}
