/*
 * Exposes the views of a list cell (a linear container, six text views, an image and a relative
 * container) as final fields filled once when the cell view is bound. The constructor walks the
 * tree with mapBindings into a 10-slot array and casts slots into fields. It then clears the
 * root's marker tag and calls setRootTag before invalidateAll marks the binding dirty. mDirtyFlags
 * is the only mutable state, and it is read and written under the object's lock.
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

public class ItemChaodanListCellBinding extends ViewDataBinding {

    public final ImageView ivWeizhongjiangZhang;

    public final LinearLayout llChanDaoZhanjiPersonCenter;

    public final RelativeLayout rlChaodanZhongjiangZhang;

    /**
     * Public, so callers can reach the cell's outer RelativeLayout, which is bindings[0],
     * directly.
     */
    public final RelativeLayout rootView;

    public final TextView tvChaoDanAtonce;

    public final TextView tvChaoDanMoneyQt;

    public final TextView tvChaoDanMoneyZg;

    public final TextView tvChaoDanPeople;

    public final TextView tvChaoDanTimeJiezhi;

    public final TextView tvChaoDanZhongjiangMoney;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        // Several ids carry a _person_center suffix that the matching fields drop; for example,
        // tv_chao_dan_atonce_person_center at slot 6 fills tvChaoDanAtonce.
        sViewsWithIds.put(R.id.ll_chan_dao_zhanji_person_center, 1);
        sViewsWithIds.put(R.id.tv_chao_dan_money_zg_person_center, 2);
        sViewsWithIds.put(R.id.tv_chao_dan_people_person_center, 3);
        sViewsWithIds.put(R.id.tv_chao_dan_money_qt_person_center, 4);
        sViewsWithIds.put(R.id.tv_chao_dan_time_jiezhi_person_center, 5);
        sViewsWithIds.put(R.id.tv_chao_dan_atonce_person_center, 6);
        sViewsWithIds.put(R.id.iv_chao_dan_weizhongjiang_zhang, 7);
        sViewsWithIds.put(R.id.rl_chaodan_zhongjiang_zhang, 8);
        sViewsWithIds.put(R.id.tv_chao_dan_zhongjiang_money, 9);
    }
    private long mDirtyFlags = -1L;

    public ItemChaodanListCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 10 covers slot 0 for the root plus slots 1 to 9 for the ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivWeizhongjiangZhang = (ImageView) bindings[7];
        this.llChanDaoZhanjiPersonCenter = (LinearLayout) bindings[1];
        this.rlChaodanZhongjiangZhang = (RelativeLayout) bindings[8];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvChaoDanAtonce = (TextView) bindings[6];
        this.tvChaoDanMoneyQt = (TextView) bindings[4];
        this.tvChaoDanMoneyZg = (TextView) bindings[2];
        this.tvChaoDanPeople = (TextView) bindings[3];
        this.tvChaoDanTimeJiezhi = (TextView) bindings[5];
        this.tvChaoDanZhongjiangMoney = (TextView) bindings[9];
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
        // Swaps the flags out under the lock, so an invalidateAll from another thread either lands
        // before the swap and is consumed, or lands after it and leaves the binding pending again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemChaodanListCellBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_chaodan_list_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChaodanListCellBinding(bindingComponent, view);
    }
}
