/*
 * Gives a list row layout typed handles to its circular image and nine text views, resolved once
 * from the inflated row. Construction maps the view tree into an 11-slot array and copies each
 * slot into a final field, so the fields never change afterwards. The dirty-flag methods share
 * mDirtyFlags under the object lock: invalidateAll marks work and calls requestRebind,
 * executeBindings takes and zeroes the flags, and hasPendingBindings reports whether they are
 * non-zero.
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

public class ItemChaodanHrBinding extends ViewDataBinding {

    public final CircleImageView ivCdIcon;

    public final TextView tvCdCount;

    public final TextView tvCdName;

    public final TextView tvCdWinMoney;

    public final TextView tvCdWinMoneyRoot;

    public final TextView tvCdYinglilv;

    public final TextView tvCdYinglilvRoot;

    public final TextView tvJqzj;

    public final TextView tvJqzjValue;

    public final TextView tvLh;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are numbered in id registration order, not field order: tv_cd_count is the tenth id,
     * so tvCdCount is read from bindings[10].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.iv_cd_icon, 1);
        sViewsWithIds.put(R.id.tv_cd_name, 2);
        sViewsWithIds.put(R.id.tv_lh, 3);
        sViewsWithIds.put(R.id.tv_cd_win_money_root, 4);
        sViewsWithIds.put(R.id.tv_cd_win_money, 5);
        sViewsWithIds.put(R.id.tv_jqzj, 6);
        sViewsWithIds.put(R.id.tv_jqzj_value, 7);
        sViewsWithIds.put(R.id.tv_cd_yinglilv_root, 8);
        sViewsWithIds.put(R.id.tv_cd_yinglilv, 9);
        sViewsWithIds.put(R.id.tv_cd_count, 10);
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootView;

    public ItemChaodanHrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivCdIcon = (CircleImageView) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker string; once it is gone,
        // calling bind on the same root again fails the tag check and throws.
        this.rootView.setTag(null);
        this.tvCdCount = (TextView) bindings[10];
        this.tvCdName = (TextView) bindings[2];
        this.tvCdWinMoney = (TextView) bindings[5];
        this.tvCdWinMoneyRoot = (TextView) bindings[4];
        this.tvCdYinglilv = (TextView) bindings[9];
        this.tvCdYinglilvRoot = (TextView) bindings[8];
        this.tvJqzj = (TextView) bindings[6];
        this.tvJqzjValue = (TextView) bindings[7];
        this.tvLh = (TextView) bindings[3];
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

    /**
     * Accepts a view only if its tag equals the layout marker; a missing tag is null, equals
     * returns false, and the exception message ends with "null".
     */
    public static ItemChaodanHrBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_chaodan_hr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChaodanHrBinding(bindingComponent, view);
    }
}
