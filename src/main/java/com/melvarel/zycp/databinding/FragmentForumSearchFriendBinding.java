/*
 * Gives a search fragment typed access to its search bar, which holds a back icon, a text field
 * and a search label, and to the result list. The constructor maps six slots, assigns the public
 * fields, and keeps the root in a private field with its layout tag cleared. It then attaches the
 * binding to the root and marks it dirty. Rebinding clears the dirty flag without touching any
 * view, because no values are bound.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class FragmentForumSearchFriendBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView searchList;
    public final LinearLayout searchLayout;
    public final TextView searchText;
    public final EditText searchEdit;
    public final ImageView backIcon;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the container row; slots 2 to 4 are its back icon, text field and label, and
        // slot 5 is the list.
        sViewsWithIds.put(R.id.ll_search_forum_search_fragment, 1);
        sViewsWithIds.put(R.id.iv_back_forum_search_fragment, 2);
        sViewsWithIds.put(R.id.edit_search_forum_fragment, 3);
        sViewsWithIds.put(R.id.tv_search_forum_fragment, 4);
        sViewsWithIds.put(R.id.rv_search_forum_fragment, 5);
    }

    public FragmentForumSearchFriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 6 covers the root at slot 0 plus the five id slots.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.searchLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // From here on, the root's plain tag is null, so bind() cannot be repeated on this view.
        this.rootLayout.setTag(null);
        this.searchText = (TextView) bindings[4];
        // The cast to EditText must match the view type declared in the layout, or construction
        // fails.
        this.searchEdit = (EditText) bindings[3];
        this.backIcon = (ImageView) bindings[2];
        this.searchList = (StoneRecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's all-bits -1 with a single bit; hasPendingBindings only
            // checks for nonzero.
            this.dirtyFlags = 1;
        }
        // Asks for executeBindings to run later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            // Clears the pending mark; the text field and list are not changed by this pass.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentForumSearchFriendBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this string exactly, or the exception reports the tag it
        // found.
        if ("layout/fragment_forum_search_friend_0".equals(view.getTag())) {
            return new FragmentForumSearchFriendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
