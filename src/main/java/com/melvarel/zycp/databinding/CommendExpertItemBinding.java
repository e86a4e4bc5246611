/*
 * Binds one inflated list-item view to typed fields. The constructor has the base class walk the
 * view tree into a five-slot array, casts each slot to its field, records this binding on the root
 * and marks it dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under this object's lock: the first sets it, the second tests it and the third clears it. bind
 * is the checked entry point for a view that is already inflated.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class CommendExpertItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView cdIcon;
    public final TextView nameText;
    public final TextView recommendCountText;
    public final TextView winCountText;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these four ids fill slots 1 to 4.
        sViewsWithIds.put(R.id.iv_cd_icon, 1);
        sViewsWithIds.put(R.id.tv_recommend_count, 2);
        sViewsWithIds.put(R.id.tv_win_count, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    public CommendExpertItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus the four mapped ids. sIncludes is null because no child binding
        // is nested here.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cdIcon = (CircleImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.recommendCountText = (TextView) bindings[2];
        this.winCountText = (TextView) bindings[3];
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it queues sees a complete
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so the initial -1 reports pending until executeBindings() runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. An invalidateAll that races with this pass
        // is either cleared here or sets the flags again for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CommendExpertItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag fails equals, including a null tag, and construction is refused with that
        // tag in the message.
        if ("layout/king_commend_expert_item_0".equals(view.getTag())) {
            return new CommendExpertItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
