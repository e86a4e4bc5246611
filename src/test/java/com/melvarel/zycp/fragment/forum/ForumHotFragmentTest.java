package com.melvarel.zycp.fragment.forum;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

@Config(qualifiers = "w360dp-h3200dp")
public class ForumHotFragmentTest extends AppTestCase {

    @Test
    public void theHotTabPutsTheMostCommentedFirstAndTheFollowTabHasTheFollowedUsersPosts() throws Exception {
        AppHost.signIn();
        FragmentActivity forum = (FragmentActivity) AppHost.settle(
                Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
        forum.findViewById(R.id.iv_title_search).performClick();
        Activity search = AppHost.settle(forum, 500);
        ((EditText) search.findViewById(R.id.et_hemai_search_input)).setText("数据");
        AppHost.tap(search, "搜索");
        AppHost.settle(search, 800);
        AppHost.tap(search, "+ 关注");
        AppHost.settle(search, 500);
        search.finish();

        // the follow tab is made (and loads) once its neighbour, the hot tab, is shown
        AppHost.tap(forum, "热门");
        AppHost.settle(forum, 800);
        String hot = tabText(forum, ForumHotFragment.class);
        assertTrue(hot, hot.indexOf("拜仁主场太强了") >= 0 && hot.indexOf("拜仁主场太强了") < hot.indexOf("昨天 2 串 1 中了！")
                && hot.indexOf("昨天 2 串 1 中了！") < hot.indexOf("让 7.5 分有点多"));
        assertFalse(hot.contains("请登录后继续操作"));

        AppHost.tap(forum, "我的关注");
        AppHost.settle(forum, 800);
        String followed = tabText(forum, ForumFollowFragment.class);
        assertTrue(followed, followed.contains("让 7.5 分有点多"));
        assertFalse(followed.contains("拜仁主场太强了"));
    }

    /** The text one tab of the forum shows. */
    private static String tabText(FragmentActivity forum, Class<? extends Fragment> tab) {
        for (Fragment fragment : forum.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                return AppHost.visibleText(fragment.getView());
            }
        }
        return "";
    }
}
