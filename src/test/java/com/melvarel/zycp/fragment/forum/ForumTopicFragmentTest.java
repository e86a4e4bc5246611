package com.melvarel.zycp.fragment.forum;

import android.app.Activity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.YjcpForumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    /** The forum as the home screen opens it for a signed-in user, then one circle of its list. */
    private Activity openCircle(String name) throws Exception {
        AppHost.signIn();
        Activity forum = AppHost.settle(Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
        assertTrue(AppHost.tap(forum, name));
        return AppHost.settle(forum, 1000);
    }
}
