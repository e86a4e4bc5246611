package com.melvarel.zycp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvarel.zycp.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The host's part under Robolectric: starts activities as Android would and runs the main looper. */
public class AppHost {

    /** The activities launch and follow started, to close them (see closeAll). */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts SplashActivity, follows each activity the app starts for the given time, returns the one on top. */
    public static Activity launch(long millis) throws Exception {
        Activity top = track(Robolectric.buildActivity(SplashActivity.class).setup());
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Activity next = follow(top);
            if (next != null) {
                top = next;
            }
        }
        return top;
    }

    /** Runs the main looper for 100 ms of app time; starts the activity the app asked for, if any. */
    public static Activity follow(Activity current) throws Exception {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return track(Robolectric.buildActivity(type, intent).setup());
    }

    private static Activity track(ActivityController<? extends Activity> controller) {
        started.add(controller);
        return controller.get();
    }

    /**
     * Destroys the activities launch and follow started, as Android does when they are left: their pages stop
     * listening to the app's events (the app's event bus and singletons outlive a test).
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the app itself
            }
        }
        started.clear();
    }

    /** Runs the main looper (and lets network threads work) until done says so or the time is up. */
    public static void runUntil(java.util.concurrent.Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The text of every shown TextView on the activity's screen, a line each. */
    public static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
