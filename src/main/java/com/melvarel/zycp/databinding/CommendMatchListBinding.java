/*
 * Binds the inflated match-list layout: the constructor places its views and one included
 * drawer_jc_filter layout into typed fields, and a long of dirty flags records whether a rebind is
 * due. invalidateAll, hasPendingBindings and executeBindings each act on this object's flags first
 * and then pass the same step to the drawerJcFilter binding, so the include is invalidated,
 * checked and flushed along with its parent. bind is the entry point and builds the binding only
 * for a root view carrying this layout's tag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stone.android.view.RevealButton;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class CommendMatchListBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized for the seven binding slots, 0 to 6. setIncludes(1, ...) below records that the view
     * in slot 1 hosts the drawer_jc_filter include, whose binding is placed in slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RevealButton btnCancel;
    public final RevealButton btnOk;
    private final RelativeLayout containerLayout;
    public final DrawerLayout drawerLayout;
    public final DrawerJcFilterBinding drawerJcFilter;
    public final LinearLayout llBottomRoot;
    /**
     * Starts at -1, all bits set, so the binding already reads as pending before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    public final StoneRecyclerView recyclerView;

    static {
        sIncludes.setIncludes(1, new String[]{"drawer_jc_filter"}, new int[]{2}, new int[]{R.layout.drawer_jc_filter});
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.rl_bottom_root, 4);
        sViewsWithIds.put(R.id.btn_cancle, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
    }

    public CommendMatchListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Returns an array of length 7: slot 0 is the root, slots 1 and 2 come from sIncludes, and
        // slots 3 to 6 from sViewsWithIds; every cast below depends on these slot numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCancel = (RevealButton) bindings[5];
        this.btnOk = (RevealButton) bindings[6];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag below then attaches this binding to the
        // view passed in.
        this.drawerLayout.setTag(null);
        this.drawerJcFilter = (DrawerJcFilterBinding) bindings[2];
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[3];
        this.llBottomRoot = (LinearLayout) bindings[4];
        setRootTag(root);
        // Runs last because it calls into drawerJcFilter, which must already be assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1, the bit just above the count of 1 passed to the superclass.
            this.mDirtyFlags = 2;
        }
        this.drawerJcFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, so the result depends only on the include.
        if (!this.drawerJcFilter.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Flushes the include as well, so parent and include are both current once this returns.
        this.drawerJcFilter.executePendingBindings();
    }

    public static CommendMatchListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and falls through to the exception, whose message
        // shows the tag found ("null" when absent).
        if ("layout/king_commend_match_list_layout_0".equals(view.getTag())) {
            return new CommendMatchListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
