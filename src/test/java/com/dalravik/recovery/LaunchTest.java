/*
 * Checks the app's entry flow. The splash passes to the intro after its timer, and leaving the
 * splash early stops that. The intro's start button either opens home or just closes, depending on
 * the back extra. After more than ten seconds in the background, returning to any screen brings
 * the intro back.
 */
package com.dalravik.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.view.activity.HelpIntroActivity;
import com.dalravik.recovery.view.activity.HomeActivity;
import com.dalravik.recovery.view.activity.SettingActivity;
import com.dalravik.recovery.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void launcherPlaysSplashThenOpensIntro() {
        // Confirms that the manifest's launcher entry is the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, launch);

        // The entrance animations run, neither ad fills, and the 3 s timer goes on to the intro.
        idle(3000);
        // After the timer the tip text is visible and the progress wheel is invisible.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_app_tip).getVisibility());
        HelpIntroActivity intro = follow(splash, HelpIntroActivity.class);
        // The default is true, so a missing extra also fails: a cold start must pass back=false
        // explicitly.
        assertFalse(intro.getIntent().getBooleanExtra("back", true));
        assertTrue(splash.isFinishing());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progress_wheel).getVisibility());
    }

    @Test
    public void splashLeftBeforeItsTimerOpensNothing() {
        // Back is pressed and the activity destroyed before its timer fires. 9000 ms lets any
        // pending timer run, and still nothing may be started.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(9000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void introStartOpensHomeOrClosesWhenOpenedFromBackground() {
        // With back=true, start only closes the screen and opens nothing.
        HelpIntroActivity back = open(HelpIntroActivity.class,
                new Intent(app, HelpIntroActivity.class).putExtra("back", true));
        back.findViewById(R.id.cv_start).performClick();
        idle(200);
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());

        // Without the extra, start opens home after a delay under 100 ms.
        HelpIntroActivity intro = open(HelpIntroActivity.class);
        intro.findViewById(R.id.cv_start).performClick();
        idle(100);
        follow(intro, HomeActivity.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void returnAfterMoreThanTenSecondsOpensIntro() throws InterruptedException {
        // The app times the background with the wall clock, which the looper does not move.
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        first.pause().stop();
        ActivityController<SettingActivity> soon = Robolectric.buildActivity(SettingActivity.class).setup();
        idle(500);
        assertNull(shadowOf(soon.get()).getNextStartedActivity());

        soon.pause().stop();
        // Real time, not looper time: 10,050 ms passes ten seconds by 50 ms.
        Thread.sleep(10_050);
        Activity returned = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Nothing is started by 400 ms but the intro is by 500 ms, so the app posts the intro with
        // a delay between the two.
        idle(400);
        assertNull(shadowOf(returned).getNextStartedActivity());
        idle(100);
        HelpIntroActivity intro = follow(returned, HelpIntroActivity.class);
        // The intro opened on return carries back=true, so its start button only closes it.
        assertTrue(intro.getIntent().getBooleanExtra("back", false));
    }
}
