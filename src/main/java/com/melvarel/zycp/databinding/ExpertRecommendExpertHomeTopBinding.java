/*
 * Exposes the header block of an expert home screen: a round avatar, a nickname, an image, and two
 * counters, inside a RelativeLayout under a LinearLayout root. The constructor pulls seven slots
 * from mapBindings and casts them. Binding work is limited to a single dirty flag that
 * invalidateAll sets and executeBindings clears. bind only accepts a view tagged for this layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ExpertRecommendExpertHomeTopBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Indices here are slot positions, not display order; for example the nickname view goes to
     * slot 3 and the avatar to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircleImageView ivHeader;
    public final ImageView ivSingle;
    public final RelativeLayout rlExpertRecommendPersonCenterTop1;
    public final TextView tvFans;
    public final TextView tvGuanzhu;
    public final TextView tvNickname;
    /**
     * -1 has all 64 bits set, so the object starts in the pending state.
     */
    private long mDirtyFlags = -1;

    /**
     * Typed as LinearLayout; a different root element type in the layout makes the cast in the
     * constructor throw.
     */
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.rl_expert_recommend_person_center_top_1, 1);
        sViewsWithIds.put(R.id.iv_header_expert_recommend_person_center_top_1, 2);
        sViewsWithIds.put(R.id.tv_nickname_expert_recommend_person_center_top_1, 3);
        sViewsWithIds.put(R.id.iv_single_expert_recommend_person_center_top_1, 4);
        sViewsWithIds.put(R.id.tv_guanzhu_expert_recommend_person_center_top_1, 5);
        sViewsWithIds.put(R.id.tv_fans_expert_recommend_person_center_top_1, 6);
    }

    public ExpertRecommendExpertHomeTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root at 0 plus the six ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // CircleImageView is a project view class; the cast only succeeds if the layout uses that
        // class at this id.
        this.ivHeader = (CircleImageView) bindings[2];
        this.ivSingle = (ImageView) bindings[4];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.rlExpertRecommendPersonCenterTop1 = (RelativeLayout) bindings[1];
        this.tvFans = (TextView) bindings[6];
        this.tvGuanzhu = (TextView) bindings[5];
        this.tvNickname = (TextView) bindings[3];
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks everything dirty with bit 0x1 before asking for a rebind, so
                // hasPendingBindings is true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                    // Only the flag is reset; no view is touched, because the layout binds no
                    // expressions.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static ExpertRecommendExpertHomeTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a wrong or missing tag rather than returning null.
        if (!"layout/expert_recommend_expert_home_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpertRecommendExpertHomeTopBinding(bindingComponent, view);
    }

}
