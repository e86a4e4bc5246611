// Stand-in for the QQ open SDK's result listener (obfuscated name).
package com.tencent.tauth;

public interface b_2 {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
