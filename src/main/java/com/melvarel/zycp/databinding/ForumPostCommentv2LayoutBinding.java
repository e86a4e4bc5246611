/*
 * Binds a layout that nests one included layout. Besides 22 views of its own (the root, a
 * container in slot 1 and twenty views found by id in slots 3 to 22), it holds a
 * ChatFaceContainerBinding created for the include in slot 2. invalidateAll() marks this binding
 * dirty and then invalidates the child; hasPendingBindings() is true if either has work;
 * executeBindings() clears its own flags and then flushes the child. Callers drive only this outer
 * binding, and the child's pending state follows it. chatFaceContainer must be assigned in the
 * constructor before invalidateAll() reaches it.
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

import com.stone.android.view.ForScrollViewGridView;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ForumPostCommentv2LayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Not null here, unlike in the other bindings, because the layout has one include that
     * mapBindings() must turn into a nested binding.
     */
    private static final IncludedLayouts sIncludes;
    public final ImageButton btnCamera;

    public final ImageButton btnChatFace;

    public final RevealButton btnCommit;

    public final ImageButton btnGallery;

    public final EditText etComment;

    public final ForScrollViewGridView gridView;

    public final ImageView closeButton;

    /**
     * Holds a binding rather than a view; its own fields give access to the included layout's
     * views.
     */
    public final ChatFaceContainerBinding chatFaceContainer;

    public final CircleImageView avatar;

    public final ImageView shareIcon;

    public final View line1;

    public final LinearLayout selectRoot;

    public final LinearLayout shareRoot;

    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    private static final SparseIntArray sViewsWithIds;

    public final RelativeLayout baseMessLayout;

    public final RelativeLayout titleBar;

    public final TextView inputCount;

    public final TextView nickname;

    public final TextView peopleNameTellOther;

    public final TextView selectModule;

    public final TextView shareContent;

    public final ImageButton tellOtherButton;

    private long mDirtyFlags = -1L;

    static {
        // Sized 23 to match the bindings array length passed to mapBindings().
        sIncludes =  new IncludedLayouts(23);
        // The include sits inside the view in slot 1 (containerLayout); its binding is stored in
        // slot 2 and is built for the chat_face_container layout.
        sIncludes.setIncludes(1, new String[]{"chat_face_container"}, new int[]{2}, new int[]{R.layout.chat_face_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.ib_title_close, 4);
        sViewsWithIds.put(R.id.btn_commit, 5);
        sViewsWithIds.put(R.id.line_1, 6);
        sViewsWithIds.put(R.id.rl_base_mess, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.tv_nickname, 9);
        sViewsWithIds.put(R.id.tv_select_module, 10);
        sViewsWithIds.put(R.id.tv_people_name_tell_other, 11);
        sViewsWithIds.put(R.id.et_comment_content, 12);
        sViewsWithIds.put(R.id.ll_share_root, 13);
        sViewsWithIds.put(R.id.iv_share_icon, 14);
        sViewsWithIds.put(R.id.tv_share_content, 15);
        sViewsWithIds.put(R.id.tv_input_count, 16);
        sViewsWithIds.put(R.id.gridview, 17);
        sViewsWithIds.put(R.id.ll_select_root, 18);
        sViewsWithIds.put(R.id.btn_gallery, 19);
        sViewsWithIds.put(R.id.btn_camera, 20);
        sViewsWithIds.put(R.id.tv_tell_other, 21);
        sViewsWithIds.put(R.id.btn_chatface, 22);
    }

    public ForumPostCommentv2LayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 1 instead of the 0 the other bindings use, reserving one local field slot in the
        // base class.
        super(bindingComponent, root, 1);
        // 23 slots: 0 is the root, 1 the container, 2 the included binding, and 3 to 22 the views
        // in the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnCamera = (ImageButton) bindings[20];
        this.btnChatFace = (ImageButton) bindings[22];
        this.btnCommit = (RevealButton) bindings[5];
        this.btnGallery = (ImageButton) bindings[19];
        this.etComment = (EditText) bindings[12];
        this.gridView = (ForScrollViewGridView) bindings[17];
        this.closeButton = (ImageView) bindings[4];
        // Slot 2 holds a binding object, not a view, which is why it is cast to
        // ChatFaceContainerBinding.
        this.chatFaceContainer = (ChatFaceContainerBinding) bindings[2];
        this.avatar = (CircleImageView) bindings[8];
        this.shareIcon = (ImageView) bindings[14];
        this.line1 = (View) bindings[6];
        this.selectRoot = (LinearLayout) bindings[18];
        this.shareRoot = (LinearLayout) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        // The container was tagged by the layout as well, so its tag is cleared like the root's.
        this.containerLayout.setTag(null);
        this.baseMessLayout = (RelativeLayout) bindings[7];
        this.titleBar = (RelativeLayout) bindings[3];
        this.inputCount = (TextView) bindings[16];
        this.nickname = (TextView) bindings[9];
        this.peopleNameTellOther = (TextView) bindings[11];
        this.selectModule = (TextView) bindings[10];
        this.shareContent = (TextView) bindings[15];
        this.tellOtherButton = (ImageButton) bindings[21];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Uses flag value 2, where the single-layout bindings use 1. The included binding gets
            // its own invalidateAll() call before requestRebind().
            this.mDirtyFlags = 2;
        }
        // Depends on chatFaceContainer having been assigned earlier in the constructor; if
        // invalidateAll() ran first, this line would throw a NullPointerException.
        this.chatFaceContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding's flags or the included binding's hasPendingBindings()
            // say so. The lock is released before the included binding is asked, so its locking is
            // never nested inside this one.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.chatFaceContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Own flags are cleared under the lock first. Only after that is the included
            // binding's executePendingBindings() called, outside the lock.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The child's pending pass runs even when this binding's own flags were already zero, so
        // work queued only on the child still gets done.
        this.chatFaceContainer.executePendingBindings();
    }

    public static ForumPostCommentv2LayoutBinding bindLayout(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, throws before the constructor builds the nested
        // binding.
        if (!"layout/forum_post_commentv2_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumPostCommentv2LayoutBinding(bindingComponent, view);
    }
}
