/*
 * Gives typed access to a form layout: a back image, four EditTexts, two TextViews, a divider view
 * and a next Button under a LinearLayout root. A static table gives each id a slot. The
 * constructor casts a ten-slot array from mapBindings into the fields, then marks the binding
 * dirty. No variables are bound, so executeBindings only clears the flag, and bind() accepts a
 * view only if its tag names this layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class FragmentExpertApply3Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_btn2, 1);
        sViewsWithIds.put(R.id.et_realname, 2);
        sViewsWithIds.put(R.id.et_idcard, 3);
        sViewsWithIds.put(R.id.tv_kaihu, 4);
        sViewsWithIds.put(R.id.tv_select_bank, 5);
        sViewsWithIds.put(R.id.viewline, 6);
        sViewsWithIds.put(R.id.et_zhihang, 7);
        sViewsWithIds.put(R.id.et_bankcard, 8);
        sViewsWithIds.put(R.id.btn_next, 9);
    }

    public final Button btnNext;
    /**
     * Fields are alphabetical, while slots follow the table: for example, etBankCard is slot 8,
     * etRealName is slot 2 and viewLine is slot 6 (viewline).
     */
    public final EditText etBankCard;
    public final EditText etIdCard;
    public final EditText etRealName;
    public final EditText etZhihang;
    public final ImageView ivLeftBtn2;
    private final LinearLayout rootLayout;
    public final TextView tvKaihu;
    public final TextView tvSelectBank;
    public final View viewLine;
    private long mDirtyFlags = -1;

    public FragmentExpertApply3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root plus 9 ids; a cast below throws if a layout view has another class.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[9];
        this.etBankCard = (EditText) bindings[8];
        this.etIdCard = (EditText) bindings[3];
        this.etRealName = (EditText) bindings[2];
        this.etZhihang = (EditText) bindings[7];
        this.ivLeftBtn2 = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked; setRootTag then links this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.tvKaihu = (TextView) bindings[4];
        this.tvSelectBank = (TextView) bindings[5];
        this.viewLine = (View) bindings[6];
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
            // Stays true until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is bound, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    public static FragmentExpertApply3Binding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws.
        if (!"layout/fragment_expert_apply3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpertApply3Binding(bindingComponent, view);
    }
}
