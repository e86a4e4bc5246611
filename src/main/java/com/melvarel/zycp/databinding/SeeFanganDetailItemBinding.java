/*
 * Holds the views of the layout tagged "layout/item_see_fangan_detail_new_forum_0": a forum item
 * with header image, user info, expandable content, a see-detail text, a photo grid, and a time,
 * comment and like row. The constructor has mapBindings fill a 20-slot array by walking the
 * inflated tree, with sViewsWithIds deciding each view's slot, then casts every slot into its
 * field. invalidateAll, hasPendingBindings and executeBindings share one mDirtyFlags value under
 * the instance lock, and bind is the entry point that checks the root tag first.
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
import com.melvarel.zycp.forum.utils.BGANinePhotoLayout;
import com.melvarel.zycp.forum.utils.ExpandableTextView;
import com.melvarel.zycp.view.CircleImageView;

public class SeeFanganDetailItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Close to the football item layout, but tv_see_detail_forum_type takes slot 9, so the photo
     * grid and every later view sit one slot higher; nine_photo, for example, is slot 10 here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final CircleImageView civHeader;
    public final ImageView ivDelete;
    public final ImageView ivTopic;
    public final ImageView ivZan;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, so a fresh binding already reports pending work; invalidateAll sets it to 1
     * and executeBindings to 0.
     */
    private long mDirtyFlags = -1;
    public final BGANinePhotoLayout ninePhoto;
    public final RelativeLayout rlItem;
    public final RelativeLayout rlModulesInfo;
    public final RelativeLayout rlTimeInfo;
    public final RelativeLayout rlUserInfo;
    public final TextView tvAddGuanzhu;
    public final TextView tvComment;
    public final ExpandableTextView tvContent;
    public final TextView tvJinghua;
    public final TextView tvNickName;
    public final TextView tvSeeDetail;
    public final TextView tvTime;
    public final TextView tvType;
    public final TextView tvZan;
    public final TextView tvZhiding;

    static {
        sViewsWithIds.put(R.id.civ_header_forum_modules_type_item_see_fangan, 1);
        sViewsWithIds.put(R.id.rl_item_new_forum_tie_zi_see_fangan, 2);
        sViewsWithIds.put(R.id.rl_user_info_forum_modules_type_item, 3);
        sViewsWithIds.put(R.id.tv_add_guanzhu_forum_seefangan, 4);
        sViewsWithIds.put(R.id.tv_nickName_forum_modules_type_item, 5);
        sViewsWithIds.put(R.id.tv_type_forum_modules_type_item, 6);
        sViewsWithIds.put(R.id.rl_modules_info_forum_modules_type_item, 7);
        sViewsWithIds.put(R.id.tv_content_forum_type, 8);
        sViewsWithIds.put(R.id.tv_see_detail_forum_type, 9);
        sViewsWithIds.put(R.id.nine_photo, 10);
        sViewsWithIds.put(R.id.rl_time_info_forum_modules_type_item, 11);
        sViewsWithIds.put(R.id.tv_time_forum_modules_type_item, 12);
        sViewsWithIds.put(R.id.iv_delete_forum_modules_type_item, 13);
        sViewsWithIds.put(R.id.iv_topic_forum_modules_type_item, 14);
        sViewsWithIds.put(R.id.tv_comment_forum_modules_type_item, 15);
        sViewsWithIds.put(R.id.iv_zan_forum_modules_type_item, 16);
        sViewsWithIds.put(R.id.tv_zan_forum_modules_type_item, 17);
        sViewsWithIds.put(R.id.tv_jinghua_forum_seefangan, 18);
        sViewsWithIds.put(R.id.tv_zhiding_forum_seefangan, 19);
    }

    public SeeFanganDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 20 slots are root slot 0 plus the 19 mapped IDs; a mapped ID missing from the tree
        // leaves its slot null, and so leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.civHeader = (CircleImageView) bindings[1];
        this.ivDelete = (ImageView) bindings[13];
        this.ivTopic = (ImageView) bindings[14];
        this.ivZan = (ImageView) bindings[16];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout-name tag on the root, so the tag no longer matches the string bind
        // looks for; setRootTag then attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.ninePhoto = (BGANinePhotoLayout) bindings[10];
        this.rlItem = (RelativeLayout) bindings[2];
        this.rlModulesInfo = (RelativeLayout) bindings[7];
        this.rlTimeInfo = (RelativeLayout) bindings[11];
        this.rlUserInfo = (RelativeLayout) bindings[3];
        this.tvAddGuanzhu = (TextView) bindings[4];
        this.tvComment = (TextView) bindings[15];
        this.tvContent = (ExpandableTextView) bindings[8];
        this.tvJinghua = (TextView) bindings[18];
        this.tvNickName = (TextView) bindings[5];
        this.tvSeeDetail = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[12];
        this.tvType = (TextView) bindings[6];
        this.tvZan = (TextView) bindings[17];
        this.tvZhiding = (TextView) bindings[19];
        setRootTag(root);
        // Schedules the first binding pass right after all fields are assigned.
        invalidateAll();
    }

    /**
     * the flag is written under the lock and requestRebind() is called after the lock is released
     */
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so writing 1 is enough to mark every binding
            // dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that guards the writes, since plain long access is not
            // guaranteed atomic in Java.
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
            // Taking the value and clearing it together under the lock means a concurrent
            // invalidateAll cannot slip between the two steps.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SeeFanganDetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view tagged for another layout, or with no tag, fails here and the exception message
        // carries the actual tag.
        if ("layout/item_see_fangan_detail_new_forum_0".equals(view.getTag())) {
            return new SeeFanganDetailItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
