/*
 * Gives typed access to a small dialog with two text actions split by a line view, under a
 * LinearLayout root. The constructor maps three ids to slots 1 to 3 and casts them. The binding
 * methods only keep one dirty flag, since nothing is bound to the views. bind checks the layout
 * tag first.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class ForumDetailsJubaoOrDeleteDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot order here follows the layout: copy at 1, line at 2, the second action at 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView tvCopy;
    public final TextView tvJubaoOrDel;
    public final View viewLineNewForum;
    /**
     * Every bit set at start, so the first hasPendingBindings call returns true.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.tv_copy, 1);
        sViewsWithIds.put(R.id.view_line_new_forum, 2);
        sViewsWithIds.put(R.id.tv_jubao_or_del, 3);
    }

    public ForumDetailsJubaoOrDeleteDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root plus three ids. A layout without one of these ids leaves that field
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root tag found during mapping, then setRootTag stores this binding.
        this.mRootLayout.setTag(null);
        this.tvCopy = (TextView) bindings[1];
        this.tvJubaoOrDel = (TextView) bindings[3];
        this.viewLineNewForum = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value with the one invalidate bit.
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
                    // Clearing here ends the pending state; there is no view work to do.
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static ForumDetailsJubaoOrDeleteDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Wrong or null tag throws before any field is set.
        if (!"layout/forum_details_jubao_or_delete_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumDetailsJubaoOrDeleteDialogBinding(bindingComponent, view);
    }

}
