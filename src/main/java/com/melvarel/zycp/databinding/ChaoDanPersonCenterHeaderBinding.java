/*
 * Binds the view tree of the layout tagged "layout/chao_dan_person_center_header_0" to typed
 * public fields, with no data expressions behind them. The static block fills sViewsWithIds, and
 * the constructor passes it to mapBindings to find each view by id, then casts array slots into
 * the fields. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * object's lock: invalidating sets it and schedules a rebind, and binding clears it. bind is the
 * entry point, and it checks the root tag before constructing.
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

public class ChaoDanPersonCenterHeaderBinding extends ViewDataBinding {

    /**
     * null means the layout has no include tags, so mapBindings creates no child bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the array that mapBindings returns; slots 1 to 20 come
     * from here, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivIcon1Day;
    public final ImageView ivIcon2Day;
    public final ImageView ivIcon3Day;
    public final ImageView ivIcon4Day;
    public final ImageView ivIcon5Day;
    public final LinearLayout llZhangjiDetail;
    public final LinearLayout llZhanjiTitle;
    /**
     * Starts as -1, every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    public final ImageView ivJinqiZhanji;
    public final RelativeLayout rlJin5Dan;
    public final RelativeLayout rlRoot;
    public final RelativeLayout rlZhanKuang;
    public final RelativeLayout rlZhanKuangChaoDan;
    public final RelativeLayout rlZhankuangDetail;
    public final TextView tv10Day;
    public final TextView tv7Day;
    public final TextView tvCreatePrice;
    public final TextView tvCreatePriceLabel;
    public final TextView tvHuibaolu;
    public final TextView tvLeijiZhongjiang;
    public final TextView tvZhongjiangNumber;
    public final View viewChaoDanGrayLine;

    static {
        sViewsWithIds.put(R.id.rl_zhan_kuang_chao_dan_person_center, 1);
        sViewsWithIds.put(R.id.tv_jinqi_zhanji_chao_dan_person_center, 2);
        sViewsWithIds.put(R.id.rl_zhankuang_detail_chao_dan_person_center, 3);
        sViewsWithIds.put(R.id.ll_zhanji_title_chao_dan_person_center, 4);
        sViewsWithIds.put(R.id.ll_zhangji_detail_content_chao_dao_person_center, 5);
        sViewsWithIds.put(R.id.tv_huibaolu_chao_dan_person_center, 6);
        sViewsWithIds.put(R.id.tv_7_day_chao_dan_person_center, 7);
        sViewsWithIds.put(R.id.tv_10_day_chao_dan_person_center, 8);
        sViewsWithIds.put(R.id.tv_create_price_chao_dan_person_center, 9);
        sViewsWithIds.put(R.id.ll_5dan_zhanji_chao_dan_person_center, 10);
        sViewsWithIds.put(R.id.rl_jin_5_dan_chao_dan, 11);
        sViewsWithIds.put(R.id.view_chao_dan_gray_line, 12);
        sViewsWithIds.put(R.id.iv_1day_zhanji_chao_dan_person_center, 13);
        sViewsWithIds.put(R.id.iv_2day_zhanji_chao_dan_person_center, 14);
        sViewsWithIds.put(R.id.iv_3day_zhanji_chao_dan_person_center, 15);
        sViewsWithIds.put(R.id.iv_4day_zhanji_chao_dan_person_center, 16);
        sViewsWithIds.put(R.id.iv_5day_zhanji_chao_dan_person_center, 17);
        sViewsWithIds.put(R.id.rl_root, 18);
        sViewsWithIds.put(R.id.tv_leiji_zhongjiang_chao_dan_person_center, 19);
        sViewsWithIds.put(R.id.tv_zhongjiang_number_chao_dan_person_center, 20);
    }

    public ChaoDanPersonCenterHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 is the array length, one more than the highest slot 20, so indices 0 through 20 are
        // valid; a slot whose id is not found in the tree stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ivIcon1Day = (ImageView) bindings[13];
        this.ivIcon2Day = (ImageView) bindings[14];
        this.ivIcon3Day = (ImageView) bindings[15];
        this.ivIcon4Day = (ImageView) bindings[16];
        this.ivIcon5Day = (ImageView) bindings[17];
        this.tvCreatePrice = (TextView) bindings[10];
        this.llZhangjiDetail = (LinearLayout) bindings[5];
        this.llZhanjiTitle = (LinearLayout) bindings[4];
        this.rlJin5Dan = (RelativeLayout) bindings[11];
        // Slot 0 is the layout root, found through its binding tag rather than an id; setTag(null)
        // removes that tag once the view is captured.
        this.rlZhanKuang = (RelativeLayout) bindings[0];
        this.rlZhanKuang.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[18];
        this.rlZhanKuangChaoDan = (RelativeLayout) bindings[1];
        this.rlZhankuangDetail = (RelativeLayout) bindings[3];
        this.tv10Day = (TextView) bindings[8];
        this.tv7Day = (TextView) bindings[7];
        this.tvCreatePriceLabel = (TextView) bindings[9];
        this.tvHuibaolu = (TextView) bindings[6];
        this.ivJinqiZhanji = (ImageView) bindings[2];
        this.tvLeijiZhongjiang = (TextView) bindings[19];
        this.tvZhongjiangNumber = (TextView) bindings[20];
        this.viewChaoDanGrayLine = (View) bindings[12];
        // Stores this binding on the root view so the binding for that view can be looked up from
        // it later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so a fresh binding
        // reports pending work until that pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock guards mDirtyFlags, which can be written here from any thread and read by the
        // rebind pass.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind posts the pass instead of running it inline, so repeated calls before it
        // runs collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions to bind; only the dirty flags are cleared.
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Zeroing the flags is what makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static ChaoDanPersonCenterHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The comparison calls equals on the literal, so a null tag fails the check instead of
        // throwing NullPointerException.
        if ("layout/chao_dan_person_center_header_0".equals(view.getTag())) {
            return new ChaoDanPersonCenterHeaderBinding(bindingComponent, view);
        }
        // Reached for a root from any other layout or an untagged one; the message includes the
        // tag found, for example "null" for an untagged view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
