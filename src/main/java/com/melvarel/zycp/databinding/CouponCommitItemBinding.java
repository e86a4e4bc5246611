/*
 * Binds a list item layout of nine slots: a private root LinearLayout, an inner RelativeLayout, an
 * image and six text views, all found through the id-to-slot table. A single dirty-flag long
 * tracks whether a rebind is pending; the constructor calls invalidateAll, and executeBindings
 * resets the flag. bind accepts only a root view whose tag names this layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class CouponCommitItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because there are no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivCouponCommitImg;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlCouponCommitCRoot;
    public final TextView tvCouponCommitDate;
    public final TextView tvCouponCommitDetails;
    public final TextView tvCouponCommitJjgq;
    public final TextView tvCouponCommitMoney;
    public final TextView tvCouponCommitSelect;
    public final TextView tvCouponCommitType;

    static {
        // The slot numbers here decide the constructor's indexes; e.g. R.id.tv_coupon_commit_jjgq
        // is slot 5, read as tvCouponCommitJjgq.
        sViewsWithIds.put(R.id.tv_coupon_commit_select, 1);
        sViewsWithIds.put(R.id.rl_coupon_commit_c_root, 2);
        sViewsWithIds.put(R.id.iv_coupon_commit_img, 3);
        sViewsWithIds.put(R.id.tv_coupon_commit_money, 4);
        sViewsWithIds.put(R.id.tv_coupon_commit_jjgq, 5);
        sViewsWithIds.put(R.id.tv_coupon_commit_details, 6);
        sViewsWithIds.put(R.id.tv_coupon_commit_type, 7);
        sViewsWithIds.put(R.id.tv_coupon_commit_date, 8);
    }

    public CouponCommitItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus eight mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCouponCommitImg = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below attaches the binding instead.
        this.rootLayout.setTag(null);
        this.rlCouponCommitCRoot = (RelativeLayout) bindings[2];
        this.tvCouponCommitDate = (TextView) bindings[8];
        this.tvCouponCommitDetails = (TextView) bindings[6];
        this.tvCouponCommitJjgq = (TextView) bindings[5];
        this.tvCouponCommitMoney = (TextView) bindings[4];
        this.tvCouponCommitSelect = (TextView) bindings[1];
        this.tvCouponCommitType = (TextView) bindings[7];
        setRootTag(root);
        // Runs only after every final field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a single flag. hasPendingBindings() then stays true until executeBindings() reads and zeroes it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero value, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing in one lock means an invalidateAll from another thread is never
            // wiped between the two steps.
            this.mDirtyFlags = 0;
        }
    }

    public static CouponCommitItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other or missing tag leads to the exception below.
        if ("layout/king_coupon_commit_item_0".equals(view.getTag())) {
            return new CouponCommitItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
