/*
 * Gives typed access to a form layout with a back image, three EditTexts, another ImageView, a
 * LinearLayout row, an ImageButton, a TextView and a Button. A static table gives each id a slot.
 * The constructor reads a ten-slot array from mapBindings and casts each slot to its field. No
 * variables are bound, so the dirty flag just records a pending rebind, which executeBindings
 * clears. bind() checks the root's tag first.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class FragmentExpertApply1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run 1 to 9 in this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_btn2, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.ll_tuxingyanzhengma, 3);
        sViewsWithIds.put(R.id.et_tuxingyanzhengma, 4);
        sViewsWithIds.put(R.id.tv_refresh_img_code, 5);
        sViewsWithIds.put(R.id.iv_yanzhengma, 6);
        sViewsWithIds.put(R.id.et_yanzhengma, 7);
        sViewsWithIds.put(R.id.btn_get, 8);
        sViewsWithIds.put(R.id.btn_next, 9);
    }

    /**
     * btnGet is typed TextView, so only TextView methods apply to it without a cast.
     */
    public final TextView btnGet;
    public final Button btnNext;
    public final EditText etPhone;
    /**
     * Field names differ from ids: etTuxingCode is slot 4 (et_tuxingyanzhengma), etCode is slot 7
     * (et_yanzhengma), ivCode is slot 6 (iv_yanzhengma) and llTuxing is slot 3.
     */
    public final EditText etTuxingCode;
    public final EditText etCode;
    public final ImageView ivCode;
    public final ImageView ivLeftBtn2;
    public final LinearLayout llTuxing;
    /**
     * Read from slot 5, the tv_refresh_img_code id, and cast to ImageButton; the layout's view
     * there must be an ImageButton, or construction throws.
     */
    public final ImageButton ibRefreshImgCode;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public FragmentExpertApply1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root plus the 9 ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnGet = (TextView) bindings[8];
        this.btnNext = (Button) bindings[9];
        this.etPhone = (EditText) bindings[2];
        this.etTuxingCode = (EditText) bindings[4];
        this.etCode = (EditText) bindings[7];
        this.ivCode = (ImageView) bindings[6];
        this.ivLeftBtn2 = (ImageView) bindings[1];
        this.llTuxing = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ibRefreshImgCode = (ImageButton) bindings[5];
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings.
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
            mDirtyFlags = 0;
        }
    }

    public static FragmentExpertApply1Binding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a null tag or another layout's tag throws.
        if (!"layout/fragment_expert_apply1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpertApply1Binding(bindingComponent, view);
    }
}
