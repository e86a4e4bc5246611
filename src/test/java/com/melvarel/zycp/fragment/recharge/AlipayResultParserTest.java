package com.melvarel.zycp.fragment.recharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AlipayResultParserTest {

    @Test
    public void readsTheStatusWhereverItStandsAndNothingElse() {
        assertEquals("9000", new AlipayResultParser("resultStatus={9000};memo={};result={ok}").getResultStatus());
        assertEquals("8000", new AlipayResultParser("memo={处理中};resultStatus={8000};result={}").getResultStatus());
        assertEquals("6001", new AlipayResultParser("resultStatus={6001};memo={用户取消};result={}").getResultStatus());
        assertNull(new AlipayResultParser("memo={};result={}").getResultStatus());
        assertNull(new AlipayResultParser("resultStatus={9000").getResultStatus());
        assertNull(new AlipayResultParser("").getResultStatus());
        assertNull(new AlipayResultParser(null).getResultStatus());
    }
}
