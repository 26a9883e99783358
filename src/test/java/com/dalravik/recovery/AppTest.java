/*
 * Base for the app's Robolectric tests. A test opens a screen, acts on its views, then follows the
 * activity that screen started. waitFor pumps the main looper while real AsyncTask threads finish.
 * audioFile plants sized files on the emulated external storage for the scanner to find, and scan
 * drives the home screen through a full scan.
 */
package com.dalravik.recovery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.util.AudioFileScanner;
import com.dalravik.recovery.util.Preferences;
import com.dalravik.recovery.view.activity.HomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test in the app as the manifest starts it, under AudioApplication. The app's
 * singletons outlive a test, so the scan results and the stored SD-card tree are cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The cast throws ClassCastException if the manifest names a different application class.
     */
    protected AudioApplication app;

    @Before
    public void startApp() {
        app = (AudioApplication) RuntimeEnvironment.getApplication();
        // The scanner is a singleton, so a previous test's folders or cancelled flag would
        // otherwise carry into this one.
        AudioFileScanner.getInstance().clear();
        AudioFileScanner.getInstance().setCancelled(false);
        // Overwrites any SD-card tree a previous test stored, since Preferences outlives a test.
        Preferences.getInstance().putDefaultString("sdCardUri", "");
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views are
        // laid out when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        // Uses an explicit intent naming the screen, like the one an app would start.
        return open(screen, new Intent(app, screen));
    }

    /**
     * Opens the screen that the given one started, as Android would, checking its type.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Each getNextStartedActivity call removes one intent from the queue, so a second follow
        // on the same screen sees the next start.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Skips intents without a component, so only a named screen is matched.
        while (next != null && next.getComponent() == null) {
            // A permission request, which Robolectric records as a started activity.
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Compares class names; on failure the message is the intent that was actually started.
        assertTrue(next.toString(), next.getComponent().getClassName().equals(screen.getName()));
        return open(screen, next);
    }

    protected static void idle(long millis) {
        // Moves the paused main looper's clock ahead by millis and runs every task due by then,
        // such as postDelayed timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until done holds; AsyncTasks work on real threads here.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 20 seconds in nanoseconds, measured with the monotonic clock.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            // The sleep gives background threads time to work, and idle(10) runs what they posted
            // back, such as onPostExecute.
            Thread.sleep(5);
            idle(10);
        }
    }

    protected static File audioFile(String path, int size) throws IOException {
        // The path is relative to the emulated external storage. mkdirs creates folders such as
        // Music, and the content is size zero bytes.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Scans from the home screen with storage granted, as a user does, and returns that screen.
     */
    protected HomeActivity scan() throws InterruptedException {
        // Granting first means the click's permission check passes at once, without a request
        // round trip.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.lv_activate).performClick();
        View result = home.findViewById(R.id.lv_scan_result);
        // Returns only after the result panel becomes visible, which the home screen shows when
        // the scan ends.
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        return home;
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not found.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
