package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCZQBetHunHeDialogActivity;
import com.melvarel.zycp.activity.KingJCZQBetConfirmDialogActivity;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.fragment.user.BetRecordFragment;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.ui.JczqMatchFilter;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h1600dp")
public class JczqBetFragmentTest extends AppTestCase {

    private Activity openMatches() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "42", null);
        return Screens.runUntilShown(null, "拜仁", 5000);
    }

    @Test
    public void twoPicksAtThreeTimesArePaidFromTheBalanceAndShowInTheRecords() throws Exception {
        AppHost.signIn();
        Activity confirm = Screens.jczqSlip(openMatches(), 3, "1.45", "1.38");

        assertTrue(confirm instanceof KingJCZQBetConfirmDialogActivity);
        String shown = AppHost.visibleText(confirm);
        assertTrue(shown, shown.contains("2串1") && shown.contains("共1注,6元") && shown.contains("预计奖金：12.01"));

        Screens.tap(confirm, "提交");
        Activity pay = Screens.runUntilShown(confirm, "可用余额￥200.00", 5000);
        Screens.tap(pay, "支付");
        Activity scheme = Screens.runUntilShown(pay, "出票成功", 5000);
        String detail = AppHost.visibleText(scheme);
        assertTrue(detail, detail.contains("竞彩足球-大混合") && detail.contains("共1注，3倍") && detail.contains("6.00"));
        assertEquals("194.00", Betting.balance());
        assertEquals(0, JczqSelection.getInstance().getSelectedMatchCount());

        Activity records = Screens.openFragment(null, BetRecordFragment.class, 0);
        records = Screens.runUntilShown(records, "竞彩足球", 5000);
        assertTrue(AppHost.visibleText(records).contains("竞彩足球"));
    }

    /** The dialog itself stops at its hidden option colours (KingJCZQBetHunHeDialogActivity.java:331); the list hands it the match. */
    @Test
    public void allPlaysOpensTheMixedPlayDialogForThatMatch() throws Exception {
        Activity list = openMatches();
        Screens.tap(list, "全部\n玩法");

        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KingJCZQBetHunHeDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("拜仁", ((JczqMatchItemInfo) dialog.getSerializableExtra("jczq_matchItemInfo")).hn);
    }

    @Test
    public void theMatchDataShowTheTeamsEarlierMeetings() throws Exception {
        // the first match's data are open: 拜仁 and 多特 met three times (拜仁 2 wins, 1 draw);
        // 拜仁 lost to 勒沃库森 since, 多特 beat 莱比锡
        Activity list = Screens.runUntilShown(openMatches(), "次交战", 5000);
        String shown = AppHost.visibleText(list);
        assertTrue(shown, shown.contains("近3次交战,主队") && shown.contains("2胜 1平 0负"));
        assertTrue(shown, shown.contains("主队 2胜 1平 1负") && shown.contains("客队 1胜 1平 2负"));

        // 巴黎 won their one meeting with 里昂
        AppHost.views(list, R.id.ll_bfyc_root).get(1).performClick();
        list = Screens.runUntilShown(list, "近1次交战", 5000);
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("近1次交战,主队 \n1胜 0平 0负"));
    }

    @Test
    public void todayCanBePickedAgainAfterAnEarlierDay() throws Exception {
        Activity list = openMatches();
        for (int day : new int[]{1, 0}) {
            list.findViewById(R.id.ll_title_date).performClick();
            ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            days.performItemClick(null, day, day);
            list = AppHost.settle(list, 1000);
        }
        assertTrue(AppHost.visibleText(list), AppHost.visibleText(list).contains("拜仁"));
    }

    @Test
    public void theFilterOffersTheMatchesOfTheDayPicked() throws Exception {
        Activity list = openMatches();
        list.findViewById(R.id.ll_title_date).performClick();
        ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        days.performItemClick(null, 1, 1);
        list = AppHost.settle(list, 1000);
        // the drawer's first row counts the matches it filters
        ExpandableListView filter = list.findViewById(R.id.expandableListView);
        TextView all = filter.getChildAt(0).findViewById(R.id.tv_title);
        int listed = JczqMatchFilter.countMatchItems(JczqSelection.getInstance().getMatchGroups());
        assertEquals("全部比赛[" + listed + "场]", all.getText().toString());
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void passTypesAreAddedOnTheSlip() throws Exception {
        Activity list = openMatches();
        for (String odds : new String[]{"1.45", "1.38", "1.80"}) {
            Screens.tap(list.getWindow().getDecorView(), odds, 0);
        }
        Screens.tap(list, "投注");
        Activity slip = AppHost.settle(list, 1000);
        assertTrue(AppHost.visibleText(slip).contains("共1注,2元"));

        Screens.tap(slip.findViewById(R.id.gv_chuanGuan), "2串1", 0);
        AppHost.settle(slip, 200);
        String shown = AppHost.visibleText(slip);
        assertTrue(shown, shown.contains("共4注,8元"));
    }
}
