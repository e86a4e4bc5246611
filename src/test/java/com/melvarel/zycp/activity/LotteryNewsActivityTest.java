package com.melvarel.zycp.activity;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.WebViewActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LotteryNewsActivityTest extends AppTestCase {

    /** Runs the looper until the app starts an activity or the time is up; returns that activity or null. */
    private static Activity settle(Activity screen, int steps) throws Exception {
        Activity next = null;
        for (int i = 0; i < steps && next == null; i++) {
            next = AppHost.follow(screen);
        }
        return next;
    }

    private static ListView hotList(Activity news) {
        return ((FragmentActivity) news).getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.lv_news_hot);
    }

    @Test
    public void channelsListArticlesAndAnArticleOpensItsPage() throws Exception {
        Activity news = Robolectric.buildActivity(LotteryNewsActivity.class).setup().get();
        settle(news, 15);
        String text = AppHost.visibleText(news);
        assertTrue(text, text.contains("头条") && text.contains("双色球") && text.contains("竞彩"));
        assertTrue(text, text.contains("双色球开出头奖5注") && text.contains("刚刚"));

        ListView list = hotList(news);
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        Activity page = settle(news, 5);
        assertTrue(page instanceof WebViewActivity);
        settle(page, 3);
        assertTrue(AppHost.visibleText(page).contains("大乐透奖池突破9亿"));
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Backend.url() + "/h5/news/9002.html?param="));

        ((ViewPager) news.findViewById(R.id.vp_lottery_news_pager)).setCurrentItem(3);
        settle(news, 5);
        assertTrue(AppHost.visibleText(news).contains("德甲前瞻：拜仁迎战多特"));
    }

    @Test
    public void tappingTheHotNewsHeaderOpensNoArticle() throws Exception {
        Activity news = Robolectric.buildActivity(LotteryNewsActivity.class).setup().get();
        settle(news, 15);
        ListView list = hotList(news);
        list.performItemClick(null, list.getHeaderViewsCount() - 1, 1);
        assertEquals(null, settle(news, 3));
    }

    @Test
    public void refreshingHotNewsReplacesTheListAndEndsPaging() throws Exception {
        Activity news = Robolectric.buildActivity(LotteryNewsActivity.class).setup().get();
        settle(news, 15);
        ListView list = hotList(news);
        int articles = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();

        ((com.stone.android.view.StoneListView) list).startRefresh();
        settle(news, 5);

        assertEquals(5, articles);
        assertEquals(articles, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(AppHost.visibleText(news).contains("已加载所有数据"));
    }

    @Test
    public void channelsShowFromTheCacheWhenTheServerIsGone() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "zycp").mkdirs();
        settle(Robolectric.buildActivity(LotteryNewsActivity.class).setup().get(), 15);
        Backend.stop();

        Activity news = Robolectric.buildActivity(LotteryNewsActivity.class).setup().get();
        settle(news, 3);

        String text = AppHost.visibleText(news);
        assertTrue(text, text.contains("头条") && text.contains("大乐透") && text.contains("竞彩"));
    }
}
