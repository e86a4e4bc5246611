/*
 * Shows the transfer details of one order and lets the user transfer it. The order code comes in
 * through the fragment arguments. The list's refresh listener clears the cells and calls
 * loadDetail, which adds one detail cell and enables or disables the transfer button according to
 * the response code. With the agreement toggle on, the button (or event 121) runs requestAskPrice,
 * which opens a confirm dialog showing the quoted price. Confirming calls requestConvey; on
 * success it reloads the detail and posts event 122.
 */
package com.melvarel.zycp.fragment.user.convey;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.stone.android.util.ToastUtil;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.JzConveyProgrammeDetailBinding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 方案价值详情
 */
public class ConveyProgrammeDetailFragment extends BaseFragment {

    /**
     * Created in initData. Every other method dereferences it, so they must not run before
     * initData.
     */
    private JzConveyProgrammeDetailBinding binding;
    /**
     * Starts false, so the first button tap only shows the agreement toast until the user flips
     * the toggle.
     */
    private boolean agreed = false; //是否同意交易须知
    private String orderCode;
    /**
     * Set on every detail load. The dialog's confirm button sends the askPriceVal passed to
     * showConfirmDialog, which is also the dialog's text.
     */
    private String askPrice;
    private ArrayList<HistoryPriceTrendBean> priceTrendList = new ArrayList<>();

    /**
     * Stores the order code under the same key that bindEvents reads back, so the two strings must
     * stay identical.
     */
    public static void start(Context context, String orderCode) {
        Bundle args = new Bundle();
        args.putString("cykesi_order_code", orderCode);
        Navigator.openFragment(context, args, ConveyProgrammeDetailFragment.class);
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("方案价值");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_jzconvey_programme_detail, JzConveyProgrammeDetailBinding.class);
    }

    @Override
    protected void bindEvents() {
        // Expects the argument written by start. A fragment created without arguments would throw
        // here.
        orderCode = (String)getArguments().get("cykesi_order_code");
        binding.tvIAgreeConeyProgramme.setOnClickListener(this);
        binding.ivIAgreeConveyProgramme.setOnClickListener(this);
        binding.btnConvey.setOnClickListener(this);
        // This must follow setOnClickListener, because registering a listener makes a view
        // clickable again. The button stays disabled until loadDetail's response enables it.
        setConveyButtonDisabled("转让此方案");
    }

    @Override
    protected void initViews() {
        binding.rvConvey.getSetting().setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView rv) {
                // showProgrammeDetail appends cells rather than replacing them, so the list is
                // cleared first to avoid a duplicate detail cell on every refresh.
                binding.rvConvey.removeAllCells();
                loadDetail(orderCode);
            }
        });
        binding.rvConvey.triggerLoadMore();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_i_agree_coney_programme:
            case R.id.iv_i_agree_convey_programme:
                // The text and the icon share one toggle, and the icon drawable is set to match
                // the new state.
                agreed = !agreed;
                if(agreed){
                    binding.ivIAgreeConveyProgramme.setBackgroundResource(R.drawable.read_yes);
                }else{
                    binding.ivIAgreeConveyProgramme.setBackgroundResource(R.drawable.read_no);
                }
                break;
            case R.id.btn_convey:
                // Agreement gates only this button path. Event 121 skips the check.
                if (agreed) {
                    requestAskPrice(orderCode);
                } else {
                    ToastUtil.showLongToast("请同意交易须知");
                }
                break;
            case R.id.tv_txt_price_trend_detail_convey_programme:   //查看价值历史走势
                PriceHistoryFragment.open(getActivity(),priceTrendList);
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent e) {
        switch (e.code) {
            case 121:
                // The payload is cast to boolean, so a non-Boolean payload would throw a
                // ClassCastException. A false payload does nothing.
                if ((boolean) e.payload) {
                    requestAskPrice(orderCode);
                }
                break;
        }
    }

    /***
     *确定取消dialog
     */
    public void showConfirmDialog(final String askPriceVal) {
        // The price is shown as the dialog text and, on confirm, sent unchanged to requestConvey.
        // The negative button only dismisses.
        CustomDialog.Builder conveyDialog = new CustomDialog.Builder(getActivity());
        conveyDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends askPriceVal, the price shown in this dialog.
                requestConvey(askPriceVal);
                dialog.dismiss();
            }
        });
        conveyDialog.setNegativeButtonBackground(R.color.color_6);
        conveyDialog.setPositiveButtonBackground(R.color.white);
        conveyDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        conveyDialog.createConveyDialogAlt("", askPriceVal).show();
    }

    /**
     * 设置按钮不能点击
     *
     * @param text
     */
    public void setConveyButtonDisabled(String text) {
        binding.btnConvey.setFocusable(false);
        binding.btnConvey.setClickable(false);
        // A blank or null text falls back to "--". For example, a response with no msg leaves the
        // button reading "--".
        binding.btnConvey.setText(CommonUtils.isBlank(text) ? "--" : text);
        binding.btnConvey.setTextColor(Color.parseColor("#666666"));
        binding.btnConvey.setBackgroundResource(R.drawable.king_shape_gray_buttoon_round_rect);
    }

    /**
     * 设置按钮可点击
     *
     * @param text
     */
    public void setConveyButtonEnabled(String text) {
        binding.btnConvey.setFocusable(true);
        binding.btnConvey.setClickable(true);
        binding.btnConvey.setText(CommonUtils.isBlank(text) ? "--" : text);
        binding.btnConvey.setTextColor(Color.parseColor("#ffffff"));
        binding.btnConvey.setBackgroundResource(R.drawable.king_shape_red_buttoon_round_rect);
    }

    public void showProgrammeDetail(ConveyProgrammeDetailBean cyProgrammeNoData, boolean hasData) {
        // The cell is added before askPrice is read, and the button label comes from the server's
        // msg. hasData picks only the enabled or disabled style.
        binding.rvConvey.addCells(buildDetailItems(cyProgrammeNoData));
        askPrice = cyProgrammeNoData.askPrice;
        if (hasData) {    //能否操作转让
            setConveyButtonEnabled(cyProgrammeNoData.msg);
        } else {
            setConveyButtonDisabled(cyProgrammeNoData.msg);
        }
    }


    /**
     * Returns zero or one cell, and a null bean gives an empty list.
     */
    private ArrayList<Cell> buildDetailItems(ConveyProgrammeDetailBean cyProgrammeNoData) {
        ArrayList<Cell> items = new ArrayList<>();
        if(cyProgrammeNoData!=null) {
            items.add(new ProgrammeDetailItem(cyProgrammeNoData));
        }
        return items;
    }

    /**
     * 点击转让
     *
     * @param orderCode
     */
    private void requestAskPrice(String orderCode) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel mValue) {
                // "3001" is the code treated as success: its result object is cast to
                // ConveyNowPriceBean and its askPrice opens the dialog. Any other code shows the
                // server msg as a toast.
                if (mValue.code.equals("3001")) {
                    ConveyNowPriceBean mAskPrice = (ConveyNowPriceBean) mValue.getResultObject();
                    showConfirmDialog(mAskPrice.askPrice);
                } else {
                    ToastUtil.showLongToast(mValue.msg);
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
        // Paired with dismissLoading in onFinish, so the indicator is hidden by that callback
        // rather than by onSuccess or onError.
        showLoading();
        RequestApi.fetchAskPrice(callback, orderCode);
    }

    /**
     * 转让方案请求接口
     *
     * @param askPrice
     */
    private void requestConvey(String askPrice) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel mValue) {
                if (mValue.code.equals("3001")) {
                    ConveyPostBean mValueBean = (ConveyPostBean) mValue.getResultObject();
                    // Clearing and reloading refreshes the button state after a transfer. Event
                    // 122 is then posted with an empty payload.
                    binding.rvConvey.removeAllCells();
                    loadDetail(orderCode);
                    EventPoster.postEvent(122, "");
                } else {
                    ToastUtil.showLongToast(mValue.msg);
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
        // Sends the price confirmed in the dialog together with the order code held by the
        // fragment.
        RequestApi.fetchTradeTicket(callback, askPrice, orderCode);
    }


    /**
     * 加载详情请求接口
     */
    private void loadDetail(String orderCode) {
        ResultCallback loadDetailCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel mValue) {
                // There are three outcomes. 3001 or 3103 shows the detail with the button enabled.
                // 3107, 3102, 3104, 3105 or 3106 shows the detail with the button disabled. Any
                // other code resets the button to its default disabled label and shows the server
                // msg.
                if (mValue.code.equals("3001") || mValue.code.equals("3103")) {
                    //有详情Data
                    ConveyProgrammeDetailBean detailCyDataModel = (ConveyProgrammeDetailBean) mValue.getResultObject();
                    showProgrammeDetail(detailCyDataModel, true);
                } else if (mValue.code.equals("3107")||mValue.code.equals("3102")||
                        mValue.code.equals("3104")||mValue.code.equals("3105")||
                        mValue.code.equals("3106")) {
                    //有详情Data（不能再转让的情况）
                    ConveyProgrammeDetailBean detailCyDataModel = (ConveyProgrammeDetailBean) mValue.getResultObject();
                    showProgrammeDetail(detailCyDataModel, false);
                } else {
                    setConveyButtonDisabled("转让此方案");
                    ToastUtil.showLongToast(mValue.msg);
                }
                // This is the same call as in onError, so success and failure end the list update
                // in the same way.
                binding.rvConvey.updateLoadMoreState(50,1);
            }

            @Override
            public void onError() {
                binding.rvConvey.updateLoadMoreState(50,1);
            }

            @Override
            public void onFinish() {
            }
        };
        RequestApi.fetchLookScheme(loadDetailCallback, orderCode);
    }

}
