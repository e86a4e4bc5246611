/*
 * Gives a withdrawal screen fragment typed access to its bank-info row, amount input, submit
 * button and intro text or web view. The constructor maps every id in sViewsWithIds into an array
 * and copies each slot into a final field. It then marks the binding dirty and asks for a rebind.
 * The rebind pass only clears the dirty flag, because the layout binds no expressions. Only the
 * root is private; every other view is public and ready as soon as the constructor returns.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CustomEditText;

public class FragmentExpertRecommendTixianBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CustomEditText cashAmountEdit;
    public final ImageView cashArrowIcon;
    public final RelativeLayout root1Layout;
    public final LinearLayout cashLayout;
    public final LinearLayout cashInputLayout;
    public final LinearLayout cashIntroLayout;
    public final RelativeLayout withdrawLayout;
    public final ImageView bankIcon;
    public final RelativeLayout bankInfoLayout;
    public final RevealButton submitButton;
    public final TextView cashIntroText;
    public final WebView cashIntroWebView;
    public final TextView bankNameText;
    public final TextView bankInfoText;
    public final ImageView rightArrowIcon;
    public final TextView lastCashText;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        // Field names do not follow these ids, and the slot number is the only link. For example,
        // slot 1 becomes withdrawLayout, slot 4 becomes root1Layout and slot 11 becomes
        // cashAmountEdit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_get_cash_tozengzhi, 1);
        sViewsWithIds.put(R.id.rl_get_cash_bankinfo_expert_recommend_tixian, 2);
        sViewsWithIds.put(R.id.iv_get_cash_bankicon_expert_recommend_tixian, 3);
        sViewsWithIds.put(R.id.rl_root1_expert_recommend_tixian, 4);
        sViewsWithIds.put(R.id.tv_get_cash_bankname_expert_recommend_tixian, 5);
        sViewsWithIds.put(R.id.tv_bank_info_expert_recommend_tixian, 6);
        sViewsWithIds.put(R.id.tv_get_cash_last_expert_recommend_tixian, 7);
        sViewsWithIds.put(R.id.iv_right_arrow_expert_recommend_tixian, 8);
        sViewsWithIds.put(R.id.ll_get_cash_expert_recommend_tixian, 9);
        sViewsWithIds.put(R.id.ll_get_cash_input_expert_recommend_tixian, 10);
        sViewsWithIds.put(R.id.cet_get_cash_amount_expert_recommend_tixian, 11);
        sViewsWithIds.put(R.id.rb_get_cash_submit_expert_recommend_tixian, 12);
        sViewsWithIds.put(R.id.tv_get_cash_intro_expert_recommend_tixian, 13);
        sViewsWithIds.put(R.id.iv_get_cash_arrow_expert_recommend_tixian, 14);
        sViewsWithIds.put(R.id.ll_get_cash_intro, 15);
        sViewsWithIds.put(R.id.wv_get_cash_intro, 16);
    }

    public FragmentExpertRecommendTixianBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below replaces this with 1 before any rebind
        // can run.
        this.dirtyFlags = -1;
        // Size 17 is the root at slot 0 plus the sixteen id slots 1 to 16; an index outside that
        // range would fail here.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each cast must match the view class declared in the layout, or construction fails with a
        // ClassCastException.
        this.cashAmountEdit = (CustomEditText) bindings[11];
        this.cashArrowIcon = (ImageView) bindings[14];
        this.root1Layout = (RelativeLayout) bindings[4];
        this.cashLayout = (LinearLayout) bindings[9];
        this.cashInputLayout = (LinearLayout) bindings[10];
        this.cashIntroLayout = (LinearLayout) bindings[15];
        this.withdrawLayout = (RelativeLayout) bindings[1];
        this.bankIcon = (ImageView) bindings[3];
        this.bankInfoLayout = (RelativeLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. A second bind() on the same view
        // therefore sees a null tag and throws.
        this.rootLayout.setTag(null);
        this.submitButton = (RevealButton) bindings[12];
        this.cashIntroText = (TextView) bindings[13];
        this.cashIntroWebView = (WebView) bindings[16];
        this.bankNameText = (TextView) bindings[5];
        this.bankInfoText = (TextView) bindings[6];
        this.rightArrowIcon = (ImageView) bindings[8];
        this.lastCashText = (TextView) bindings[7];
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit; hasPendingBindings only checks whether the flags are nonzero.
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
            // write in progress is never seen half done.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            // Clears the pending state; no views are updated because nothing is bound.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentExpertRecommendTixianBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this string exactly, or a RuntimeException reporting the tag
        // is thrown.
        if ("layout/fragment_expert_recommend_tixian_0".equals(view.getTag())) {
            return new FragmentExpertRecommendTixianBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
