package com.melvarel.zycp.activity.common;

import android.content.Intent;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.network.ApiUrls;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class X5WebViewActivityTest extends AppTestCase {

    @Test
    public void theSessionCookieGoesOnlyToTheAppsOwnPages() throws Exception {
        AppHost.signIn();
        String partnerPage = "http://www.partner-news.example/story.html";
        AppHost.open(X5WebViewActivity.class, pageIntent(partnerPage));
        assertNull(CookieManager.getInstance().getCookie(partnerPage));

        AppHost.open(X5WebViewActivity.class, pageIntent(ApiUrls.couponInfoUrl));
        assertEquals("JSESSIONID=" + App.getInstance().getSessionId(), CookieManager.getInstance().getCookie(ApiUrls.couponInfoUrl));
    }

    private static Intent pageIntent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class).putExtra("url", url).putExtra("title", "详情");
    }
}
