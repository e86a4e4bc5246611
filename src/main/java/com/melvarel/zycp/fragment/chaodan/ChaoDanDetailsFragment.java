/*
 * Shows one copied-bet order and lets the user pick a multiple to copy it with, then opens
 * CouponCommitFragment to pay. initViews reads orderCode from the arguments and loads the details,
 * and bindDetails fills the views and sets unitPrice from qtMoney. The multiple lives in the
 * AmountView. Tapping one of the four preset cells sets the AmountView amount. Each amount change
 * marks the matching preset cell, stores the amount in multiple and shows multiple × unitPrice as
 * the total. Until a "3001" response sets details, clicks on the icon and the commit button do
 * nothing.
 */
package com.melvarel.zycp.fragment.chaodan;

import android.os.Bundle;
import android.view.View;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ChaoDanDetailsBean;
import com.melvarel.zycp.bean.KingRechargeMoneyNumItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ChaoDanDetailsLayoutBinding;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.fragment.bet.CouponCommitFragment;
import com.melvarel.zycp.fragment.chaodan.adapter.ChaoDanMoneyNumAdapter;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.AmountView;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaoDanDetailsFragment extends BaseFragment {

    private ChaoDanDetailsLayoutBinding binding;
    private String orderCode;
    private ChaoDanDetailsBean details;
    /**
     * Stays 0 until details load, so any total shown before then reads "0元".
     */
    private double unitPrice = 0;
    /**
     * Mirrors the AmountView amount. It is set in bindDetails and again on every amount change,
     * and both the displayed total and the submitted order are based on it.
     */
    private int multiple;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("抄单详情");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.king_chao_dan_details_layout, ChaoDanDetailsLayoutBinding.class);
    }

    @Override
    protected void bindEvents() {
        initAmountButtons();
        binding.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                // Marks the preset whose value equals the new amount, then redraws the cells so
                // only that one appears selected.
                selectAmount(amount);
                binding.rvCdDetailsBeishu.notifyCellsChanged();
                multiple = amount;
                // The int cast drops the fraction: multiple 3 with unitPrice 2.5 gives 7.5, shown
                // as "7元".
                binding.sumMoneyText.setText(((int)(multiple*unitPrice))+"元");
            }
        });
        binding.detailsIcon.setOnClickListener(this);
        binding.commitButton.setOnClickListener(this);
        binding.commissionRoot.setOnClickListener(this);
        binding.peopleCountText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        orderCode = getArguments().getString("orderCode");
        loadDetails();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cd_details_icon :
                if (details != null) {
                    ExpertHomeFragment.open(details.fduserid,details.nickName,2);
                }
                break;
            case R.id.tv_cd_details_yongjin_root : // 佣金
                Navigator.openCopyOrderHelp(getActivity());
                break;
            case R.id.tv_cd_renshu :
                Navigator.openOrderShare(getActivity(),orderCode);
                break;
            case R.id.btn_commit :
                if (details != null) {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Called only after details has loaded, because it reads lotType, commission and playId from
     * it.
     */
    private void submitOrder() {
        HashMap map = new HashMap();
        map.put("sid", App.getInstance().getChannelId());
        map.put("orderCode",orderCode);
        map.put("lotMulti",""+multiple);
        // money is the double's string, for example 5 × 2.0 gives "10.0". payMoney below is the
        // same product cast to long, giving 10.
        map.put("money",""+unitPrice*multiple);
        Bundle bundle = new Bundle();
        bundle.putString("from", "from_chaodan_details_jump");
        bundle.putString("lotteryType",details.lotType);
        bundle.putString("chao_dan_yong_jin_bi_li", "奖金的" + details.commission + "%");
        bundle.putString("playType",details.playId);
        bundle.putLong("payMoney", (long)(multiple*unitPrice));
        // The request map rides in the bundle as a Serializable for CouponCommitFragment to use.
        bundle.putSerializable("tzcs", map);
        Navigator.openFragment(getActivity(), bundle, CouponCommitFragment.class);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    // 加载详情
    private void loadDetails() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    // The result object may be null; bindDetails checks this before using it.
                    details = (ChaoDanDetailsBean) responseModel.getResultObject();
                    bindDetails();
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.fetchOrderRecord(orderCode, callback);
    }

    private void bindDetails() {
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (details != null) {
            // isShowContent decides, from the current user's nickname, whether the scheme content
            // or the other panel is shown; exactly one of the two is visible.
            if (details.isShowContent(userInfo.nickName)) {
                binding.detailsContent.setVisibility(View.VISIBLE);
                binding.rlCdContentJiezhi.setVisibility(View.GONE);
            } else {
                binding.detailsContent.setVisibility(View.GONE);
                binding.rlCdContentJiezhi.setVisibility(View.VISIBLE);
            }

            // When isJieqi is true, the bottom bar is hidden.
            if (details.isJieqi()) {
                binding.rlBottonRoot.setVisibility(View.GONE);
            } else {
                binding.rlBottonRoot.setVisibility(View.VISIBLE);
            }

            // qtMoney must parse as a number, or Double.valueOf throws NumberFormatException
            // before any view below is filled.
            unitPrice = Double.valueOf(details.qtMoney);
            // Taken from the AmountView's current value, because no change event may have fired
            // yet to set it.
            multiple = binding.amountView.getAmount();
            ImageUtils.displayImageWithPlaceholder(binding.detailsIcon, details.imagePath, R.drawable.sliding_login_icon);
            binding.detailsName.setText(details.nickName);
            binding.winMoneyText.setText("累计中奖\n"+details.accumulatedBonus+"元");
            binding.latelyWinText.setText(details.getWinCount());
            binding.huibaoRateText.setText("中奖盈利率\n"+details.geTrateOfReturn());
            binding.zgMoneyText.setText(details.orderMoney+"元");
            binding.huibaoText.setText(details.getAbleMagin());
            binding.qitouMoneyText.setText(details.qtMoney+"元");
            binding.commissionText.setText("奖金的"+details.commission+"%");
            binding.lotteryTimeText.setText(details.getLotteryTime());
            binding.peopleCountText.setText("抄单"+details.cdNum+"人>>");
            binding.lockText.setText(details.getEndTime());
            binding.detailsCgText.setText(details.getLotmulti());
            // Each call appends one more scheme view; loadDetails runs once from initViews, so one
            // view is added per load.
            binding.detailsContent.addView(details.getSchemeBetContentView(getActivity()));
            binding.sumMoneyText.setText((int)(multiple*unitPrice)+"元");
        }
    }

    private void initAmountButtons() {
        // The preset multiples. Each becomes one cell, none selected at first, in the same order
        // as the array.
        String[] moneys = new String[]{"10","20","50","100"};
        for (int i=0;i<moneys.length;i++) {
            KingRechargeMoneyNumItemMode itemMode = new KingRechargeMoneyNumItemMode();
            itemMode.money = moneys[i];
            itemMode.isSelect = false;
            ChaoDanMoneyNumAdapter adapter = new ChaoDanMoneyNumAdapter(itemMode);
            adapter.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell cell, CellViewHolder holder, Object o) {
                    // Every cell is cleared first, so only the tapped one stays marked.
                    clearAmountSelection();
                    ChaoDanMoneyNumAdapter clickedAdapter= (ChaoDanMoneyNumAdapter) cell;
                    KingRechargeMoneyNumItemMode mode = clickedAdapter.getItem();
                    mode.isSelect = true;
                    binding.rvCdDetailsBeishu.notifyCellsChanged();
                    // The preset string becomes the new amount, for example "50" gives 50.
                    binding.amountView.setAmount(Integer.valueOf(mode.money));
                }
            });
            binding.rvCdDetailsBeishu.addCell(adapter);
        }
    }

    private void clearAmountSelection() {
        // Every cell in rvCdDetailsBeishu must be a ChaoDanMoneyNumAdapter holding a
        // KingRechargeMoneyNumItemMode, as added in initAmountButtons.
        ArrayList<SimpleCell> cells = (ArrayList<SimpleCell>) (ArrayList) binding.rvCdDetailsBeishu.getAllCells();
        for (SimpleCell cell : cells) {
            // A cell of any other type in the list throws ClassCastException here.
            KingRechargeMoneyNumItemMode itemMode = ((ChaoDanMoneyNumAdapter)cell).getItem();
            itemMode.isSelect = false;
        }
    }

    /**
     * Marks only the preset equal to amount. For example, 20 marks the "20" cell, while 30 leaves
     * every cell unmarked, because it matches none of 10, 20, 50 or 100.
     */
    private void selectAmount(int amount) {
        ArrayList<SimpleCell> cells = (ArrayList<SimpleCell>) (ArrayList) binding.rvCdDetailsBeishu.getAllCells();
        for (SimpleCell cell : cells) {
            ChaoDanMoneyNumAdapter adapter = (ChaoDanMoneyNumAdapter) cell;
            KingRechargeMoneyNumItemMode itemMode = adapter.getItem();
            int positionMoney = Integer.valueOf(itemMode.money);
            if (positionMoney == amount) {
                itemMode.isSelect = true;
            }else{
                itemMode.isSelect = false;
            }
        }
    }
}
