package com.melvarel.zycp.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.DialogHomeActivity;
import com.melvarel.zycp.activity.KingMessageCenterActivity;
import com.melvarel.zycp.activity.SplashActivity;
import com.melvarel.zycp.activity.common.WebViewActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.bet.RedBallLinkFragment;
import com.melvarel.zycp.preference.AppPreferences;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen the app chooses when its stored configuration says "homePageIndex": "normal". */
public class MainActivity_v2Test extends AppTestCase {

    private Activity start() throws Exception {
        AppPreferences.setAppConfig("{\"homePageIndex\":\"normal\"}");
        AppPreferences.setAppVersion(App.getInstance().getVersionName());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = AppHost.next(3000);
        assertTrue(main instanceof MainActivity_v2);
        RecyclerView grid = main.findViewById(R.id.lottery_recyclerView);
        AppHost.runUntil(() -> grid.getAdapter().getItemCount() > 0, 3000);
        return main;
    }

    @Test
    public void theHomeShowsBannersTheNoticeAndTheLotteryGrid() throws Exception {
        Activity main = start();

        ViewPager banners = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        TextSwitcher notice = main.findViewById(R.id.main2_ts_information);
        assertTrue(((TextView) notice.getCurrentView()).getText().length() > 0);
        String text = AppHost.visibleText(main);
        assertTrue(text, text.contains("\n双色球\n大乐透\n福彩3D\n"));
        RecyclerView grid = main.findViewById(R.id.lottery_recyclerView);
        // three lotteries a row
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
    }

    @Test
    public void theHomePopupShowsTheAdvertAndItsTapOpensTheLink() throws Exception {
        start();
        Activity popup = AppHost.next(3000);
        assertTrue(popup instanceof DialogHomeActivity);
        popup.findViewById(R.id.body_iv).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(Backend.url() + "/h5/act/popup.html?param="));
    }

    @Test
    public void aLotteryOfTheGridOpensItsBetPageAndTheIconTheMessages() throws Exception {
        Activity main = start();
        RecyclerView grid = main.findViewById(R.id.lottery_recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.runUntil(() -> false, 200);
        Intent bet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RedBallLinkFragment.class, bet.getSerializableExtra("fragmentClazz"));
        assertEquals("51", bet.getStringExtra("lotteryType"));

        main.findViewById(R.id.rl_msg_center).performClick();
        AppHost.runUntil(() -> false, 200);
        Intent messages = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KingMessageCenterActivity.class.getName(), messages.getComponent().getClassName());
    }
}
