// Stand-in for the LianLian mobile pay SDK entry: no payment is made, every call answers cancelled.
package com.melvarel.zycp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

    /**
     * Posts the SDK's result JSON (ret_code, ret_msg) to the handler under the caller's message code.
     */
    public boolean pay(String payInfo, Handler handler, int what, Activity activity, boolean isTestMode) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "1006");
            result.put("ret_msg", "用户取消了支付");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg = handler.obtainMessage(what, result.toString());
        handler.sendMessage(msg);
        return true;
    }
}
