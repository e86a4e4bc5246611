/*
 * Binds a panel whose root LinearLayout includes the same block layout three times and also holds
 * a frame, two text views and an image found by id. mapBindings fills an eight-slot array: slot 0
 * is the root, slots 1 to 3 hold the child bindings of the three includes, and slots 4 to 7 hold
 * the id-mapped views. invalidateAll(), hasPendingBindings() and executeBindings() each forward to
 * all three child bindings, so marking, querying or running bindings on the panel covers the
 * blocks as well.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class CommendJczqSpfPanelBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final BetBlockItemBinding blockThree;
    public final BetBlockItemBinding blockTwo;
    public final LinearLayout root;
    public final BetBlockItemBinding blockOne;


    public final ImageView isDgIcon;
    public final FrameLayout rqLayout;
    public final TextView rqNum;
    public final TextView unSellText;
    private long dirtyFlags = -1;
    static {
        // Eight entries match the array size passed to mapBindings; all three includes hang under
        // slot 0, the root, at slots 1, 2 and 3, and all use the same layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"item_jczq_bet_block", "item_jczq_bet_block", "item_jczq_bet_block"}, new int[]{1, 2, 3}, new int[]{R.layout.item_jczq_bet_block, R.layout.item_jczq_bet_block, R.layout.item_jczq_bet_block});
        sViewsWithIds = new SparseIntArray();
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.fl_rq, 4);
        sViewsWithIds.put(R.id.tv_rq_num, 5);
        sViewsWithIds.put(R.id.iv_isdg, 6);
        sViewsWithIds.put(R.id.tv_unSell, 7);

    }
    public CommendJczqSpfPanelBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 3);
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.rqLayout = (FrameLayout) bindings[4];
        this.isDgIcon = (ImageView) bindings[6];
        // Included layouts come back from mapBindings as binding objects rather than views, so
        // these casts take the child bindings, not their root views.
        this.blockThree = (BetBlockItemBinding) bindings[3];
        this.blockTwo = (BetBlockItemBinding) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Clearing the layout tag means a later bind() on this root view fails the tag check.
        this.root.setTag(null);
        this.blockOne = (BetBlockItemBinding) bindings[1];
        this.rqNum = (TextView) bindings[5];
        this.unSellText = (TextView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; the children are invalidated after this, so
            // each of them also requests its own rebind.
            dirtyFlags = 0x8L;
        }
        blockOne.invalidateAll();
        blockTwo.invalidateAll();
        blockThree.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in turn, so the panel reports pending work if its own flag or
        // any block's flag is set, and returns false only when all four are clear.
        if (blockOne.hasPendingBindings()) {
            return true;
        }
        if (blockTwo.hasPendingBindings()) {
            return true;
        }
        if (blockThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each block's pending bindings run as part of the panel's pass, in the order one, two,
        // three, after the panel's own flag is cleared.
        blockOne.executePendingBindings();
        blockTwo.executePendingBindings();
        blockThree.executePendingBindings();
    }
    public static CommendJczqSpfPanelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this exact layout string passes; anything else throws.
        if (!"layout/commend_jczq_spf_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommendJczqSpfPanelBinding(bindingComponent, view);
    }

}
