package com.melvarel.zycp.expertRecommend.withdraw;

import android.app.Activity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.expertRecommend.home.PersonCenterFragment;
import com.melvarel.zycp.fragment.recharge.CardChangeTest;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h2400dp")
public class WithdrawFragmentTest extends AppTestCase {

    @Test
    public void anAmountThatIsNoNumberIsRefusedWithAMessage() throws Exception {
        AppHost.signIn();
        CardChangeTest.bindCard();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, PersonCenterFragment.class);
        Activity center = AppHost.settle(host, 800);
        center.findViewById(R.id.iv_tixian_expert_recommend_person_center_top_1).performClick();
        Activity screen = AppHost.settle(center, 800);

        ((EditText) screen.findViewById(R.id.cet_get_cash_amount)).setText(".");
        screen.findViewById(R.id.rb_get_cash_submit).performClick();
        assertEquals("请输入正确的金额！", ShadowToast.getTextOfLatestToast());
    }
}
