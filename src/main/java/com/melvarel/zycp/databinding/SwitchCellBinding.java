/*
 * Exposes a LinearLayout and two TextViews found by id under a private FrameLayout root, mapped
 * into a four-slot array. The constructor ends with invalidateAll(), so the binding starts
 * pending; executeBindings() clears dirtyFlags under the lock and binds nothing, which leaves the
 * two texts to be set by callers through the fields.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class SwitchCellBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout topLayout;

    /**
     * The root is a FrameLayout and stays private; the exposed LinearLayout is a separate view at
     * slot 1.
     */
    private final FrameLayout root;
    public final TextView leftText;
    public final TextView rightText;
    /**
     * Starts at -1, nonzero and so pending, until the constructor sets 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.tv_top_left, 2);
        sViewsWithIds.put(R.id.tv_top_right, 3);
    }
    public SwitchCellBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root at 0, the LinearLayout at 1, and the left and right texts at 2 and
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.topLayout = (LinearLayout) bindings[1];
        this.root = (FrameLayout) bindings[0];
        // Clearing the layout tag means bind() on this root view later throws.
        this.root.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.rightText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Always resets to exactly 0x1, whatever the flag held before.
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
        synchronized(this) {
            // Taking and zeroing the flag under the lock means a concurrent invalidateAll() is
            // either consumed here or stays pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static SwitchCellBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout string passes; any other tag throws.
        if (!"layout/switch_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SwitchCellBinding(bindingComponent, view);
    }
}
