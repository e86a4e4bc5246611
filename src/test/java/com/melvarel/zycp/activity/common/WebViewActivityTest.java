package com.melvarel.zycp.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.home.DataCenterFragment;
import com.melvarel.zycp.network.ApiUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestCase {

    @Test
    public void dataCenterOpensTheOddsCentreWithTheAppsParameters() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        intent.putExtra("fragmentClazz", DataCenterFragment.class);
        Activity center = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        center.findViewById(R.id.rl_data_center_plzx).performClick();
        Activity page = AppHost.follow(center);

        assertTrue(page instanceof WebViewActivity);
        assertTrue(AppHost.visibleText(page).contains("赔率中心"));
        assertEquals(ApiUrls.plzxIndexUrl + "param=" + App.getInstance().getEncodedParams(),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theSessionGoesOnlyToTheAppsOwnPages() throws Exception {
        AppHost.signIn();
        String partnerPage = "http://www.partner-news.example/story.html";
        Activity page = AppHost.open(WebViewActivity.class, pageIntent(partnerPage));
        assertNull(CookieManager.getInstance().getCookie(partnerPage));
        assertEquals(partnerPage, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        AppHost.open(WebViewActivity.class, pageIntent(ApiUrls.couponInfoUrl));
        assertEquals("JSESSIONID=" + App.getInstance().getSessionId(), CookieManager.getInstance().getCookie(ApiUrls.couponInfoUrl));
    }

    private static Intent pageIntent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url).putExtra("title", "详情");
    }
}
