// Stand-in for the Payeco pay plug-in's callback.
package com.payeco.android.plugin;

public interface PayecoPluginPayCallBack {
    void callBack(String result, String errCode, String errDesc);
}
