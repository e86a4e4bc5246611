package cn.alrovan.pppayment;

import android.content.Intent;
import android.content.res.Resources;

import cn.alrovan.pppayment.global.GlobalConfig;

import com.melvarel.zycp.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class WaitingActivityTest extends AppTestCase {

    /** The entry takes the order from its pp_bundle extras, then stops at its page: its resource ids are the app's R names. */
    @Test
    public void entryTakesTheOrderAndStopsAtItsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingActivity.class);
        intent.putExtra("pp_bundle_orders", "P100001");
        intent.putExtra("pp_bundle_merchant_orders_money", "50");
        intent.putExtra("pp_bundle_merchant_order_desc", "账户充值五十元");
        intent.putExtra("pp_bundle_merchant_pay_method", "1");
        try {
            Robolectric.buildActivity(WaitingActivity.class, intent).setup();
            fail();
        } catch (Resources.NotFoundException expected) {
        }
        assertEquals("P100001", GlobalConfig.orders);
        assertEquals("50", GlobalConfig.ordersMoney);
        assertEquals("1", GlobalConfig.payMethod);
        assertEquals("账户充值五十...", GlobalConfig.orderDesc);
    }
}
