/*
 * Gives typed access to the views of the king_chao_dan_details_layout layout, including the
 * project's AmountView and CircleImageView and a StoneRecyclerView. A static map assigns each of
 * 30 view ids a slot from 1 to 30. The constructor lets mapBindings(...) fill a 31-slot array and
 * casts every slot to its field, so each field's type must match the view the layout holds at that
 * id. Nothing is bound by expression: invalidateAll() sets a single flag, hasPendingBindings()
 * reports it, and executeBindings() only clears it. bind(...) checks the root's tag before
 * building the binding.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.AmountView;
import com.melvarel.zycp.view.CircleImageView;

public class ChaoDanDetailsLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Null since this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final AmountView amountView;
    /**
     * Read from slot 30, which the static block keys by R.id.btn_commit.
     */
    public final RevealButton commitButton;
    public final CircleImageView detailsIcon;
    public final ImageView detailsLockIcon;
    public final ImageView lineImage;
    public final LinearLayout detailsContent;
    public final LinearLayout root2;
    public final TextView detailsCgText;
    /**
     * Slot 0, the layout root, found by its tag rather than through sViewsWithIds. It is private
     * because only the constructor touches it.
     */
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlBottonRoot;
    public final RelativeLayout rlCdContentJiezhi;
    public final RelativeLayout rlRoot1;
    public final RelativeLayout rlRoot3;
    public final StoneRecyclerView rvCdDetailsBeishu;
    /**
     * Bound to R.id.tv_cd_details_huibaolv (slot 6), which is a different view from huibaoText at
     * slot 11.
     */
    public final TextView huibaoRateText;
    public final TextView latelyWinText;
    public final TextView detailsName;
    public final TextView sumMoneyText;
    /**
     * Despite the Root suffix, this is a TextView, as are commissionRoot, zgMoneyRoot, huibaoRoot
     * and qitouMoneyRoot. Each one's slot is one below its ...Text counterpart: for example, slot
     * 28 here and slot 29 for sumMoneyText, or slot 14 for commissionRoot and slot 15 for
     * commissionText.
     */
    public final TextView sumMoneyRoot;
    public final TextView winMoneyText;
    public final TextView commissionText;
    public final TextView commissionRoot;
    public final TextView zgMoneyRoot;
    public final TextView huibaoText;
    public final TextView huibaoRoot;
    public final TextView qitouMoneyText;
    public final TextView qitouMoneyRoot;
    public final TextView peopleCountText;
    public final TextView zgMoneyText;
    public final TextView lockText;
    public final TextView lotteryTimeText;
    /**
     * All bits are set until invalidateAll() narrows the value to 0x1. Either way hasPendingBindings() returns true until executeBindings()
     * clears it.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots follow the order of the puts, 1 through 30, with none repeated; the constructor's
        // casts rely on exactly these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root1, 1);
        sViewsWithIds.put(R.id.iv_cd_details_icon, 2);
        sViewsWithIds.put(R.id.tv_cd_details_name, 3);
        sViewsWithIds.put(R.id.tv_cd_details_lately_win, 4);
        sViewsWithIds.put(R.id.tv_cd_details_win_money, 5);
        sViewsWithIds.put(R.id.tv_cd_details_huibaolv, 6);
        sViewsWithIds.put(R.id.ll_root2, 7);
        sViewsWithIds.put(R.id.tv_cd_details_zg_money_root, 8);
        sViewsWithIds.put(R.id.tv_cd_zg_money, 9);
        sViewsWithIds.put(R.id.tv_cd_huibao_root, 10);
        sViewsWithIds.put(R.id.tv_cd_huibao, 11);
        sViewsWithIds.put(R.id.tv_cd_qitou_money_root, 12);
        sViewsWithIds.put(R.id.tv_cd_qitou_money, 13);
        sViewsWithIds.put(R.id.tv_cd_details_yongjin_root, 14);
        sViewsWithIds.put(R.id.tv_cd_details_yongjin, 15);
        sViewsWithIds.put(R.id.rl_root3, 16);
        sViewsWithIds.put(R.id.tv_details_lottery_time, 17);
        sViewsWithIds.put(R.id.tv_cd_renshu, 18);
        sViewsWithIds.put(R.id.iv_line, 19);
        sViewsWithIds.put(R.id.ll_cd_details_content, 20);
        sViewsWithIds.put(R.id.rl_cd_content_jiezhi, 21);
        sViewsWithIds.put(R.id.iv_cd_details_lock, 22);
        sViewsWithIds.put(R.id.tv_details_lock_text, 23);
        sViewsWithIds.put(R.id.lv_cd_details_cg, 24);
        sViewsWithIds.put(R.id.rl_botton_root, 25);
        sViewsWithIds.put(R.id.rv_cd_details_beishu, 26);
        sViewsWithIds.put(R.id.amount_view, 27);
        sViewsWithIds.put(R.id.tv_cd_details_sum_money_root, 28);
        sViewsWithIds.put(R.id.tv_cd_details_sum_money, 29);
        sViewsWithIds.put(R.id.btn_commit, 30);
    }


    /**
     * Fills every field from one mapBindings(...) result and only then calls invalidateAll(), so
     * the first pass is scheduled with all fields set.
     */
    public ChaoDanDetailsLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 31 slots: slot 0 for the root plus 1 to 30 from the id map. A view missing from the
        // tree leaves its slot null, and the matching field is then null.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.amountView = (AmountView) bindings[27];
        this.commitButton = (RevealButton) bindings[30];
        this.detailsIcon = (CircleImageView) bindings[2];
        this.detailsLockIcon = (ImageView) bindings[22];
        this.lineImage = (ImageView) bindings[19];
        this.detailsContent = (LinearLayout) bindings[20];
        this.root2 = (LinearLayout) bindings[7];
        this.detailsCgText = (TextView) bindings[24];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root. setRootTag(root) links the
        // binding to it afterwards.
        this.rootLayout.setTag(null);
        this.rlBottonRoot = (RelativeLayout) bindings[25];
        this.rlCdContentJiezhi = (RelativeLayout) bindings[21];
        this.rlRoot1 = (RelativeLayout) bindings[1];
        this.rlRoot3 = (RelativeLayout) bindings[16];
        this.rvCdDetailsBeishu = (StoneRecyclerView) bindings[26];
        this.huibaoRateText = (TextView) bindings[6];
        this.latelyWinText = (TextView) bindings[4];
        this.detailsName = (TextView) bindings[3];
        this.sumMoneyText = (TextView) bindings[29];
        this.sumMoneyRoot = (TextView) bindings[28];
        this.winMoneyText = (TextView) bindings[5];
        this.commissionText = (TextView) bindings[15];
        this.commissionRoot = (TextView) bindings[14];
        this.zgMoneyRoot = (TextView) bindings[8];
        this.huibaoText = (TextView) bindings[11];
        this.huibaoRoot = (TextView) bindings[10];
        this.qitouMoneyText = (TextView) bindings[13];
        this.qitouMoneyRoot = (TextView) bindings[12];
        this.peopleCountText = (TextView) bindings[18];
        this.zgMoneyText = (TextView) bindings[9];
        this.lockText = (TextView) bindings[23];
        this.lotteryTimeText = (TextView) bindings[17];
        setRootTag(root);
        // Must come after the field assignments. It replaces the initial all-ones value with 0x1
        // and schedules the first pass.
        invalidateAll();
    }



    /**
     * Sets the single 0x1 flag under the lock before calling requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when dirtyFlags is zero; there is no included binding to ask.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped to zero under the same lock that invalidateAll() uses, so an update made
        // during a pass carries into the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Rejects any view whose tag is not this layout's marker, null tags included, with a
     * RuntimeException that shows the tag found.
     */
    public static ChaoDanDetailsLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/king_chao_dan_details_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChaoDanDetailsLayoutBinding(bindingComponent, view);
    }

}
