package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.live.LiveTestCase;
import com.melvarel.zycp.live.LiveTestSteps;
import com.melvarel.zycp.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A match's details: opened from its live-score row, its header, its tabs and H5 pages, no live video, the match chat. */
public class LiveScoreDetailsActivityTest extends LiveTestCase {

    @Test
    public void aRowOpensItsMatchWithItsTabsAndNoLiveVideo() throws Exception {
        FragmentActivity list = LiveTestSteps.openLive();
        LiveTestSteps.row(list, "国米").performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity details = AppHost.open(LiveScoreDetailsActivity.class, intent);
        LiveTestSteps.run(() -> AppHost.visibleText(details).contains("聊球"), 5000);

        String text = AppHost.visibleText(details);
        assertTrue(text, text.contains("意甲") && text.contains("国米") && text.contains("尤文") && text.contains("1 : 0"));
        for (String tab : new String[]{"直播", "概览", "聊球", "推荐"}) {
            assertTrue(text, text.contains(tab));
        }
        // the first tab is the match's H5 page on the server
        WebView page = (WebView) details.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.Backend.url() + "/h5/match.html?match_id=1002&") && url.endsWith("&tab=zhibo"));

        details.findViewById(R.id.tv_video_live).performClick();
        assertEquals("暂无直播！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatMessageIsSentAndKeptInTheRoom() throws Exception {
        AppHost.signIn();
        FragmentActivity details = openChat();
        LiveTestSteps.run(() -> AppHost.visibleText(details).contains("聊天室连接成功"), 8000);
        EditText input = (EditText) details.findViewById(R.id.et_live_liaoqiu_input);
        input.requestFocus();
        // the window hands the typed-in field the focus, as a touch does
        shadowOf(details).setCurrentFocus(input);
        input.setText("加油国米");
        details.findViewById(R.id.tv_live_liaoqiu_send).performClick();
        LiveTestSteps.run(() -> AppHost.visibleText(details).contains("加油国米"), 2000);
        assertTrue(AppHost.visibleText(details).contains("加油国米"));
        details.finish();

        FragmentActivity again = openChat();
        LiveTestSteps.run(() -> AppHost.visibleText(again).contains("加油国米"), 5000);
        String text = AppHost.visibleText(again);
        assertTrue(text, text.contains("测试用户:\n加油国米"));
    }

    @Test
    public void aGuestIsAskedToSignInBeforeChatting() throws Exception {
        FragmentActivity details = openChat();
        ((EditText) details.findViewById(R.id.et_live_liaoqiu_input)).setText("加油");
        details.findViewById(R.id.tv_live_liaoqiu_send).performClick();

        assertEquals("请登录后开始聊天", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static FragmentActivity openChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoreDetailsActivity.class);
        intent.putExtra("matchId", "1002");
        intent.putExtra("issue", "");
        intent.putExtra("mtype", "jz");
        FragmentActivity details = AppHost.open(LiveScoreDetailsActivity.class, intent);
        LiveTestSteps.run(() -> details.findViewById(R.id.vp_content) != null
                && ((NoScrollViewPager) details.findViewById(R.id.vp_content)).getAdapter() != null, 5000);
        ((NoScrollViewPager) details.findViewById(R.id.vp_content)).setCurrentItem(2);
        LiveTestSteps.run(() -> details.findViewById(R.id.tv_live_liaoqiu_send) != null, 3000);
        return details;
    }
}
