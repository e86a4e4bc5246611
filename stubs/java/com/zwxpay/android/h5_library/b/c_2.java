// Stand-in for the zwxpay H5 pay library's launcher (obfuscated name): no WeChat is reached, so nothing is paid.
package com.zwxpay.android.h5_library.b;

import android.app.Activity;

public class c_2 {
    public c_2(Activity activity) {
    }

    /** Would open the pay url in WeChat. */
    public void a(String payUrl) {
    }
}
