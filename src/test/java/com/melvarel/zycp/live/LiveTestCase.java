package com.melvarel.zycp.live;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

/** Base of the live-score screen tests: a tall screen, the live-score singletons anew, the opened screens closed after. */
@Config(qualifiers = "w360dp-h1000dp")
public abstract class LiveTestCase extends AppTestCase {

    @Before
    public void freshProcess() throws Exception {
        LiveTestSteps.freshProcess();
    }

    @After
    public void closeScreens() {
        AppHost.closeAll();
    }
}
