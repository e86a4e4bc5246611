/*
 * Exposes sixteen views found by id under a LinearLayout root as final fields: an avatar, several
 * text labels and values, and three RelativeLayout rows that are each followed by a text view. The
 * static table gives every id a slot from 1 to 16, and the constructor casts each slot to its
 * field, so the table and the casts must change together. Construction ends with invalidateAll();
 * executeBindings() only clears dirtyFlags under the lock and sets no values on these views, so
 * the fields are there for callers to fill in directly.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class KingUserInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are assigned in the order the ids appear in the static block; an id left out of this
     * table gets no slot and no field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView nextIcon;
    public final CircleImageView avatar;
    public final LinearLayout foundLayout;
    public final LinearLayout rechargeRoot;
    private final LinearLayout root;
    public final RelativeLayout addMoneyLayout;
    public final RelativeLayout rechargeLayout;
    public final RelativeLayout withdrawLayout;
    public final RelativeLayout topRoot;
    public final TextView nickname;
    public final TextView bonus;
    public final TextView bonusLabel;
    public final TextView amount;
    public final TextView amountLabel;
    public final TextView moreBonus;
    public final TextView recharge;
    public final TextView withdraw;
    /**
     * Starts at -1, nonzero and so pending, until the constructor's invalidateAll() sets it to
     * 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.rl_user_info_top_root, 1);
        sViewsWithIds.put(R.id.iv_user_information_touxiang, 2);
        sViewsWithIds.put(R.id.tv_king_user_nickname, 3);
        sViewsWithIds.put(R.id.iv_king_user_next, 4);
        sViewsWithIds.put(R.id.ll_king_user_found, 5);
        sViewsWithIds.put(R.id.tv_user_info_jine_txt, 6);
        sViewsWithIds.put(R.id.tv_user_info_jine, 7);
        sViewsWithIds.put(R.id.tv_user_info_jiangjin_txt, 8);
        sViewsWithIds.put(R.id.tv_user_info_jiangjin, 9);
        sViewsWithIds.put(R.id.ll_user_recharge_root, 10);
        sViewsWithIds.put(R.id.rl_recharge_person_center, 11);
        sViewsWithIds.put(R.id.tv_user_information_recharge, 12);
        sViewsWithIds.put(R.id.rl_add_money_person_center, 13);
        sViewsWithIds.put(R.id.tv_user_information_morebonus, 14);
        sViewsWithIds.put(R.id.rl_tixian_person_center, 15);
        sViewsWithIds.put(R.id.tv_user_information_withdraw_deposit, 16);
    }
    public KingUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 17 is one more than the highest slot, 16, so the root at 0 and every mapped id fit in
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);
        // Each cast must match the view type declared in the layout at that id; if the type
        // changes there, construction throws ClassCastException.
        this.nextIcon = (ImageView) bindings[4];
        this.avatar = (CircleImageView) bindings[2];
        this.foundLayout = (LinearLayout) bindings[5];
        this.rechargeRoot = (LinearLayout) bindings[10];
        this.root = (LinearLayout) bindings[0];
        // Clearing the layout tag means bind() on this same root view later fails the tag check.
        this.root.setTag(null);
        this.addMoneyLayout = (RelativeLayout) bindings[13];
        this.rechargeLayout = (RelativeLayout) bindings[11];
        this.withdrawLayout = (RelativeLayout) bindings[15];
        this.topRoot = (RelativeLayout) bindings[1];
        this.nickname = (TextView) bindings[3];
        this.bonus = (TextView) bindings[9];
        this.bonusLabel = (TextView) bindings[8];
        this.amount = (TextView) bindings[7];
        this.amountLabel = (TextView) bindings[6];
        this.moreBonus = (TextView) bindings[14];
        this.recharge = (TextView) bindings[12];
        this.withdraw = (TextView) bindings[16];
        setRootTag(view);
        // Leaves the flag at 0x1, so hasPendingBindings() reports pending work until executeBindings() runs.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Always resets to exactly 0x1, whatever value the flag held before.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag matters; there are no child bindings to consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flag in one locked step means an invalidateAll() from another
        // thread is either consumed by this pass or left pending for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static KingUserInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout string exactly; a view from another layout, or one
        // already bound, throws.
        if (!"layout/king_user_info_layout_part1_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KingUserInfoBinding(bindingComponent, view);
    }

}
