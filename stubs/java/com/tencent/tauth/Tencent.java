// Stand-in for the QQ open SDK's Tencent: the share API under its public name; no QQ client is reached.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class Tencent extends c_2 {

    private Tencent(String appId) {
        super(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Shares answer at once, so no result is ever pending here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
