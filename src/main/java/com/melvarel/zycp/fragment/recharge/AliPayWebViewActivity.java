/*
 * Hosts an Alipay payment page in a WebView and hands the payment off to the Alipay app when a
 * page asks for it. loadData reads the url, title and user order from the Intent, syncs the
 * session cookie and passes the url to handleUrl, which also receives every navigation the WebView
 * intercepts. handleUrl sends non-web schemes outside the app, launches Alipay for links that
 * carry an alipays scheme parameter, and loads everything else in place. Once Alipay has been
 * launched a preference flag is set, and the next onResume clears it, queries the order and closes
 * the page.
 */
package com.melvarel.zycp.fragment.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 描述：支付宝支付web页面
 */
public class AliPayWebViewActivity extends BaseActivity  {

    WebView webView;

    RelativeLayout rootLayout;

    /**
     * Overwritten by the Intent's "url" extra in loadData before any page loads.
     */
    private String pageUrl = "http://www.lottery.example";
    private String pageTitle = "详情";
    /**
     * Order number queried in checkAlipayOrder after returning from Alipay.
     */
    private String userOrder;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_alipay_webview);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        rootLayout = (RelativeLayout)findView(R.id.rl_root);
        webView = (WebView) findView(R.id.alipay_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        webView.setWebViewClient(new AliPayWebViewClient());

        webView.setWebChromeClient(new AliPayChromeClient());

        webView.setDownloadListener(new AliPayDownloadListener());

        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // Below KitKat, images stay off until onPageFinished turns them on; on KitKat and later
        // they load from the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webView.getSettings().setLoadsImagesAutomatically(true);
        }else{
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        rootLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // 获得上一个Activity传来的参数
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        pageTitle = intent.getStringExtra("title");
        userOrder = intent.getStringExtra("userOrder");
        // Cookies are set before handleUrl so that the first request already carries them.
        syncCookies(this, pageUrl);
        handleUrl(pageUrl);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()){
            case R.id.rl_root:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the query so a later resume does not query the same order
        // again.
        if(AppPreferences.isAlipaySm()){
            AppPreferences.setAlipaySm(false);
            checkAlipayOrder();
        }
    }

    /**
     * 检查订单
     */
    private void checkAlipayOrder(){

        ResultCallback txnCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Any successful response shows its message, refreshes user data and closes the
                // page; the response code is not checked here.
                ToastUtil.showLongToast(response.msg);
                refreshAfterPay();
                finish();

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        RequestApi.queryOrderAlt(userOrder,txnCallback);
    }

    public void handleUrl(String strUrl) {
        try {
            if (!CommonUtils.isBlank(strUrl)) {
                Uri uri = Uri.parse(strUrl);
                String urlScheme = uri.getScheme();
                String query = uri.getQuery();
                if (!"http".equals(urlScheme) && !"https".equals(urlScheme)) {
                    openInBrowser(strUrl);
                    finish();
                } else {
                    if (!CommonUtils.isBlank(query)
                            && query.contains("scheme=")) {
                        int startSchemeIndex = query.indexOf("scheme=");
                        String schemeUrl = query.substring(startSchemeIndex
                                + "scheme=".length());
                        if (!CommonUtils.isBlank(schemeUrl)
                                && schemeUrl.startsWith("alipays")) {
                            schemeUrl = URLDecoder.decode(schemeUrl);
                            DebugLog.logDebug("***schemeUrl****......"+schemeUrl);
                            launchAlipay(strUrl, schemeUrl);
                            DebugLog.logInfo("webAlipay****" + "WebViewClient" + "*****" + "doAliPay");
                            // Returning here keeps the WebView from also loading the wrapper url.
                            return;
                        }
                    }
                    webView.loadUrl(strUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 调用支付宝支付，失败时通过浏览器打开
     */
    private void launchAlipay(String strUrl, String schemeUrl) {
        try {
            // The scheme url is parsed into an Intent; adding the BROWSABLE category and clearing
            // the component lets the system pick the receiving app from the intent instead of a
            // fixed class.
            Intent intent = Intent.parseUri(schemeUrl, 1);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            startActivity(intent);
            // Set only after startActivity returns without throwing, so onResume queries the order
            // only when Alipay was actually launched.
            AppPreferences.setAlipaySm(true);
        } catch (Exception e) {
            // If the intent can't be parsed or started, the original web url opens in an external
            // browser instead.
            openInBrowser(strUrl);
            e.printStackTrace();
        }
    }

    /**
     * 通过浏览器打开链接
     */
    private void openInBrowser(String strUrl){
        try {
            Uri uri = Uri.parse(strUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步 cookies ( for web )
     */
    public void syncCookies(Context context, String url) {

        //添加cookie，一定要在loadUrl之前执行
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Old session cookies are removed first, then JSESSIONID is set only for the app's own
        // hosts, so other sites never receive the session id.
        cookieManager.removeSessionCookie();

        new HashMap<>();

        //将cookies同步到WebView
        if (ApiUrls.isOwnHost(url)) {
            cookieManager.setCookie(url, "JSESSIONID=" + App.getInstance().getSessionId());
        }

        CookieSyncManager.getInstance().sync();
    }

    protected void refreshAfterPay() {
        if (KingRechargeConfirmUtilActivity.class!= null) {
            EventPoster.postClassCode0(KingRechargeConfirmUtilActivity.class);
        }
        HomeDataLoader.loadUserInfo();
    }

    // WebViewClient主要帮助WebView处理各种通知、请求事件
    public class AliPayWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns images on once a page finishes, for the case where they started off on older
            // Android versions.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.logInfo("webAlipay****" + "WebViewClient" + "*****" + "shouldOverrideUrlLoading");
            // Every link goes through handleUrl, and returning true stops the WebView from loading
            // it by itself; plain web links are loaded again inside handleUrl with loadUrl.
            handleUrl(url);
            return true;
        }

    }

    // WebChromeClient根据加载进度显示或隐藏加载框
    public class AliPayChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The loading view is shown while progress is below 100 and removed at 100.
            if (newProgress == 100) {
                dismissLoadingView();
                DebugLog.logInfo("webAlipay****" + "WebChromeClient" + "*****" + "dismissLoadingView");
            } else {
                showLoadingView();
                DebugLog.logInfo("webAlipay****" + "WebChromeClient" + "*****" + "showLoadingView");
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    private class AliPayDownloadListener implements DownloadListener{

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Downloads are not handled in the WebView; the url is opened in the system browser.
            openInBrowser(url);
        }

    }
}
