package com.melvarel.zycp;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the server stand-in on loopback and the app pointed at it, as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startBackend() throws Exception {
        // Android names its UI thread "main"; the payment plug-ins check that name.
        Thread.currentThread().setName("main");
        Backend.pointApp(Backend.start());
        AppHost.freshProcess();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }
}
