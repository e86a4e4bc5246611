// Stand-in for the zwxpay H5 pay library's order query (obfuscated names): every order answers "NOTPAY".
package com.zwxpay.android.h5_library.b;

import android.app.Activity;

public class a_2 {

    public interface a_3 {
        void a(String status);
    }

    public void a(Activity activity, String prepayId, a_3 callback) {
        callback.a("NOTPAY");
    }
}
