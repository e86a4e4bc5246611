package cn.bramelio.easypay.plugin.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.WebViewCreator;

/**
 * UnionPay quick-pay page for the CHANNEL_UPAY route: loads the address the card check stored as
 * the order's extra.
 */
public class UnionPayH5Activity extends BaseActivity {

    protected WebView webView;

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initViews() {
        SdkConfig.setContext(this);
        WebViewCreator ivc = new WebViewCreator(getApplicationContext());
        super.setContentView(ivc.buildLayout());
        webView = (WebView) findViewById(ViewIds.webView);
        webView.setWebChromeClient(new UnionPayChromeClient(this));
        webView.setWebViewClient(new UnionPayWebClient(this));
        webView.loadUrl(PayOrder.getInstance().getExtra());
        ImageView backButton = (ImageView) findViewById(ViewIds.backButtonId);
        backButton.setOnClickListener(new CancelTradeClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first, then asks before cancelling the trade.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                new CancelTradeClickListener(this).onClick(webView);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
