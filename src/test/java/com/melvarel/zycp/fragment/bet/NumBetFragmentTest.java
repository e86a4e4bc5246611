package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.util.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.pick;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static com.melvarel.zycp.fragment.bet.Betting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NumBetFragmentTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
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

    @Test
    public void doubleColourBallPickedFromTheHomeGridIsPaidFromTheBalanceOnThePaymentPage() throws Exception {
        AppHost.signIn();
        Navigator.openHome(RuntimeEnvironment.getApplication());
        Activity home = until(next(null), "双色球");
        View cell = withText(home.findViewById(R.id.gv_lottery_setting), "双色球");
        while (cell.getParent() != home.findViewById(R.id.gv_lottery_setting)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Activity page = until(next(home), "截止");
        pick(page, "01,02,03,04,05,06,07", "16");
        assertTrue(AppHost.visibleText(page).contains("7注\n共14元"));

        page.findViewById(R.id.btn_bet).performClick();
        Activity confirm = next(page);
        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        Activity payment = until(next(confirm), "可用余额￥200.00");
        payment.findViewById(R.id.btn_coupon_commit_bet).performClick();
        Activity scheme = until(next(payment), "出票成功");

        String shown = AppHost.visibleText(scheme);
        assertTrue(shown, shown.contains("共7注   1倍") && shown.contains("14.00"));
        assertEquals("0102030405060716", AppHost.visibleText(scheme.findViewById(R.id.bet_record_details_bet_record_content)).replace("\n", ""));
        assertEquals("186.00", Betting.balance());
    }

    @Test
    public void theWinHistoryDialogOutlivesARotation() throws Exception {
        Activity page = Betting.openBetPage("51");
        pick(page, "01,02,03,04,05,06", "07");
        page.findViewById(R.id.tv_bottom_jiangjin).performClick();
        AppHost.runUntil(() -> Betting.dialogShows("01,02,03,04,05,06 07"), 5000);

        page.recreate();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing() && AppHost.visibleText(shown.getWindow().getDecorView()).contains("01,02,03,04,05,06 07"));
    }

    @Test
    public void randomPicksFillTheSlipAndTheConfirmPage() throws Exception {
        Activity page = Betting.openBetPage("21406");
        page.findViewById(R.id.random_icon).performClick();
        until(page, "1注");
        assertTrue(AppHost.visibleText(page).contains("1注\n共2元"));

        Thread.sleep(1000);
        page.findViewById(R.id.tv_random_bet).performClick();
        ListView counts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_right_listView);
        counts.performItemClick(null, 1, 1);
        Activity confirm = until(next(page), "5注");
        assertTrue(AppHost.visibleText(confirm).contains("5注  1倍  1期 10元"));

        confirm.findViewById(R.id.ll_num_lot_bet_confirm_jixuan_add).performClick();
        assertTrue(AppHost.visibleText(confirm).contains("6注  1倍  1期 12元"));
    }

    @Test
    public void theNumberLibraryCollectsSchemesForTheSlip() throws Exception {
        Activity page = Betting.openBetPage("52");
        pick(page, "1", "2", "3");
        page.findViewById(R.id.btn_num_lib).performClick();
        String slip = AppHost.visibleText(until(page, "0注"));
        assertTrue(slip, slip.contains("0注\n共0元") && slip.contains("1\n查看号码库"));

        pick(page, "4,5", "6", "7");
        page.findViewById(R.id.btn_bet).performClick();
        String confirm = AppHost.visibleText(until(next(page), "投注单"));
        assertTrue(confirm, confirm.contains("1|2|3") && confirm.contains("4,5|6|7") && confirm.contains("3注  1倍  1期 6元"));
    }

    @Test
    public void playTypesCountAndPriceTheirBets() throws Exception {
        assertEquals("7注\n共14元", slip("21406", "0601", "01,02,03,04,05,06,07"));
        assertEquals("3注\n共6元", slip("21406", "0901", "01,02", "01,03"));
        assertEquals("5注\n共10元", slip("51", "3", "01,02", "03,04,05,06,07", "01"));
        assertEquals("0注\n共0元", slip("23529", "1", "01,02,03,04", "01,02"));
    }

    private String slip(String lotType, String playType, String... areas) throws Exception {
        Bundle args = new Bundle();
        args.putString("playType", playType);
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), lotType, args);
        Activity page = until(next(null), "截止");
        pick(page, areas);
        return ((TextView) page.findViewById(R.id.tv_betCountAndMoney)).getText().toString();
    }
}
