/*
 * Binds a layout made of a FrameLayout root, a loading indicator and an alert text. The
 * constructor maps these into three slots, stores them, then sets the dirty flag and requests a
 * rebind. Nothing is bound from variables, so a binding pass only resets the flag. bind rejects
 * any view whose tag is not this layout's.
 */
package com.stone.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stone.android.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadMoreViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_alert, 2);
    }
    // views
    private final FrameLayout rootLayout;
    public final AVLoadingIndicatorView progressBar;
    public final TextView alertText;


    /**
     * Every bit is set until invalidateAll runs, so hasPendingBindings is true from creation until
     * the first executeBindings.
     */
    private long dirtyFlags = -1;

    public LoadMoreViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two ids registered above. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (AVLoadingIndicatorView) bindings[1];
        this.alertText = (TextView) bindings[2];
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

    public static LoadMoreViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/load_more_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadMoreViewBinding(bindingComponent, view);
    }
}
