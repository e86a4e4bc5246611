/*
 * Binds a layout of fourteen slots into typed fields: text views, an image, several layout
 * containers, a plain View and a RevealButton. With no includes, the dirty flags belong to this
 * object alone: invalidateAll sets them, hasPendingBindings reports them and executeBindings
 * clears them. bind builds the binding only for a root view tagged with this layout's name.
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

import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;

public class CommendationPayBinding extends android.databinding.ViewDataBinding {
    /**
     * Null: this layout has no includes, so mapBindings relies on sViewsWithIds alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView alipayImgIcon;
    public final RevealButton btnCouponCommitBet;
    private long mDirtyFlags = -1;
    public final LinearLayout llMoneyRoot;
    public final LinearLayout llRoot;
    private final RelativeLayout mboundView0;
    public final RelativeLayout paymentAlipay;
    public final TextView remark;
    public final RelativeLayout rlBottonRoot;
    public final TextView textinfoOne;
    public final TextView tvCouponCommitPlayType;
    public final TextView tvCouponCommitZfJinE;
    public final TextView tvMoney;
    public final View viewLine;
    public final TextView zhifubaotitle;

    static {
        // Ids map to slots 1 to 13; R.id.ll_root1 lands in slot 1 and is stored as llRoot, and
        // R.id.rl_botton_root in slot 10 as rlBottonRoot.
        sViewsWithIds.put(R.id.ll_root1, 1);
        sViewsWithIds.put(R.id.tv_coupon_commit_play_type, 2);
        sViewsWithIds.put(R.id.tv_coupon_commit_zf_jin_e, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.payment_alipay, 5);
        sViewsWithIds.put(R.id.alipay_img_icon, 6);
        sViewsWithIds.put(R.id.zhifubaotitle, 7);
        sViewsWithIds.put(R.id.remark, 8);
        sViewsWithIds.put(R.id.textinfo_one, 9);
        sViewsWithIds.put(R.id.rl_botton_root, 10);
        sViewsWithIds.put(R.id.ll_money_root, 11);
        sViewsWithIds.put(R.id.tv_money, 12);
        sViewsWithIds.put(R.id.btn_coupon_commit_bet, 13);
    }

    public CommendationPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 plus the thirteen mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.alipayImgIcon = (ImageView) bindings[6];
        this.btnCouponCommitBet = (RevealButton) bindings[13];
        this.llMoneyRoot = (LinearLayout) bindings[11];
        this.llRoot = (LinearLayout) bindings[1];
        // mboundView0 is the only private view field and holds the root RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentAlipay = (RelativeLayout) bindings[5];
        this.remark = (TextView) bindings[8];
        this.rlBottonRoot = (RelativeLayout) bindings[10];
        this.textinfoOne = (TextView) bindings[9];
        this.tvCouponCommitPlayType = (TextView) bindings[2];
        this.tvCouponCommitZfJinE = (TextView) bindings[3];
        this.tvMoney = (TextView) bindings[12];
        // Cast to plain View, so any widget type carrying this id fits the cast.
        this.viewLine = (View) bindings[4];
        this.zhifubaotitle = (TextView) bindings[7];
        // Attaches this binding to the root view before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the initial -1, and hasPendingBindings() then reports pending until executeBindings() zeroes the
            // flags.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts as pending here.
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
            // After this zeroing, hasPendingBindings reports false until invalidateAll is called
            // again.
            this.mDirtyFlags = 0;
        }
    }

    public static CommendationPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and the exception is thrown with the tag in its
        // message.
        if ("layout/king_commendation_pay_layout_0".equals(view.getTag())) {
            return new CommendationPayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
