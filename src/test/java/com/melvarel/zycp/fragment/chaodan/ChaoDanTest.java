package com.melvarel.zycp.fragment.chaodan;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 抄单: publish an optimised 竞彩足球 plan with a commission, find it in the hall, follow it, see the publisher's page. */
@Config(qualifiers = "w400dp-h1600dp")
public class ChaoDanTest extends AppTestCase {

    /** Signs in and publishes the optimised plan; returns the scheme page the payment leads to. */
    private static Activity publish() throws Exception {
        AppHost.signIn();
        Activity slip = Screens.jczqSlipAtFiveTimes();
        Screens.tap(slip, "奖金优化");
        Activity plan = Screens.runUntilShown(slip, "28.0-37.26", 5000);
        Screens.tap(plan, "确认投注");
        Activity pay = Screens.runUntilShown(plan, "可用余额", 5000);
        pay.findViewById(R.id.ll_chao_dan_root).performClick();
        AppHost.settle(pay, 300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_chao_dan_commit).performClick();
        Screens.tap(pay, "支付");
        return Screens.runUntilShown(pay, "出票成功", 5000);
    }

    @Test
    public void aPublishedPlanIsInTheHallAndCanBeFollowed() throws Exception {
        Activity scheme = publish();

        Navigator.openOrderList(RuntimeEnvironment.getApplication());
        Activity hall = Screens.runUntilShown(scheme, "测试用户", 5000);
        // the plan's row counts its publisher's plans, as the rankings do
        String row = AppHost.visibleText(hall);
        assertTrue(row, row.contains("竞彩足球   ") && row.contains("1中0"));
        // the first 测试用户 is the 红人榜 at the top, the second the plan
        Screens.tap(hall.getWindow().getDecorView(), "测试用户", 1);
        Activity details = Screens.runUntilShown(hall, "奖金的10%", 5000);
        String shown = AppHost.visibleText(details);
        assertTrue(shown, shown.contains("拜仁") && shown.contains("平") && shown.contains("抄单0人>>") && shown.contains("1中0"));

        details.findViewById(R.id.btn_commit).performClick();
        Activity followPay = Screens.runUntilShown(details, "可用余额￥180.00", 5000);
        Screens.tap(followPay, "支付");
        Activity followed = Screens.runUntilShown(followPay, "出票成功", 5000);
        assertTrue(followed instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(followed).contains("奖金的10%"));
        assertTrue(AppHost.visibleText(followed).contains("1人"));

        Bundle who = new Bundle();
        who.putString("userId", AppPreferences.getUserId());
        who.putString("lotteryType", "42");
        Activity person = Screens.openFragment(who, ChaoDanPersonCenterFragment.class, 0);
        person = Screens.runUntilShown(person, "立即抄单", 5000);
        shown = AppHost.visibleText(person);
        assertTrue(shown, shown.contains("20.00元") && shown.contains("1人"));

        // the plan's follower list
        details.findViewById(R.id.tv_cd_renshu).performClick();
        Activity followers = Screens.runUntilShown(person, "抄单用户列表", 5000);
        followers = Screens.runUntilShown(followers, "10%的佣金", 5000);
        shown = AppHost.visibleText(followers);
        assertTrue(shown, shown.contains("*若中奖，发单人获得中奖奖金10%的佣金") && shown.contains("1人") && shown.contains("20.00元"));
    }

    @Test
    public void theHallsRankingsAreWorkedOutFromThePublishedPlans() throws Exception {
        Activity scheme = publish();
        Navigator.openOrderList(RuntimeEnvironment.getApplication());
        Activity hall = Screens.runUntilShown(scheme, "红人榜", 5000);
        assertTrue(AppHost.visibleText(hall), AppHost.visibleText(hall).contains("红人榜\n更多>>\n测试用户"));

        hall.findViewById(R.id.ll_win_dan).performClick();
        Activity hits = Screens.runUntilShown(hall, "可跟单(1)", 5000);
        String shown = AppHost.visibleText(hits);
        assertTrue(shown, shown.contains("测试用户") && shown.contains("1中0") && shown.contains("近7天命中率0%"));
    }

    @Test
    public void aRecordLoadWithoutUserInfoTakesTheLoadingViewAway() throws Exception {
        Bundle who = new Bundle();
        who.putString("userId", "1");
        who.putString("lotteryType", "42");
        Activity person = Screens.openFragment(who, ChaoDanPersonCenterFragment.class, 500);
        ChaoDanPersonCenterFragment page = (ChaoDanPersonCenterFragment)
                ((FragmentActivity) person).getSupportFragmentManager().getFragments().get(0);
        page.loadZhanji();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
