/*
 * Collects the views of a header layout (two images, a circular image, six text views, a relative
 * container and a StoneRecyclerView) into final fields resolved once at bind time. mapBindings
 * fills a 12-slot array with the root at index 0. The constructor casts each index to its field,
 * then clears the root's marker tag, calls setRootTag and marks the binding dirty. Callers fill
 * the views through these fields; the binding's own state is only mDirtyFlags, which its three
 * flag methods share under the object lock.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ItemForumModulesTypeTopBinding extends ViewDataBinding {

    public final ImageView backForumModules;

    public final CircleImageView civTypeFlogForumModules;

    public final ImageView ivBgFootBallFragment;

    private final RelativeLayout rootView;

    public final RelativeLayout rlTypeInfoForumModules;

    /**
     * StoneRecyclerView is imported from com.stone.android.view.recycler; the field spelling
     * Acitivity matches its id rv_acitivity_new_forum at slot 11.
     */
    public final StoneRecyclerView rvAcitivityNewForum;

    public final TextView tvInvitationNumberForumModules;

    public final TextView tvInvitationNumberTxtForumModules;

    public final TextView tvPeopleNumberForumModules;

    public final TextView tvPeopleNumberTxtForumModules;

    public final TextView tvTypeNameForumModules;

    public final TextView tvTypeRuleForumModules;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.rl_type_info_forum_modules, 1);
        // Slots follow this registration order, so iv_bg_foot_ball_fragment at slot 2 precedes
        // back_forum_modules at slot 3 even though the fields are declared in the other order.
        sViewsWithIds.put(R.id.iv_bg_foot_ball_fragment, 2);
        sViewsWithIds.put(R.id.back_forum_modules, 3);
        sViewsWithIds.put(R.id.civ_type_flog_forum_modules, 4);
        sViewsWithIds.put(R.id.tv_type_name_forum_modules, 5);
        sViewsWithIds.put(R.id.tv_type_rule_forum_modules, 6);
        sViewsWithIds.put(R.id.tv_people_number_txt_forum_modules, 7);
        sViewsWithIds.put(R.id.tv_people_number_forum_modules, 8);
        sViewsWithIds.put(R.id.tv_invitation_number_txt_forum_modules, 9);
        sViewsWithIds.put(R.id.tv_invitation_number_forum_modules, 10);
        sViewsWithIds.put(R.id.rv_acitivity_new_forum, 11);
    }
    private long mDirtyFlags = -1L;

    public ItemForumModulesTypeTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 12 covers the root plus the eleven registered ids; bindings[11] is the last
        // index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backForumModules = (ImageView) bindings[3];
        this.civTypeFlogForumModules = (CircleImageView) bindings[4];
        this.ivBgFootBallFragment = (ImageView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.rlTypeInfoForumModules = (RelativeLayout) bindings[1];
        this.rvAcitivityNewForum = (StoneRecyclerView) bindings[11];
        this.tvInvitationNumberForumModules = (TextView) bindings[10];
        this.tvInvitationNumberTxtForumModules = (TextView) bindings[9];
        this.tvPeopleNumberForumModules = (TextView) bindings[8];
        this.tvPeopleNumberTxtForumModules = (TextView) bindings[7];
        this.tvTypeNameForumModules = (TextView) bindings[5];
        this.tvTypeRuleForumModules = (TextView) bindings[6];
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
            // Non-zero means a rebind is still owed; the initial -1L and the 0x1L set by
            // invalidateAll both count.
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

    /**
     * The exact-match check means the view must still carry the layout marker, which this class's
     * own constructor clears from the root.
     */
    public static ItemForumModulesTypeTopBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_forum_modules_type_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemForumModulesTypeTopBinding(bindingComponent, view);
    }
}
