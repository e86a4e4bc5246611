/*
 * A bottom sheet that lets the user pick a payment method for an order amount and then hands the
 * choice to the recharge flow. onViewCreated shows the amount and calls loadRechargeList, which
 * fetches the methods for the logged-in user; buildItems turns them into list cells and preselects
 * one. selectedMode is the shared selection: preselection sets it, item taps change it, and the
 * pay button reads it. The pay button checks identity info through checkInfoPerfect, then opens
 * either the confirm activity or the bank card list and dismisses. The host activity must be a
 * BaseActivity for its loading view.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaychang.srv.SimpleCell;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.OrderPaySelectPayTypeBinding;
import com.melvarel.zycp.fragment.recharge.BankCardListFragment;
import com.melvarel.zycp.fragment.recharge.KingRechargeConfirmUtilActivity;
import com.melvarel.zycp.fragment.trend.items.KingRechargeSelectItem;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class KingPayTypeDialog extends DialogFragment implements View.OnClickListener {

    private OrderPaySelectPayTypeBinding binding;

    private Context context;
    private View KingPayTypeDialog;
    private String money, orderCode;
    private TextView moneyView;
    private long lastClickTime;
    private ArrayList<KingRechargeListMode> rechargeList;
    private KingRechargeListMode selectedMode;
    private UserInfo userInfo;

    public static KingPayTypeDialog newInstance(Context context, String money, String orderCode) {
        KingPayTypeDialog frag = new KingPayTypeDialog();
        frag.context = context;
        frag.money = money;
        frag.orderCode = orderCode;
        return frag;
    }

    /**
     * Window attributes are applied in onStart, once the dialog window exists. They pin the sheet
     * to the bottom at full width, with the dialogAnim animation and a transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.dialogAnim;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The decor view's listener receives touches that no child view consumed. Returning true
        // consumes the event after the dismiss.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击空白处关闭
                dismiss();
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated through data binding and cast to OrderPaySelectPayTypeBinding, so
        // the generated fields tvMoney, ivClose, btnCommitPay and payLists can be used. The root
        // view is kept in the KingPayTypeDialog field and returned.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.king_order_pay_select_pay_type_layout,
                null, false);
        KingPayTypeDialog = binding.getRoot();
        this.binding = (OrderPaySelectPayTypeBinding) binding;

        return KingPayTypeDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        moneyView = this.binding.tvMoney;

        binding.ivClose.setOnClickListener(this);
        binding.btnCommitPay.setOnClickListener(this);

        moneyView.setText(money);

        loadRechargeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_commit_pay:
                // Paying needs a selection, whether preselected or tapped, and then complete
                // identity info when the method requires it. The bundle carries the amount, the
                // order code and the selected method.
                if (!isDoubleClick()) {

                    if (selectedMode == null) {
                        ToastUtil.showToast("请选择支付方式！");
                        return;
                    }

                    if (!checkInfoPerfect())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putString("recharge_money", money);
                    bundle.putString("orderCode", orderCode);
                    bundle.putSerializable("KingRechargeListMode", selectedMode);

                    // An isJump of "0" goes straight to the confirm activity with an empty cardId.
                    // Any other value, including null, opens the bank card list instead.
                    if ("0".equals(selectedMode.isJump)) {
                        bundle.putString("cardId", "");
                        Navigator.startActivity(getActivity(), KingRechargeConfirmUtilActivity.class, bundle);
                    } else {
                        Navigator.openFragment(getActivity(), bundle, BankCardListFragment.class);
                    }

                    // The dialog closes after navigation has started on either path. It stays open
                    // when a check above returned early.
                    dismiss();
                }
                break;
        }
    }

    /**
     * Payment is blocked only when the selected method's isPerfect is "0" and the current user's
     * info is incomplete. In that case PerfectInfoFragment is also opened with tag "Cz" so the
     * user can fill it in, and the caller returns without navigating.
     */
    private boolean checkInfoPerfect() {
        boolean success = true;
        userInfo = App.getInstance().getUserInfo();
        if ("0".equals(selectedMode.isPerfect) && !userInfo.isPerfectInfo()) {
            success = false;
            ToastUtil.showToast("下单请先完善身份信息");
            Bundle bundle = new Bundle();
            bundle.putString("tag", "Cz");
            Navigator.openFragment(getActivity(), bundle, PerfectInfoFragment.class);
        }
        return success;
    }

    private void loadRechargeList() {
        ResultCallback callBack = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                // Only code "3001" fills the list. The result object is cast to a list of
                // KingRechargeListMode; if it is null or empty, buildItems returns no items and no
                // cells are added.
                if (model.code.equals("3001")) {
                    rechargeList = (ArrayList<KingRechargeListMode>) model.getResultObject();
                    ArrayList<KingRechargeSelectItem> data = buildItems(rechargeList);
                    binding.payLists.addCells(data);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                ((BaseActivity) getActivity()).dismissLoadingView();
            }
        };
        ((BaseActivity) getActivity()).showLoadingView();

        // Without a logged-in user no request is sent, so onFinish never runs. The loading view is
        // therefore hidden here before the login screen opens and the dialog closes.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.fetchUserLocation(userInfo.id, "detail", callBack);
        } else {
            ((BaseActivity) getActivity()).dismissLoadingView();
            Navigator.openLogin(getActivity());
            dismiss();
        }
    }

    /**
     * Builds one item per method and preselects at most one of them. areaIndex carries across
     * entries: it starts at 0, points at a balancepay entry with enough balance (or the only
     * entry), or past one without; a later match replaces an earlier selection.
     */
    private ArrayList<KingRechargeSelectItem> buildItems(ArrayList<KingRechargeListMode> data) {
        // Example with money "20" and two entries, a balancepay whose description ends in ￥10
        // followed by another method. At i = 0 the balance 10 is below 20 and the list has two
        // entries, so areaIndex becomes 1 and the second method is selected at i = 1. With ￥30,
        // areaIndex stays 0 and balancepay is selected. With no balancepay entry, areaIndex stays
        // 0 and the first entry is selected.
        ArrayList<KingRechargeSelectItem> items = new ArrayList<>();
        if (data != null && data.size() > 0) {
            int areaIndex = 0;
            for (int i = 0; i < data.size(); i++) {
                KingRechargeListMode model = data.get(i);

                if ("balancepay".equals(model.rechgeType)) {
                    String description = model.description;
                    // The balance is the text after the first ￥ in description. If there is no ￥,
                    // indexOf returns -1, so the whole description is parsed.
                    String banlance = description.substring(description.indexOf("￥") + 1);
                    DebugLog.logInfo("余额" + banlance);
                    if (Double.valueOf(banlance) >= Double.valueOf(money)) {
                        areaIndex = i;
                    } else {
                        if (data.size() != 1) {
                            areaIndex = i + 1;
                        } else {
                            areaIndex = i;
                        }
                    }
                }

                if (areaIndex == i) {
                    if (selectedMode != null) {
                        selectedMode.isChecked = false;
                    }
                    selectedMode = model;
                    model.isChecked = true;
                }

                KingRechargeSelectItem item = new KingRechargeSelectItem(model);
                item.setOnItemClickListener(new Cell.OnItemClickListener() {
                    @Override
                    public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object o) {
                        KingRechargeSelectItem item = (KingRechargeSelectItem) cell;
                        if (!((KingRechargeListMode) item.getItem()).isChecked) {
                            clearCheckedItems();
                            selectedMode = (KingRechargeListMode) item.getItem();
                        } else {
                            selectedMode = null;
                        }
                        ((KingRechargeListMode) item.getItem()).isChecked = !((KingRechargeListMode) item.getItem()).isChecked;
                        binding.payLists.notifyCellsChanged();
                    }
                });
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Only the isChecked flags are reset here; the caller assigns selectedMode. Every cell in
     * payLists is cast to KingRechargeSelectItem.
     */
    private void clearCheckedItems() {
        List<SimpleCell> cells = binding.payLists.getAllCells();
        for (SimpleCell one : cells) {
            KingRechargeSelectItem item = (KingRechargeSelectItem) one;
            ((KingRechargeListMode) item.getItem()).isChecked = false;
        }
    }

    /**
     * A click within 1300 ms of the last accepted one is treated as a repeat and ignored. Only
     * accepted clicks update lastClickTime, and the first click passes because lastClickTime
     * starts at 0.
     */
    private boolean isDoubleClick() {

        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1300) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
