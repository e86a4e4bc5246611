/*
 * Binds a layout of nineteen slots into typed fields: layout containers, text views, an image, a
 * plain divider View, a StoneRecyclerView and a RevealButton. There are no includes, so one long
 * of dirty flags covers the whole binding; invalidateAll sets it, hasPendingBindings reports it
 * and executeBindings clears it. bind constructs the binding only from a root view tagged with
 * this layout.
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
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class CouponCommitLayoutBinding extends android.databinding.ViewDataBinding {
    /**
     * Null as there are no included layouts; mapBindings uses only sViewsWithIds.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RevealButton btnCouponCommitBet;
    public final ImageView ivChaoDan;
    public final LinearLayout llChaoDanRoot;
    public final RelativeLayout llCouponRoot;
    public final LinearLayout llMoneyRoot;
    public final LinearLayout llRoot1;
    public final RelativeLayout llYongjinRoot;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final StoneRecyclerView rechargeLists;
    public final RelativeLayout rlBottonRoot;
    public final TextView tvCouponCommitCoupon;
    public final TextView tvCouponCommitPlayType;
    public final TextView tvCouponCommitZfJinE;
    public final TextView tvCouponTishi;
    public final TextView tvMoney;
    public final RelativeLayout tvPayRefresh;
    public final TextView tvYongjinBili;
    public final TextView tvYongjinTishi;
    public final View viewLine;

    static {
        // Ids map to slots 1 to 18; the highest, R.id.btn_coupon_commit_bet at 18, sets the array
        // length of 19.
        sViewsWithIds.put(R.id.ll_root1, 1);
        sViewsWithIds.put(R.id.tv_coupon_commit_play_type, 2);
        sViewsWithIds.put(R.id.tv_coupon_commit_zf_jin_e, 3);
        sViewsWithIds.put(R.id.ll_yongjin_root, 4);
        sViewsWithIds.put(R.id.tv_yongjin_tishi, 5);
        sViewsWithIds.put(R.id.tv_yongjin_bili, 6);
        sViewsWithIds.put(R.id.ll_coupon_root, 7);
        sViewsWithIds.put(R.id.tv_coupon_tishi, 8);
        sViewsWithIds.put(R.id.tv_coupon_commit_coupon, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.recharge_lists, 11);
        sViewsWithIds.put(R.id.tv_pay_refresh, 12);
        sViewsWithIds.put(R.id.rl_botton_root, 13);
        sViewsWithIds.put(R.id.ll_chao_dan_root, 14);
        sViewsWithIds.put(R.id.iv_chao_dan, 15);
        sViewsWithIds.put(R.id.ll_money_root, 16);
        sViewsWithIds.put(R.id.tv_money, 17);
        sViewsWithIds.put(R.id.btn_coupon_commit_bet, 18);
    }

    public CouponCommitLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots: the root at 0 plus the eighteen mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnCouponCommitBet = (RevealButton) bindings[18];
        this.ivChaoDan = (ImageView) bindings[15];
        this.llChaoDanRoot = (LinearLayout) bindings[14];
        // The cast is to RelativeLayout even though the field name starts with ll; the type must
        // match the view in the layout or this throws ClassCastException.
        this.llCouponRoot = (RelativeLayout) bindings[7];
        this.llMoneyRoot = (LinearLayout) bindings[16];
        this.llRoot1 = (LinearLayout) bindings[1];
        this.llYongjinRoot = (RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; setRootTag below then attaches this binding to it.
        this.mboundView0.setTag(null);
        // Slot 11 holds the StoneRecyclerView mapped from R.id.recharge_lists.
        this.rechargeLists = (StoneRecyclerView) bindings[11];
        this.rlBottonRoot = (RelativeLayout) bindings[13];
        this.tvCouponCommitCoupon = (TextView) bindings[9];
        this.tvCouponCommitPlayType = (TextView) bindings[2];
        this.tvCouponCommitZfJinE = (TextView) bindings[3];
        this.tvCouponTishi = (TextView) bindings[8];
        this.tvMoney = (TextView) bindings[17];
        // tvPayRefresh is a RelativeLayout, not a TextView, despite its name.
        this.tvPayRefresh = (RelativeLayout) bindings[12];
        this.tvYongjinBili = (TextView) bindings[6];
        this.tvYongjinTishi = (TextView) bindings[5];
        // Cast to plain View, so any widget with this id fits.
        this.viewLine = (View) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the initial -1. hasPendingBindings() stays true until executeBindings() clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
            // Zeroing here ends the pending state until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static CouponCommitLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this check and the exception reports what was found.
        if ("layout/king_coupon_commit_layout_0".equals(view.getTag())) {
            return new CouponCommitLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
