/*
 * Binds the layout tagged "layout/king_live_score_details_liaoqiu_layout_0": a recycler view, a
 * new-message label, and a bottom row with an input field, an icon and a send label. Nothing is
 * bound from data. The constructor locates the eight views with mapBindings, and mDirtyFlags under
 * the instance lock only records whether a rebind is scheduled.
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

public class LiveScoreLiaoqiuBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Seven ids map to slots 1 through 7, and slot 0 is the root, so the array passed to
     * mapBindings has length 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etLiveLiaoqiuInput;
    public final ImageView imgPen;
    public final View line;
    public final StoneRecyclerView recyclerView;
    private long mDirtyFlags = -1;
    public final LinearLayout onlineMessageBottomRoot;
    public final RelativeLayout rootLayout;
    public final TextView tvLiveLiaoqiuSend;
    public final TextView tvLiveNewMessage;

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tv_live_new_message, 2);
        sViewsWithIds.put(R.id.line, 3);
        // The view at this id is cast to LinearLayout in the constructor, so the layout's element
        // there must be a LinearLayout or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.rl_online_message_botton_root, 4);
        sViewsWithIds.put(R.id.img_pen, 5);
        sViewsWithIds.put(R.id.et_live_liaoqiu_input, 6);
        sViewsWithIds.put(R.id.tv_live_liaoqiu_send, 7);
    }

    public LiveScoreLiaoqiuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etLiveLiaoqiuInput = (EditText) bindings[6];
        this.imgPen = (ImageView) bindings[5];
        this.line = (View) bindings[3];
        this.recyclerView = (StoneRecyclerView) bindings[1];
        this.onlineMessageBottomRoot = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag from the root view once it is captured, leaving its tag empty.
        this.rootLayout.setTag(null);
        this.tvLiveLiaoqiuSend = (TextView) bindings[7];
        this.tvLiveNewMessage = (TextView) bindings[2];
        // Registers this binding on the root view so the binding can be fetched back from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the starting -1, means a rebind is still owed.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions to bind; only the dirty flags are cleared.
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LiveScoreLiaoqiuBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a root carrying this exact tag; anything else throws.
        if ("layout/king_live_score_details_liaoqiu_layout_0".equals(view.getTag())) {
            return new LiveScoreLiaoqiuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
