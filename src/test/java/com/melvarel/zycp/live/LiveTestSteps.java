package com.melvarel.zycp.live;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.live.filter.LiveScoreFilter;
import com.melvarel.zycp.live.settings.LiveScoreSettings;
import com.melvarel.zycp.live.websocket.LiveChatManager;
import com.melvarel.zycp.live.websocket.WebSocketManager;
import com.melvarel.zycp.util.Navigator;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the live-score tests: a fresh process, signing in, the live page as the home pager shows it. */
public class LiveTestSteps {
    /** The live-score singletons start anew, as in a new process (each test has its own server and socket). */
    public static void freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{LiveScoreSettings.class, LiveScoreFilter.class, WebSocketManager.class,
                LiveChatManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        LiveScoreManager.getInstance().reset();
    }

    /** Opens live scores as Navigator.openLive does, shown as the home pager shows its page; waits for the football list. */
    public static FragmentActivity openLive() throws Exception {
        Navigator.openLive(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity screen = AppHost.open(FragmentContainerActivity.class, intent);
        AppHost.follow(screen);
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.base_main_layout);
        host.setUserVisibleHint(true);
        run(() -> football(screen).scoreAdapter.getItemCount() > 1, 5000);
        return screen;
    }

    public static com.melvarel.zycp.live.LiveScoreFragment football(FragmentActivity screen) {
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.base_main_layout);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof com.melvarel.zycp.live.LiveScoreFragment) {
                return (com.melvarel.zycp.live.LiveScoreFragment) fragment;
            }
        }
        return null;
    }

    /** Runs the main looper a second of app time per step (network threads get a moment) until done or the time is up. */
    public static void run(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The list row of the match with this home team. */
    public static View row(FragmentActivity screen, String home) {
        RecyclerView list = football(screen).scoreList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_home_names);
            if (name != null && home.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + home);
    }

    public static String text(FragmentActivity screen, String home, int id) {
        return ((TextView) row(screen, home).findViewById(id)).getText().toString();
    }
}
