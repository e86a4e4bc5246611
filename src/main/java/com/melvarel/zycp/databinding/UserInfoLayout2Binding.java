/*
 * Binds the layout tagged "layout/king_user_info_layout_2_0". That layout holds a scroll view of
 * type MyRecycleScrollview, a title row with two icons and a heading label, and one included
 * layout bound as KingUserInfoBinding. The binding has no expressions of its own. invalidateAll,
 * hasPendingBindings and executeBindings handle mDirtyFlags under the instance lock and then
 * forward the call to userInfoPart1.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.MyRecycleScrollview;

public class UserInfoLayout2Binding extends ViewDataBinding {

    /**
     * Size 8 matches the binding array, which has slots 0 through 7.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout flRoot;
    public final ImageView ivKefu;
    public final ImageView ivMsg;
    private final LinearLayout llRoot;
    public final MyRecycleScrollview mainScroll;
    private long mDirtyFlags = -1;
    public final RelativeLayout rlTopTitle;
    public final TextView tvMain2Head;
    public final KingUserInfoBinding userInfoPart1;

    static {
        // One include sits under slot 1, the inner LinearLayout, and its binding lands in slot 2.
        sIncludes.setIncludes(1, new String[]{"king_user_info_layout_part1_1"}, new int[]{2}, new int[]{R.layout.king_user_info_layout_part1_1});
        sViewsWithIds.put(R.id.main_scroll, 3);
        sViewsWithIds.put(R.id.rl_top_title, 4);
        sViewsWithIds.put(R.id.tv_main2_head, 5);
        sViewsWithIds.put(R.id.iv_person_center_msg, 6);
        sViewsWithIds.put(R.id.iv_person_center_kefu, 7);
    }

    public UserInfoLayout2Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 matches the single included binding tracked as a local field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.userInfoPart1 = (KingUserInfoBinding) bindings[2];
        this.ivKefu = (ImageView) bindings[7];
        this.ivMsg = (ImageView) bindings[6];
        this.mainScroll = (MyRecycleScrollview) bindings[3];
        // Slots 0 and 1 are not in the id table, so mapBindings finds them by binding tag; both
        // tags are cleared once the views are captured.
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.llRoot = (LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.rlTopTitle = (RelativeLayout) bindings[4];
        this.tvMain2Head = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 sets bit 1, leaving bit 0 for the one tracked field.
            this.mDirtyFlags = 2;
        }
        this.userInfoPart1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the included binding alone is enough
        // to make this return true.
        if (this.userInfoPart1.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing bound here; the included layout runs its own bindings.
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's own flags are cleared.
        this.userInfoPart1.executePendingBindings();
    }

    public static UserInfoLayout2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this tag is accepted; any other tag throws.
        if ("layout/king_user_info_layout_2_0".equals(view.getTag())) {
            return new UserInfoLayout2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
