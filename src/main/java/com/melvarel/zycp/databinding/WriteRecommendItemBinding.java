/*
 * Binds the item_bf_write_recommend layout, a RelativeLayout root holding a RelativeLayout and a
 * text view, to fields through one mapBindings pass. bind accepts only a root with this layout's
 * tag. The constructor attaches the binding and schedules a rebind. Because no expressions are
 * bound, that rebind only clears the lock-guarded dirty flag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class WriteRecommendItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final RelativeLayout rlWriteRecommendExpertRecommend;
    private final RelativeLayout rootLayout;
    public final TextView tvWriteRecommendExpertRecommend;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_write_recommend_expert_recommend, 1);
        sViewsWithIds.put(R.id.tv_write_recommend_expert_recommend, 2);
    }

    public WriteRecommendItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: the root at 0, then the two ids from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag that bind checked makes binding the same view a second time throw.
        this.rootLayout.setTag(null);
        this.rlWriteRecommendExpertRecommend = (RelativeLayout) bindings[1];
        this.tvWriteRecommendExpertRecommend = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled once the flag is 1 and the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static WriteRecommendItemBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_bf_write_recommend_0".equals(view.getTag())) {
            return new WriteRecommendItemBinding(component, view);
        }
        // A null or mismatched tag ends here.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
