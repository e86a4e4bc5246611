/*
 * Copies each page title the WebView reports onto the hosting activity's title.
 */
package cn.bramelio.easypay.plugin.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 将网页标题设置为页面标题
 */
final class H5WebChromeClient extends WebChromeClient {
    final BrameLioH5Activity activity;

    H5WebChromeClient(BrameLioH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }
}
