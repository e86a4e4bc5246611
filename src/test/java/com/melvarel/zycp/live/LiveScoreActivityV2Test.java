package com.melvarel.zycp.live;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.melvarel.zycp.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The live-score activity (the manifest's second live page): today's football matches from the server. */
public class LiveScoreActivityV2Test extends LiveTestCase {

    @Test
    public void itListsTodaysMatches() throws Exception {
        FragmentActivity screen = AppHost.open(LiveScoreActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivityV2.class));
        LiveTestSteps.run(() -> AppHost.visibleText(screen).contains("(共5场)"), 5000);

        String text = AppHost.visibleText(screen);
        assertTrue(text, text.contains("(共5场)") && text.contains("国米\n1-0\n尤文") && text.contains("拜仁"));
    }
}
