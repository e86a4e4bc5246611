package com.melvarel.zycp.activity.zst;

import com.melvarel.zycp.AppTestCase;
import com.stone.android.event.EventBus;

import org.junit.After;
import org.junit.Before;

/** Trend pages hand their data to their fragments by bus event 41: listeners left by other tests' screens are dropped. */
public abstract class TrendTestCase extends AppTestCase {

    @Before
    @After
    public void dropBusListeners() {
        EventBus.getInstance().clear();
    }
}
