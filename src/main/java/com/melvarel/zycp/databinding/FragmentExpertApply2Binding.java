/*
 * Gives typed access to a layout whose NestedScrollView root holds a back image, two EditTexts, a
 * RecyclerView and a Button. The constructor maps six slots, casts each to its field, and marks
 * the binding dirty. With no variables bound, executeBindings only clears the flag. bind() first
 * checks the root's tag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvarel.zycp.R;

public class FragmentExpertApply2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 5; slot 0 is the scroll-view root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_btn2, 1);
        sViewsWithIds.put(R.id.et_specialty, 2);
        sViewsWithIds.put(R.id.rv_type, 3);
        sViewsWithIds.put(R.id.et_detail, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }

    public final Button btnNext;
    public final EditText etDetail;
    public final EditText etSpecialty;
    public final ImageView ivLeftBtn2;
    /**
     * Private, unlike the child fields; callers reach the root through getRoot() from the base
     * class.
     */
    private final NestedScrollView rootView;
    public final RecyclerView rvType;
    private long mDirtyFlags = -1;

    public FragmentExpertApply2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus 5 ids; a cast below fails if the layout's view class differs.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[5];
        this.etDetail = (EditText) bindings[4];
        this.etSpecialty = (EditText) bindings[2];
        this.ivLeftBtn2 = (ImageView) bindings[1];
        this.rootView = (NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        this.rvType = (RecyclerView) bindings[3];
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
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock so that a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExpertApply2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Null or foreign tags throw.
        if (!"layout/fragment_expert_apply2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpertApply2Binding(bindingComponent, view);
    }
}
