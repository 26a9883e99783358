/*
 * Walks the app from its launcher entry for 15 simulated seconds, one second per step. After each
 * step it takes the next activity the current screen started, prints the old screen's visible
 * texts, then opens the new screen. The printed trail therefore follows the navigation chain.
 * Nothing is asserted.
 */
package com.dalravik.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: starts the manifest's launcher under the
 * manifest's application, lets the main looper run through the splash's timers (the ad stand-ins
 * never fill) and prints each screen it reaches with the texts it shows. Not part of the test run:
 * mvn test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launch intent comes from the package manager, which resolves it from the manifest.
        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int second = 0; second < 15; second++) {
            // Only one started intent is taken per step. Any further starts stay queued on the old
            // screen and are never read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                print(screen);
                screen = start(next);
            }
        }
        print(screen);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Class.forName fails for an unknown name, and asSubclass throws ClassCastException for a
        // class that is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // getExtras prints null when the intent carries no extras.
        System.out.println("Screen: " + type.getSimpleName() + " " + intent.getExtras());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + " shows: " + texts(screen.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        // Invisible and gone subtrees add nothing, so only what a user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons are TextViews too, so their labels appear in brackets like plain text.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder texts = new StringBuilder();
        // Visits children depth first in layout order, so the texts read top to bottom as the
        // layout declares them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
