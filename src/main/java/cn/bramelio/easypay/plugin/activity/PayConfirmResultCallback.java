/*
 * Network callback for the payment request sent from the confirm screen. A timeout only shows the
 * message and leaves the user on the screen. An error is recorded on the activity as a failed
 * status with the server text; in debug mode it is shown on the result screen, otherwise every
 * screen is finished and the failure goes to the notifier. A success response is mapped by its
 * payStatus to a display text, and the result screen is then opened whatever the mode.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;

import cn.bramelio.easypay.plugin.api.PayResultNotifier;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.event.handler.ResultDispatcher;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

import java.util.HashMap;
import java.util.Locale;

final class PayConfirmResultCallback extends ResultDispatcher {
    final PayConfirmActivity activity;

    private PayConfirmResultCallback(PayConfirmActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only makes the private one reachable from the
     * package.
     */
    PayConfirmResultCallback(PayConfirmActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse response) {
        ToastUtils.showToast(activity.getApplicationContext(), response.message);
    }

    @Override
    public final void onError(NetworkResponse response) {
        activity.orderToken = PayResultStatus.PAY_FAIL.getCode();
        activity.tradeNo = response.message;
        if (SdkConfig.debugEnabled) {
            Intent intent = new Intent(activity.getApplicationContext(), PayResultActivity.class);
            intent.putExtra("PAY_SUCCESS", activity.orderToken);
            intent.putExtra("MSG_PAY_RESULT", activity.tradeNo);
            activity.startActivity(intent);
        } else {
            PayConfirmActivity.finishAll();
            PayResultNotifier.notifyFailure(activity.tradeNo);
        }
    }

    @Override
    public final void onSuccess(NetworkResponse response) {
        HashMap data = response.params;
        String payStatus = (String) data.get("payStatus");
        // For a status that matches none of the three codes, tradeNo keeps whatever value it held
        // before.
        if (payStatus.equals(PayResultStatus.PAY_FAIL.getCode())) {
            activity.tradeNo = (String) data.get("responseMsg");
        } else if (payStatus.equals(PayResultStatus.PAY_SUCCESS.getCode())) {
            String mhtOrderAmt = PayOrder.getInstance().getMhtOrderAmt();
            // Worked example: an order amount of "1234" becomes 12.34f after dividing by 100 and
            // is shown as "12.34"; Locale.ENGLISH keeps the dot as the decimal separator.
            activity.tradeNo = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(Float.valueOf(mhtOrderAmt).floatValue() / 100.0f));
        } else if (payStatus.equals(PayResultStatus.PAY_ING.getCode())) {
            activity.tradeNo = (String) data.get("responseMsg");
        }
        Intent intent = new Intent(activity.getApplicationContext(), PayResultActivity.class);
        intent.putExtra("PAY_SUCCESS", payStatus);
        intent.putExtra("MSG_PAY_RESULT", activity.tradeNo);
        activity.startActivity(intent);
    }
}
