package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.fragment.user.CashFlowAllFragment2;
import com.melvarel.zycp.fragment.user.CashFlowBuyLotteryFragment2;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class KingUserRedPackageFlowActivityTest extends AppTestCase {

    @Test
    public void redPacketFlowListsWhatCameInAndThePurchasesApart() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startActivity(host, KingUserRedPackageFlowActivity.class);
        Activity screen = null;
        for (int i = 0; i < 30 && screen == null; i++) {
            screen = AppHost.follow(host);
        }
        for (int i = 0; i < 8; i++) {
            AppHost.follow(screen);
        }
        Map<Class<?>, String> rows = new HashMap<>();
        Map<Class<?>, String> amounts = new HashMap<>();
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            rows.put(page.getClass(), rows(list(page.getView())));
            amounts.put(page.getClass(), amounts(list(page.getView())));
        }

        assertEquals("红包购彩 注册送红包 ", rows.get(CashFlowAllFragment2.class));
        assertEquals("-￥5.0 +￥5.00 ", amounts.get(CashFlowAllFragment2.class));
        assertEquals("红包购彩 ", rows.get(CashFlowBuyLotteryFragment2.class));
    }

    /** Each tab the screen shows turns the pager to its own page. */
    @Test
    public void eachShownTabTurnsToItsOwnPage() throws Exception {
        AppHost.signIn();
        Activity screen = AppHost.open(KingUserRedPackageFlowActivity.class, new Intent());
        ViewPager pager = screen.findViewById(R.id.user_cash_flow_viewpager);
        String[] tabs = {"提现", "充值", "购彩", "全部"};
        for (int i = 0; i < tabs.length; i++) {
            if (AppHost.tap(screen, tabs[i])) {
                assertEquals(tabs[i], tabs.length - 1 - i, pager.getCurrentItem());
            }
        }
    }

    /** The amount each row shows: the half of the row its direction leaves shown. */
    private static String amounts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_user_cash_flow_all_item_left_money, R.id.tv_user_cash_flow_all_item_right_money}) {
                TextView money = list.getChildAt(i).findViewById(id);
                if (money != null && money.isShown()) {
                    out.append(money.getText()).append(' ');
                }
            }
        }
        return out.toString();
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof KingUserCashFlowAllMode) {
                out.append(((KingUserCashFlowAllMode) list.getAdapter().getItem(i)).record_name).append(' ');
            }
        }
        return out.toString();
    }
}
