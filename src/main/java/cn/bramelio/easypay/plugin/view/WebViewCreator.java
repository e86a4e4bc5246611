/*
 * Supplies a page body made of a single WebView, tagged with ViewIds.webView, that has JavaScript
 * enabled, has the interface named searchBoxJavaBridge_ removed and does not save form passwords.
 */
package cn.bramelio.easypay.plugin.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.layout.BaseRelativePage;

public final class WebViewCreator extends BaseRelativePage
{

    public WebViewCreator(Context context)
    {
        super(context);
    }

    @Override
    public final View createBody()
    {
        WebView webview = new WebView(context);
        webview.setId(ViewIds.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.getSettings().setSavePassword(false);
        return webview;
    }
}
