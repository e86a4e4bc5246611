/*
 * Shows a fixed agreement page in a WebView inside a layout from WebViewCreator, with the header
 * reset and the footer hidden. The Back key walks back through the page history and closes the
 * screen only when no earlier page remains, while the header back button has its own listener.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.LoadingDialog;
import cn.bramelio.easypay.plugin.view.PopupDisplay;
import cn.bramelio.easypay.plugin.view.WebViewCreator;

public class BrameLioH5Activity extends BaseActivity{
	
	private String agreementUrl = "https://operation.provider.example/imgstore/contract/agreement.html";
	private ImageView backButton;
	protected WebView webView;
	
	PopupDisplay loadingDialog = null;
	
   @Override
	public final void readIntent() {
		
	}

	@Override
	public final void initViews() {
		SdkConfig.setContext(this);
		WebViewCreator ivc = new WebViewCreator(getApplicationContext());
		ivc.resetHeaderType();
		ivc.hideFooter();
		super.setContentView(ivc.buildLayout());
		// The WebView and the back button are looked up by id in the layout set just above, so
		// these lookups must follow setContentView.
		webView = (WebView)this.findViewById(ViewIds.webView);
		webView.setWebChromeClient(new H5WebChromeClient(this));
		webView.setWebViewClient(new H5WebViewClient(this));
		webView.loadUrl(agreementUrl);
		
		loadingDialog = new LoadingDialog(this);
		backButton = (ImageView)findViewById(ViewIds.backButtonId);
		backButton.setOnClickListener(new H5BackClickListener(this));
		
	}
	
	@Override
	protected void onDestroy() {
		loadingDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()){
		//判断webView是否能后退
				webView.goBack(); //执行后退操作
			}else{
				closeCurrent();
			}
			// Returning true in both branches consumes the Back key, so the default activity close
			// never runs and closeCurrent is the only way out through this key.
			return true;
		} else {
			//继续执行按键事件
			return super.onKeyDown(keyCode, event);
		}
	}
}
