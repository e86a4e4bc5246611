/*
 * Binds a list item layout of six slots: the root RelativeLayout, two images and three text views,
 * found through the id-to-slot table. A single dirty-flag long marks a pending rebind; the
 * constructor calls invalidateAll, and executeBindings resets the flag. bind accepts only a root
 * view whose tag names this layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class DingdanRechargeSelectItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because there are no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView alipayImgIcon;
    public final ImageView ivRightArrow;
    private long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;
    public final TextView tvRemark;
    public final TextView tvTextinfoOne;
    public final TextView tvZhifubaoTitle;

    static {
        // Slot numbers match the constructor's indexes; R.id.zhifubaotitle is slot 2, stored as
        // tvZhifubaoTitle.
        sViewsWithIds.put(R.id.alipay_img_icon, 1);
        sViewsWithIds.put(R.id.zhifubaotitle, 2);
        sViewsWithIds.put(R.id.remark, 3);
        sViewsWithIds.put(R.id.textinfo_one, 4);
        sViewsWithIds.put(R.id.iv_right_arrow, 5);
    }

    public DingdanRechargeSelectItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.alipayImgIcon = (ImageView) bindings[1];
        this.ivRightArrow = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below attaches the binding to it.
        this.rootLayout.setTag(null);
        this.tvRemark = (TextView) bindings[3];
        this.tvTextinfoOne = (TextView) bindings[4];
        this.tvZhifubaoTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, matching the count of 0 passed to the superclass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts as pending.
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
            // After this, hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static DingdanRechargeSelectItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other or missing tag leads to the exception.
        if ("layout/king_dingdan_recharge_select_item_0".equals(view.getTag())) {
            return new DingdanRechargeSelectItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
