package com.melvarel.zycp.expertRecommend.home;

import android.app.Activity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.util.Navigator;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class ExpertHomeFragmentTest extends AppTestCase {

    @Test
    public void anExpertsHomeListsTheirPlansAndCanBeFollowed() throws Exception {
        Activity home = openExpertHome();
        String plans = AppHost.visibleText(home);
        assertTrue(plans, plans.contains("老王看球\n关注: 1\n粉丝: 0"));
        assertTrue(plans.contains("拜仁主场稳了"));
        assertTrue(plans.contains("中超焦点战"));
        assertFalse(plans.contains("利物浦不败"));

        AppHost.tap(home, "+ 关注");
        AppHost.settle(home, 500);
        String followed = AppHost.visibleText(home);
        assertTrue(followed, followed.contains("相互关注") && followed.contains("粉丝: 1"));
        home.findViewById(R.id.tv_fans_expert_home).performClick();
        String fans = "\n" + AppHost.visibleText(AppHost.settle(home, 800));
        assertTrue(fans, fans.contains("\n测试用户\n") && !fans.contains("\n老王看球\n"));
        AppHost.tap(home, "关注: 1");
        assertTrue(AppHost.visibleText(AppHost.settle(home, 800)).contains("数据派"));
    }

    @Test
    public void aTabThatFailsToLoadEndsItsRefresh() throws Exception {
        Activity home = openExpertHome();
        Backend.stop();

        AppHost.tap(home, "话题");
        String text = AppHost.visibleText(AppHost.settle(home, 1500));
        assertFalse(text, text.contains("正在刷新..."));
    }

    @Test
    public void myTabsHaveMyPostsAndWhatOthersWroteOnThemButNotMyOwnComments() throws Exception {
        AppHost.signIn();
        Activity forum = AppHost.settle(Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
        AppHost.tap(forum, "数字彩");
        Activity circle = AppHost.settle(forum, 1000);
        AppHost.tap(circle, "追了三十期，终于中了四等奖。");
        Activity post = AppHost.settle(circle, 1000);
        ((EditText) post.findViewById(R.id.et_forum_topic_detail)).setText("谢谢鼓励");
        post.findViewById(R.id.rb_forum_topic_detail).performClick();
        AppHost.settle(post, 1000);
        post.finish();

        circle.findViewById(R.id.iv_title_avatar).performClick();
        Activity home = AppHost.settle(circle, 1000);
        AppHost.tap(home, "我发布的");
        String mine = AppHost.visibleText(AppHost.settle(home, 800));
        assertTrue(mine, mine.contains("追了三十期") && !mine.contains("拜仁主场太强了"));
        AppHost.tap(home, "我的相关");
        String related = AppHost.visibleText(AppHost.settle(home, 800));
        assertTrue(related, related.contains("坚持就是胜利"));
        assertFalse(related.contains("谢谢鼓励"));
        assertFalse(related.contains("跟了！"));
    }

    /** Signs in and opens the first expert's home from the recommend hall. */
    private static Activity openExpertHome() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openExpertRecommend(host, null);
        Activity hall = AppHost.settle(host, 800);
        hall.findViewById(R.id.cImg_header_expert_recommend_item).performClick();
        return AppHost.settle(hall, 1000);
    }
}
