package com.melvarel.zycp.activity.zst;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.BetItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.openFromTrendList;
import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.settle;
import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.tab;
import static com.melvarel.zycp.activity.zst.SzcZstActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shapes the trend pages work out from each draw: sums, spans, big/small, odd/even, repeated numbers. */
public class ShapeTrendTest extends TrendTestCase {

    private static int[] digits(String shown) {
        String[] parts = shown.trim().split("[,\\s]+");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i]);
        }
        return out;
    }

    @Test
    public void pl3DrawsShowTheirSumSpanAndRepeatedDigit() throws Exception {
        Activity chart = openFromTrendList(2);
        ListView draws = (ListView) tab(chart, R.id.viewPager, 0, R.id.pl3_zst_kj_lv, -1);
        ListView bigSmall = (ListView) tab(chart, R.id.viewPager, 2, R.id.pl3_zst_dx_list, -1);
        int repeats = 0;
        for (int i = 0; i < 5; i++) {
            View row = draws.getAdapter().getView(i, null, draws);
            int[] d = digits(text(row, R.id.tv_pl3_zst_open_num));
            assertEquals("" + (d[0] + d[1] + d[2]), text(row, R.id.tv_pl3_zst_hz));
            assertEquals("" + (Math.max(d[0], Math.max(d[1], d[2])) - Math.min(d[0], Math.min(d[1], d[2]))),
                    text(row, R.id.tv_pl3_zst_kd));

            View marks = bigSmall.getAdapter().getView(i, null, bigSmall);
            int repeated = d[0] == d[1] || d[0] == d[2] ? d[0] : d[1] == d[2] ? d[1] : -1;
            for (int digit = 0; digit <= 9; digit++) {
                int id = chart.getResources().getIdentifier("iv_pl3_zst_dx_2txt_" + digit, "id", chart.getPackageName());
                assertEquals(digit == repeated, marks.findViewById(id).getVisibility() == View.VISIBLE);
            }
            repeats += repeated >= 0 ? 1 : 0;
        }
        assertTrue(repeats > 0);
    }

    @Test
    public void k3DrawsShowSumBigSmallOddEvenAndThePlayTypeSetsThePages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SzcZstActivity.class);
        intent.putExtra("lotteryType", "40001");
        intent.putExtra("playType", "1");
        intent.putExtra("periodInfo", (java.io.Serializable) null);
        Activity chart = Robolectric.buildActivity(SzcZstActivity.class, intent).setup().get();
        settle(chart, 15);

        ListView draws = (ListView) tab(chart, R.id.viewPager, 0, R.id.lv_zst_k3_kj, -1);
        for (int i = 0; i < 5; i++) {
            View row = draws.getAdapter().getView(i, null, draws);
            int[] d = digits(text(row, R.id.tv_zst_k3_kjnum));
            int sum = d[0] + d[1] + d[2];
            assertEquals("" + sum, text(row, R.id.tv_zst_k3_hz));
            assertEquals(sum >= 11 ? "大" : "小", text(row, R.id.tv_zst_k3_dx));
            assertEquals(sum % 2 == 0 ? "双" : "单", text(row, R.id.tv_zst_k3_ds));
        }
        assertEquals(4, ((android.support.v4.view.ViewPager) chart.findViewById(R.id.viewPager)).getAdapter().getCount());

        chart.findViewById(R.id.ll_swtich_playType).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView types = popup.getContentView().findViewById(R.id.gridView_1);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if ("6".equals(((BetItem) types.getAdapter().getItem(i)).code)) {
                types.performItemClick(null, i, i);
            }
        }
        settle(chart, 10);

        assertEquals(3, ((android.support.v4.view.ViewPager) chart.findViewById(R.id.viewPager)).getAdapter().getCount());
        ListView pairs = (ListView) tab(chart, R.id.viewPager, 2, R.id.lv_zst_k3_2t, -1);
        for (int i = 0; i < 5; i++) {
            View row = pairs.getAdapter().getView(i, null, pairs);
            int[] d = digits(text(row, R.id.tv_zst_k3_2t_item_num));
            for (int n = 1; n <= 6; n++) {
                int id = chart.getResources().getIdentifier("tv_zst_k3_2t_item_" + n + n, "id", chart.getPackageName());
                int times = (d[0] == n ? 1 : 0) + (d[1] == n ? 1 : 0) + (d[2] == n ? 1 : 0);
                assertEquals(times >= 2, text(row, id).equals("" + n + n));
            }
        }
    }
}
