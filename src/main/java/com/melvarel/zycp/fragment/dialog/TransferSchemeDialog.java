/*
 * Collects a transfer amount for a scheme and submits it after the agreement check. Tapping the
 * agreement row toggles agreed and its check image. The link opens the agreement web page. The OK
 * button validates the text, applies a one-second double-click guard, parses the amount and calls
 * submitTransfer. submitTransfer reads the logged-in user and builds a relative path from the
 * scheme code, user id and amount. On "3001" it dismisses and shows a result dialog bound to the
 * activity captured at submit time.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.KingUserBetRecordDetailsJcFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

/**
 * Dialog for transferring (转让) a scheme.
 * Shows an input for transfer amount, an agreement checkbox, and submit button.
 */
public class TransferSchemeDialog extends DialogFragment implements View.OnClickListener {

    private String schemeCode;
    private String lotteryName;
    /**
     * Holds the value parsed on the last OK tap that got past the guard; buildOrderUrl reads it.
     */
    private double amount;
    /**
     * Starts true, so a transfer is allowed without touching the agreement row; each row tap flips
     * it.
     */
    private boolean agreed = true;

    private EditText et_input_money;
    private TextView link_protocl;
    private RelativeLayout linearLayout10;
    private ImageView xbp_register_register_img_protocal;
    private RevealButton btn_jydt_faxq_ok;

    /**
     * Assigned in submitTransfer just before buildOrderUrl reads its id.
     */
    private UserInfo userInfo;

    /**
     * Same guard as the other dialogs: the time in ms of the last accepted OK tap, starting at 0.
     */
    private long mLastClickTime;

    /**
     * 创建转让方案弹窗实例
     *
     * @param schemeCode 方案编号
     * @param lotteryName 彩种名称
     */
    public static TransferSchemeDialog newInstance(String schemeCode, String lotteryName) {
        TransferSchemeDialog dialog = new TransferSchemeDialog();
        dialog.schemeCode = schemeCode;
        dialog.lotteryName = lotteryName;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.king_jydt_faxq_zr_dialog_layout, null);

        et_input_money = (EditText) view.findViewById(R.id.et_input_money);
        link_protocl = (TextView) view.findViewById(R.id.link_protocl);
        linearLayout10 = (RelativeLayout) view.findViewById(R.id.linearLayout10);
        xbp_register_register_img_protocal = (ImageView) view.findViewById(R.id.xbp_register_register_img_protocal);
        btn_jydt_faxq_ok = (RevealButton) view.findViewById(R.id.btn_jydt_faxq_ok);

        link_protocl.setOnClickListener(this);
        linearLayout10.setOnClickListener(this);
        btn_jydt_faxq_ok.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout10:
                // The flag and the check image are changed together so they stay in step.
                if (agreed) {
                    agreed = false;
                    xbp_register_register_img_protocal.setVisibility(View.GONE);
                } else {
                    agreed = true;
                    xbp_register_register_img_protocal.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.link_protocl:
                String url = ApiUrls.agreement1AltUrl;
                Navigator.openWebPage(getActivity(), url, "实体店服务协议");
                break;
            case R.id.btn_jydt_faxq_ok:
                String aMount = et_input_money.getText().toString().trim();
                // Blank input is rejected before the guard, so empty taps don't start the
                // one-second window.
                if (CommonUtils.isBlank(aMount)) {
                    ToastUtil.showToast("请输入正确的金额！");
                    return;
                }
                // 防止重复点击
                if (isDoubleClick()) {
                    // The guard runs before parsing, so a tap with text that can't be parsed still
                    // starts the window.
                    return;
                }
                try {
                    // Double.valueOf accepts inputs such as "12.5" or "1e3"; "abc" throws and
                    // shows the same toast.
                    amount = Double.valueOf(aMount);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入正确的金额！");
                    return;
                }
                if (agreed) {
                    // Zero passes and negatives are refused: "0" submits, "-1" shows the toast.
                    if (amount >= 0) {
                        submitTransfer();
                    } else {
                        ToastUtil.showToast("请输入正确的金额！");
                    }
                } else {
                    ToastUtil.showToast("阅读并同意协议后方可转让！");
                }
                break;
            default:
                break;
        }
    }

    private void submitTransfer() {
        // Captured once, so the callback and the result dialog keep an activity after this
        // fragment is dismissed.
        final BaseActivity activity = (BaseActivity) getActivity();
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    dismiss();
                    onTransferSuccess(activity, responseModel);
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                activity.dismissLoadingView();
            }
        };
        ((BaseActivity) getActivity()).showLoadingView();
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.fetchPage(buildOrderUrl(), cb);
        } else {
            ((BaseActivity) getActivity()).dismissLoadingView();
            ToastUtil.showToast("未登录！请登录后重试！");
        }
    }

    private String buildOrderUrl() {
        StringBuffer url = new StringBuffer();
        // The amount is appended as a double: code "A1", user id "7" and amount 50 give
        // "orderTrade/publishOrder/A1/7/50.0".
        url.append("orderTrade/publishOrder/").append(schemeCode + "/").append(userInfo.id + "/").append("" + amount);
        return url.toString();
    }

    /**
     * Returns true within 1000 ms of the last accepted tap; rejected taps leave mLastClickTime
     * unchanged.
     */
    private boolean isDoubleClick() {
        boolean isDoubleClick = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - mLastClickTime;
        if (0 < timeD && timeD < 1000) {
            isDoubleClick = true;
        } else {
            mLastClickTime = currentTime;
            isDoubleClick = false;
        }
        return isDoubleClick;
    }

    private void onTransferSuccess(final FragmentActivity activity, final ResponseModel responseModel) {
        // The dialog fragment may be gone by now, so the activity kept at submit serves the button.
        DialogInterface.OnClickListener btn_ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens the scheme with the code and lottery name given to newInstance.
                Navigator.openSchemeOrDetail(activity, schemeCode, lotteryName);
            }
        };

        DialogInterface.OnClickListener btn_cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Posts the class code for KingUserBetRecordDetailsJcFragment after closing the
                // result dialog.
                EventPoster.postClassCode0(KingUserBetRecordDetailsJcFragment.class);
            }
        };
        DialogUtil.showDialog(activity, "提示", "转让方案提交成功！", "查看详情", "关闭", btn_ok, btn_cancel);
    }
}
