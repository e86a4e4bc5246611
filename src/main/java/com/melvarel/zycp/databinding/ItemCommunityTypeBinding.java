/*
 * Binds a small row layout holding a circular logo and two text views, caching each as a final
 * field found once at construction. mapBindings fills a 4-slot array with the root in slot 0, and
 * the fields are cast from slots 1 to 3. The dirty-flag trio shares mDirtyFlags under the object
 * lock, and bind rejects any view not tagged with this layout's marker.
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

public class ItemCommunityTypeBinding extends ViewDataBinding {

    public final CircleImageView ivLogoForumCommunityType;

    public final RelativeLayout rootView;

    public final TextView tvNameCommunityType;

    /**
     * The field and its id both use the spelling commutity; search for that spelling when tracing
     * this view in the layout.
     */
    public final TextView tvUpdateNumberForumCommutityType;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.iv_logo_forum_community_type, 1);
        sViewsWithIds.put(R.id.tv_name_community_type, 2);
        sViewsWithIds.put(R.id.tv_update_number_forum_commutity_type, 3);
    }
    /**
     * -1L sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings; invalidateAll narrows it to 0x1L before then.
     */
    private long mDirtyFlags = -1L;

    public ItemCommunityTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivLogoForumCommunityType = (CircleImageView) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvNameCommunityType = (TextView) bindings[2];
        this.tvUpdateNumberForumCommutityType = (TextView) bindings[3];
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

    public static ItemCommunityTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_community_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommunityTypeBinding(bindingComponent, view);
    }
}
