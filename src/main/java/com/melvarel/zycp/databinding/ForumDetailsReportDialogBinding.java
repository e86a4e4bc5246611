/*
 * Wraps a report dialog with a progress bar, a recycler list and cancel and confirm buttons, under
 * a RelativeLayout root. Four ids go to slots 1 to 4 through mapBindings, and the constructor
 * casts each one. The binding methods just set and clear a dirty flag, since nothing is bound.
 * bind validates the root tag first.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ForumDetailsReportDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 in this table line up with the casts below; adding a view means a new entry and
     * a larger count.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btDialogReportCancle;
    public final Button btDialogReportOk;
    public final ProgressBar progressBar;
    public final StoneRecyclerView recyclerView;
    /**
     * Initial -1 keeps the binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    private final RelativeLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.bt_dialog_report_cancle, 3);
        sViewsWithIds.put(R.id.bt_dialog_report_ok, 4);
    }

    public ForumDetailsReportDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0, ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btDialogReportCancle = (Button) bindings[3];
        this.btDialogReportOk = (Button) bindings[4];
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        // StoneRecyclerView comes from an outside library; the cast needs that exact class in the
        // layout.
        this.recyclerView = (StoneRecyclerView) bindings[2];
        setRootTag(root);
        // Comes after all fields are set, so the rebind it requests finds them ready.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending again until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    // Nothing is applied to the views; only the pending state ends.
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static ForumDetailsReportDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or another layout's tag throws here.
        if (!"layout/forum_details_report_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumDetailsReportDialogBinding(bindingComponent, view);
    }

}
