package cn.bramelio.easypay.plugin.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for the UnionPay H5 WebView that copies each page title the WebView reports into
 * the activity's title.
 */
final class UnionPayChromeClient extends WebChromeClient{

	final UnionPayH5Activity activity;
	UnionPayChromeClient(UnionPayH5Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 获取网页标题
	 */
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.setTitle(title);
	}
}
