/*
 * Holds a RelativeLayout root and a single TextView found by id, mapped into a two-slot array.
 * Construction ends with invalidateAll(), so the binding starts pending; executeBindings() takes
 * and clears dirtyFlags under the lock and binds no values, after which hasPendingBindings()
 * returns false until the next invalidateAll().
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class FootScreeningBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout root;
    public final TextView footText;
    /**
     * -1 is nonzero, so the binding reads as pending from creation; invalidateAll() then sets 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.tv_foot, 1);
    }
    public FootScreeningBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slot 0 is the root and slot 1 the text view; the count 2 covers both.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // Clearing the tag makes a second bind() on this root view throw.
        this.root.setTag(null);
        this.footText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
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
        // Reading and zeroing the flag in one locked step means an invalidateAll() from another
        // thread is either consumed by this pass or left pending for the next.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FootScreeningBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match this layout string exactly; otherwise a RuntimeException carrying the
        // actual tag is thrown.
        if (!"layout/layble_foot_live_score_screening_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FootScreeningBinding(bindingComponent, view);
    }
}
