/*
 * Holds typed references to the five TextViews of the fragment_liushui_detail layout, which sit
 * under a LinearLayout root. bind() checks the root's layout tag, and the constructor has
 * mapBindings fill a six-slot array whose indices come from sViewsWithIds. No variables are bound,
 * so executeBindings() only clears the mDirtyFlags value that invalidateAll() sets.
 */
package com.melvarel.zycp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiushuiDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slot numbers 1 to 5 index the array from mapBindings, with 0 reserved for the root. The
     * count 6 passed below must exceed the largest index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_jin_e, 1);
        sViewsWithIds.put(R.id.tv_fang_an, 2);
        sViewsWithIds.put(R.id.tv_beizhushuoming, 3);
        sViewsWithIds.put(R.id.tv_faqishijian, 4);
        sViewsWithIds.put(R.id.tv_dingdanhao, 5);
    }

    private final LinearLayout rootLayout;

    public final TextView tvBeizhushuoming;

    public final TextView tvDingdanhao;

    public final TextView tvFangAn;

    public final TextView tvFaqishijian;

    public final TextView tvJinE;

    /**
     * All bits are set, so hasPendingBindings() is true until executeBindings() first clears them.
     */
    private long mDirtyFlags = -1;

    public LiushuiDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() tested, so calling bind() twice on one view throws.
        this.rootLayout.setTag(null);
        this.tvBeizhushuoming = (TextView) bindings[3];
        this.tvDingdanhao = (TextView) bindings[5];
        this.tvFangAn = (TextView) bindings[2];
        this.tvFaqishijian = (TextView) bindings[4];
        this.tvJinE = (TextView) bindings[1];
        // Stores this binding on the root view, where the data binding library looks it up later.
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules executeBindings() through the base class.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is swapped out under the lock, so a concurrent invalidateAll() is either seen
        // here or sets the flag again afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static LiushuiDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a null tag.
        if (!"layout/fragment_liushui_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiushuiDetailBinding(bindingComponent, view);
    }
}
