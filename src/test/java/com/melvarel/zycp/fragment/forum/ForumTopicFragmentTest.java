package com.melvarel.zycp.fragment.forum;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.network.ApiUrls;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1600dp")
public class ForumTopicFragmentTest extends AppTestCase {

    @Test
    public void aCircleListsItsOwnPostsAndOpensOneWithItsComments() throws Exception {
        Activity circle = openCircle("足球圈");
        String posts = AppHost.visibleText(circle);
        assertTrue(posts.contains("拜仁主场太强了"));
        assertFalse(posts.contains("让 7.5 分"));

        assertTrue(AppHost.tap(circle, "拜仁主场太强了，稳胆推荐。"));
        String detail = AppHost.visibleText(AppHost.settle(circle, 1000));
        assertTrue(detail.contains("跟了！"));
        assertTrue(detail.contains("多特也不弱。"));
    }

    @Test
    public void aCommentIsKeptAndShownUnderThePost() throws Exception {
        Activity circle = openCircle("篮球圈");
        AppHost.tap(circle, "让 7.5 分有点多，谨慎。");
        Activity detail = AppHost.settle(circle, 1000);
        ((EditText) detail.findViewById(R.id.et_forum_topic_detail)).setText("我看好凯尔特人");
        detail.findViewById(R.id.rb_forum_topic_detail).performClick();
        AppHost.settle(detail, 1000);

        assertTrue(AppHost.visibleText(detail).contains("我看好凯尔特人"));
    }

    @Test
    public void aNewPostComesFirstByPostingTimeAndLastByComments() throws Exception {
        Activity circle = openCircle("足球圈");
        AppHost.tap(circle, "发帖");
        Activity post = AppHost.settle(circle, 500);
        ((EditText) post.findViewById(R.id.king_forum_post_comment_content)).setText("欧冠谁能夺冠");
        AppHost.tap(post, "发布");
        AppHost.runUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        post.finish();

        String newest = sortBy(circle, "最新发表");
        assertTrue(newest, newest.contains("欧冠谁能夺冠") && newest.indexOf("欧冠谁能夺冠") < newest.indexOf("拜仁主场太强了"));
        String best = sortBy(circle, "精华帖");
        assertTrue(best, best.indexOf("拜仁主场太强了") < best.indexOf("昨天 2 串 1 中了！")
                && best.indexOf("昨天 2 串 1 中了！") < best.indexOf("欧冠谁能夺冠"));
    }

    @Test
    public void aMatchThreadOpensFromTheMatchListCountsAVoteAndKeepsAComment() throws Exception {
        Activity circle = openCircle("足球圈");
        sortBy(circle, "赛事评论");
        View match = null;
        for (View home : AppHost.views(circle, R.id.tv_match_pinglun_main_name)) {
            match = "拜仁".equals(((TextView) home).getText().toString()) ? (View) home.getParent() : match;
        }
        match.findViewById(R.id.ll_match_talk).performClick();
        Activity thread = AppHost.settle(circle, 1000);
        assertTrue(AppHost.visibleText(thread).contains("拜仁\n多特"));

        AppHost.tap(thread, "胜");
        AppHost.settle(thread, 500);
        String voted = AppHost.visibleText(thread);
        assertTrue(voted, voted.contains("1 人已投票") && voted.contains("胜 100%"));
        ((EditText) thread.findViewById(R.id.et_forum_topic_detail)).setText("拜仁主场必胜");
        thread.findViewById(R.id.rb_forum_topic_detail).performClick();
        AppHost.settle(thread, 1000);
        assertTrue(AppHost.visibleText(thread).contains("拜仁主场必胜"));
    }

    @Test
    public void aRefusedCircleListShowsTheServersMessageAndStopsRefreshing() throws Exception {
        String path = ApiUrls.forumChannelListPath;
        ApiUrls.forumChannelListPath = "/api/noForumChannelList?";
        try {
            Activity forum = AppHost.settle(Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
            assertFalse(AppHost.visibleText(forum.findViewById(R.id.lv_forum_shuoshuo)).contains("正在刷新..."));
            assertTrue(ShadowToast.showedToast("stand-in has no route for /api/noForumChannelList"));
        } finally {
            ApiUrls.forumChannelListPath = path;
        }
    }

    @Test
    public void theCircleListStopsRefreshingWhenTheServerIsGone() throws Exception {
        Backend.stop();
        Activity forum = AppHost.settle(Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
        assertFalse(AppHost.visibleText(forum.findViewById(R.id.lv_forum_shuoshuo)).contains("正在刷新..."));
    }

    /** Picks a sort from the title's drop-down; the circle's list as it shows then. */
    private String sortBy(Activity circle, String sort) throws Exception {
        circle.findViewById(R.id.ll_swtich_playType).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView sorts = popup.getContentView().findViewById(R.id.gridView_1);
        for (int i = 0; i < sorts.getAdapter().getCount(); i++) {
            if (sort.equals(((BetItem) sorts.getAdapter().getItem(i)).text)) {
                sorts.performItemClick(null, i, i);
            }
        }
        return AppHost.visibleText(AppHost.settle(circle, 1000));
    }

    /** The forum as the home screen opens it for a signed-in user, then one circle of its list. */
    private Activity openCircle(String name) throws Exception {
        AppHost.signIn();
        Activity forum = AppHost.settle(Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
        assertTrue(AppHost.tap(forum, name));
        return AppHost.settle(forum, 1000);
    }
}
