// Stand-in for the QQ open SDK's share API (obfuscated names): no QQ client is reached, so every share answers cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class c_2 {
    protected final String appId;

    protected c_2(String appId) {
        this.appId = appId;
    }

    /** Share to QQ. */
    public void a(Activity activity, Bundle params, b_2 listener) {
        listener.onCancel();
    }

    /** Share to Qzone. */
    public void b(Activity activity, Bundle params, b_2 listener) {
        listener.onCancel();
    }
}
