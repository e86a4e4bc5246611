/*
 * Shows a summary of a joint purchase and, once the user confirms, submits the bet through
 * RequestApi. newInstance copies every parameter into fields, and onCreateView renders them
 * through updateTexts. The OK button passes a one-second double-click guard before calling submit.
 * A success response refreshes user info, posts an event, dismisses this dialog and opens a
 * follow-up dialog; both of its buttons clear the shared BetSchemeList and then open either the
 * scheme detail or the bet screen. The host activity must be a BaseActivity, because the loading
 * view is shown and hidden through that cast.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Confirmation dialog for joint purchase (合买) submission.
 * Displays a summary of the joint purchase parameters (total amount, copies, commission, guarantee)
 * and allows the user to confirm and submit.
 */
public class CopurchaseConfirmDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Checked in onSubmitSuccess; only the value "from_chaodan_jump" leads to clearing stored
     * schemes.
     */
    private String from;
    private boolean follow;

    private String lotteryId;
    /**
     * Used to load stored schemes, and when non-blank it is passed as the "playType" extra when
     * the bet screen is reopened.
     */
    private String playType;

    /**
     * These four values are only displayed; the request built in submit sends follow, lotteryId
     * and extras.
     */
    private long totalAmount;
    private long copies;
    private long guaranteeCopies;
    private int commissionPercent;

    /**
     * Handed unchanged to RequestApi.sendLotteryBet as the request parameters.
     */
    private HashMap<String, String> extras;

    /**
     * Used by the success dialog's buttons to navigate after this fragment has been dismissed.
     */
    private Context context;

    private TextView tv_content_sum_money;
    private TextView tv_content_sum_rengou;
    private TextView tv_content_ticheng;
    private TextView tv_content_baodi;

    /**
     * Time in ms of the last click that isDoubleClick accepted; it starts at 0, so the first click
     * always passes.
     */
    private long mLastClickTime;

    /**
     * 创建合买确认弹窗实例
     *
     * @param context         上下文
     * @param from            来源标识
     * @param follow          是否跟单
     * @param lotteryId       彩种ID
     * @param playType        玩法类型
     * @param totalAmount     总金额
     * @param copies          总份数
     * @param guaranteeCopies 保底份数
     * @param commissionPercent 佣金百分比
     * @param extras          附加参数
     */
    public static CopurchaseConfirmDialog newInstance(
            Context context, String from, boolean follow, String lotteryId, String playType,
            long totalAmount, long copies, long guaranteeCopies, int commissionPercent, HashMap<String, String> extras) {
        // Values are kept in fields only; nothing is written to the fragment arguments.
        CopurchaseConfirmDialog dialog = new CopurchaseConfirmDialog();
        dialog.context = context;
        dialog.from = from;
        dialog.follow = follow;
        dialog.lotteryId = lotteryId;
        dialog.playType = playType;
        dialog.totalAmount = totalAmount;
        dialog.copies = copies;
        dialog.guaranteeCopies = guaranteeCopies;
        dialog.commissionPercent = commissionPercent;
        dialog.extras = extras;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.king_faqi_hemai_queren_dialog_layout, null);

        tv_content_sum_money = (TextView) view.findViewById(R.id.tv_content_sum_money);
        tv_content_sum_rengou = (TextView) view.findViewById(R.id.tv_content_sum_rengou);
        tv_content_ticheng = (TextView) view.findViewById(R.id.tv_content_ticheng);
        tv_content_baodi = (TextView) view.findViewById(R.id.tv_content_baodi);

        Button btn_faqi_help_cancel = (Button) view.findViewById(R.id.btn_faxq_help_cancel);
        Button btn_faqi_help_ok = (Button) view.findViewById(R.id.btn_faxq_help_ok);
        btn_faqi_help_cancel.setOnClickListener(this);
        btn_faqi_help_ok.setOnClickListener(this);

        // Runs after all four text views are found, because it writes into each of them.
        updateTexts();

        return view;
    }

    private void updateTexts() {
        // Both figures on the money line come from totalAmount; for example, 10 gives "共10元，10份".
        tv_content_sum_money.setText("共" + totalAmount + "元，" + totalAmount + "份");
        tv_content_sum_rengou.setText(copies + "份");
        // Zero shows the no-commission text; 5 shows "5%".
        tv_content_ticheng.setText((commissionPercent == 0) ? "未提成" : commissionPercent + "%");
        // Any value of 0 or less shows the no-guarantee text; 3 shows "3份".
        tv_content_baodi.setText((guaranteeCopies <= 0) ? "未保底" : guaranteeCopies + "份");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_faxq_help_cancel:
                dismiss();
                break;
            case R.id.btn_faxq_help_ok:
                // 防止重复点击
                if (isDoubleClick()) {
                    return;
                }
                // Only the OK path is guarded; cancel dismisses at once.
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading view, sends the bet and handles the response in the callback; the loading
     * view is hidden only in onFinish.
     */
    private void submit() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" takes the success path; equals is called on code, so the
                // response must carry one.
                if (responseModel.code.equals("3001")) {
                    // Order: refresh user info, post event 15 with the response's lottery type,
                    // dismiss, then show the success dialog.
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(15, responseModel.lotteryType);
                    dismiss();
                    onSubmitSuccess(responseModel);
                } else if (!responseModel.code.equals("3101")) {
                    // 3101 时不提示
                    ToastUtil.showLongToast(responseModel.msg);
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
        // follow and lotteryId travel as separate arguments next to the extras map.
        RequestApi.sendLotteryBet(follow, lotteryId, extras, callback);
    }

    /**
     * Returns true when the last accepted click was less than 1000 ms ago. Rejected clicks don't
     * move mLastClickTime, so taps at 0, 400 and 900 ms count as one, and a tap at 1100 ms is
     * accepted. A difference of exactly 0 ms is not treated as a repeat.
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

    private void onSubmitSuccess(final ResponseModel responseModel) {
        // Stored schemes are cleared only when the source is "from_chaodan_jump" and isSzcLottery
        // accepts the lottery.
        if ("from_chaodan_jump".equals(from) && Lottery.isSzcLottery(lotteryId)) {
            ArrayList<NumLotBetSchemeInfo> list = SchemeStore.getInstance().load(lotteryId, playType);
            if (list != null && list.size() > 0) {
                // The lookup uses lotteryId and playType, but removal takes only lotteryId.
                SchemeStore.getInstance().removeByLotType(lotteryId);
            }
        }
        DialogInterface.OnClickListener btn_ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons post the MainActivity_v2 class code and clear the shared
                // BetSchemeList before navigating.
                EventPoster.postClassCode2(MainActivity_v2.class);
                BetSchemeList.getInstance().clear();
                dialog.dismiss();
                dismiss();
                // Order code and lottery type come from the submit response.
                Navigator.openSchemeDetail(context, responseModel.orderCode, responseModel.lotteryType, "from_normal_jump");
            }
        };

        DialogInterface.OnClickListener btn_cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventPoster.postClassCode2(MainActivity_v2.class);
                BetSchemeList.getInstance().clear();
                dialog.dismiss();
                dismiss();
                // A blank playType opens the bet screen with a null bundle; otherwise it goes in a
                // bundle under "playType".
                if (CommonUtils.isBlank(playType)) {
                    Navigator.openLotteryBet(context, lotteryId, (Bundle) null);
                } else {
                    Bundle params = new Bundle();
                    params.putString("playType", playType);
                    Navigator.openLotteryBet(context, lotteryId, params);
                }
            }
        };
        DialogUtil.showDialog(getActivity(), "提示", "合买方案提交成功，请关注合买进度！", "查看详情", "返回", btn_ok, btn_cancel);
    }
}
