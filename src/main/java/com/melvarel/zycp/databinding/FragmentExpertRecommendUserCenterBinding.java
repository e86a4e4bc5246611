/*
 * Binds a user-center fragment layout made of a back icon, a title and two included sub-layouts,
 * each with its own binding. This binding's dirty state is tied to its children's. invalidateAll
 * dirties both children, hasPendingBindings reports pending work in any of the three, and
 * executeBindings clears its own flag and then flushes each child. The children are built while
 * the view tree is mapped, so they exist before invalidateAll first calls into them.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class FragmentExpertRecommendUserCenterBinding extends ViewDataBinding {

    /**
     * Sized 5 to match the binding slot count used in the constructor.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final ExpertRecommendPersonCenterPart2Binding userCenterPart2;
    public final TextView titleText;
    public final ImageView backIcon;
    public final ExpertRecommendPersonCenterPart1Binding userCenterPart1;
    public final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        // the two included parts sit at binding indexes 1 and 2 inside the root
        sIncludes.setIncludes(0, new String[]{"expert_recommend_person_center_part_1", "expert_recommend_person_center_part_2"}, new int[]{1, 2}, new int[]{R.layout.expert_recommend_person_center_part_1, R.layout.expert_recommend_person_center_part_2});
        // Slots 3 and 4 follow the include slots 1 and 2, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_expert_recommend_user_center, 3);
        sViewsWithIds.put(R.id.tv_title_recommend_user_center, 4);
    }

    public FragmentExpertRecommendUserCenterBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the local-field count passed to the base class, one for each included binding.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        // For slots 1 and 2, mapBindings places the included layouts' binding objects in the array
        // rather than plain views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.userCenterPart2 = (ExpertRecommendPersonCenterPart2Binding) bindings[2];
        this.titleText = (TextView) bindings[4];
        this.backIcon = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userCenterPart1 = (ExpertRecommendPersonCenterPart1Binding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is 1 << 2, a bit above the two lowest bits; any nonzero value counts as pending.
            this.dirtyFlags = 4;
        }
        // The children are invalidated after this binding's own flag is set and before the rebind
        // is requested, so the next pass refreshes all three.
        this.userCenterPart1.invalidateAll();
        this.userCenterPart2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock so this binding's monitor is not held while
        // calling into the children.
        if (this.userCenterPart1.hasPendingBindings()) {
            return true;
        }
        if (this.userCenterPart2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flushes part 1 and then part 2 after the parent's own flags are cleared.
        this.userCenterPart1.executePendingBindings();
        this.userCenterPart2.executePendingBindings();
    }

    public static FragmentExpertRecommendUserCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise the tag is reported in the
        // exception.
        if ("layout/fragment_expert_recommend_user_center_0".equals(view.getTag())) {
            return new FragmentExpertRecommendUserCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
