package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JifenBean;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class KingUserJifenDetailTest extends AppTestCase {

    @Test
    public void pointsDetailSplitsIncomeFromSpending() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startActivity(host, KingUserJifenDetail.class);
        Activity screen = null;
        for (int i = 0; i < 30 && screen == null; i++) {
            screen = AppHost.follow(host);
        }
        for (int i = 0; i < 8; i++) {
            AppHost.follow(screen);
        }
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            String rows = rows(page);
            if (page instanceof IntegralExpenseFragment) {
                assertEquals("注册赠送 每日签到 积分竞猜 ", rows);
            } else {
                assertTrue(page instanceof IntegralDetailFragment2);
                assertEquals("积分竞猜 ", rows);
            }
        }
        assertEquals(2, ((FragmentActivity) screen).getSupportFragmentManager().getFragments().size());
    }

    /** The entries a page's list holds, by name. */
    private String rows(Fragment page) {
        ListView list = page.getView().findViewById(R.id.lv_appreciation_info);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof JifenBean.JifenItem) {
                out.append(((JifenBean.JifenItem) list.getAdapter().getItem(i)).showName).append(' ');
            }
        }
        return out.toString();
    }
}
