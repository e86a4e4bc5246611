/*
 * Exposes five views found by id, namely two RelativeLayouts, two ImageViews and a TextView, plus
 * the RelativeLayout root, through a six-slot array. The static table fixes each id's slot, and
 * the constructor casts each slot into its field. invalidateAll() marks the binding dirty and
 * requests a rebind; executeBindings() only clears dirtyFlags under the lock, so callers set view
 * contents through the exposed fields themselves.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LivePortraitPlayBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 follow the order of the puts below; the constructor's indexes must match these
     * numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView closeIcon;
    public final ImageView fullIcon;

    public final RelativeLayout root;
    public final RelativeLayout bottomLayout;
    public final RelativeLayout topLayout;
    public final TextView leagueName;
    /**
     * Starts at -1, nonzero and so pending, until the constructor sets 0x1 through
     * invalidateAll().
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.rl_portrait_live_top_layout, 1);
        sViewsWithIds.put(R.id.iv_portrait_live_close, 2);
        sViewsWithIds.put(R.id.tv_pottrait_league_live_name, 3);
        sViewsWithIds.put(R.id.rl_portrait_live_bottom_layout, 4);
        sViewsWithIds.put(R.id.iv_portrait_live_full, 5);
    }
    public LivePortraitPlayBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root at 0 and the five mapped ids at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.closeIcon = (ImageView) bindings[2];
        this.fullIcon = (ImageView) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        // Clearing the layout tag means a later bind() on this root view fails the tag check.
        this.root.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[4];
        this.topLayout = (RelativeLayout) bindings[1];
        this.leagueName = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means pending; only executeBindings() brings it back to zero.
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
            // Reading and zeroing the flag in one locked step means an invalidateAll() racing with
            // this pass is either consumed now or stays pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LivePortraitPlayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout string; any other tag, including null,
        // throws.
        if (!"layout/live_portrait_play_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LivePortraitPlayBinding(bindingComponent, view);
    }
}
