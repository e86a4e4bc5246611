package com.melvarel.zycp.home;

import android.app.Activity;
import android.content.Intent;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h2400dp")
public class HomeFindFragmentTest extends AppTestCase {

    @Test
    public void theFindTabShowsTheLatestDrawAndOpensTheNews() throws Exception {
        // On the main screen the pager builds the next tab's UserCenterFragment too, which stops at its blanked ripple
        // colour (UserCenterFragment.java:248); the find page is shown here in the app's fragment host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, HomeFindFragment.class);
        Activity main = AppHost.settle(host, 800);
        AppHost.runUntil(() -> AppHost.visibleText(main).contains("彩票资讯"), 3000);
        String find = AppHost.visibleText(main);
        // the latest draw's issue, once marked 期
        assertTrue(find, find.matches("(?s).*\n双色球\\d{7}期\n.*"));
        assertTrue(find.contains("彩票资讯"));

        AppHost.tap(main, "彩票资讯");
        AppHost.runUntil(() -> false, 200);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("彩票资讯", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/h5/news/index.html"));
    }
}
