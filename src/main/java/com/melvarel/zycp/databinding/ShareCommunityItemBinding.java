/*
 * Holds the views of the layout tagged "layout/item_share_community_new_forum_0": a forum item
 * with header image, user info and expandable content, followed by a shared-item block
 * (rlShareItem with ivShare and tvContentNew), then time, comment and like controls. mapBindings
 * walks the inflated tree into a 21-slot array, using sViewsWithIds to place each view, and the
 * constructor casts each slot into its field. A single dirty flag, guarded by the instance lock,
 * ties invalidateAll, hasPendingBindings and executeBindings together. bind builds an instance
 * only when the root tag names this layout.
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
import com.melvarel.zycp.forum.utils.ExpandableTextView;
import com.melvarel.zycp.view.CircleImageView;

public class ShareCommunityItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 11 belong to the shared-item block (rl_share_item_forum_type,
     * iv_share_forum_type, tv_content_new_forum_share_activity), which pushes the time row and
     * everything after it to slots 12 to 20; iv_zan_forum_modules_type_item, for instance, is slot
     * 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final CircleImageView civHeader;
    public final ImageView ivDelete;
    public final ImageView ivShare;
    public final ImageView ivTopic;
    public final ImageView ivZan;
    private final RelativeLayout rootLayout;
    /**
     * -1 on creation, 1 after invalidateAll, 0 after executeBindings; any nonzero value reads as
     * pending.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout rlItem;
    public final RelativeLayout rlModulesInfo;
    public final RelativeLayout rlShareItem;
    public final RelativeLayout rlTimeInfo;
    public final RelativeLayout rlUserInfo;
    public final TextView tvAddGuanzhu;
    public final TextView tvComment;
    public final ExpandableTextView tvContent;
    public final TextView tvContentNew;
    public final TextView tvJinghua;
    public final TextView tvNickName;
    public final TextView tvTime;
    public final TextView tvType;
    public final TextView tvZan;
    public final TextView tvZhiding;

    static {
        sViewsWithIds.put(R.id.civ_header_forum_modules_type_item_share_activity, 1);
        sViewsWithIds.put(R.id.rl_item_new_forum_tiezi_share_community, 2);
        sViewsWithIds.put(R.id.rl_user_info_forum_modules_type_item, 3);
        sViewsWithIds.put(R.id.tv_add_guanzhu_forum_share_activity, 4);
        sViewsWithIds.put(R.id.tv_nickName_forum_modules_type_item, 5);
        sViewsWithIds.put(R.id.tv_type_forum_modules_type_item, 6);
        sViewsWithIds.put(R.id.rl_modules_info_forum_modules_type_item, 7);
        sViewsWithIds.put(R.id.tv_content_forum_type, 8);
        sViewsWithIds.put(R.id.rl_share_item_forum_type, 9);
        sViewsWithIds.put(R.id.iv_share_forum_type, 10);
        sViewsWithIds.put(R.id.tv_content_new_forum_share_activity, 11);
        sViewsWithIds.put(R.id.rl_time_info_forum_modules_type_item, 12);
        sViewsWithIds.put(R.id.tv_time_forum_modules_type_item, 13);
        sViewsWithIds.put(R.id.iv_delete_forum_modules_type_item, 14);
        sViewsWithIds.put(R.id.iv_topic_forum_modules_type_item, 15);
        sViewsWithIds.put(R.id.tv_comment_forum_modules_type_item, 16);
        sViewsWithIds.put(R.id.iv_zan_forum_modules_type_item, 17);
        sViewsWithIds.put(R.id.tv_zan_forum_modules_type_item, 18);
        sViewsWithIds.put(R.id.tv_jinghua_forum_share_activity, 19);
        sViewsWithIds.put(R.id.tv_zhiding_forum_seefangan, 20);
    }

    public ShareCommunityItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots: root slot 0 plus the 20 mapped IDs. The casts below assume each ID names a
        // view of the declared type; otherwise they throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.civHeader = (CircleImageView) bindings[1];
        this.ivDelete = (ImageView) bindings[14];
        this.ivShare = (ImageView) bindings[10];
        this.ivTopic = (ImageView) bindings[15];
        this.ivZan = (ImageView) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind tested; setRootTag further down records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        this.rlItem = (RelativeLayout) bindings[2];
        this.rlModulesInfo = (RelativeLayout) bindings[7];
        this.rlShareItem = (RelativeLayout) bindings[9];
        this.rlTimeInfo = (RelativeLayout) bindings[12];
        this.rlUserInfo = (RelativeLayout) bindings[3];
        this.tvAddGuanzhu = (TextView) bindings[4];
        this.tvComment = (TextView) bindings[16];
        this.tvContent = (ExpandableTextView) bindings[8];
        this.tvContentNew = (TextView) bindings[11];
        this.tvJinghua = (TextView) bindings[19];
        this.tvNickName = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[13];
        this.tvType = (TextView) bindings[6];
        this.tvZan = (TextView) bindings[18];
        this.tvZhiding = (TextView) bindings[20];
        setRootTag(root);
        // Marks the new binding dirty and schedules its first binding pass.
        invalidateAll();
    }

    /**
     * sets the flag under the lock, then calls requestRebind() outside it
     */
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero is all hasPendingBindings checks, so 1 marks everything dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized like the writers, since plain long reads are not guaranteed atomic in
            // Java.
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound variables, so only the dirty flags are cleared
        synchronized (this) {
            // Reading and clearing under the same lock means no concurrent invalidateAll can fall
            // between them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ShareCommunityItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // With no tag or a different one, the call throws instead of binding this class to another
        // layout's views.
        if ("layout/item_share_community_new_forum_0".equals(view.getTag())) {
            return new ShareCommunityItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
