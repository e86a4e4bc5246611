package com.melvarel.zycp.fragment.home;

import android.app.Activity;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.bet.Betting;
import com.melvarel.zycp.fragment.user.KingUserJifenDetail;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 积分竞技场: the points balance, and 竞彩足球 bets placed from it in points. */
@Config(qualifiers = "w400dp-h1600dp")
public class IntegralContestFragmentTest extends AppTestCase {

    @Test
    public void aFootballBetFromTheArenaTakesPointsNotCash() throws Exception {
        AppHost.signIn();
        Activity arena = openArena();
        assertEquals("120 130", balance(arena));

        Activity slip = footballSlip(arena, 3);
        String shown = AppHost.visibleText(slip);
        assertTrue(shown, shown.contains("共1注,6积分"));
        Screens.tap(slip, "提交");
        Screens.tapDialog("确定");
        AppHost.settle(slip, 1000);
        Screens.tapDialog("查看详情");
        Activity scheme = Screens.runUntilShown(slip, "出票成功", 5000);
        String detail = AppHost.visibleText(scheme);
        assertTrue(detail, detail.contains("竞彩足球") && detail.contains("共1注，3倍") && detail.contains("6.00") && !detail.contains("转让此方案"));

        assertEquals("114 130", balance(openArena()));
        assertEquals("200.00", Betting.balance());
        Navigator.startActivity(RuntimeEnvironment.getApplication(), KingUserJifenDetail.class);
        Activity flow = Screens.runUntilShown(null, "6分", 5000);
        assertTrue(AppHost.visibleText(flow).contains("积分竞猜\n竞彩足球\n6分"));
    }

    @Test
    public void aBetBeyondThePointsIsRefused() throws Exception {
        AppHost.signIn();
        Activity slip = footballSlip(openArena(), 99);
        Screens.tap(slip, "提交");
        Screens.tapDialog("确定");
        AppHost.settle(slip, 1000);

        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals("120 130", balance(openArena()));
    }

    /** The arena as the goToJfJj link opens it, once its balance is shown. */
    private static Activity openArena() throws Exception {
        Activity arena = Screens.runUntilShown(Screens.openFragment(null, IntegralContestFragment.class, 0), "积分竞技场", 5000);
        AppHost.runUntil(() -> ((TextView) arena.findViewById(R.id.tv_jifenjingji_yenum)).length() > 0, 5000);
        return arena;
    }

    /** 我的积分余额 and 累计赚取积分. */
    private static String balance(Activity arena) {
        return ((TextView) arena.findViewById(R.id.tv_jifenjingji_yenum)).getText() + " "
                + ((TextView) arena.findViewById(R.id.tv_jifenjingji_leijinum)).getText();
    }

    /** The arena's 竞彩足球 entry: a win on each of the first two matches, at the multiple. */
    private static Activity footballSlip(Activity arena, int multiple) throws Exception {
        arena.findViewById(R.id.rl_jifenjingji_jz).performClick();
        Activity list = Screens.runUntilShown(arena, "拜仁", 5000);
        return Screens.jczqSlip(list, multiple, "1.45", "1.38");
    }
}
