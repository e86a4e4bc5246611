/*
 * Exposes two TextViews found by id under a private RelativeLayout root, mapped into a three-slot
 * array. Construction ends with invalidateAll(), so hasPendingBindings() is true until
 * executeBindings() zeroes dirtyFlags under the lock; that pass sets no text, so callers write the
 * two text views directly.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiveScoreDetailsItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout root;
    public final TextView messageText;
    public final TextView nameText;
    /**
     * Starts at -1, nonzero and therefore pending, until the constructor's invalidateAll() sets
     * 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.tv_lq_name, 1);
        sViewsWithIds.put(R.id.tv_lq_message, 2);
    }
    public LiveScoreDetailsItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root at 0, the name text at 1 and the message text at 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // Clearing the tag means bind() later fails the tag check on this root view.
        this.root.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.nameText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 0x1 whatever the previous value was.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flag under the lock means a concurrent invalidateAll() is either
        // consumed by this pass or left for the next.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LiveScoreDetailsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The accepted tag follows the layout name rather than the class name; any other view
        // throws.
        if (!"layout/live_score_details_liao_qiu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveScoreDetailsItemBinding(bindingComponent, view);
    }
}
