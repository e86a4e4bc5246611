/*
 * Turns the bind-and-pay reply into a payment outcome kept in the activity's fields. On error,
 * expiryDate gets the failure code and cvn the message; on success, cvn gets the message or the
 * formatted amount. In both cases cardHolder gets the isBindCard flag. With SdkConfig.debugEnabled
 * set, PayResultActivity shows the outcome. Otherwise BindPayActivity.finishAll() runs and
 * PayResultNotifier is told success, unknown or failure. Timeouts only toast.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;

import java.util.HashMap;
import java.util.Locale;

import cn.bramelio.easypay.plugin.api.PayResultNotifier;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.event.handler.ResultDispatcher;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

/**
 * 支付请求网络任务的处理器
 */
final class BindPayTaskListener extends ResultDispatcher {
    final BindPayActivity activity;

    private BindPayTaskListener(BindPayActivity activity) {
        super();
        this.activity = activity;
    }

    BindPayTaskListener(BindPayActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse result) {
        ToastUtils.showToast(activity.getApplicationContext(), result.message);
    }

    @Override
    public final void onError(NetworkResponse result) {
        activity.expiryDate = PayResultStatus.PAY_FAIL.getCode();
        activity.cvn = result.message;
        // When isBindCard is absent the debug path passes false, since "Y".equals(null) is false.
        activity.cardHolder = result.params.get("isBindCard");
        if (SdkConfig.debugEnabled) {
            activity.startActivity(new Intent(activity.getApplicationContext(), PayResultActivity.class)
                    .putExtra("PAY_SUCCESS", activity.expiryDate)
                    .putExtra("MSG_PAY_RESULT", activity.cvn)
                    .putExtra("MSG_PAY_ISBIND", "Y".equals(activity.cardHolder)));
        } else {
            BindPayActivity.finishAll();
            PayResultNotifier.notifyFailure(activity.cvn);
        }
    }

    @Override
    public final void onSuccess(NetworkResponse result) {
        /*
         * @param result
         * 服务端返回信息
         * payStatus    交易状态
         * isBindCard   是否绑卡: Y-是
         * responseMsg  返回信息: 失败或支付中时的提示信息
         */
        HashMap<String, String> responseData = result.params;
        String payStatus = responseData.get("payStatus");
        activity.cardHolder = responseData.get("isBindCard");
        // A payStatus matching none of the three codes leaves cvn at its earlier value, and
        // outside debug mode it is reported as a failure.
        if (payStatus.equals(PayResultStatus.PAY_FAIL.getCode())) {
            activity.cvn = responseData.get("responseMsg");
        } else if (payStatus.equals(PayResultStatus.PAY_SUCCESS.getCode())) {
            // The order amount is divided by 100 and formatted with two decimals, so "1234"
            // becomes "12.34". Locale.ENGLISH keeps the dot as the decimal separator.
            activity.cvn = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(PayOrder.getInstance().getMhtOrderAmt()) / 100.0F);
        } else if (payStatus.equals(PayResultStatus.PAY_ING.getCode())) {
            activity.cvn = responseData.get("responseMsg");
        }
        if (SdkConfig.debugEnabled) {
            activity.startActivity(new Intent(activity.getApplicationContext(), PayResultActivity.class)
                    .putExtra("PAY_SUCCESS", payStatus)
                    .putExtra("MSG_PAY_RESULT", activity.cvn)
                    .putExtra("MSG_PAY_ISBIND", "Y".equals(activity.cardHolder)));
        } else {
            BindPayActivity.finishAll();
            if (payStatus.equals(PayResultStatus.PAY_SUCCESS.getCode())) {
                PayResultNotifier.notifySuccess();
            } else if (payStatus.equals(PayResultStatus.PAY_ING.getCode())) {
                PayResultNotifier.notifyUnknown();
            } else {
                PayResultNotifier.notifyFailure(activity.cvn);
            }
        }
    }
}
