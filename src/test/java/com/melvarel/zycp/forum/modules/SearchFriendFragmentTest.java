package com.melvarel.zycp.forum.modules;

import android.app.Activity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.expertRecommend.home.PersonCenterFragment;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class SearchFriendFragmentTest extends AppTestCase {

    @Test
    public void aFoundUserIsFollowedAndListedAmongMyFollows() throws Exception {
        AppHost.signIn();
        Activity home = AppHost.settle(Robolectric.buildActivity(ForumHomeActivity.class).setup().get(), 500);
        home.findViewById(R.id.iv_search_forum_home).performClick();
        Activity search = AppHost.settle(home, 500);
        AppHost.tap(search, "搜索");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.edit_search_forum_fragment)).setText("老王");
        AppHost.tap(search, "搜索");
        AppHost.settle(search, 800);
        assertTrue(AppHost.visibleText(search).contains("老王看球"));
        AppHost.tap(search, "+ 关注");
        AppHost.settle(search, 500);
        assertTrue(AppHost.visibleText(search).contains("相互关注"));

        Navigator.openFragment(search, PersonCenterFragment.class);
        Activity center = AppHost.settle(search, 800);
        AppHost.tap(center, "关注: 1");
        String follows = AppHost.visibleText(AppHost.settle(center, 800));
        assertTrue(follows.contains("老王看球"));
        assertFalse(follows.contains("数据派"));
    }
}
