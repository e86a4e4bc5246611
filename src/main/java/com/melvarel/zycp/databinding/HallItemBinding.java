/*
 * Binds a list-item layout made of an icon, a divider, several nested layouts and many text views,
 * all exposed as fields. The constructor walks the root into an eighteen-slot array indexed by the
 * id table, casts each slot, records itself on the root and marks itself dirty. It keeps no data
 * of its own: mDirtyFlags, guarded by this object's lock, is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings. bind wraps a view that is already inflated
 * and refuses one with the wrong root tag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class HallItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView cdIcon;
    public final RelativeLayout cdRoot;
    public final LinearLayout cdRootLayout;
    public final TextView cdText;
    public final TextView cdNameText;
    public final RelativeLayout contentRoot;
    /**
     * Typed as plain View, so the constructor's cast accepts any widget class at that id.
     */
    public final View line;
    public final TextView jqzjText;
    public final TextView lianHongText;
    public final TextView lotteryTimeText;
    public final TextView peopleText;
    public final TextView qtMoneyText;
    public final TextView winMoneyText;
    public final TextView winMoneyRootText;
    public final TextView yinglilvText;
    public final TextView yinglilvRootText;
    public final TextView zgMoneyText;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_cd_root, 1);
        sViewsWithIds.put(R.id.tv_cd_jqzj, 2);
        sViewsWithIds.put(R.id.iv_cd_icon, 3);
        sViewsWithIds.put(R.id.tv_cd_name, 4);
        sViewsWithIds.put(R.id.rl_content_root, 5);
        sViewsWithIds.put(R.id.tv_cd_yinglilv_root, 6);
        sViewsWithIds.put(R.id.tv_cd_yinglilv, 7);
        sViewsWithIds.put(R.id.tv_cd_win_money_root, 8);
        sViewsWithIds.put(R.id.tv_cd_win_money, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.ll_cd_root, 11);
        sViewsWithIds.put(R.id.tv_cd_zg_money, 12);
        sViewsWithIds.put(R.id.tv_cd_people, 13);
        sViewsWithIds.put(R.id.tv_cd_qt_money, 14);
        sViewsWithIds.put(R.id.tv_cd_lottery_time, 15);
        sViewsWithIds.put(R.id.tv_cd, 16);
        // Seventeen ids take slots 1 to 17 in the order listed. Slot 0 is the root, so the array
        // size below is 18.
        sViewsWithIds.put(R.id.tv_lianhong, 17);
    }

    public HallItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sIncludes is null, so every slot is a view and none is a nested binding.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.cdIcon = (CircleImageView) bindings[3];
        this.cdRoot = (RelativeLayout) bindings[1];
        this.cdRootLayout = (LinearLayout) bindings[11];
        this.contentRoot = (RelativeLayout) bindings[5];
        this.cdText = (TextView) bindings[16];
        this.jqzjText = (TextView) bindings[2];
        this.lotteryTimeText = (TextView) bindings[15];
        // This cast to View cannot fail for a mapped view. The TextView and layout casts around it
        // throw ClassCastException if the layout's widget at that id changes type.
        this.line = (View) bindings[10];
        this.cdNameText = (TextView) bindings[4];
        this.peopleText = (TextView) bindings[13];
        this.qtMoneyText = (TextView) bindings[14];
        this.winMoneyText = (TextView) bindings[9];
        this.winMoneyRootText = (TextView) bindings[8];
        this.yinglilvText = (TextView) bindings[7];
        this.yinglilvRootText = (TextView) bindings[6];
        this.zgMoneyText = (TextView) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings has used the root's tag, so it is cleared. The views found by id are left as
        // they are.
        this.rootLayout.setTag(null);
        this.lianHongText = (TextView) bindings[17];
        setRootTag(root);
        // Must run after all field assignments so that the rebind it queues sees a finished
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. Starting from -1, this becomes 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and zeroed atomically, so an invalidateAll that arrives after this block
            // leaves the flags set for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HallItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws a RuntimeException that names the tag.
        if ("layout/king_chao_dan_hall_item_0".equals(view.getTag())) {
            return new HallItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
