package com.melvarel.zycp.activity.zst;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.fragment.home.TrendDataFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SzcZstActivityTest extends TrendTestCase {

    static Activity settle(Activity screen, int steps) throws Exception {
        Activity next = null;
        for (int i = 0; i < steps && next == null; i++) {
            next = AppHost.follow(screen);
        }
        return next;
    }

    /** The home page's trend list (走势图), and the chart of its row-th lottery as the app opens it. */
    static Activity openFromTrendList(int row) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        intent.putExtra("fragmentClazz", TrendDataFragment.class);
        Activity home = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ListView lotteries = home.findViewById(R.id.lv_forum_shuoshuo);
        lotteries.performItemClick(null, row + lotteries.getHeaderViewsCount(), row);
        Activity chart = settle(home, 5);
        settle(chart, 15);
        return chart;
    }

    static View tab(Activity chart, int pagerId, int index, int listId, int position) throws Exception {
        ((ViewPager) chart.findViewById(pagerId)).setCurrentItem(index);
        settle(chart, 3);
        ListView list = findShown(chart.getWindow().getDecorView(), listId);
        return position < 0 ? list : list.getAdapter().getView(position, null, list);
    }

    /** The shown list with that id (each pager page has its own). */
    static ListView findShown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return (ListView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = findShown(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int redCell(int ball) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("tv_hqzs" + ball, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static List<String> drawnReds(View drawRow) {
        return Arrays.asList(text(drawRow, R.id.tv_kjhm_num1), text(drawRow, R.id.tv_kjhm_num2), text(drawRow, R.id.tv_kjhm_num3),
                text(drawRow, R.id.tv_kjhm_num4), text(drawRow, R.id.tv_kjhm_num5), text(drawRow, R.id.tv_kjhm_num6));
    }

    @Test
    public void ssqRedTrendMarksTheDrawnBallsAndCountsTheOthersMisses() throws Exception {
        Activity chart = openFromTrendList(0);
        View latestDraw = tab(chart, R.id.viewPager, 0, R.id.ssq_kjhm_lv, 0);
        View previousDraw = tab(chart, R.id.viewPager, 0, R.id.ssq_kjhm_lv, 1);
        List<String> latest = drawnReds(latestDraw);
        List<String> previous = drawnReds(previousDraw);

        View row = tab(chart, R.id.viewPager, 1, R.id.ssq_hqzs_lv, 0);
        assertEquals(text(latestDraw, R.id.tv_kjhm_qici), text(row, R.id.tv_hqzs_qici));
        for (int ball = 1; ball <= 33; ball++) {
            TextView cell = row.findViewById(redCell(ball));
            String label = String.format("%02d", ball);
            if (latest.contains(label)) {
                assertEquals(label, cell.getText().toString());
                assertEquals(R.drawable.zoushi_red_ball, shadowOf(cell.getBackground()).getCreatedFromResId());
            } else {
                assertTrue(cell.getText().toString().matches("\\d+") && cell.getBackground() == null);
                assertEquals(previous.contains(label), cell.getText().toString().equals("1"));
            }
        }
        ListView list = (ListView) tab(chart, R.id.viewPager, 1, R.id.ssq_hqzs_lv, -1);
        assertEquals(100 + 4, list.getAdapter().getCount());
        assertEquals("最大连出", text(list.getAdapter().getView(103, null, list), R.id.tv_hqzs_qici));
    }

    @Test
    public void settingsChangeThePeriodsTheOrderAndWhatTheChartShows() throws Exception {
        Activity chart = openFromTrendList(0);
        chart.findViewById(R.id.iv_title_right).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        ((RadioButton) settings.findViewById(R.id.szc_setting_30)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.rb_szc_setting_hideyl)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.rb_szc_setting_hidetj)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.rb_szc_setting_order)).setChecked(true);
        settings.findViewById(R.id.rb_szc_setting_ok).performClick();
        settle(chart, 10);

        ListView list = (ListView) tab(chart, R.id.viewPager, 1, R.id.ssq_hqzs_lv, -1);
        assertEquals(30, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertTrue(text(first, R.id.tv_hqzs_qici).compareTo(text(second, R.id.tv_hqzs_qici)) < 0);
        int hidden = 0;
        for (int ball = 1; ball <= 33; ball++) {
            TextView cell = first.findViewById(redCell(ball));
            if (cell.getBackground() == null) {
                assertEquals(Color.TRANSPARENT, cell.getCurrentTextColor());
                hidden++;
            }
        }
        assertEquals(33 - 6, hidden);
    }

    @Test
    public void hotColdTabRedsTheMostFrequentBallsAndZeroesThoseJustDrawn() throws Exception {
        Activity chart = openFromTrendList(0);
        List<String> latest = drawnReds(tab(chart, R.id.viewPager, 0, R.id.ssq_kjhm_lv, 0));

        ListView list = (ListView) tab(chart, R.id.viewPager, 3, R.id.lv_dlt_zst_red_lr_list, -1);
        assertEquals(33, list.getAdapter().getCount());
        int max = 0;
        for (int i = 0; i < 33; i++) {
            max = Math.max(max, Integer.parseInt(text(list.getAdapter().getView(i, null, list), R.id.tv_dlt_zst_red_lr_30qi)));
        }
        for (int i = 0; i < 33; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView in30 = row.findViewById(R.id.tv_dlt_zst_red_lr_30qi);
            boolean most = Integer.parseInt(in30.getText().toString()) == max;
            assertEquals(Color.parseColor(most ? "#bc2238" : "#666666"), in30.getCurrentTextColor());
            boolean drawn = latest.contains(text(row, R.id.tv_dlt_zst_red_lr_number));
            assertEquals(drawn, text(row, R.id.tv_dlt_zst_red_lr_yilou).equals("0"));
        }
    }
    @Test
    public void qlcTrendShowsTheSpecialNumberOnABlueBallInItsColumn() throws Exception {
        Activity chart = openFromTrendList(4);
        View draw = tab(chart, R.id.viewPager, 0, R.id.qlc_zst_kjhm, 0);
        List<String> basic = Arrays.asList(text(draw, R.id.tv_qlc_kjhm_red).split(" "));
        String special = text(draw, R.id.tv_qlc_kjhm_blue);

        View row = tab(chart, R.id.viewPager, 1, R.id.qlc_zst_lv, 0);
        for (int ball = 1; ball <= 30; ball++) {
            TextView cell = row.findViewById(redCell(ball));
            String label = String.format("%02d", ball);
            int circle = cell.getBackground() == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId();
            int expected = label.equals(special) ? R.drawable.zoushi_blue_ball
                    : basic.contains(label) ? R.drawable.zoushi_red_ball : 0;
            assertEquals(label, expected, circle);
        }
    }
}
