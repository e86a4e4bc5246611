package com.melvarel.zycp;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvarel.zycp.activity.SplashActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.vote.AppEventHandler;
import com.stone.android.event.EventBus;
import com.stone.android.util.ActivityStack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** The host's part under Robolectric: starts activities as Android would and runs the main looper. */
public class AppHost {

    /** The activities launch, follow and open started, to close them (see closeAll). */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts SplashActivity, follows each activity the app starts for the given time, returns the one on top. */
    public static Activity launch(long millis) throws Exception {
        return settle(track(Robolectric.buildActivity(SplashActivity.class).setup()), millis);
    }

    /** Follows each activity the app starts from the given one for the given time, returns the one on top. */
    public static Activity settle(Activity top, long millis) throws Exception {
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
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Builds and shows an activity as Android would; closeAll destroys it, so no screen of one test hears the next test's events. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent).setup());
    }

    private static <A extends Activity> A track(ActivityController<A> controller) {
        started.add(controller);
        return controller.get();
    }

    /**
     * Destroys the activities launch, follow and open started, as Android does when they are left: their pages stop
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

    /** Follows the app until it starts an activity (returned, built with its intent) or the time is up (null). */
    public static Activity next(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        Activity next = null;
        while (next == null && System.currentTimeMillis() < end) {
            next = follow(null);
        }
        return next;
    }

    /** Follows the app until it starts an activity from current (null if it starts none), then a little more for its requests. */
    public static Activity nextLoaded(Activity current) throws Exception {
        Activity next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            next = follow(current);
        }
        for (int i = 0; i < 5; i++) {
            follow(next);
        }
        return next;
    }

    /**
     * Forgets the screens of earlier tests, as a new process would: the app's own singletons outlive Robolectric's
     * reset, so the event listeners registered before this test's App (its AppEventHandler is the last one) and the
     * activity stack are emptied. Call it before a test, after the App has started.
     */
    public static void freshProcess() throws Exception {
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("listeners");
        field.setAccessible(true);
        java.util.List<?> listeners = (java.util.List<?>) field.get(EventBus.getInstance());
        int last = listeners.size() - 1;
        while (last >= 0 && !(listeners.get(last) instanceof AppEventHandler)) {
            last--;
        }
        listeners.subList(0, Math.max(last, 0)).clear();
        ActivityStack stack = ActivityStack.getInstance();
        while (stack.size() > 0) {
            stack.remove(stack.get(0));
        }
    }

    /** Runs the main looper (and lets network threads work) until done says so or the time is up. */
    public static void runUntil(java.util.concurrent.Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Signs in as the login screen does (the login request with tester/test1234) and waits for its answer. */
    public static void signIn() throws Exception {
        answer(callback -> RequestApi.updateUserName("tester", "test1234", callback));
    }

    /** Sends a request through the app's RequestApi (the call is given the callback) and waits for its answer (null if none came). */
    public static ResponseModel answer(Consumer<ResultCallback> request) throws Exception {
        ResponseModel[] answer = {null};
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                answer[0] = model;
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        runUntil(() -> answer[0] != null, 5000);
        return answer[0];
    }

    /** The text of every shown TextView on the activity's screen, a line each. */
    public static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** The text of every shown TextView under the given view (a fragment's, a page's), a line each. */
    public static String visibleText(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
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

    /** The device's picture library (MediaStore images): the pictures written by putPictures. */
    public static class Pictures extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts the given number of small pictures in the device's camera folder and picture library, storage mounted. */
    public static void putPictures(int count) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        Pictures.paths.clear();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Pictures.paths.add(file.getAbsolutePath());
        }
        Robolectric.setupContentProvider(Pictures.class, "media");
    }

    /** Taps the middle of the shown text as a user's finger would; false when no such text is shown. */
    public static boolean tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the middle of the text shown in a window (an activity's or a dialog's decor view); false when it is not shown. */
    public static boolean tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of the activity's window that have the given id, in layout order. */
    public static List<View> views(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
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
