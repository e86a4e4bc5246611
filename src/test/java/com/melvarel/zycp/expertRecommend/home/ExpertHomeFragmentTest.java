package com.melvarel.zycp.expertRecommend.home;

import android.app.Activity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class ExpertHomeFragmentTest extends AppTestCase {

    @Test
    public void anExpertsHomeListsTheirPlansAndCanBeFollowed() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openExpertRecommend(host, null);
        Activity hall = AppHost.settle(host, 800);
        hall.findViewById(R.id.cImg_header_expert_recommend_item).performClick();
        Activity home = AppHost.settle(hall, 1000);
        String plans = AppHost.visibleText(home);
        assertTrue(plans.contains("老王看球"));
        assertTrue(plans.contains("拜仁主场稳了"));
        assertTrue(plans.contains("中超焦点战"));
        assertFalse(plans.contains("利物浦不败"));

        AppHost.tap(home, "+ 关注");
        AppHost.settle(home, 500);
        assertTrue(AppHost.visibleText(home).contains("相互关注"));
        AppHost.tap(home, "关注: 0");
        assertTrue(AppHost.visibleText(AppHost.settle(home, 800)).contains("暂无数据"));
    }
}
