/*
 * Lists the user's saved bank cards for one recharge mode and sends a tap either to adding a new
 * card or to confirming the recharge with the chosen card. readArguments copies the order code,
 * coupon id, amount and recharge mode from the arguments. initViews attaches the adapter, and
 * loadBankList fetches the cards for the mode's recharge type. The title-bar button switches
 * between browse and edit mode, and each switch redraws the adapter with the current list and
 * editing flag.
 */
package com.melvarel.zycp.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BankCardAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingRechargeAddBankMode;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 描述：银行卡管理页面
 */
public class BankCardListFragment extends BaseFragment {
    private ListView bankListView;

    private KingRechargeListMode rechargeMode;
    /**
     * loadBankList replaces this with the fetched list. The click handler compares positions
     * against this field, so it must stay the same list the adapter shows.
     */
    private ArrayList<KingRechargeAddBankMode> bankList = new ArrayList<>();

    private BankCardAdapter bankAdapter;

    private String orderCode;
    private String couponId;
    private String rechargeType;
    private String rechargeMoney;
    /**
     * Default title, overwritten by the recharge mode's title when a mode is passed in.
     */
    private String title = "充值方式";

    /**
     * editing is always the opposite of manageMode; both start in browse mode, with the button
     * labelled 管理.
     */
    private boolean editing = false;
    private boolean manageMode = true;

    @Override
    protected void onTitleBarInit(final TitleBar titleBar) {
        titleBar.showTitle(title);
        updateRightButton(titleBar);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first press manageMode becomes false, the button reads 取消 and editing
                // turns true; a second press restores both.
                manageMode = !manageMode;
                updateRightButton(titleBar);
                editing = !manageMode;
                bankAdapter.setData(bankList, editing);
            }
        });
    }

    private void updateRightButton(TitleBar titleBar) {
        if (manageMode) {
            titleBar.setRightText("管理");
        } else {
            titleBar.setRightText("取消");
        }
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_add_bank_layout);
    }

    @Override
    protected void bindEvents() {
        bankListView = (ListView) findView(R.id.lv_recharge_add_bank);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A position equal to the card count, one past the last card, opens the add-card
                // screen with the recharge context; with 2 cards, position 2 is that row.
                if (position == bankList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recharge_money", rechargeMoney);// 充值金额
                    bundle.putString("orderCode", orderCode);// 订单编号
                    bundle.putString("yhjId", couponId);// 优惠卷id
                    bundle.putSerializable("KingRechargeListMode", rechargeMode);// 充值方式
                    Navigator.openFragment(getActivity(), bundle, AddBankFragment.class);
                } else {
                    KingRechargeAddBankMode item = (KingRechargeAddBankMode) adapterView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", orderCode);// 订单编号
                    bundle.putString("yhjId", couponId);// 优惠卷id
                    bundle.putString("recharge_money", rechargeMoney);// 充值金额
                    bundle.putString("cardId", item.cardId);// 充值卡ID
                    // The card's isCredit value is sent under the cardTypeId key.
                    bundle.putString("cardTypeId", item.isCredit);// 充值卡类型
                    bundle.putString("rechargecardNo", item.cardNo);// 充值卡号
                    bundle.putSerializable("KingRechargeListMode", rechargeMode);// 充值方式
                    // Existing cards skip the add-card steps and go straight to
                    // KingRechargeConfirmUtilActivity.
                    Navigator.startActivity(getActivity(), KingRechargeConfirmUtilActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void initViews() {

        // 读取参数
        readArguments();

        // The adapter starts with the empty list and editing set to false, and loadBankList fills
        // it later.
        bankAdapter = new BankCardAdapter(getActivity(), bankList, editing);
        bankListView.setAdapter(bankAdapter);

        // 加载银行列表
        loadBankList();

    }

    /**
     * 读取参数
     */
    private void readArguments() {
        // 充值方式
        rechargeMode = (KingRechargeListMode) getArguments().getSerializable("KingRechargeListMode");
        // 充值金额
        rechargeMoney = getArguments().getString("recharge_money");
        orderCode = getArguments().getString("orderCode");
        couponId = getArguments().getString("yhjId");
        // Without a recharge mode, rechargeType stays null and the title keeps its default.
        if (rechargeMode != null) {
            rechargeType = rechargeMode.rechgeType;
            title = rechargeMode.title;
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }

    /**
     * 加载银行列表
     */
    private void loadBankList() {
        ResultCallback bankListCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only response code "3001" updates the list; other codes show the server's
                // message and keep the current list.
                if (response.code.equals("3001")) {
                    bankList = (ArrayList<KingRechargeAddBankMode>) response.getResultObject();
                    bankAdapter.setData(bankList, editing);
                } else {
                    ToastUtil.showLongToast(response.msg);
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
        RequestApi.fetchRechargeType(rechargeType, bankListCallback);
    }
}
