/*
 * Exposes a StoneWebView, a TextView and a ProgressBar found by id under a private RelativeLayout
 * root, mapped into a four-slot array. The constructor ends with invalidateAll(), so the binding
 * starts pending; executeBindings() clears dirtyFlags under the lock without touching the views,
 * leaving callers to drive the web view, text and progress bar through the fields.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.StoneWebView;
import com.melvarel.zycp.R;

public class LiveScoreDetailsH5Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The root is private; only the three id-mapped views are exposed.
     */
    private final RelativeLayout root;
    public final ProgressBar progressBar;
    public final TextView optionText;
    public final StoneWebView webView;
    /**
     * -1 is nonzero, so the binding counts as pending until invalidateAll() sets 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.tv_option, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    public LiveScoreDetailsH5Binding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root at 0, then the web view, text and progress bar at 1, 2 and 3.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // With the tag cleared, bind() on this root view no longer passes the tag check.
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.optionText = (TextView) bindings[2];
        // The layout must declare StoneWebView at this id, or the cast throws ClassCastException
        // during construction.
        this.webView = (StoneWebView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists exactly while the flag is nonzero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LiveScoreDetailsH5Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout string; a mismatch throws with the actual tag in the
        // message.
        if (!"layout/live_score_details_h5_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveScoreDetailsH5Binding(bindingComponent, view);
    }
}
