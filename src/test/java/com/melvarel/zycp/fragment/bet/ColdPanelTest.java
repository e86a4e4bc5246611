package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.os.Looper;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.bean.NumLotPeriodInfo;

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

        // the page's clock runs past the close of the issue; the server's clock does not
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        answerDialog("期已截止", "确定");

        // the closed issue's countdown stands at 00 : 00; only the issue reloaded from the server
        // counts down the time the server has left for it (the page's clock runs ahead of the server's
        // while the test waits, so the page may show less than the server, never more)
        String shown = AppHost.visibleText(until(page, "截止还有"));
        NumLotPeriodInfo onSale = Betting.periodOnSale("21406");
        String prefix = "距" + onSale.issue.substring(onSale.issue.length() - 2) + "期截止还有\n";
        assertTrue(shown, shown.contains(prefix));
        String[] countdown = shown.substring(shown.indexOf(prefix) + prefix.length()).split("\n")[0].split(" : ");
        String[] left = onSale.remainTime.split(":");
        int shownSeconds = Integer.parseInt(countdown[0]) * 60 + Integer.parseInt(countdown[1]);
        int secondsLeft = Integer.parseInt(left[0]) * 3600 + Integer.parseInt(left[1]) * 60 + Integer.parseInt(left[2]);
        assertTrue(shown + " / " + onSale.remainTime, shownSeconds <= secondsLeft + 60);
    }
}
