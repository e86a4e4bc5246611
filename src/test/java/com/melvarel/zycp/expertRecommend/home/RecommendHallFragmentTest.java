package com.melvarel.zycp.expertRecommend.home;

import android.app.Activity;
import android.support.design.widget.TabLayout;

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
public class RecommendHallFragmentTest extends AppTestCase {

    @Test
    public void eachTabListsItsKindOfPlan() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openExpertRecommend(host, "recommend_free");
        Activity hall = AppHost.settle(host, 800);
        String free = AppHost.visibleText(hall);
        assertTrue(free.contains("中超焦点战"));
        assertFalse(free.contains("拜仁主场稳了"));

        ((TabLayout) hall.findViewById(R.id.table_recommend_hall_expert_recommend)).getTabAt(2).select();
        String twoLegs = AppHost.visibleText(AppHost.settle(hall, 800));
        assertTrue(twoLegs.contains("拜仁主场稳了"));
        assertTrue(twoLegs.contains("周末双选"));
        assertFalse(twoLegs.contains("利物浦不败"));

        ((TabLayout) hall.findViewById(R.id.table_recommend_hall_expert_recommend)).getTabAt(3).select();
        assertFalse(AppHost.visibleText(AppHost.settle(hall, 800)).contains("截止"));
    }
}
