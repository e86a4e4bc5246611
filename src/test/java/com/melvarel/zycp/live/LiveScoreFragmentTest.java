package com.melvarel.zycp.live;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LiveScoreDetailsActivity;
import com.melvarel.zycp.bean.JczqBfEventInfo;
import com.melvarel.zycp.live.settings.LiveScoreSettings;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;
import com.stone.android.event.EventBus;
import com.stone.android.event.EventListener;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.media.SoundPool;
import android.view.View;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The football live-score page: today's list, following a match, score pushes, the goal settings. */
public class LiveScoreFragmentTest extends LiveTestCase {

    @Test
    public void theFootballListShowsTodaysMatchesWithTheirState() throws Exception {
        FragmentActivity screen = LiveTestSteps.openLive();
        String text = AppHost.visibleText(screen);

        assertTrue(text, text.contains("(共5场)"));
        for (String home : new String[]{"国米", "拜仁", "巴黎", "利物浦", "上海海港"}) {
            assertTrue(text, text.contains(home));
        }
        // the match in play shows its score in green, the matches to come "未" and their kick-off time
        TextView playing = (TextView) LiveTestSteps.row(screen, "国米").findViewById(R.id.tv_score);
        assertEquals("1-0", playing.getText().toString());
        assertEquals(0xff00b119, playing.getCurrentTextColor());
        assertEquals("未", LiveTestSteps.text(screen, "拜仁", R.id.tv_time));
        assertTrue(LiveTestSteps.text(screen, "拜仁", R.id.tv_score).matches("\\d\\d:00"));

        // the Chinese Super League tab: its match alone, and no league filter
        ((TabLayout) screen.findViewById(R.id.tl_title)).getTabAt(2).select();
        LiveTestSteps.run(() -> AppHost.visibleText(screen).contains("(共1场)"), 5000);
        text = AppHost.visibleText(screen);
        assertTrue(text, text.contains("上海海港") && !text.contains("国米"));
        assertFalse(screen.findViewById(R.id.iv_title_right_filter2).isShown());
    }

    @Test
    public void aFollowedMatchIsListedUnderTheFollowTab() throws Exception {
        AppHost.signIn();
        FragmentActivity screen = LiveTestSteps.openLive();

        LiveTestSteps.row(screen, "巴黎").findViewById(R.id.iv_focus).performClick();
        LiveTestSteps.run(() -> false, 1000);
        ((TabLayout) screen.findViewById(R.id.tl_title)).getTabAt(3).select();
        LiveTestSteps.run(() -> AppHost.visibleText(screen).contains("我关注的赛事"), 5000);

        String text = AppHost.visibleText(screen);
        assertTrue(text, text.contains("我关注的赛事  (共1场)"));
        assertTrue(text, text.contains("巴黎") && !text.contains("国米"));
    }

    @Test
    public void aScorePushUpdatesTheRowAndShowsTheGoal() throws Exception {
        FragmentActivity screen = LiveTestSteps.openLive();
        Backend.setLiveScore("1002", "2-0");

        LiveTestSteps.run(() -> "2-0".equals(LiveTestSteps.text(screen, "国米", R.id.tv_score)), 8000);

        assertEquals("2-0", LiveTestSteps.text(screen, "国米", R.id.tv_score));
        assertTrue(screen.findViewById(R.id.ll_goal).isShown());
        assertEquals("国米", ((TextView) screen.findViewById(R.id.tv_home_name)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_home_score)).getText().toString());
    }

    @Test
    public void theGoalSettingsTurnTheSoundAndThePopupOff() throws Exception {
        FragmentActivity screen = LiveTestSteps.openLive();
        SoundPool sounds = soundPool(screen);
        shadowOf(sounds).notifyResourceLoaded(R.raw.goals_sound, true);

        goal();
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.goals_sound));
        assertTrue(screen.findViewById(R.id.ll_goal).isShown());
        LiveTestSteps.run(() -> !screen.findViewById(R.id.ll_goal).isShown(), 5000);

        // the menu's two switches: goal sound, goal popup
        screen.findViewById(R.id.iv_title_right_three_point2).performClick();
        ListView menu = (ListView) latestPopup().getContentView().findViewById(R.id.lv_right_listView);
        for (int i = 0; i < 2; i++) {
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        }
        assertEquals("1", AppPreferences.getCloseMusic("0"));
        assertEquals("1", AppPreferences.getCloseWindow("0"));
        shadowOf(sounds).clearPlayed();

        goal();
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.goals_sound));
        assertFalse(screen.findViewById(R.id.ll_goal).isShown());
    }

    @Test
    public void theMinuteTickKeepsGoingWhenATabRestartsTheStoppedTimer() throws Exception {
        FragmentActivity screen = LiveTestSteps.openLive();
        LiveScoreSettings.getInstance().refreshing = false;
        ((TabLayout) screen.findViewById(R.id.tl_title)).getTabAt(2).select();
        LiveTestSteps.run(() -> AppHost.visibleText(screen).contains("(共1场)"), 5000);
        int[] ticks = {0};
        EventListener minutes = event -> ticks[0] += event.code == 60 ? 1 : 0;
        EventBus.getInstance().register(minutes);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(210));
        EventBus.getInstance().unregister(minutes);

        assertEquals(3, ticks[0]);
    }

    /** A goal as the score socket reports it. */
    private static void goal() throws Exception {
        JczqBfEventInfo event = new JczqBfEventInfo();
        event.home = "国米";
        event.away = "尤文";
        event.homeSc = "2";
        event.awaySc = "0";
        event.goalTime = "31";
        ArrayList<JczqBfEventInfo> events = new ArrayList<>();
        events.add(event);
        EventPoster.postEvent(85, events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static SoundPool soundPool(FragmentActivity screen) throws Exception {
        Field field = com.melvarel.zycp.live.LiveScoreFragment.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(LiveTestSteps.football(screen));
    }
}
