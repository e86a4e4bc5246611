/*
 * Holds the views of one forum reply cell: a round avatar, nickname, time, content text and a
 * divider, under a RelativeLayout root. The constructor casts six slots returned by mapBindings.
 * Only a dirty flag is managed, because the layout binds no data. bind checks the tag before
 * wrapping a view.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ForumDetailsOneCellBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The divider id takes slot 1, ahead of the avatar at 2; the casts in the constructor must
     * follow this numbering.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircleImageView ivIcon;
    public final View line;
    public final TextView tvContent;
    public final TextView tvNickname;
    public final TextView tvTime;
    private long mDirtyFlags = -1;

    /**
     * Public, unlike most roots in this package, so callers can read it as a RelativeLayout
     * without casting getRoot.
     */
    public final RelativeLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    public ForumDetailsOneCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots for the root and five ids; the count must exceed the highest index, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fails with ClassCastException if the view at this id is not the project's
        // CircleImageView.
        this.ivIcon = (CircleImageView) bindings[2];
        this.line = (View) bindings[1];
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvContent = (TextView) bindings[5];
        this.tvNickname = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        setRootTag(root);
        // Marks the new binding dirty and requests a rebind, which here only clears the flag.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit because the layout has no observed fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    // Flag read and cleared together under the lock.
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static ForumDetailsOneCellBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses views built from another layout.
        if (!"layout/forum_details_one_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumDetailsOneCellBinding(bindingComponent, view);
    }

}
