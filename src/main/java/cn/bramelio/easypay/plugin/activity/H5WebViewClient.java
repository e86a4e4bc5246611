/*
 * Shows the activity's loading dialog when a page starts and dismisses it when the page finishes.
 * Navigations the page triggers are not loaded in the WebView; only tel: URLs act, by opening the
 * dialer.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.bramelio.easypay.plugin.utils.Params;

final class H5WebViewClient extends WebViewClient {
    final BrameLioH5Activity activity;

    H5WebViewClient(BrameLioH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Both named JavaScript interfaces are removed before every page load, so page scripts
        // cannot call objects registered under those names.
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
        super.onPageStarted(view, url, favicon);
        activity.loadingDialog.setInputText("加载中");
        activity.loadingDialog.show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL is consumed by returning true. Only those starting with "tel:" act, opening
        // the dialer with the number.
        if (!Params.isBlankString(url) && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
        } else {
            return true;
        }
        return true;
    }
}
