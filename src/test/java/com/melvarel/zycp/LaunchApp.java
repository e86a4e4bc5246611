package com.melvarel.zycp;

import android.app.Activity;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start: the server stand-in on loopback, the app pointed at it, SplashActivity and what follows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend.pointApp(Backend.start());
        try {
            Activity screen = AppHost.launch(8000);
            File png = new File("target/screenshot.png");
            AppHost.screenshot(screen, png);
            System.out.println("== " + screen.getClass().getName());
            System.out.print(AppHost.visibleText(screen));
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            Backend.stop();
        }
    }
}
