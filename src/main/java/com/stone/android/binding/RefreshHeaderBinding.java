/*
 * Binds a header layout with status and time texts, an arrow image and a loading indicator inside
 * a LinearLayout root. Its id table mixes this package's ids with ones from another package's R
 * class. The constructor casts each of seven slots to a fixed view type. As in the sibling
 * bindings, invalidateAll sets a one-bit flag and requests a rebind, and the binding pass only
 * clears it. bind accepts only a root tagged for this layout.
 */
package com.stone.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RefreshHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value picks the slot a matching view lands in; indices 1 to 6 must stay unique and
        // below the slot count passed to mapBindings.
        sViewsWithIds.put(R.id.listview_header_content, 1);
        sViewsWithIds.put(R.id.listview_header_text, 2);
        // Ids for slots 3 to 6 come from com.melvarel.zycp.R, not from this package's R, so that class
        // must define them.
        sViewsWithIds.put(com.melvarel.zycp.R.id.refresh_status_textview, 3);
        sViewsWithIds.put(com.melvarel.zycp.R.id.last_refresh_time, 4);
        sViewsWithIds.put(com.melvarel.zycp.R.id.listview_header_arrow, 5);
        sViewsWithIds.put(com.melvarel.zycp.R.id.load_progress_bar, 6);
    }
    // views
    public final TextView lastRefreshTimeText;
    public final ImageView arrowImage;
    public final RelativeLayout headerContent;
    public final LinearLayout headerTextContainer;
    public final AVLoadingIndicatorView progressBar;
    private final LinearLayout rootLayout;
    public final TextView refreshStatusText;


    private long dirtyFlags = -1;

    public RefreshHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six ids at 1 to 6. A view whose type differs from its
        // cast, such as slot 2 not being a LinearLayout, throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.lastRefreshTimeText = (TextView) bindings[4];
        this.arrowImage = (ImageView) bindings[5];
        this.headerContent = (RelativeLayout) bindings[1];
        this.headerTextContainer = (LinearLayout) bindings[2];
        this.progressBar = (AVLoadingIndicatorView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker before setRootTag stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        this.refreshStatusText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static RefreshHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/refresh_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RefreshHeaderBinding(bindingComponent, view);
    }
}
