/*
 * Holds direct references to the views of the layout tagged
 * "layout/item_type_foot_ball_forum_modules_0", a forum post item with a header image, user info,
 * expandable content, a photo grid and a time, comment and like row. The constructor has
 * mapBindings walk the inflated tree once and fill a 19-slot array, with sViewsWithIds routing
 * each view ID to a slot, then casts each slot into its field. One mDirtyFlags value, guarded by
 * synchronizing on the instance, is shared by invalidateAll, hasPendingBindings and
 * executeBindings. Callers get an instance through bind, which rejects any view whose tag does not
 * name this layout.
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

public class FootBallModulesItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and only the ID lookups fill
     * the array.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource ID to its slot in the bindings array. For example, the view with ID
     * iv_delete_forum_modules_type_item lands in slot 12 and becomes ivDelete. Slot 0 is kept for
     * the root, so the IDs use 1 through 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final CircleImageView civHeader;
    public final ImageView ivDelete;
    public final ImageView ivTopic;
    public final ImageView ivZan;
    private final RelativeLayout rootLayout;
    /**
     * Any nonzero value means a rebind is pending. It starts at -1, invalidateAll sets it to 1,
     * and executeBindings resets it to 0.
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
    public final TextView tvTime;
    public final TextView tvType;
    public final TextView tvZan;
    public final TextView tvZhiding;

    static {
        sViewsWithIds.put(R.id.civ_header_forum_modules_type_item_putong, 1);
        sViewsWithIds.put(R.id.rl_item_new_forum_tie_zi_putong, 2);
        sViewsWithIds.put(R.id.rl_user_info_forum_modules_type_item, 3);
        sViewsWithIds.put(R.id.tv_add_guanzhu_forum_putong, 4);
        sViewsWithIds.put(R.id.tv_nickName_forum_modules_type_item, 5);
        sViewsWithIds.put(R.id.tv_type_forum_modules_type_item, 6);
        sViewsWithIds.put(R.id.rl_modules_info_forum_modules_type_item, 7);
        sViewsWithIds.put(R.id.tv_content_forum_type, 8);
        sViewsWithIds.put(R.id.nine_photo, 9);
        sViewsWithIds.put(R.id.rl_time_info_forum_modules_type_item, 10);
        sViewsWithIds.put(R.id.tv_time_forum_modules_type_item, 11);
        sViewsWithIds.put(R.id.iv_delete_forum_modules_type_item, 12);
        sViewsWithIds.put(R.id.iv_topic_forum_modules_type_item, 13);
        sViewsWithIds.put(R.id.tv_comment_forum_modules_type_item, 14);
        sViewsWithIds.put(R.id.iv_zan_forum_modules_type_item, 15);
        sViewsWithIds.put(R.id.tv_zan_forum_modules_type_item, 16);
        sViewsWithIds.put(R.id.tv_jinghua_forum_putong, 17);
        sViewsWithIds.put(R.id.tv_zhiding_forum_seefangan, 18);
    }

    public FootBallModulesItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 19 slots are the root slot plus the 18 mapped IDs. An ID absent from the tree leaves
        // its slot null, and a view of another type fails its cast below with a
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.civHeader = (CircleImageView) bindings[1];
        this.ivDelete = (ImageView) bindings[12];
        this.ivTopic = (ImageView) bindings[13];
        this.ivZan = (ImageView) bindings[15];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout-name tag that bind checked on the root, so that setRootTag below can
        // record this binding on the root instead.
        this.rootLayout.setTag(null);
        this.ninePhoto = (BGANinePhotoLayout) bindings[9];
        this.rlItem = (RelativeLayout) bindings[2];
        this.rlModulesInfo = (RelativeLayout) bindings[7];
        this.rlTimeInfo = (RelativeLayout) bindings[10];
        this.rlUserInfo = (RelativeLayout) bindings[3];
        this.tvAddGuanzhu = (TextView) bindings[4];
        this.tvComment = (TextView) bindings[14];
        this.tvContent = (ExpandableTextView) bindings[8];
        this.tvJinghua = (TextView) bindings[17];
        this.tvNickName = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[11];
        this.tvType = (TextView) bindings[6];
        this.tvZan = (TextView) bindings[16];
        this.tvZhiding = (TextView) bindings[18];
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass for the new instance.
        invalidateAll();
    }

    /**
     * flag written under the lock, requestRebind() called after the lock is released
     */
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings treats any nonzero value as pending, so 1 is enough here.
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executePendingBindings for later, rather than binding
        // synchronously inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Reading and resetting happen under one lock, so an invalidateAll that races with
            // this call either lands before the reset and is cleared, or lands after it and leaves
            // the flag set again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FootBallModulesItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // With the literal on the left, a null tag simply fails the check and falls through to the
        // exception, whose message then shows "null".
        if ("layout/item_type_foot_ball_forum_modules_0".equals(view.getTag())) {
            return new FootBallModulesItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
