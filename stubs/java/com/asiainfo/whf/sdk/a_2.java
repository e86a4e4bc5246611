// Stand-in for the AsiaInfo pay SDK (obfuscated name): no payment is made; the handler gets what 1 with resultStatus 6001, cancelled.
package com.asiainfo.whf.sdk;

import android.app.Activity;
import android.os.Handler;

public class a_2 {
    private final Handler handler;

    public a_2(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public void a(String payXml) {
        handler.obtainMessage(1, "resultStatus={6001};memo={用户取消};result={}").sendToTarget();
    }
}
