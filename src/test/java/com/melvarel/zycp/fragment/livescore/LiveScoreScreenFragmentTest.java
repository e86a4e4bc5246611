package com.melvarel.zycp.fragment.livescore;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.fragment.livescore.screeningtypes.SideBar;
import com.melvarel.zycp.live.LiveTestCase;
import com.melvarel.zycp.live.LiveTestSteps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The league filter of all matches: leagues grouped under their pinyin initials; the leagues left unticked leave the list. */
public class LiveScoreScreenFragmentTest extends LiveTestCase {

    @Test
    public void theUntickedLeaguesLeaveTheList() throws Exception {
        FragmentActivity list = LiveTestSteps.openLive();
        ((TabLayout) list.findViewById(R.id.tl_title)).getTabAt(0).select();
        LiveTestSteps.run(() -> AppHost.visibleText(list).contains("(共5场)"), 5000);

        list.findViewById(R.id.iv_title_right_filter2).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity filter = AppHost.open(FragmentContainerActivity.class, intent);
        LiveTestSteps.run(() -> false, 500);

        String text = AppHost.visibleText(filter);
        assertTrue(text, text.contains("D\n德甲\n1场\nF\n法甲\n1场\nY\n意甲\n1场\n英超\n1场\nZ\n中超\n1场"));
        assertArrayEquals(new String[]{"D", "F", "Y", "Z"}, SideBar.letters);

        league(filter, "意甲").performClick();
        league(filter, "英超").performClick();
        filter.findViewById(R.id.tv_title_right_screening).performClick();
        LiveTestSteps.run(() -> false, 500);

        String shown = AppHost.visibleText(list);
        assertTrue(shown, shown.contains("拜仁") && shown.contains("巴黎") && shown.contains("上海海港"));
        assertFalse(shown, shown.contains("国米") || shown.contains("利物浦"));
        assertTrue(filter.isFinishing());
    }

    /** The cell of a league in the filter's grid of all leagues. */
    private static android.view.View league(FragmentActivity filter, String name) {
        RecyclerView grid = (RecyclerView) filter.findViewById(R.id.filt_RecyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.tv_play_selection_type_name);
            if (title != null && name.equals(title.getText().toString())) {
                return grid.getChildAt(i).findViewById(R.id.rl_item_play_selection_live_score_screening);
            }
        }
        throw new AssertionError("no league " + name);
    }
}
