/*
 * Exposes a person centre header with avatar, nickname, counters and a money row with a withdraw
 * icon, all under a RelativeLayout root. Ten ids map to slots 1 to 10, and the constructor casts
 * each slot from the array mapBindings returns. The binding methods track a single dirty flag and
 * bind no values. bind is the checked way to wrap an already inflated view.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ExpertRecommendPersonCenterPart1Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The first six ids match those of the expert home top block; this table adds slots 7 to 10
     * for the money row.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircleImageView ivHeader;
    public final ImageView ivSingle;
    public final ImageView ivTixian;
    public final RelativeLayout rlExpertRecommendPersonCenterTop1;
    public final RelativeLayout rlMoneyExpertRecommendPersonCenterTop1;
    public final TextView tvFans;
    public final TextView tvGuanzhu;
    public final TextView tvMoneyExpertRecommendPersonCenterTop1;
    public final TextView tvMoneyTxtExpertRecommendPersonCenterTop1;
    public final TextView tvNickname;
    /**
     * All bits set at start; cleared only by executeBindings.
     */
    private long mDirtyFlags = -1;

    /**
     * Kept private, so callers reach the root through getRoot instead.
     */
    private final RelativeLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.rl_expert_recommend_person_center_top_1, 1);
        sViewsWithIds.put(R.id.iv_header_expert_recommend_person_center_top_1, 2);
        sViewsWithIds.put(R.id.tv_nickname_expert_recommend_person_center_top_1, 3);
        sViewsWithIds.put(R.id.iv_single_expert_recommend_person_center_top_1, 4);
        sViewsWithIds.put(R.id.tv_guanzhu_expert_recommend_person_center_top_1, 5);
        sViewsWithIds.put(R.id.tv_fans_expert_recommend_person_center_top_1, 6);
        sViewsWithIds.put(R.id.rl_money_expert_recommend_person_center_top_1, 7);
        sViewsWithIds.put(R.id.tv_money_expert_recommend_person_center_top_1, 8);
        sViewsWithIds.put(R.id.tv_money_txt_expert_recommend_person_center_top_1, 9);
        sViewsWithIds.put(R.id.iv_tixian_expert_recommend_person_center_top_1, 10);
    }

    public ExpertRecommendPersonCenterPart1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: root at 0 and the ten ids at 1 to 10. Adding an id needs both a new table
        // entry and a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivHeader = (CircleImageView) bindings[2];
        this.ivSingle = (ImageView) bindings[4];
        // Slot 10 is the last id in the table; its cast must match the layout's widget type.
        this.ivTixian = (ImageView) bindings[10];
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Root tag is nulled after lookup; setRootTag below then attaches this binding.
        this.mRootLayout.setTag(null);
        this.rlExpertRecommendPersonCenterTop1 = (RelativeLayout) bindings[1];
        this.rlMoneyExpertRecommendPersonCenterTop1 = (RelativeLayout) bindings[7];
        this.tvFans = (TextView) bindings[6];
        this.tvGuanzhu = (TextView) bindings[5];
        this.tvMoneyExpertRecommendPersonCenterTop1 = (TextView) bindings[8];
        this.tvMoneyTxtExpertRecommendPersonCenterTop1 = (TextView) bindings[9];
        this.tvNickname = (TextView) bindings[3];
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // object.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites whatever was pending with just the invalidate bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means either the start value -1 or the 0x1 set by invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                    // Captures and clears under the lock; with no bound expressions the captured
                    // value is not used further.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static ExpertRecommendPersonCenterPart1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Compares the whole tag string, so a view tagged for another layout is rejected with its
        // tag in the message.
        if (!"layout/expert_recommend_person_center_part_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpertRecommendPersonCenterPart1Binding(bindingComponent, view);
    }

}
