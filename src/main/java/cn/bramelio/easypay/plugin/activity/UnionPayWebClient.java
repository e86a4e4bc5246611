/*
 * WebView client for the UnionPay H5 page. It strips two JavaScript interfaces at every page start
 * and takes over all navigation, handing tel: links to the dialer and loading everything else in
 * the activity's WebView.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.bramelio.easypay.plugin.utils.Params;

final class UnionPayWebClient extends WebViewClient{

	final UnionPayH5Activity activity;
	UnionPayWebClient(UnionPayH5Activity reference) {
		activity = reference;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// This runs on every page start, so each page loaded later also lacks these interfaces.
		view.removeJavascriptInterface("accessibility");
		view.removeJavascriptInterface("accessibilityTraversal");
		super.onPageStarted(view, url, favicon);
    }

	/**
	 * tel: 链接跳转拨号界面,其余链接在当前页面加载
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if( !Params.isBlankString(url) ) {
			// Matches "tel:" only as the scheme at the start of the URL.
			if( url.startsWith( "tel:" ) ) {
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
				activity.startActivity(intent);
			} else {
				activity.webView.loadUrl(url);
			}
		}
		// Always true, so the WebView never navigates on its own; a blank URL is simply dropped.
		return true;
	}
}
