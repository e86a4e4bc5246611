package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.os.Looper;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import static com.melvarel.zycp.fragment.bet.Betting.answerDialog;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ColdPanelTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
    }

    @Test
    public void aClosedIssueIsFollowedByTheOneOnSale() throws Exception {
        Activity page = Betting.openBetPage("21406");
        String issue = Betting.currentIssue("21406");

        // the page's clock runs past the close of the issue; the server's clock does not
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        answerDialog("期已截止", "确定");

        String shown = AppHost.visibleText(until(page, "截止还有"));
        assertTrue(shown, shown.contains("距" + issue.substring(issue.length() - 2) + "期截止还有"));
    }
}
