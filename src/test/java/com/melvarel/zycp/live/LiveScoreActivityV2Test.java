package com.melvarel.zycp.live;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The live-score activity (the manifest's second live page): today's football matches from the server. */
@Config(qualifiers = "w360dp-h1000dp")
public class LiveScoreActivityV2Test extends AppTestCase {

    @Before
    public void freshProcess() throws Exception {
        LiveTestSteps.freshProcess();
    }

    @After
    public void closeScreens() {
        LiveTestSteps.closeAll();
    }

    @Test
    public void itListsTodaysMatches() throws Exception {
        FragmentActivity screen = LiveTestSteps.open(LiveScoreActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivityV2.class));
        LiveTestSteps.run(() -> AppHost.visibleText(screen).contains("(共5场)"), 5000);

        String text = AppHost.visibleText(screen);
        assertTrue(text, text.contains("(共5场)") && text.contains("国米\n1-0\n尤文") && text.contains("拜仁"));
    }
}
