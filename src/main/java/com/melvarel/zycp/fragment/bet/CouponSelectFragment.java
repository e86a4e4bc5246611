/*
 * Shows the coupons passed in the fragment arguments, pre-checks any coupon whose yhjId matches
 * the id read from the arguments, and lets the user keep at most one coupon checked by tapping
 * cells. The isChecked flag on each CouponDetails drives what the cells show, and selectedCoupon
 * holds the coupon that commit will send. Commit posts selectedCoupon under event code 81 and
 * closes the activity. Cancel posts null under the same code and also closes.
 */
package com.melvarel.zycp.fragment.bet;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CouponCommitBean;
import com.melvarel.zycp.bean.CouponCommitBean.CouponDetails;
import com.melvarel.zycp.databinding.MyCouponBinding;
import com.melvarel.zycp.fragment.trend.items.CouponCommitItem;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class CouponSelectFragment extends BaseFragment{

    private StoneRecyclerView recyclerView;
    private MyCouponBinding binding;

    // 记录选中的折扣券id
    private String couponId = "0";

    // 当前选中的优惠券
    private CouponDetails selectedCoupon = null;

    // 所有用户可用的优惠券
    private ArrayList<CouponDetails> coupons;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.king_my_coupon_layout, MyCouponBinding.class);
    }

    @Override
    protected void bindEvents() {
        binding.btnCancle.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
        recyclerView = binding.recyclerView;
    }

    @Override
    protected void initViews() {
        couponId = getArguments().getString("");
        // The list may be absent or empty, in which case buildCouponCells returns no cells and the
        // screen stays empty.
        coupons = (ArrayList<CouponCommitBean.CouponDetails>) getArguments().getSerializable("couponLists");
        // recyclerView must already be set, which bindEvents does from the binding.
        recyclerView.addCells(buildCouponCells());
    }

    /**
     * 生成可用的券种
     */
    private ArrayList<Cell> buildCouponCells(){
        ArrayList<Cell> couponCellArr = new ArrayList<Cell>();
        if (coupons != null && coupons.size() > 0) {
            for (CouponDetails order : coupons) {
                // Every coupon whose yhjId matches is checked, and if several match, the last one
                // becomes selectedCoupon.
                if (couponId.equals(order.yhjId)) {
                    order.isChecked = true;
                    selectedCoupon = order;
                }
                CouponCommitItem item = new CouponCommitItem(order);
                item.setOnItemClickListener(new Cell.OnItemClickListener() {
                    @Override
                    public void onItemClick(Cell cell, CellViewHolder holder, Object extra) {
                        CouponCommitItem newCell = (CouponCommitItem)cell;
                        // Tapping an unchecked coupon unchecks all cells, then selects it, so only
                        // one stays checked. Tapping the checked coupon clears selectedCoupon. For
                        // example, with A checked, tapping B leaves only B checked, and tapping B
                        // again leaves none checked.
                        if (!newCell.getItem().isChecked) {
                            // 将其它的选择项置false
                            clearCheckedCoupons();
                            selectedCoupon = newCell.getItem();
                        }else{
                            selectedCoupon = null;
                        }
                        // 当前的选中效果取反
                        newCell.getItem().isChecked = !newCell.getItem().isChecked;
                        // The redraw is needed because only the flags change, not the cell list.
                        recyclerView.notifyCellsChanged();
                    }
                });
                couponCellArr.add(item);
            }
        }
        return couponCellArr;
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()){
            case R.id.btn_commit:
                // Commit does nothing but show a toast unless a coupon is selected.
                if (selectedCoupon != null){
                    EventPoster.postEvent(81, selectedCoupon);
                    exitActivity();
                }else {
                    ToastUtil.showToast("");
                }

                break;
            case R.id.btn_cancle:
                // Cancel still posts code 81, with a null payload, so the receiver learns that no
                // coupon was chosen.
                selectedCoupon = null;
                EventPoster.postEvent(81, selectedCoupon);
                exitActivity();
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * 将所有选择的优惠券去掉
     */
    private void clearCheckedCoupons(){
        // The raw cast holds because buildCouponCells adds only CouponCommitItem cells.
        ArrayList<CouponCommitItem> cells = (ArrayList) recyclerView.getAllCells();
        for (CouponCommitItem item : cells){
            item.getItem().isChecked = false;
        }
    }
}
