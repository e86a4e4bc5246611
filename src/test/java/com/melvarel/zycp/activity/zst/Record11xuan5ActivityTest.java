package com.melvarel.zycp.activity.zst;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.BetItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.openFromTrendList;
import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.settle;
import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.tab;
import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Record11xuan5ActivityTest extends TrendTestCase {

    private static final int[] BALLS = {R.id.tv_q2zx_zoushi_one, R.id.tv_q2zx_zoushi_two, R.id.tv_q2zx_zoushi_three,
            R.id.tv_q2zx_zoushi_four, R.id.tv_q2zx_zoushi_five, R.id.tv_q2zx_zoushi_six, R.id.tv_q2zx_zoushi_seven,
            R.id.tv_q2zx_zoushi_eight, R.id.tv_q2zx_zoushi_nine, R.id.tv_q2zx_zoushi_ten, R.id.tv_q2zx_zoushi_eleven};

    /** The balls a trend row shows on the red ball, in column order. */
    private static List<String> hits(View row) {
        List<String> out = new ArrayList<>();
        for (int id : BALLS) {
            TextView cell = row.findViewById(id);
            if (cell.getBackground() != null) {
                assertEquals(R.drawable.zoushi_red_ball, shadowOf(cell.getBackground()).getCreatedFromResId());
                out.add(cell.getText().toString());
            } else {
                assertTrue(cell.getText().toString().matches("[1-9]\\d*"));
            }
        }
        return out;
    }

    @Test
    public void trendMarksEachDrawAndSwitchingToFrontTwoMarksItsFirstTwoBalls() throws Exception {
        Activity chart = openFromTrendList(9);
        assertTrue(chart instanceof Record11xuan5Activity);
        View draw = tab(chart, R.id.vp_q2zx_pager, 0, R.id.lv_q2zx, 0);
        List<String> drawn = new ArrayList<>();
        for (int id : new int[]{R.id.tv_q2zx_item_1, R.id.tv_q2zx_item_2, R.id.tv_q2zx_item_3, R.id.tv_q2zx_item_4, R.id.tv_q2zx_item_5}) {
            drawn.add(text(draw, id));
        }

        ListView trend = (ListView) tab(chart, R.id.vp_q2zx_pager, 1, R.id.lv_q2zx_zoushi, -1);
        List<String> sorted = new ArrayList<>(drawn);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, hits(trend.getAdapter().getView(0, null, trend)));
        assertEquals(100 + 3, trend.getAdapter().getCount());
        assertEquals("最大连出", text(trend.getAdapter().getView(102, null, trend), R.id.tv_q2zx_zoushi_qici));

        chart.findViewById(R.id.ll_swtich_playType).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView types = popup.getContentView().findViewById(R.id.gridView_1);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if ("1101".equals(((BetItem) types.getAdapter().getItem(i)).code)) {
                types.performItemClick(null, i, i);
            }
        }
        settle(chart, 10);

        trend = (ListView) tab(chart, R.id.vp_q2zx_pager, 1, R.id.lv_q2zx_zoushi, -1);
        List<String> front = new ArrayList<>(drawn.subList(0, 2));
        java.util.Collections.sort(front);
        assertEquals(front, hits(trend.getAdapter().getView(0, null, trend)));
    }
}
