package com.melvarel.zycp.fragment.bet;

import android.content.Intent;

import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class KingGyjBetFragmentTest extends AppTestCase {

    /** The page itself stops at its hidden title colour (KingGyjBetFragment.java:58); the lottery entry opens it for 冠亚军. */
    @Test
    public void theChampionLotteryOpensItsBetPage() {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "40", null);

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KingGyjBetFragment.class, page.getSerializableExtra("fragmentClazz"));
        assertEquals("40", page.getStringExtra("lotteryType"));
    }
}
