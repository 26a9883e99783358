/*
 * Tracks whether any counted activity is on screen and shows an ad flow when the app comes back
 * from the background. onCreate stores the process-wide instance, initializes AdManager and
 * registers lifecycle callbacks. The callbacks count started activities that pass isAdEligible and
 * record the time when that count drops to zero. On the next eligible start, more than 10 seconds
 * later, they load a FacebookInterstitialManager2 ad and open the help intro screen.
 * resetBackgroundTime clears the recorded time so the next start does not trigger this, and the
 * session tag is a plain shared string.
 */
package com.dalravik.recovery;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.util.AdManager;
import com.dalravik.recovery.util.FacebookInterstitialManager2;

public class AudioApplication extends Application {

    /**
     * Set in onCreate; getInstance() returns null until that has run.
     */
    private static AudioApplication instance;

    /**
     * Counts only activities that pass isAdEligible; zero means none of them is currently started.
     */
    private int startedActivityCount = 0;

    private String sessionTag;
    /**
     * Wall-clock milliseconds when the count last reached zero, or -1 at start-up and after
     * resetBackgroundTime().
     */
    private long backgroundSince = -1;

    public static AudioApplication getInstance() {
        return instance;
    }

    // Ad, splash, intro and Facebook screens are not counted as app activities.
    private boolean isAdEligible(Activity activity) {
        return !activity.getLocalClassName().contains("InterstitialAdActivity") &&
                !activity.getLocalClassName().contains("SplashActivity") &&
                !activity.getLocalClassName().contains("HelpIntroActivity") &&
                !activity.getLocalClassName().contains("AdActivity") &&
                !activity.getLocalClassName().contains("com.facebook");
    }

    private void registerActivityTracking() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (isAdEligible(activity)) {
                    // Back from the background after more than 10 seconds: load an ad and open the intro screen.
                    if (startedActivityCount == 0 && backgroundSince != -1) {
                        // Example: the count hit zero at 100000 ms and an activity starts at
                        // 111000 ms, so 11000 > 10000 and the ad path runs; a start at 108000 ms
                        // skips it.
                        if (System.currentTimeMillis() - backgroundSince > 10000) {
                            FacebookInterstitialManager2.getInstance().loadAd();
                            // The Handler uses the calling thread's looper, and lifecycle
                            // callbacks arrive on the main thread. HelpIntroActivity opens 500 ms
                            // later from the activity that just started, with the back extra set
                            // to true.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityNavigator.openHelpIntro(activity, true);
                                }
                            }, 500);
                        }
                    }

                    // Incremented after the check, so the check above sees the count from before
                    // this start.
                    startedActivityCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isAdEligible(activity)) {
                    // Only eligible activities decrement, matching onActivityStarted, so ad and
                    // splash screens opening or closing never move the count.
                    startedActivityCount--;

                    if (startedActivityCount == 0) {
                        backgroundSince = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public void setSessionTag(String tag) {
        sessionTag = tag;
    }

    public void resetBackgroundTime() {
        backgroundSince = -1;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before AdManager runs, because the interstitial managers' constructors pass
        // getInstance() as their context and would get null otherwise.
        instance = this;

        AdManager.getInstance().initialize(this);

        registerActivityTracking();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Android calls onTerminate only in emulated processes, so this reset does not run on real
        // devices.
        setSessionTag(null);
    }
}
