/*
 * Gives a fragment typed access to a collapsing toolbar, a "write" row, a round header image and a
 * recycler list inside a CoordinatorLayout root. The constructor fills a five-slot array through
 * mapBindings, assigns each slot to its field, and clears the root's layout tag. It then attaches
 * the binding to the root and marks it dirty. executeBindings only resets that flag, because
 * nothing in the layout is bound to data.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class FragmentForumHotInvitationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView headerImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RelativeLayout writeInvitationLayout;
    public final StoneRecyclerView hotInvitationList;
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are assigned in the order listed, and slot 0 is the root.
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.rl_write_hot_invitation, 2);
        sViewsWithIds.put(R.id.cir_header_hot_invitation, 3);
        sViewsWithIds.put(R.id.rv_hot_invitation, 4);
    }

    public FragmentForumHotInvitationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 5 is the root plus four id slots; every index read below lies from 0 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The header image comes from slot 3 and the toolbar from slot 1; slot order, not field
        // order, decides which view each field gets.
        this.headerImage = (CircleImageView) bindings[3];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the root's layout tag means bind() cannot be repeated on the same view.
        this.rootLayout.setTag(null);
        this.writeInvitationLayout = (RelativeLayout) bindings[2];
        this.hotInvitationList = (StoneRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is enough, because hasPendingBindings only tests for a nonzero
            // value.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            // Resets to 0; no view changes follow.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentForumHotInvitationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root without this exact tag by throwing with the tag it found.
        if ("layout/fragment_forum_hot_invitation_0".equals(view.getTag())) {
            return new FragmentForumHotInvitationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
