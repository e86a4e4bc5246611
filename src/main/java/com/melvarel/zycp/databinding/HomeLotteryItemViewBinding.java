/*
 * Binds the home_lottery_item_view layout, turning a grid view, a linear layout and three image
 * views into final fields located by id in one mapBindings pass. bind first checks that the root
 * carries this layout's tag. The constructor copies slots into fields, attaches the binding to the
 * root and schedules a rebind. No expressions are bound, so the dirty flag, read and written only
 * under this object's lock, just says whether a rebind is pending.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvarel.zycp.R;

public class HomeLotteryItemViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final GridView gvXilie;
    public final ImageView ivSettingIndiU1;
    public final ImageView ivSettingIndiU2;
    public final ImageView ivSettingIndiU3;
    public final LinearLayout ll115popU;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 to 5 follow the order of these puts, not the field order; the constructor casts
        // each slot to the view type at that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gv_xilie, 1);
        sViewsWithIds.put(R.id.ll_115pop_u, 2);
        sViewsWithIds.put(R.id.iv_setting_indi_u1, 3);
        sViewsWithIds.put(R.id.iv_setting_indi_u2, 4);
        sViewsWithIds.put(R.id.iv_setting_indi_u3, 5);
    }

    public HomeLotteryItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: 0 for the root plus the five ids above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.gvXilie = (GridView) bindings[1];
        this.ivSettingIndiU1 = (ImageView) bindings[3];
        this.ivSettingIndiU2 = (ImageView) bindings[4];
        this.ivSettingIndiU3 = (ImageView) bindings[5];
        this.ll115popU = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag that bind checked, so binding this view a second time throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and reset in one locked step. A invalidateAll from another
            // thread lands either before it or after it, setting the flag again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HomeLotteryItemViewBinding bind(View view, DataBindingComponent component) {
        if ("layout/home_lottery_item_view_0".equals(view.getTag())) {
            return new HomeLotteryItemViewBinding(component, view);
        }
        // The message ends in the actual tag, or null when the view had none.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
