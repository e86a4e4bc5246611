/*
 * Binds the views of the fragment_jzconvey_programme_detail layout to typed fields, so callers can
 * reach them without searching the tree. bind() first checks the root's layout tag. The
 * constructor then has mapBindings walk the tree once into a six-slot array laid out by
 * sViewsWithIds, and casts each slot into its field. No variables are bound, so mDirtyFlags is the
 * only shared state: invalidateAll() sets it, hasPendingBindings() reads it and executeBindings()
 * clears it, each under this object's lock.
 */
package com.melvarel.zycp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class JzConveyProgrammeDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Gives each view id its slot in the array that mapBindings returns. Slot 0 holds the root, so
     * the ids use 1 to 5, and every index must stay below the count 6 passed in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_convey, 1);
        sViewsWithIds.put(R.id.rl_bottom_info_coney_programme, 2);
        sViewsWithIds.put(R.id.tv_i_agree_coney_programme, 3);
        sViewsWithIds.put(R.id.iv_i_agree_convey_programme, 4);
        sViewsWithIds.put(R.id.btn_convey, 5);
    }

    private final RelativeLayout rootLayout;

    public final RevealButton btnConvey;

    public final ImageView ivIAgreeConveyProgramme;

    public final RelativeLayout rlBottomInfoConeyProgramme;

    public final StoneRecyclerView rvConvey;

    public final TextView tvIAgreeConeyProgramme;

    /**
     * All bits are set, so hasPendingBindings() reports pending work even before the first invalidateAll().
     */
    private long mDirtyFlags = -1;

    public JzConveyProgrammeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must match the view type declared in the layout; if btn_convey were not a
        // RevealButton, construction would fail with a ClassCastException.
        this.btnConvey = (RevealButton) bindings[5];
        this.ivIAgreeConveyProgramme = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, so a later bind() on this same view sees null
        // and throws.
        this.rootLayout.setTag(null);
        this.rlBottomInfoConeyProgramme = (RelativeLayout) bindings[2];
        this.rvConvey = (StoneRecyclerView) bindings[1];
        this.tvIAgreeConeyProgramme = (TextView) bindings[3];
        // Stores this binding on the root view, where the data binding library looks it up later.
        setRootTag(root);
        // Overwrites the initial -1 with 1 and asks the base class to schedule executeBindings().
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static JzConveyProgrammeDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag. Any other view, or one
        // already bound and cleared, ends in a RuntimeException that prints the tag found.
        if (!"layout/fragment_jzconvey_programme_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JzConveyProgrammeDetailBinding(bindingComponent, view);
    }
}
