// Stand-in for the Umpay quick-pay SDK: its pay screen makes no payment and returns a cancelled result at once.
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmpayQuickPay extends Activity {

    public static void requestPayWithBind(Activity activity, String tradeNo, String userId, String payType, String bankCode,
                                          UmpPayInfoBean payInfo, int requestCode) {
        Intent intent = new Intent(activity, UmpayQuickPay.class);
        intent.putExtra("orderId", tradeNo);
        intent.putExtra("payInfo", payInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("umpResultCode", "cancel");
        result.putExtra("orderId", getIntent().getStringExtra("orderId"));
        result.putExtra("umpResultMessage", "用户取消支付");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
