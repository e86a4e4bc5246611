package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingUserCashFlowActivity;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.adapter.OptimizDetailsAdapter;
import com.melvarel.zycp.adapter.OutTickedDetailsAdapter;
import com.melvarel.zycp.adapter.SchemeTicketAdapter;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOptimizMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemChildMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;
import com.melvarel.zycp.fragment.bet.Betting;
import com.melvarel.zycp.fragment.betrecord.UserTransferFragment;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.melvarel.zycp.fragment.bet.Betting.answerDialog;
import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BetRecordFragmentTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
    }

    @Test
    public void aPlacedBetIsListedAndOpensItsScheme() throws Exception {
        AppHost.signIn();
        Activity confirm = Betting.confirm(Betting.openBetPage("40001"), "5");
        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        answerDialog("确定提交吗？", "确定");
        Activity betting = Betting.backToBetting(confirm, "返回投注");

        Navigator.openFragment(RuntimeEnvironment.getApplication(), BetRecordFragment.class);
        Activity records = until(next(betting), "出票成功");
        String listed = AppHost.visibleText(records);
        assertTrue(listed, listed.contains("快三") && listed.contains("2.00"));

        ListView list = records.findViewById(R.id.lv_user_bet_record_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity scheme = until(next(records), "和值");
        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("快三-和值"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void aJcSchemeIsOfferedAtTheUsersPriceAndListedInTheTransferRecords() throws Exception {
        AppHost.signIn();
        Activity scheme = jczqScheme("1.45", "1.38");
        Screens.tap(scheme, "转让此方案");
        AppHost.settle(scheme, 300);
        Dialog offer = ShadowDialog.getLatestDialog();
        EditText price = offer.findViewById(R.id.et_input_money);
        price.setText("-3");
        offer.findViewById(R.id.btn_jydt_faxq_ok).performClick();
        assertEquals("请输入正确的金额！", ShadowToast.getTextOfLatestToast());
        // the dialog takes one tap a second
        Thread.sleep(1100);
        price.setText("1.5");
        offer.findViewById(R.id.btn_jydt_faxq_ok).performClick();
        AppHost.settle(scheme, 1000);
        Screens.tapDialog("查看详情");
        Activity offered = Screens.runUntilShown(scheme, "转让金额：￥1.50", 5000);
        String shown = AppHost.visibleText(offered);
        assertTrue(shown, shown.contains("取消转让此方案") && shown.contains("￥4.00"));

        Navigator.openFragment(RuntimeEnvironment.getApplication(), UserTransferFragment.class);
        Activity records = Screens.runUntilShown(offered, "转让中", 5000);
        shown = AppHost.visibleText(records);
        assertTrue(shown, shown.contains("竞彩足球") && shown.contains("￥1.50"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theSchemeValuePageSellsAtNineTenthsOfTheStake() throws Exception {
        AppHost.signIn();
        Activity scheme = jczqScheme("1.45", "4.50", "1.38");
        scheme.findViewById(R.id.rl_convey).performClick();
        Activity value = Screens.runUntilShown(scheme, "￥3.60", 5000);
        Screens.tap(value, "转让此方案");
        assertEquals("请同意交易须知", ShadowToast.getTextOfLatestToast());
        value.findViewById(R.id.iv_i_agree_convey_programme).performClick();
        Screens.tap(value, "转让此方案");
        AppHost.settle(value, 1000);
        Screens.tapDialog("确定");
        value = Screens.runUntilShown(value, "成交价格", 5000);
        String shown = AppHost.visibleText(value);
        assertTrue(shown, shown.contains("￥3.60") && shown.contains("已转让"));

        Navigator.startActivity(value, KingUserCashFlowActivity.class, new android.os.Bundle());
        Activity flow = Screens.runUntilShown(value, "方案转让", 5000);
        assertTrue(AppHost.visibleText(flow).contains("+￥3.60"));
        Navigator.openFragment(RuntimeEnvironment.getApplication(), UserTransferFragment.class);
        Activity records = Screens.runUntilShown(flow, "转让成功", 5000);
        assertTrue(AppHost.visibleText(records).contains("￥3.60"));
    }

    @Test
    public void aRowReusedForATicketWithoutMatchesShowsNoMatchLines() {
        ArrayList<KingUserSchemeDetailsOutTickedItemMode> tickets =
                new ArrayList<>(Arrays.asList(ticket(true), ticket(false)));
        OutTickedDetailsAdapter jcTickets = new OutTickedDetailsAdapter(RuntimeEnvironment.getApplication(), tickets);
        View row = jcTickets.getView(0, null, null);
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.ll_out_ticked_content_root)).getChildCount());
        jcTickets.getView(1, row, null);
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.ll_out_ticked_content_root)).getChildCount());

        SchemeTicketAdapter gyjTickets = new SchemeTicketAdapter(RuntimeEnvironment.getApplication(), tickets);
        row = gyjTickets.getView(0, null, null);
        gyjTickets.getView(1, row, null);
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.ll_out_ticked_content_root)).getChildCount());

        KingUserSchemeDetailsOptimizMode plan = new KingUserSchemeDetailsOptimizMode();
        KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemMode withMatch = plan.new KingUserSchemeDetailsOptimizItemMode();
        KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemChildMode match = plan.new KingUserSchemeDetailsOptimizItemChildMode();
        match.lotCc = "001";
        match.playType = "spf";
        match.betResult = "3";
        match.sp = "1.45";
        withMatch.matchList = new ArrayList<>(Arrays.asList(match));
        OptimizDetailsAdapter optimized = new OptimizDetailsAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(withMatch, plan.new KingUserSchemeDetailsOptimizItemMode())));
        row = optimized.getView(0, null, null);
        optimized.getView(1, row, null);
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.ll_optimiz_content_root)).getChildCount());
    }

    private static KingUserSchemeDetailsOutTickedItemMode ticket(boolean withMatch) {
        KingUserSchemeDetailsOutTickedItemMode ticket = new KingUserSchemeDetailsOutTickedItemMode();
        ticket.isWin = "0";
        ticket.stateStr = "2";
        if (withMatch) {
            KingUserSchemeDetailsOutTickedItemChildMode match = new KingUserSchemeDetailsOutTickedItemChildMode();
            match.matchItemId = "001";
            match.playType = "spf";
            match.betResult = "3";
            match.sp = "1.45";
            ticket.matchList = new ArrayList<>(Arrays.asList(match));
        }
        return ticket;
    }

    /** Bets 竞彩足球 2串1 with the odds tapped, pays it from the balance, then opens the scheme from the bet records. */
    private static Activity jczqScheme(String... odds) throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "42", null);
        Activity confirm = Screens.jczqSlip(Screens.runUntilShown(null, "拜仁", 5000), 1, odds);
        Screens.tap(confirm, "提交");
        Activity pay = Screens.runUntilShown(confirm, "可用余额￥200.00", 5000);
        Screens.tap(pay, "支付");
        Screens.runUntilShown(pay, "出票成功", 5000);

        Navigator.openFragment(RuntimeEnvironment.getApplication(), BetRecordFragment.class);
        Activity records = Screens.runUntilShown(null, "竞彩足球", 5000);
        ListView rows = records.findViewById(R.id.lv_user_bet_record_list);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        return Screens.runUntilShown(records, "转让此方案", 5000);
    }
}
