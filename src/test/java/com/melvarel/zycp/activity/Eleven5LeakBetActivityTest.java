package com.melvarel.zycp.activity;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.bet.Betting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static com.melvarel.zycp.fragment.bet.Betting.withText;
import static org.junit.Assert.assertTrue;

public class Eleven5LeakBetActivityTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
    }

    @Test
    public void aGroupCheckedByItsLeakBecomesABet() throws Exception {
        Activity page = Betting.openBetPage("21406");
        withText(page.getWindow().getDecorView(), "遗漏投注").performClick();
        Activity leaks = until(next(page), "数据更新至");

        ExpandableListView groups = leaks.findViewById(R.id.listView);
        withText(groups, "01 02 03 04 05").performClick();
        assertTrue(AppHost.visibleText(until(leaks, "1注")).contains("1注  共2元"));

        leaks.findViewById(R.id.btn_leak_bet).performClick();
        String slip = AppHost.visibleText(until(next(leaks), "投注单"));
        assertTrue(slip, slip.contains("01,02,03,04,05") && slip.contains("1注  1倍  1期 2元"));
    }
}
