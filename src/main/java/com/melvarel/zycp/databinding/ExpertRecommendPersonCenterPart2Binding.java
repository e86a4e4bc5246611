/*
 * Holds five menu rows of a person centre screen, each a RelativeLayout with an ImageView inside,
 * under a LinearLayout root. The id table pairs each row with its icon in consecutive slots, such
 * as 1 and 2 for one row. The constructor casts all ten slots and then marks the binding dirty.
 * Only a dirty flag is tracked, since no values are bound.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvarel.zycp.R;

public class ExpertRecommendPersonCenterPart2Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Rows take odd slots (1, 3, 5, 7, 9) and their icons the even slot after each; the
     * constructor's casts rely on this.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivBoughtRecommend;
    public final ImageView ivExpertInfo;
    public final ImageView ivLineCustomer;
    public final ImageView ivMyRecommend;
    public final ImageView ivQuestion;
    public final RelativeLayout rlBought;
    public final RelativeLayout rlExpertInfo;
    public final RelativeLayout rlLineCustomer;
    public final RelativeLayout rlMyRecommend;
    public final RelativeLayout rlQuestion;
    /**
     * Set to -1 so a fresh object reports pending work.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.rl_my_recommend_expert_recommend_person_center, 1);
        sViewsWithIds.put(R.id.iv_my_recommend_expert_recommend_person_center, 2);
        sViewsWithIds.put(R.id.rl_bought_recommend_expert_recommend_person_center, 3);
        sViewsWithIds.put(R.id.iv_bought_recommend_expert_recommend_person_center, 4);
        sViewsWithIds.put(R.id.rl_expert_info_expert_recommend_person_center, 5);
        sViewsWithIds.put(R.id.iv_expert_info_expert_recommend_person_center, 6);
        sViewsWithIds.put(R.id.rl_question_expert_recommend_person_center, 7);
        sViewsWithIds.put(R.id.iv_question_expert_recommend_person_center, 8);
        sViewsWithIds.put(R.id.rl_line_customer_expert_recommend_person_center, 9);
        sViewsWithIds.put(R.id.iv_line_customer_expert_recommend_person_center, 10);
    }

    public ExpertRecommendPersonCenterPart2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Needs 11 slots for root plus ten ids; the highest index, 10, must be below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivBoughtRecommend = (ImageView) bindings[4];
        this.ivExpertInfo = (ImageView) bindings[6];
        this.ivLineCustomer = (ImageView) bindings[10];
        this.ivMyRecommend = (ImageView) bindings[2];
        this.ivQuestion = (ImageView) bindings[8];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The row at slot 3 is cast to RelativeLayout; its icon sits at slot 4.
        this.rlBought = (RelativeLayout) bindings[3];
        this.rlExpertInfo = (RelativeLayout) bindings[5];
        this.rlLineCustomer = (RelativeLayout) bindings[9];
        this.rlMyRecommend = (RelativeLayout) bindings[1];
        this.rlQuestion = (RelativeLayout) bindings[7];
        // Attaches this binding to the root view before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no observed fields to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a value written by invalidateAll on another thread is seen.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                    // Resets flags; the layout has no expressions, so nothing else happens in the
                    // batch.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static ExpertRecommendPersonCenterPart2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose tag was not set for this layout, including views with no tag.
        if (!"layout/expert_recommend_person_center_part_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpertRecommendPersonCenterPart2Binding(bindingComponent, view);
    }

}
