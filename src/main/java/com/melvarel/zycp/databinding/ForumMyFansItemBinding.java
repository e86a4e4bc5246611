/*
 * Gives typed access to the fourteen views of a list-item layout: the root in slot 0 and thirteen
 * views found by id, one of them a CircleImageView from the app's own view package. No view values
 * are bound; the flag word only records that a rebind was requested, and executeBindings() clears
 * it. Callers build the binding through bindLayout(), which rejects any view whose tag is not this
 * layout's tag string. After that they read the public final fields; the root layout stays
 * private.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ForumMyFansItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Null since nothing in this layout is included from another layout file.
     */
    private static final IncludedLayouts sIncludes = null;
    public final TextView content;

    public final TextView name;

    public final RelativeLayout others;

    public final TextView reply;

    public final TextView time;

    public final View lineSlim;

    public final View lineThick;
    private final LinearLayout rootLayout;

    public final CircleImageView head;

    public final TextView othersName;

    public final TextView othersSaid;

    public final TextView othersSaidToo;

    public final TextView othersSaidTooName;
    /**
     * Id-to-slot table read once by mapBindings() in the constructor; the slots run from 1 to 13
     * with no gaps.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView showDeleteForum;

    /**
     * Starts with every bit set (-1L); the constructor's invalidateAll() call then replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_forum_my_fans_item_head, 1);
        sViewsWithIds.put(R.id.forum_my_fans_name, 2);
        sViewsWithIds.put(R.id.forum_my_fans_time, 3);
        sViewsWithIds.put(R.id.forum_my_fans_reply, 4);
        sViewsWithIds.put(R.id.forum_My_fans_content, 5);
        sViewsWithIds.put(R.id.forum_my_fans_others, 6);
        sViewsWithIds.put(R.id.tv_my_fans_others_name, 7);
        sViewsWithIds.put(R.id.tv_my_fans_others_said, 8);
        sViewsWithIds.put(R.id.tv_show_delete_forum, 9);
        sViewsWithIds.put(R.id.tv_my_fans_others_said_too_name, 10);
        sViewsWithIds.put(R.id.tv_my_fans_others_said_too, 11);
        sViewsWithIds.put(R.id.forum_topic_line_thick, 12);
        sViewsWithIds.put(R.id.forum_topic_line_slim, 13);
    }

    public ForumMyFansItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 14 covers slots 0 to 13; slot 13 (lineSlim) is the highest in the table, so the
        // count and the slot numbers must change together when views are added.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.content = (TextView) bindings[5];
        this.name = (TextView) bindings[2];
        this.others = (RelativeLayout) bindings[6];
        this.reply = (TextView) bindings[4];
        this.time = (TextView) bindings[3];
        // lineSlim and lineThick are cast only to View, so any view class under those ids fits.
        this.lineSlim = (View) bindings[13];
        this.lineThick = (View) bindings[12];
        this.head = (CircleImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's plain tag, the string bindLayout() compared, so that setRootTag() below
        // can attach this binding to the root.
        this.rootLayout.setTag(null);
        this.othersName = (TextView) bindings[7];
        this.othersSaid = (TextView) bindings[8];
        this.othersSaidToo = (TextView) bindings[11];
        this.othersSaidTooName = (TextView) bindings[10];
        this.showDeleteForum = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Flag 1 marks the whole layout as pending. It is written under the same lock that hasPendingBindings()
        // reads it under and that executeBindings() swaps it under.
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind() runs after the lock is released, so scheduling never happens while this
        // binding's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings() pass, and again after every
        // invalidateAll().
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. An invalidateAll() call racing with this pass
        // leaves its flag set for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ForumMyFansItemBinding bindLayout(View view, DataBindingComponent bindingComponent) {
        // A missing tag also fails here, since equals is called on the literal; the exception
        // message then shows the tag as "null".
        if (!"layout/forum_my_fans_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumMyFansItemBinding(bindingComponent, view);
    }
}
