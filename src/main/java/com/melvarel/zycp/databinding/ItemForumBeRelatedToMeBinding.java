/*
 * Binds a row layout with a circular header image and five text views, exposing each as a final
 * field cast from the array that mapBindings builds when the row is bound. The root RelativeLayout
 * is public as well, and its marker tag is cleared once the fields are set. Rebind tracking lives
 * in mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings read and write only
 * inside synchronized blocks.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ItemForumBeRelatedToMeBinding extends ViewDataBinding {

    public final CircleImageView civHeaderForumXiangguanItem;

    public final RelativeLayout rootView;

    public final TextView tvContentForumXiangguanItem;

    public final TextView tvNickNameForumXiangguanItem;

    public final TextView tvReplyContentForumXiangguanItem;

    public final TextView tvReplyWhichForumXiangguanItem;

    public final TextView tvTimeForumXiangguanItem;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.civ_header_forum_xiangguan_item, 1);
        // This id uses a capital N, tv_nickName_forum_xiangguan_item, and fills
        // tvNickNameForumXiangguanItem from slot 2.
        sViewsWithIds.put(R.id.tv_nickName_forum_xiangguan_item, 2);
        sViewsWithIds.put(R.id.tv_time_forum_xiangguan_item, 3);
        sViewsWithIds.put(R.id.tv_reply_content_forum_xiangguan_item, 4);
        sViewsWithIds.put(R.id.tv_reply_which_forum_xiangguan_item, 5);
        sViewsWithIds.put(R.id.tv_content_forum_xiangguan_item, 6);
    }
    private long mDirtyFlags = -1L;

    public ItemForumBeRelatedToMeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six ids above at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.civHeaderForumXiangguanItem = (CircleImageView) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvContentForumXiangguanItem = (TextView) bindings[6];
        this.tvNickNameForumXiangguanItem = (TextView) bindings[2];
        this.tvReplyContentForumXiangguanItem = (TextView) bindings[4];
        this.tvReplyWhichForumXiangguanItem = (TextView) bindings[5];
        this.tvTimeForumXiangguanItem = (TextView) bindings[3];
        // Runs after the plain tag is cleared. invalidateAll comes last, so the rebind is
        // requested only once every field is assigned.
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
     * Rejects a view whose tag is absent or names another layout, throwing RuntimeException with
     * the tag it found.
     */
    public static ItemForumBeRelatedToMeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_forum_be_related_to_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemForumBeRelatedToMeBinding(bindingComponent, view);
    }
}
