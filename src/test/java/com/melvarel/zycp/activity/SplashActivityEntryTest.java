package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.WebViewActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.shenhe.MainMissingActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start past the guide. The configuration request has no host (RequestApi.fetchOnOffMessage, a hidden
 * string), so the app picks MainMissingActivity, whose first layout stops at a blank colour
 * (ServiceGridAdapter.setTextStyle, a hidden string): it is checked as started, not shown.
 */
public class SplashActivityEntryTest extends AppTestCase {

    private static Intent nextStarted(long millis) throws Exception {
        Intent[] started = new Intent[1];
        AppHost.runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return started[0];
    }

    @Test
    public void theGuidesEntryLeadsToTheMainScreenAndIsShownOnce() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity guide = AppHost.next(3000);
        guide.findViewById(R.id.splash_entry).performClick();

        assertEquals(MainMissingActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        assertEquals(App.getInstance().getVersionName(), AppPreferences.getAppVersion());

        // the next start goes past the guide
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainMissingActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void theAdvertIsShownAtTheNextStartAndCanBeSkippedOrOpened() throws Exception {
        AppPreferences.setAppVersion(App.getInstance().getVersionName());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainMissingActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        AppHost.runUntil(() -> !AppPreferences.getSplashImageUrl().isEmpty(), 3000);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.runUntil(() -> splash.findViewById(R.id.rl_splash_ad).isShown(), 5000);
        assertTrue(((TextView) splash.findViewById(R.id.tv_splash_skip)).getText().toString().startsWith("跳过"));
        splash.findViewById(R.id.tv_splash_skip).performClick();
        assertEquals(MainMissingActivity.class.getName(), nextStarted(3000).getComponent().getClassName());

        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.runUntil(() -> again.findViewById(R.id.rl_splash_ad).isShown(), 5000);
        again.findViewById(R.id.splash_ad).performClick();
        Intent page = nextStarted(3000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(Backend.url() + "/h5/act/splash.html?param="));
    }

    @Test
    public void aStoredUserIsSignedInAtStart() throws Exception {
        AppPreferences.setUserName("tester");
        AppPreferences.setPassword("test1234");
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.runUntil(() -> App.getInstance().isLoggedIn(), 3000);
        assertTrue(App.getInstance().isLoggedIn());
        assertEquals("测试用户", App.getInstance().getUserInfo().nickName);
    }
}
