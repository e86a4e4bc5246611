/*
 * Gives typed access to a list-item layout with twenty-five slots: the root in slot 0, a view in
 * slot 1 that the layout tags for binding and that has no entry in the id table, and twenty-three
 * views found by id in slots 2 to 24. Two fields, headerView and headerLayout, both read slot 1.
 * The flag cycle matches the simpler bindings: invalidateAll() sets the flag, hasPendingBindings()
 * reports it, and executeBindings() clears it without writing view values. bindLayout() is the
 * checked way in, accepting only a view tagged with this layout's string.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.view.CollapsibleTextView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.GridViewResOnSpace;

public class ForumTopicItemLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout contains no includes.
     */
    private static final IncludedLayouts sIncludes = null;
    public final TextView chaodanText;

    public final TextView commentText;

    public final CollapsibleTextView content;

    public final ImageView guanzhuIcon;

    public final ImageView iconComment;

    public final ImageView iconZan;

    public final ImageView jingIcon;

    public final View lineSlim;

    public final View lineThick;

    public final TextView name;

    public final TextView time;

    public final TextView zanText;

    public final ImageView zhidingIcon;

    private final LinearLayout rootLayout;
    /**
     * Starts at slot 2: slot 1 is filled by mapBindings() from a tagged view, not through an id.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView fromText;

    public final GridViewResOnSpace photosGrid;

    public final View headerView;

    public final CircleImageView head;

    public final ImageView shareImage;

    public final LinearLayout shareLayout;

    public final LinearLayout photosLayout;

    private final LinearLayout headerLayout;

    public final ImageView deleteButton;

    public final TextView blankText1;

    public final TextView blankText2;

    public final TextView shareContentText;

    private long mDirtyFlags = -1L;

    static {
        // Each id here must stay unique and keep its slot, since the constructor reads the slots
        // by fixed index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forum_topic_jing, 2);
        sViewsWithIds.put(R.id.forum_topic_zhiding, 3);
        sViewsWithIds.put(R.id.iv_forum_topic_item_head, 4);
        sViewsWithIds.put(R.id.forum_topic_name, 5);
        sViewsWithIds.put(R.id.tv_forum_topic_blank1, 6);
        sViewsWithIds.put(R.id.forum_topic_guanzhu, 7);
        sViewsWithIds.put(R.id.forum_tv_from, 8);
        sViewsWithIds.put(R.id.forum_topic_content, 9);
        sViewsWithIds.put(R.id.forum_topic_chaodan, 10);
        sViewsWithIds.put(R.id.ll_forum_topic_photos, 11);
        sViewsWithIds.put(R.id.gv_forum_topic_photos, 12);
        sViewsWithIds.put(R.id.tv_forum_topic_blank2, 13);
        sViewsWithIds.put(R.id.ll_forum_topic_item_share, 14);
        sViewsWithIds.put(R.id.iv_forum_topic_share_pic, 15);
        sViewsWithIds.put(R.id.tv_forum_topic_share_content, 16);
        sViewsWithIds.put(R.id.forum_topic_time, 17);
        sViewsWithIds.put(R.id.tv_delete_forum, 18);
        sViewsWithIds.put(R.id.forum_topic_icon_zan, 19);
        sViewsWithIds.put(R.id.forum_topic_zan, 20);
        sViewsWithIds.put(R.id.forum_topic_icon_comment, 21);
        sViewsWithIds.put(R.id.forum_topic_comment, 22);
        sViewsWithIds.put(R.id.forum_topic_line_thick, 23);
        sViewsWithIds.put(R.id.forum_topic_line_slim, 24);
    }

    public ForumTopicItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 25 covers slots 0 to 24; slot 24 (lineSlim) is the highest id slot.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.chaodanText = (TextView) bindings[10];
        this.commentText = (TextView) bindings[22];
        this.content = (CollapsibleTextView) bindings[9];
        this.guanzhuIcon = (ImageView) bindings[7];
        this.iconComment = (ImageView) bindings[21];
        this.iconZan = (ImageView) bindings[19];
        this.jingIcon = (ImageView) bindings[2];
        this.lineSlim = (View) bindings[24];
        this.lineThick = (View) bindings[23];
        this.name = (TextView) bindings[5];
        this.time = (TextView) bindings[17];
        this.zanText = (TextView) bindings[20];
        this.zhidingIcon = (ImageView) bindings[3];
        this.fromText = (TextView) bindings[8];
        this.photosGrid = (GridViewResOnSpace) bindings[12];
        // Slot 1 is cast to View here and to LinearLayout further down for headerLayout, so both
        // fields point at the same object; the cast below succeeds only if that view is a
        // LinearLayout.
        this.headerView = (View) bindings[1];
        this.headerView.setTag(null);
        this.head = (CircleImageView) bindings[4];
        this.shareImage = (ImageView) bindings[15];
        this.shareLayout = (LinearLayout) bindings[14];
        this.photosLayout = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string on the root, which setRootTag() then replaces with this
        // binding.
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.deleteButton = (ImageView) bindings[18];
        this.blankText1 = (TextView) bindings[6];
        this.blankText2 = (TextView) bindings[13];
        this.shareContentText = (TextView) bindings[16];
        setRootTag(root);
        // Marks the new binding dirty and requests its first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings() pass, and again after
            // each invalidateAll().
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so a concurrent invalidateAll() stays pending
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ForumTopicItemLayoutBinding bindLayout(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws before a binding is built.
        if (!"layout/forum_topic_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumTopicItemLayoutBinding(bindingComponent, view);
    }
}
