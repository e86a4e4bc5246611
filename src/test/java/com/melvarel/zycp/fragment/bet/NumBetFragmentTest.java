package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.view.View;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.melvarel.zycp.fragment.bet.Betting.answerDialog;
import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.pick;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static com.melvarel.zycp.fragment.bet.Betting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NumBetFragmentTest extends AppTestCase {

    @Test
    public void elevenFivePickedFromTheHomeGridIsPaidAndShownInItsScheme() throws Exception {
        Betting.signIn();
        Navigator.openHome(RuntimeEnvironment.getApplication());
        Activity home = until(next(null), "11选5");
        View cell = withText(home.findViewById(R.id.gv_lottery_setting), "11选5");
        while (cell.getParent() != home.findViewById(R.id.gv_lottery_setting)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Activity page = until(next(home), "截止");

        pick(page, "01,02,03,04,05");
        String slip = AppHost.visibleText(page);
        assertTrue(slip, slip.contains("1注\n共2元"));

        page.findViewById(R.id.btn_bet).performClick();
        Activity confirm = until(next(page), "截止");
        assertTrue(AppHost.visibleText(confirm).contains("1注  1倍  1期 2元"));
        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        answerDialog("确定");
        answerDialog("查看详情");
        Activity scheme = until(next(confirm), "出票成功");

        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("01\n02\n03\n04\n05\n"));
        assertEquals("198.00", Betting.balance());
    }

    @Test
    public void everyNumberLotteryOpensOnItsCurrentIssue() throws Exception {
        String[] lotteries = {"21406", "41406", "31406", "51406", "51", "23529", "33", "35", "52", "10022", "23528",
                "40001", "30001", "50001", "30002", "30003", "60001"};
        for (String lotType : lotteries) {
            String issue = Betting.currentIssue(lotType);
            String shown = AppHost.visibleText(Betting.openBetPage(lotType));
            String tail = issue.substring(issue.length() - (lotType.equals("60001") ? 3 : 2));
            assertTrue(lotType + ": " + shown, shown.contains("第" + issue + "期") || shown.contains("距" + tail + "期截止"));
        }
    }
}
