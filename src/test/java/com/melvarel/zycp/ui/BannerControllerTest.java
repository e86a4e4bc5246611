package com.melvarel.zycp.ui;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.view.MainTurnPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screens' banner and message rows (MainActivity, MainMissingActivity), on a screen of their own. */
public class BannerControllerTest extends AppTestCase {

    @Test
    public void theBannersTurnWhileTheScreenIsShownAndStopWhenItIsGone() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        LinearLayout root = new LinearLayout(activity);
        MainTurnPage pager = new MainTurnPage(activity);
        LinearLayout indicators = new LinearLayout(activity);
        root.addView(pager, new LinearLayout.LayoutParams(300, 100));
        root.addView(indicators);
        activity.setContentView(root);
        HomeDataInfo info = new HomeDataInfo();
        ArrayList<HomeDataInfo.LunboList> banners = new ArrayList<>();
        banners.add(info.new LunboList());
        banners.add(info.new LunboList());
        new BannerController(activity, pager, indicators, new SwipeRefreshLayout(activity)).setBanners(banners);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(2001, pager.getCurrentItem());

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        int left = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        assertEquals(left, pager.getCurrentItem());
    }

    @Test
    public void theMessagesStopTurningWhenTheScreenIsGone() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        TextSwitcher switcher = new TextSwitcher(screen.get());
        screen.get().setContentView(switcher);
        ArrayList<HomeDataInfo.HomeMessageBean> messages = new ArrayList<>();
        messages.add(new HomeDataInfo().new HomeMessageBean());
        new MessageMarquee(screen.get(), messages, switcher).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertTrue(MessageMarquee.handler.hasMessages(0));

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertFalse(MessageMarquee.handler.hasMessages(0));
    }
}
