/*
 * Network callback for the repeat-payment request sent from the phone-entry confirm screen. A
 * timeout only shows the message. An error is stored as a failed status with the server text; it
 * is then either shown on the result screen in debug mode or, otherwise, ends all screens and
 * reports the failure to the notifier. On success, payStatus selects the display text, and the
 * same debug split decides between opening the result screen and calling the notifier directly.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;

import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;
import cn.bramelio.easypay.plugin.task.NetworkResponse;

import java.util.HashMap;
import java.util.Locale;

final class PayConfirmWithPhoneResultCallback extends cn.bramelio.easypay.plugin.event.handler.ResultDispatcher {
    final PayConfirmWithPhoneActivity activity;

    private PayConfirmWithPhoneResultCallback(PayConfirmWithPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    PayConfirmWithPhoneResultCallback(PayConfirmWithPhoneActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse response) {
        cn.bramelio.easypay.plugin.utils.ToastUtils.showToast(activity.getApplicationContext(), response.message);
    }

    @Override
    public final void onError(NetworkResponse response) {
        activity.orderToken = PayResultStatus.PAY_FAIL.getCode();
        activity.tradeNo = response.message;
        if (cn.bramelio.easypay.plugin.config.SdkConfig.debugEnabled) {
            Intent intent = new Intent(activity.getApplicationContext(), PayResultActivity.class);
            intent.putExtra("PAY_SUCCESS", activity.orderToken);
            intent.putExtra("MSG_PAY_RESULT", activity.tradeNo);
            activity.startActivity(intent);
        } else {
            PayConfirmWithPhoneActivity.finishAll();
            cn.bramelio.easypay.plugin.api.PayResultNotifier.notifyFailure(activity.tradeNo);
        }
    }

    @Override
    public final void onSuccess(NetworkResponse response) {
        HashMap data = response.params;
        String payStatus = (String) data.get("payStatus");
        // For a status that matches none of the three codes, tradeNo keeps its previous value, and
        // the non-debug failure branch below then reports that value.
        if (payStatus.equals(PayResultStatus.PAY_FAIL.getCode())) {
            activity.tradeNo = (String) data.get("responseMsg");
        } else if (payStatus.equals(PayResultStatus.PAY_SUCCESS.getCode())) {
            String mhtOrderAmt = PayOrder.getInstance().getMhtOrderAmt();
            // An amount of "500" becomes 5.00f and is formatted as "5.00"; Locale.ENGLISH fixes
            // the dot as the separator.
            activity.tradeNo = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(Float.valueOf(mhtOrderAmt).floatValue() / 100.0f));
        } else if (payStatus.equals(PayResultStatus.PAY_ING.getCode())) {
            activity.tradeNo = (String) data.get("responseMsg");
        }
        // Only debug builds show the result screen. Otherwise the flow is closed and success is
        // reported only for a success status, an unknown result for a pending one.
        if (cn.bramelio.easypay.plugin.config.SdkConfig.debugEnabled) {
            Intent intent = new Intent(activity.getApplicationContext(), PayResultActivity.class);
            intent.putExtra("PAY_SUCCESS", payStatus);
            intent.putExtra("MSG_PAY_RESULT", activity.tradeNo);
            activity.startActivity(intent);
        } else {
            // All screens are finished before the notifier is called, so the payment flow is
            // already closed when any result is reported.
            PayConfirmWithPhoneActivity.finishAll();
            if (payStatus.equals(PayResultStatus.PAY_SUCCESS.getCode())) {
                cn.bramelio.easypay.plugin.api.PayResultNotifier.notifySuccess();
            } else if (payStatus.equals(PayResultStatus.PAY_ING.getCode())) {
                cn.bramelio.easypay.plugin.api.PayResultNotifier.notifyUnknown();
            } else {
                cn.bramelio.easypay.plugin.api.PayResultNotifier.notifyFailure(activity.tradeNo);
            }
        }
    }
}
