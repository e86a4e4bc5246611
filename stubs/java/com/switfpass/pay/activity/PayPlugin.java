// Stand-in for the SwiftPass pay plug-in: its pay screen makes no payment and returns resultCode "cancel" at once.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin extends Activity {
    static final int REQUEST_CODE = 0x5f;

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        start(activity, msg);
    }

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        start(activity, msg);
    }

    private static void start(Activity activity, RequestMsg msg) {
        activity.startActivityForResult(new Intent(activity, PayPlugin.class).putExtra("requestMsg", msg), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("resultCode", "cancel"));
        finish();
    }
}
