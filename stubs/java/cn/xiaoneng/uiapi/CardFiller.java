// Stand-in for the Xiaoneng chat SDK's card callback (obfuscated name h): fills a custom message card's view.
package cn.xiaoneng.uiapi;

import android.view.View;

public interface CardFiller {
    void fillCard(View view, int type, String[] data);
}
