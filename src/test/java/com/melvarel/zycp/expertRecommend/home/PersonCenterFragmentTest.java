package com.melvarel.zycp.expertRecommend.home;

import android.app.Activity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class PersonCenterFragmentTest extends AppTestCase {

    @Test
    public void theCentreListsTheBoughtPlansAndTheMoneyFlow() throws Exception {
        AppHost.signIn();
        AppHost.answer(callback -> RequestApi.fetchKingOrder("10001", "TJ0002", callback));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, PersonCenterFragment.class);
        Activity center = AppHost.settle(host, 800);
        assertTrue(AppHost.visibleText(center).contains("测试用户\n关注: 0\n粉丝: 1\n0.00"));
        AppHost.tap(center, "我买到的推荐");
        String plans = AppHost.visibleText(AppHost.settle(center, 800));
        assertTrue(plans.contains("利物浦不败"));
        assertFalse(plans.contains("拜仁主场稳了"));

        AppHost.tap(center, "0.00");
        String flow = AppHost.visibleText(AppHost.settle(center, 800));
        assertTrue(flow.contains("购买推荐方案"));
        assertTrue(flow.contains("8.00"));
    }
}
