package com.melvarel.zycp.live;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.util.EventPoster;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Basketball scores. The play types' ids are blanked in LiveScoreBasketFragment.createPlayModes, so the games the
 * server sends are never grouped as basketball; what the page does up to there: its tabs and today's day chosen.
 */
public class LiveScoreBasketFragmentTest extends LiveTestCase {

    @Test
    public void theBasketballPageLoadsTodaysGames() throws Exception {
        FragmentActivity screen = LiveTestSteps.openLive();
        screen.findViewById(R.id.tv_basketball).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        LiveScoreManager games = LiveScoreManager.getInstance();
        LiveTestSteps.run(() -> games.issueItems != null, 5000);

        // the week's days, today first and chosen
        assertEquals(7, games.issueItems.size());
        assertEquals(today, games.issueItems.get(0).issue);
        assertEquals(today, games.currentIssue);
        String text = AppHost.visibleText(screen);
        assertTrue(text, text.contains("全部赛事\n完场赛事\n我的关注"));
        assertTrue(!screen.findViewById(R.id.iv_title_right_filter2).isShown());
    }

    @Test
    public void aSignInKeepsTheThreePages() throws Exception {
        FragmentActivity screen = LiveTestSteps.openLive();
        screen.findViewById(R.id.tv_basketball).performClick();
        LiveTestSteps.run(() -> LiveScoreManager.getInstance().issueItems != null, 5000);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.score_vp);
        assertEquals(3, pager.getAdapter().getCount());

        // a sign-in (event 12) loads the page again
        EventPoster.postEvent(12, null);
        LiveTestSteps.run(() -> false, 1000);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
