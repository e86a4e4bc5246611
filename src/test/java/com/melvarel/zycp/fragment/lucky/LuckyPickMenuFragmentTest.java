package com.melvarel.zycp.fragment.lucky;

import android.app.Activity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.bet.Betting;
import com.melvarel.zycp.util.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LuckyPickMenuFragmentTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
    }

    @Test
    public void aLuckyBoxFillsTheSlipWithItsBets() throws Exception {
        Activity lucky = open(R.id.rl_lucky_pick_number_luck_number_item);
        assertTrue(AppHost.visibleText(lucky).contains("双色球\n5 注"));

        lucky.findViewById(R.id.tv_lucky_pick_number_open_box).performClick();
        Activity picked = next(lucky);
        picked.findViewById(R.id.tv_lucky_pick_number_lucknumber_ok).performClick();

        Activity confirm = until(next(picked), "期投注");
        assertTrue(AppHost.visibleText(confirm).contains("5注  1倍  1期 10元"));
    }

    @Test
    public void aPhoneNumberPickTakesOnlyDigits() throws Exception {
        Activity phone = open(R.id.rl_lucky_pick_number_phone_item);
        EditText number = phone.findViewById(R.id.et_lucky_pick_number_phone_input_text_one);

        number.setText("1380013800a");
        phone.findViewById(R.id.tv_lucky_pick_number_phone_input_ok).performClick();
        assertEquals("内容不合法，请重新输入", ShadowToast.getTextOfLatestToast());

        number.setText("13800138000");
        phone.findViewById(R.id.tv_lucky_pick_number_phone_input_ok).performClick();
        Activity picked = next(phone);
        picked.findViewById(R.id.tv_lucky_pick_number_lucknumber_ok).performClick();
        assertTrue(AppHost.visibleText(until(next(picked), "期投注")).contains("5注  1倍  1期 10元"));
    }

    /** The lucky-pick menu, then one of its items. */
    private static Activity open(int item) throws Exception {
        Navigator.openFragment(RuntimeEnvironment.getApplication(), LuckyPickMenuFragment.class);
        Activity menu = next(null);
        menu.findViewById(item).performClick();
        return next(menu);
    }
}
