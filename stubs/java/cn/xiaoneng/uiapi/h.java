// Stand-in for the Xiaoneng chat SDK's card callback (obfuscated name): fills a custom message card's view.
package cn.xiaoneng.uiapi;

import android.view.View;

public interface h {
    void a(View view, int type, String[] data);
}
