/*
 * Robolectric tests that drive the app's screens through AppTest's open, follow, text and idle
 * helpers and check what each tap leaves behind: started intents, toasts, dialogs, shown text and
 * the rate_show_times preference. The rating and app-card tests first run with an empty package
 * manager, where store links end in the google_play_not_found toast. They then register a store
 * resolver or a launcher activity through addStore or the shadow package manager, so the same
 * click takes the other branch. Intents started from the home screen are read through next, which
 * skips the permission requests queued ahead of them.
 */
package com.dalravik.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.util.Preferences;
import com.dalravik.recovery.view.activity.HelpIntroActivity;
import com.dalravik.recovery.view.activity.HomeActivity;
import com.dalravik.recovery.view.activity.LanguageActivity;
import com.dalravik.recovery.view.activity.RestoreResultActivity;
import com.dalravik.recovery.view.activity.ScanResultActivity;
import com.dalravik.recovery.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    /**
     * Package that addStore registers as the resolver of store listings and that the rate intent
     * must target.
     */
    private static final String STORE = "com.android.vending";
    /**
     * Package of the app the home screen's app card points to; both its listing URI and its
     * launcher component are built from it.
     */
    private static final String PHOTO_APP = "com.photo.recovery.deletedphotosrecovery.restoredeletedphotos";

    @Test
    public void restoreResultAsksForARatingUntilDismissedTwice() {
        // A count of zero means no earlier answer, so the first result screen must ask for a
        // rating.
        Preferences.getInstance().putDefaultInt("rate_show_times", 0);
        RestoreResultActivity result = openResult();
        // The text is the "info" extra that openResult passes, shown unchanged.
        assertEquals("2\nFile Restored to\n/AudioRecovery/", text(result, R.id.tv_result));
        // The rating dialog comes after a delay, so the test lets time pass before looking for it.
        idle(2000);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The banner stand-in never fills, so the ad card waits for the dialog.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.cv_ad_container).getVisibility());
        // Saying no counts one refusal: rate_show_times goes from 0 to 1, and the ad card turns
        // visible once the dialog closes.
        rate.findViewById(R.id.tv_no).performClick();
        idle(0);
        assertEquals(1, Preferences.getInstance().getDefaultInt("rate_show_times", 0));
        assertEquals(View.VISIBLE, result.findViewById(R.id.cv_ad_container).getVisibility());

        // With one refusal on record, the next result screen still asks.
        openResult();
        idle(2000);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // Agreeing sets the count to 101 (1 to 101, not 1 to 2), and with no store installed the
        // app falls back to the google_play_not_found toast.
        again.findViewById(R.id.tv_sure).performClick();
        idle(0);
        assertEquals(101, Preferences.getInstance().getDefaultInt("rate_show_times", 0));
        assertEquals(app.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());

        openResult();
        idle(2000);
        // assertSame proves no new dialog was made: once the count is 101 the third result screen
        // no longer asks.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsShowVersionAndFolderAndOpenTheirRows() {
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.fab_settings).performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        assertEquals("V 1.0.5", text(settings, R.id.tv_version));
        // The restore folder is the external storage root plus /AudioRecovery/, the same folder
        // the result text names.
        assertEquals(Environment.getExternalStorageDirectory() + "/AudioRecovery/",
                text(settings, R.id.tv_restore_dir));

        settings.findViewById(R.id.rl_privacy_policy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The privacy policy row opens a VIEW intent whose URI ends in privacy_policy.html.
        assertEquals("privacy_policy.html", policy.getData().getLastPathSegment());
        settings.findViewById(R.id.rl_setting_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.rl_setting_rate_us).performClick();
        // With no store installed, the rate row gives the same toast as the home screen's rate
        // button.
        assertEquals(app.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheInviteText() {
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.fab_share).performClick();
        // next is used because the home screen may have queued permission requests ahead of the
        // chooser.
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.menu_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the SEND intent in EXTRA_INTENT; the invite text travels on that inner
        // intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.invite_friend_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensThePlayStoreWhenThereIsOne() {
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.fab_rate).performClick();
        // Nothing resolves the store listing yet, so the first click only shows the toast.
        assertEquals(app.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());

        Uri listing = Uri.parse(app.getString(R.string.duplicate_rate_us));
        // Once a store resolves the listing, the second click starts a VIEW of the
        // duplicate_rate_us URI, aimed at the STORE package.
        addStore(listing);
        home.findViewById(R.id.fab_rate).performClick();
        Intent rate = next(home);
        assertEquals(listing, rate.getData());
        assertEquals(STORE, rate.getPackage());
    }

    @Test
    public void appCardOpensThePhotoAppOrItsListing() {
        HomeActivity home = open(HomeActivity.class);
        Uri listing = Uri.parse("market://details?id=" + PHOTO_APP);
        addStore(listing);
        home.findViewById(R.id.cv_app_ad).performClick();
        assertEquals(listing, next(home).getData());

        ComponentName photo = new ComponentName(PHOTO_APP, PHOTO_APP + ".MainActivity");
        // An activity with a MAIN/LAUNCHER filter makes PHOTO_APP count as installed, so the card
        // now launches that component instead of the listing.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(photo);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(photo, launcher);
        home.findViewById(R.id.cv_app_ad).performClick();
        assertEquals(photo, next(home).getComponent());
    }

    @Test
    public void languageCardSetsTheTagAndOpensTheIntro() {
        HomeActivity home = open(HomeActivity.class);
        // The language entry sits in the home screen's menu, so it is clicked through the shadow
        // rather than through a view.
        shadowOf(home).clickMenuItem(R.id.menu_language);
        LanguageActivity language = follow(home, LanguageActivity.class);
        language.findViewById(R.id.cv_arabic).performClick();

        // The Arabic card stores "ar" as the application's session tag before the intro opens.
        assertEquals("ar", app.getSessionTag());
        HelpIntroActivity intro = follow(language, HelpIntroActivity.class);
        // The default is true, so this passes only if the language screen set "back" to false on
        // purpose.
        assertFalse(intro.getIntent().getBooleanExtra("back", true));
        assertTrue(language.isFinishing());
    }

    @Test
    public void deviceInfoShowsBatteryModelMemoryAndStorage() {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 is 31.2 and the screen shows
        // it as the whole number 31.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1000 of 4000 bytes free means 3000 of 4000 in use, which the screen shows as 75%.
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // Each directory is registered with 100 blocks, of which 20 (data) and 60 (external) are
        // free and available; the screen's "60%" is worked out from these figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 20);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 60, 60);

        HomeActivity home = open(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_device_info);
        ScanResultActivity info = follow(home, ScanResultActivity.class);
        // The menu entry opens ScanResultActivity with "main" set to true, the extra that marks
        // the device info view.
        assertTrue(info.getIntent().getBooleanExtra("main", false));
        // Lets the work the screen has posted run before its texts are read.
        idle(0);
        assertEquals("57%", text(info, R.id.tv_battery));
        assertEquals("31°C", text(info, R.id.tv_temperature));
        assertEquals(Build.MODEL, text(info, R.id.tv_model));
        assertEquals("75%", text(info, R.id.tv_ram_percent));
        assertEquals("60%", text(info, R.id.tv_storage_percent));

        // The cards and the ad container are expected to be visible only after five seconds have
        // passed.
        idle(5000);
        for (int card : new int[] {R.id.lv_total_device, R.id.lv_know_device, R.id.lv_device_detail,
                R.id.cv_ad_container}) {
            assertEquals(View.VISIBLE, info.findViewById(card).getVisibility());
        }
        // Tapping the device detail card closes the screen.
        info.findViewById(R.id.cv_device_detail).performClick();
        assertTrue(info.isFinishing());
    }

    /**
     * Opens a result screen whose info text reports two restored files and the folder they went
     * to.
     */
    private RestoreResultActivity openResult() {
        return open(RestoreResultActivity.class, new Intent(app, RestoreResultActivity.class)
                .putExtra("info", "2\nFile Restored to\n/AudioRecovery/"));
    }

    // The next intent a screen started, past permission requests.
    private static Intent next(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // A null action, as on an explicit component intent, ends the loop. If only permission
        // requests were queued, getNextStartedActivity gives null and the test ends with a
        // NullPointerException.
        while (next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    // Installs a Play Store that shows the given listing.
    private void addStore(Uri listing) {
        // The resolver is registered for a VIEW of exactly this listing with the package set to
        // STORE, the shape of intent the rate and app-card clicks are expected to start.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = STORE;
        store.activityInfo.name = STORE + ".AssetBrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, listing).setPackage(STORE), store);
    }
}
