/*
 * Exposes the three text views of the activity_test layout. The static block keys R.id.tv_1, tv_2
 * and tv_3 to slots 1 to 3, and the root takes slot 0. The constructor fills a 4-slot array, casts
 * each entry to its field and schedules a pass. As nothing is bound by expression, the dirty flag
 * only marks whether that pass has run.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class TestActivityBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    private final LinearLayout rootLayout;
    /**
     * All ones until invalidateAll() sets it to 0x1; it is zero only after executeBindings() has
     * cleared it.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 1);
        sViewsWithIds.put(R.id.tv_2, 2);
        sViewsWithIds.put(R.id.tv_3, 3);
    }


    public TestActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 4 slots, and textN reads slot N: for example, text2 is the view with R.id.tv_2.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup marker before setRootTag(root) links this binding to the root.
        this.rootLayout.setTag(null);
        this.text1 = (TextView) bindings[1];
        this.text2 = (TextView) bindings[2];
        this.text3 = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Sets the 0x1 flag under the lock and then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under one lock so that no concurrent invalidateAll() is lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Throws a RuntimeException unless the view carries this layout's marker tag. A null tag fails
     * the check without a NullPointerException because equals is called on the literal.
     */
    public static TestActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestActivityBinding(bindingComponent, view);
    }

}
