/*
 * Binds a settings form layout that nests a child binding for an included match-item layout inside
 * the view in slot 1. The constructor maps ten slots, casts slot 2 to the child binding and the
 * rest to views, records itself on the root and marks itself dirty. The lifecycle methods pair
 * this binding's mDirtyFlags with the child. invalidateAll marks both, hasPendingBindings checks
 * this binding first and then the child, and executeBindings clears this binding's flags and then
 * runs the child's pending bindings.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.MyRecycleScrollview;

public class ContentSettingLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText moneyInput;
    public final RelativeLayout includeRootLayout;
    public final RevealButton btnOk;
    public final EditText reasonInput;
    public final TextView reasonCountText;
    public final CommendSelectMatchItemBinding commendSelectMatch;
    public final LinearLayout reasonRootLayout;
    public final MyRecycleScrollview scrollView;
    public final StoneRecyclerView moneyRecyclerView;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(10);
        // The include sits inside slot 1, and its binding is stored at slot 2, built from the
        // named layout.
        sIncludes.setIncludes(1, new String[]{"king_commend_select_match_item"}, new int[]{2}, new int[]{R.layout.king_commend_select_match_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.ll_reason_root, 4);
        sViewsWithIds.put(R.id.et_reason_input, 5);
        sViewsWithIds.put(R.id.tv_reason_count, 6);
        sViewsWithIds.put(R.id.et_money_input, 7);
        sViewsWithIds.put(R.id.money_recyclerView, 8);
        // Seven ids take slots 3 to 9. They follow the root at 0, the include host at 1 and the
        // nested binding at 2, which gives the size 10.
        sViewsWithIds.put(R.id.btn_ok, 9);
    }

    public ContentSettingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 1 reserves one observed-field slot in the base class.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnOk = (RevealButton) bindings[9];
        this.moneyInput = (EditText) bindings[7];
        this.reasonInput = (EditText) bindings[5];
        // Slot 2 holds a binding object rather than a view.
        this.commendSelectMatch = (CommendSelectMatchItemBinding) bindings[2];
        this.reasonRootLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyRecyclerView = (StoneRecyclerView) bindings[8];
        this.includeRootLayout = (RelativeLayout) bindings[1];
        // Slot 1 has no entry in the id table. Like the root, its tag is cleared once mapping is
        // done.
        this.includeRootLayout.setTag(null);
        this.scrollView = (MyRecycleScrollview) bindings[3];
        this.reasonCountText = (TextView) bindings[6];
        setRootTag(root);
        // Must follow the commendSelectMatch assignment, since invalidateAll calls into it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is marked dirty too, so hasPendingBindings stays true until both
        // have been executed.
        this.commendSelectMatch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock. The child guards its own flags.
        if (this.commendSelectMatch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings only after this binding's flags are cleared.
        this.commendSelectMatch.executePendingBindings();
    }

    public static ContentSettingLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws, and the tag is included in the message.
        if ("layout/king_commend_content_setting_layout_0".equals(view.getTag())) {
            return new ContentSettingLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
