/*
 * Wraps a forum detail screen: a header bar, a recycler list, an input row with at, emoji and send
 * controls, and an included emoji panel that has its own binding. The root RelativeLayout holds a
 * LinearLayout at slot 1, which contains the include whose binding lands at slot 2. invalidateAll,
 * hasPendingBindings and executeBindings each act on this object's flag and then pass on to the
 * included binding, so the two stay in step. bind checks the root tag before building.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ForumDetailActivityBinding extends ViewDataBinding {

    /**
     * Sized 16 to match the slot count passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnChatEmoji;
    /**
     * Slot 2 holds a binding object for the included layout, not a View.
     */
    public final ChatFaceContainerBinding chatFaceContainer;
    public final EditText etForumSend;
    public final ImageButton ibForumDetailAt;
    public final ImageView ivForumDetailClose;
    public final ImageView ivForumDetailShare;
    public final LinearLayout llForumDetailInterview;
    public final RevealButton rbForumDetailSend;
    public final StoneRecyclerView recyclerView;
    public final RelativeLayout rlForumDetailHeader;
    public final TextView tvForumDetailTitle;
    public final TextView tvForumInputAt;
    public final TextView tvReportOtherTopic;
    public final View vForumTopicItemLine;
    /**
     * Starts fully set, so both this object and its include report pending work at first.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout llRoot;

    /**
     * Public here, so callers can use the root RelativeLayout directly.
     */
    public final RelativeLayout mRootLayout;

    static {
        // Tells mapBindings that the view in slot 1 contains an include of chat_face_container,
        // whose binding goes into slot 2.
        sIncludes.setIncludes(1, new String[] {"chat_face_container"}, new int[] {2}, new int[] {R.layout.chat_face_container});
        // Ids fill slots 3 to 15, leaving 0, 1 and 2 for the root, the include's parent and the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_forum_detail_header, 3);
        sViewsWithIds.put(R.id.iv_forum_detail_close, 4);
        sViewsWithIds.put(R.id.tv_forum_detail_title, 5);
        sViewsWithIds.put(R.id.iv_forum_detail_share, 6);
        sViewsWithIds.put(R.id.tv_report_other_topic, 7);
        sViewsWithIds.put(R.id.v_forum_topic_item_line, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.ll_forum_detail_interview, 10);
        sViewsWithIds.put(R.id.ib_forum_detail_at, 11);
        sViewsWithIds.put(R.id.btn_chat_emoji, 12);
        sViewsWithIds.put(R.id.tv_forum_input_at, 13);
        sViewsWithIds.put(R.id.et_forum_send, 14);
        sViewsWithIds.put(R.id.rb_forum_detail_send, 15);
    }

    public ForumDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 here is why the invalidate marker below is 0x2 rather than the 0x1 used
        // by the other bindings.
        super(bindingComponent, root, 1);
        // Returns 16 slots; slot 2 is filled with the included binding object rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnChatEmoji = (ImageButton) bindings[12];
        this.chatFaceContainer = (ChatFaceContainerBinding) bindings[2];
        this.etForumSend = (EditText) bindings[14];
        this.ibForumDetailAt = (ImageButton) bindings[11];
        this.ivForumDetailClose = (ImageView) bindings[4];
        this.ivForumDetailShare = (ImageView) bindings[6];
        // Slot 1 has no id entry, so mapBindings finds this view by its tag; the tag is cleared
        // once the view is found.
        this.llRoot = (LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.llForumDetailInterview = (LinearLayout) bindings[10];
        this.rbForumDetailSend = (RevealButton) bindings[15];
        this.recyclerView = (StoneRecyclerView) bindings[9];
        this.rlForumDetailHeader = (RelativeLayout) bindings[3];
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvForumDetailTitle = (TextView) bindings[5];
        this.tvForumInputAt = (TextView) bindings[13];
        this.tvReportOtherTopic = (TextView) bindings[7];
        this.vForumTopicItemLine = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, leaving bit 0 for the single field slot declared in the
                // constructor.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include too means a full rebind also refreshes the emoji panel.
        this.chatFaceContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flag first and returns early, so the include is only consulted when
            // this object has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include alone still makes this binding report pending, which keeps
        // executePendingBindings from skipping it.
        if (this.chatFaceContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    // Own flags are cleared before the include runs, so a fresh invalidate during
                    // that call stays pending.
                    mDirtyFlags = 0;
            }
        // Runs the included binding's pending work as part of this batch.
        chatFaceContainer.executePendingBindings();
            // batch finished
    }

    public static ForumDetailActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws, naming the tag found.
        if (!"layout/forum_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumDetailActivityBinding(bindingComponent, view);
    }

}
