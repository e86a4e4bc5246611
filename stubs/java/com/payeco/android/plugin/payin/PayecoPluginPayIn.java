// Stand-in for the Payeco pay plug-in: no payment is made; the callback answers cancelled.
package com.payeco.android.plugin.payin;

import android.app.Activity;

import com.payeco.android.plugin.PayecoPluginPayCallBack;

import java.util.Map;

public class PayecoPluginPayIn {

    public static void doPay(Activity activity, Map<String, Object> params, PayecoPluginPayCallBack callBack) {
        callBack.callBack("{\"respCode\":\"cancel\",\"respDesc\":\"用户取消支付\"}", null, null);
    }
}
