package com.melvarel.zycp.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.fragment.draw.RedBlueBallLayout;
import com.stone.android.view.StoneListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KingKaiJiangDaTingActivityTest extends AppTestCase {

    private static Activity settle(Activity screen, int steps) throws Exception {
        Activity next = null;
        for (int i = 0; i < steps && next == null; i++) {
            next = AppHost.follow(screen);
        }
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void nationalHallLeadsToALotterysHistoryAndADrawsPrizeLevels() throws Exception {
        Activity hall = Robolectric.buildActivity(KingKaiJiangDaTingActivity.class).setup().get();
        settle(hall, 15);
        ListView lotteries = hall.findViewById(R.id.lv_kaijiang_dating_list);
        String shown = AppHost.visibleText(hall);
        assertTrue(shown, shown.contains("双色球") && shown.contains("大乐透") && shown.contains("福彩3D"));

        lotteries.performItemClick(null, lotteries.getHeaderViewsCount() + 1, 1);
        Activity history = settle(hall, 5);
        assertTrue(history instanceof FragmentContainerActivity);
        settle(history, 10);
        ListView draws = history.findViewById(R.id.lv_kaijiang_dating_list);
        String rows = AppHost.visibleText(history);
        assertTrue(rows, rows.startsWith("返回\n大乐透\n"));
        assertEquals(20, draws.getAdapter().getCount() - draws.getHeaderViewsCount() - draws.getFooterViewsCount());
        ((StoneListView) draws).startLoadMore();
        settle(history, 5);
        assertEquals(30, draws.getAdapter().getCount() - draws.getHeaderViewsCount() - draws.getFooterViewsCount());
        ((StoneListView) draws).startLoadMore();
        settle(history, 5);
        assertEquals(30, draws.getAdapter().getCount() - draws.getHeaderViewsCount() - draws.getFooterViewsCount());
        String issue = rows.split("第")[3].split("期")[0];
        assertTrue(rows, Long.parseLong(rows.split("第")[1].split("期")[0]) == Long.parseLong(issue) + 2);

        draws.performItemClick(null, draws.getHeaderViewsCount() + 2, 2);
        Activity detail = settle(history, 5);
        settle(detail, 10);
        assertEquals("第" + issue + "期", text(detail, R.id.tv_kaijiang_dating_details_issue));
        assertEquals("265,418,930", text(detail, R.id.tv_kaijiang_dating_details_sales_volume));
        assertEquals("9,120,450,300", text(detail, R.id.tv_kaijiang_dating_details_win_money));
        assertTrue(AppHost.visibleText(detail).contains("一等奖\n5,000,000元\n3注\n二等奖\n150,000元\n45注\n"));
    }

    @Test
    public void aPullReleasedWhileMoreDrawsLoadLeavesNoSpinningHeader() throws Exception {
        Activity hall = Robolectric.buildActivity(KingKaiJiangDaTingActivity.class).setup().get();
        settle(hall, 15);
        ListView lotteries = hall.findViewById(R.id.lv_kaijiang_dating_list);
        lotteries.performItemClick(null, lotteries.getHeaderViewsCount() + 1, 1);
        Activity history = settle(hall, 5);
        settle(history, 10);
        StoneListView draws = history.findViewById(R.id.lv_kaijiang_dating_list);

        draws.startLoadMore();
        int[][] pull = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_MOVE, 1200}, {MotionEvent.ACTION_UP, 1200}};
        for (int[] touch : pull) {
            draws.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 0, touch[1], 0));
        }
        settle(history, 5);
        assertEquals("下拉刷新", ((TextView) draws.findViewById(R.id.head_tipsTextView)).getText().toString());
    }

    @Test
    public void localPageGroupsTheHighFrequencyLotteries() throws Exception {
        Activity hall = Robolectric.buildActivity(KingKaiJiangDaTingActivity.class).setup().get();
        settle(hall, 15);

        // The tabs and swipes that show this page stop at Color.parseColor("") (a hidden colour);
        // the page itself is loaded beside the first one.
        ExpandableListView groups = hall.findViewById(R.id.lv_kaijiang_dating_expandablelist);
        int count = groups.getExpandableListAdapter().getGroupCount();
        assertTrue(count > 1);
        assertTrue(groups.isGroupExpanded(0));
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(count - 1));
        String shown = AppHost.visibleText(hall);
        assertTrue(shown, shown.contains("11选5\n11选5\n") && shown.contains("激情11选5\n"));
    }

    @Test
    public void drawNumbersSplitIntoZonesAtTheirSeparator() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("rrrrrrb", zones(RedBlueBallLayout.createBallLayout(screen, "51", "03,07,12,19,25,31|09")));
        assertEquals("rrrrrbb", zones(RedBlueBallLayout.createBallLayout(screen, "23529", "01 06 14 22 30-03 11")));
        assertEquals("rrrrrbb", zones(RedBlueBallLayout.createBallLayout(screen, "23529", "01,06,14,22,30:03,11")));
        assertEquals("rrr", zones(RedBlueBallLayout.createBallLayout(screen, "52", "3,7,1")));
        assertEquals("rrrrrrrb", zones(RedBlueBallLayout.createBallLayout(screen, "23528", "03,08,12,17,21,26,29|14")));
    }

    /** r or b per ball shown, by the circle it is drawn on. */
    private static String zones(View layout) {
        List<TextView> balls = new ArrayList<>();
        collect(layout, balls);
        StringBuilder out = new StringBuilder();
        for (TextView ball : balls) {
            int circle = shadowOf(ball.getBackground()).getCreatedFromResId();
            out.append(circle == R.drawable.king_shape_circle_no_side_red ? "r"
                    : circle == R.drawable.king_shape_circle_no_side_blue ? "b" : "?");
        }
        return out.toString();
    }

    private static void collect(View view, List<TextView> balls) {
        if (view instanceof TextView) {
            balls.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), balls);
            }
        }
    }
}
