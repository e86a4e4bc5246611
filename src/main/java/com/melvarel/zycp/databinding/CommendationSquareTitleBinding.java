/*
 * Holds references to the six views of a title bar layout whose root is a RelativeLayout, so
 * callers can reach them without searching the tree again. The static id table tells mapBindings
 * which slot each view goes into, and the constructor casts each slot to its widget type. No
 * values are bound to any view: invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty flag. bind checks the root's layout tag before building the object.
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

public class CommendationSquareTitleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 must stay below the count of 7 passed to mapBindings, because slot 0 is always
     * taken by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView tvCenterTitle;
    public final TextView tvName;
    public final ImageView tvRefresh;
    public final TextView tvRight;
    public final View vButtomLine;
    public final View vLine;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    private final RelativeLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_center_title, 2);
        sViewsWithIds.put(R.id.tv_refresh, 3);
        sViewsWithIds.put(R.id.v_line, 4);
        sViewsWithIds.put(R.id.tv_right, 5);
        sViewsWithIds.put(R.id.v_buttom_line, 6);
    }

    public CommendationSquareTitleBinding (DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and returns 7 slots: slot 0 is root, the rest come from
        // the id table. If a view's real type differs from its cast below, construction fails with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mRootLayout = (RelativeLayout) bindings[0];
        // The layout tag on the root has been consumed by now; setRootTag then attaches this
        // binding to the root view.
        this.mRootLayout.setTag(null);
        this.tvCenterTitle = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        this.tvRefresh = (ImageView) bindings[3];
        this.tvRight = (TextView) bindings[5];
        this.vButtomLine = (View) bindings[6];
        this.vLine = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means "rebind everything"; any nonzero value counts as pending.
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
                    // Read and reset happen under the same lock that invalidateAll takes, so a
                    // concurrent invalidate lands either before the reset or after it and stays
                    // pending.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static CommendationSquareTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, because equals on a String returns false for null.
        if (!"layout/commendation_square_title_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommendationSquareTitleBinding(bindingComponent, view);
    }

}
