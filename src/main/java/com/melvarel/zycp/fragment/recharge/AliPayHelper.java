/*
 * Starts an Alipay payment on a new background thread, because PayTask.pay blocks until the
 * payment ends, and delivers the returned result string to the given Handler as a Message whose
 * what is 1.
 */
package com.melvarel.zycp.fragment.recharge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 说明：支付宝在线支付
 *
 */
public class AliPayHelper {

    public static void payWithAlipay(final Activity activity, final String payInfo, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }.start();
    }
}
