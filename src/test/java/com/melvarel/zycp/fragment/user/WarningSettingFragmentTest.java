package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WarningSettingFragmentTest extends AppTestCase {

    private static final int[] FIELDS = {R.id.edit_day_money_warning_system, R.id.edit_week_money_warning_system,
            R.id.edit_month_money_warning_system};

    /** Opens the page and waits for the settings it loads: the amounts while the warning is on, their panel hidden while off. */
    private Activity open() throws Exception {
        Navigator.openFragment(App.getInstance(), WarningSettingFragment.class);
        Activity page = AppHost.next(2000);
        AppHost.runUntil(() -> amounts(page).length() > 2
                || page.findViewById(R.id.rl_money_info_warning_system).getVisibility() == View.GONE, 3000);
        return page;
    }

    private static boolean on(Activity page) {
        return ((ToggleButton) page.findViewById(R.id.tb_warning_system)).isChecked();
    }

    private static String amounts(Activity page) {
        StringBuilder all = new StringBuilder();
        for (int id : FIELDS) {
            all.append(all.length() > 0 ? "/" : "").append(((EditText) page.findViewById(id)).getText());
        }
        return all.toString();
    }

    private static void save(Activity page, String expect, String... amounts) throws Exception {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) page.findViewById(FIELDS[i])).setText(amounts[i]);
        }
        ShadowToast.reset();
        page.findViewById(R.id.tv_save_warning_system).performClick();
        AppHost.runUntil(() -> expect.equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals(expect, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLimitsSavedAreWhatThePageShowsWhenOpenedAgain() throws Exception {
        AppHost.signIn();
        Activity page = open();
        assertFalse(on(page));
        page.findViewById(R.id.tb_warning_system).performClick();
        AppHost.runUntil(() -> amounts(page).length() > 2, 3000);
        assertEquals("100/500/2000", amounts(page));
        for (int id : FIELDS) {
            assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) page.findViewById(id)).getInputType());
        }
        save(page, "设置成功", "200", "800", "3000");

        Activity again = open();
        assertTrue(on(again));
        assertEquals("200/800/3000", amounts(again));
        save(again, "保存失败,预警购彩额设置需月>周>日", "300", "300", "3000");
        save(again, "设置成功", "150", "600", "2500");
        assertEquals("150/600/2500", amounts(open()));

        ShadowToast.reset();
        again.findViewById(R.id.tb_warning_system).performClick();
        AppHost.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertFalse(on(open()));
    }

    @Test
    public void anAmountTooLargeIsRefusedWithAMessage() throws Exception {
        AppHost.signIn();
        Activity page = open();
        page.findViewById(R.id.tb_warning_system).performClick();
        AppHost.runUntil(() -> amounts(page).length() > 2, 3000);
        save(page, "金额格式不正确", "100", "500", "99999999999999999999");
        assertEquals("100/500/2000", amounts(open()));
    }
}
