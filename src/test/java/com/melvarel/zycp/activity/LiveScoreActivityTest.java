package com.melvarel.zycp.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.live.LiveTestCase;
import com.melvarel.zycp.live.LiveTestSteps;
import com.melvarel.zycp.util.EventPoster;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The basketball live scores, opened from the football live page's basketball text: its three pages. */
public class LiveScoreActivityTest extends LiveTestCase {

    @Test
    public void itOpensWithItsThreePagesAndKeepsThemOnASignIn() throws Exception {
        LiveScoreActivity screen = AppHost.open(LiveScoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivity.class));
        LiveTestSteps.run(() -> false, 1000);

        String text = AppHost.visibleText(screen);
        assertTrue(text, text.contains("全部") && text.contains("完场") && text.contains("我的关注"));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.score_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // a sign-in (event 12) loads the screen again
        EventPoster.postEvent(12, null);
        LiveTestSteps.run(() -> false, 1000);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, screen.fragments.size());
    }
}
