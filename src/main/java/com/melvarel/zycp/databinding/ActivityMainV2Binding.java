/*
 * Holds direct references to the views of a screen layout with a pager, a plain separator view and
 * a bottom navigation bar, looked up once when the binding is built. The constructor has
 * mapBindings walk the root and fill an array whose slots follow the ids in sViewsWithIds, then
 * casts each slot into a final field. mDirtyFlags, guarded by this object's lock, records a
 * pending rebind: invalidateAll sets it and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.NoScrollViewPager;

public class ActivityMainV2Binding extends ViewDataBinding {

    public final View lineView;

    public final BottomNavigationBar mainBottomNavigation;

    private final RelativeLayout rootView;

    public final NoScrollViewPager viewPager;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the three ids
     * take slots 1 to 3 and the array needs length 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.mainBottomNavigation, 3);
    }
    /**
     * Starts as -1L, every bit set, so hasPendingBindings reports true until executeBindings
     * zeroes it; the constructor's invalidateAll narrows it to 0x1L first.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainV2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lineView = (View) bindings[2];
        this.mainBottomNavigation = (BottomNavigationBar) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.viewPager = (NoScrollViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainV2Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainV2Binding(bindingComponent, view);
    }
}
