package com.melvarel.zycp.network;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.ResponseModel;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's requests against the server stand-in, through RequestApi and ResponseParser. */
public class RequestApiTest extends AppTestCase {

    @Test
    public void readsTheCurrentIssueOfALottery() throws Exception {
        ResponseModel model = AppHost.answer(callback -> RequestApi.fetchLotteryInfo("51", callback));

        assertEquals("3001", model.code);
        NumLotPeriodInfo period = (NumLotPeriodInfo) model.getResultObject();
        assertTrue(period.issue.length() > 0);
        assertTrue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(period.endTime).after(new Date()));
    }
}
