/*
 * Binds the fragment_tixian_detail layout, sixteen views under a LinearLayout root, each found by
 * id in one mapBindings pass. They mix text views, image views and two plain View lines. bind
 * checks the root's layout tag first. The constructor copies each slot into its field, attaches
 * the binding to the root and schedules a rebind. Nothing is bound by expression, so the dirty
 * flag only says whether that rebind is still pending, and every read and write of it holds this
 * object's lock.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class TixianDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 16 follow the order of the puts below, which is not the field order; each cast in
     * the constructor must match the view type at that id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivGantan;
    public final ImageView ivGantan2;
    public final ImageView ivOk;
    public final View line1;
    public final View line2;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView tv24xiaoshidaozhang;
    public final TextView tvBeizhushuoming;
    public final TextView tvChulijindu;
    public final TextView tvDingdanhao;
    public final TextView tvJine;
    public final TextView tvKahao;
    public final TextView tvRiqi;
    public final TextView tvShouxufei;
    public final TextView tvShouxufeiLeft;
    public final TextView tvTijiaoshenqing;
    public final TextView tvYinhangchuli;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_jine, 1);
        sViewsWithIds.put(R.id.tv_shouxufei_left, 2);
        sViewsWithIds.put(R.id.tv_shouxufei, 3);
        sViewsWithIds.put(R.id.tv_chulijindu, 4);
        sViewsWithIds.put(R.id.iv_ok, 5);
        sViewsWithIds.put(R.id.tv_tijiaoshenqing, 6);
        sViewsWithIds.put(R.id.tv_riqi, 7);
        sViewsWithIds.put(R.id.tv_kahao, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.iv_gantan, 10);
        sViewsWithIds.put(R.id.line2, 11);
        sViewsWithIds.put(R.id.iv_gantan2, 12);
        sViewsWithIds.put(R.id.tv_yinhangchuli, 13);
        sViewsWithIds.put(R.id.tv_24xiaoshidaozhang, 14);
        sViewsWithIds.put(R.id.tv_beizhushuoming, 15);
        sViewsWithIds.put(R.id.tv_dingdanhao, 16);
    }

    public TixianDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1L sets every flag bit, ahead of invalidateAll resetting the flags to 1.
        this.mDirtyFlags = -1L;
        // Seventeen slots: 0 for the root plus the sixteen ids.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivGantan = (ImageView) bindings[10];
        this.ivGantan2 = (ImageView) bindings[12];
        this.ivOk = (ImageView) bindings[5];
        // line1 and line2 are typed as plain View, so any widget class at those ids fits the cast.
        this.line1 = (View) bindings[9];
        this.line2 = (View) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag that bind checked makes a repeat bind on this view throw.
        this.rootLayout.setTag(null);
        this.tv24xiaoshidaozhang = (TextView) bindings[14];
        this.tvBeizhushuoming = (TextView) bindings[15];
        this.tvChulijindu = (TextView) bindings[4];
        this.tvDingdanhao = (TextView) bindings[16];
        this.tvJine = (TextView) bindings[1];
        this.tvKahao = (TextView) bindings[8];
        this.tvRiqi = (TextView) bindings[7];
        this.tvShouxufei = (TextView) bindings[3];
        this.tvShouxufeiLeft = (TextView) bindings[2];
        this.tvTijiaoshenqing = (TextView) bindings[6];
        this.tvYinhangchuli = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TixianDetailBinding bind(View view, DataBindingComponent component) {
        if ("layout/fragment_tixian_detail_0".equals(view.getTag())) {
            return new TixianDetailBinding(component, view);
        }
        // Reached for a null or different tag; the message shows which.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
