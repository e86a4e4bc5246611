/*
 * Gives callers typed, final references to the views of one inflated layout, each found by id in a
 * single pass. The static table pairs each view id with a slot in the array that mapBindings
 * fills. The constructor copies those slots into fields, attaches the binding to the root and
 * schedules a first rebind. bind is the entry point and checks the root's layout tag before
 * constructing. No expressions are bound, so the dirty flag shared by invalidateAll,
 * hasPendingBindings and executeBindings only records whether a rebind is still pending.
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
import com.melvarel.zycp.view.CircleImageView;

public class ChaoDanShaiRedListItemBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * twelve ids fill slots 1 to 12.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivBottomLineShaiRedItem;
    public final CircleImageView ivHeaderChaoDanShaiRedItem;
    public final ImageView ivTopLineShaiRedItem;
    /**
     * Read and written only under this object's lock; nonzero means a rebind is pending.
     */
    private long mDirtyFlags;
    public final RelativeLayout rlChaodanInfoShaiRedItem;
    public final RelativeLayout rlUserInfoChaoDanShaiRedItem;
    public final RelativeLayout rootLayout;
    public final TextView tvFllowPeopleChaoDanShaiRedItem;
    public final TextView tvFllowPeopleTxtChaoDanShaiRedItem;
    public final TextView tvMoneyChaoDanShaiRedItem;
    public final TextView tvNickNameChaoDanShaiRedItem;
    public final TextView tvTimeChaoDanShaiRedItem;
    public final TextView tvWinLvChaoDanShaiRedItem;
    public final TextView tvWinLvTxtChaoDanShaiRedItem;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_line_shai_red_item, 1);
        sViewsWithIds.put(R.id.rl_user_info_chao_dan_shai_red_item, 2);
        sViewsWithIds.put(R.id.iv_header_chao_dan_shai_red_item, 3);
        sViewsWithIds.put(R.id.tv_nickName_chao_dan_shai_red_item, 4);
        sViewsWithIds.put(R.id.tv_money_chao_dan_shai_red_item, 5);
        sViewsWithIds.put(R.id.rl_chaodan_info_shai_red_item, 6);
        sViewsWithIds.put(R.id.tv_win_lv_txt_chao_dan_shai_red_item, 7);
        sViewsWithIds.put(R.id.tv_win_lv_chao_dan_shai_red_item, 8);
        sViewsWithIds.put(R.id.tv_fllow_people_txt_chao_dan_shai_red_item, 9);
        sViewsWithIds.put(R.id.tv_fllow_people_chao_dan_shai_red_item, 10);
        sViewsWithIds.put(R.id.tv_time_chao_dan_shai_red_item, 11);
        sViewsWithIds.put(R.id.iv_bottom_line_shai_red_item, 12);
    }

    public ChaoDanShaiRedListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1L marks every flag bit dirty before invalidateAll resets the flags to 1.
        this.mDirtyFlags = -1L;
        // The size 13 is one more than the highest slot, 12, so every id in the table has a place
        // alongside the root at 0.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivBottomLineShaiRedItem = (ImageView) bindings[12];
        this.ivHeaderChaoDanShaiRedItem = (CircleImageView) bindings[3];
        this.ivTopLineShaiRedItem = (ImageView) bindings[1];
        this.rlChaodanInfoShaiRedItem = (RelativeLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root, whose tag bind has just checked; clearing it means a second bind on
        // the same view sees a null tag and throws.
        this.rootLayout.setTag(null);
        this.rlUserInfoChaoDanShaiRedItem = (RelativeLayout) bindings[2];
        this.tvFllowPeopleChaoDanShaiRedItem = (TextView) bindings[10];
        this.tvFllowPeopleTxtChaoDanShaiRedItem = (TextView) bindings[9];
        this.tvMoneyChaoDanShaiRedItem = (TextView) bindings[5];
        this.tvNickNameChaoDanShaiRedItem = (TextView) bindings[4];
        this.tvTimeChaoDanShaiRedItem = (TextView) bindings[11];
        this.tvWinLvChaoDanShaiRedItem = (TextView) bindings[8];
        this.tvWinLvTxtChaoDanShaiRedItem = (TextView) bindings[7];
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Runs outside the synchronized block; the flag is already set when the rebind is
        // scheduled.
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
        // Nothing is bound here, so a run only clears the flag and leaves every view as it is.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ChaoDanShaiRedListItemBinding bind(View view, DataBindingComponent component) {
        // Precondition: the view carries this layout's tag string, as the root of an inflated
        // item_chao_dan_shai_red_list does. Any other tag, including null, reaches the throw, and
        // a null tag reads "view:null" in the message.
        if ("layout/item_chao_dan_shai_red_list_0".equals(view.getTag())) {
            return new ChaoDanShaiRedListItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
