/*
 * Gives typed access to a drawer filter panel: an expandable list, a line view, and a row holding
 * reset and confirm text views, under a RelativeLayout root. The constructor maps ids to slots
 * through mapBindings and casts each slot. The three binding methods only track one dirty flag,
 * since nothing is bound to the views. bind is the checked factory.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class DrawerJcFilterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots run 1 to 5, so the array needs 6 entries with the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ExpandableListView expandableListView;
    public final LinearLayout llJcFilterCertain;
    public final TextView tvJcFilterOk;
    public final TextView tvJcFilterReset;
    public final TextView tvLine;
    private long mDirtyFlags = -1;

    private final RelativeLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.expandableListView, 1);
        sViewsWithIds.put(R.id.tv_line, 2);
        sViewsWithIds.put(R.id.ll_jc_filter_certain, 3);
        sViewsWithIds.put(R.id.tv_jc_filter_reset, 4);
        sViewsWithIds.put(R.id.tv_jc_filter_ok, 5);
    }

    public DrawerJcFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Any id listed in the table but missing from the inflated tree leaves its slot null, and
        // the matching public field is then null too.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.expandableListView = (ExpandableListView) bindings[1];
        this.llJcFilterCertain = (LinearLayout) bindings[3];
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Root tag is cleared before setRootTag records this binding on the view.
        this.mRootLayout.setTag(null);
        this.tvJcFilterOk = (TextView) bindings[5];
        this.tvJcFilterReset = (TextView) bindings[4];
        this.tvLine = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the one invalidate bit, then schedules a rebind.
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
                    // Taking the flags and zeroing them in one locked step means the next
                    // hasPendingBindings returns false until invalidateAll is called again.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static DrawerJcFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check guards against building this binding over a view inflated from a different
        // layout.
        if (!"layout/drawer_jc_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerJcFilterBinding(bindingComponent, view);
    }

}
