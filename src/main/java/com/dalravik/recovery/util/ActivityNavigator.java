/*
 * Static helpers that start each screen from a given Context, attaching the extras those screens
 * read. The extras are a ScanFolder or a folder path under "info", a boolean "back" for the help
 * intro, and "main" set to true for the device info screen. No intent flags are set, and each call
 * builds a fresh Intent, so repeated calls start new instances. The extra keys used here are the
 * contract with the target activities.
 */
package com.dalravik.recovery.util;

import android.content.Context;
import android.content.Intent;

import com.dalravik.recovery.model.ScanFolder;
import com.dalravik.recovery.view.activity.CategoryActivity;
import com.dalravik.recovery.view.activity.HelpIntroActivity;
import com.dalravik.recovery.view.activity.HomeActivity;
import com.dalravik.recovery.view.activity.LanguageActivity;
import com.dalravik.recovery.view.activity.RecoveryResultActivity;
import com.dalravik.recovery.view.activity.RestoreResultActivity;
import com.dalravik.recovery.view.activity.ScanResultActivity;
import com.dalravik.recovery.view.activity.SettingActivity;

public class ActivityNavigator {
    public static void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void openRecoveryResult(Context context, ScanFolder info) {
        Intent intent = new Intent(context, RecoveryResultActivity.class);
        // ScanFolder is accepted by putExtra only because it is Serializable or Parcelable.
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    public static void openRestoreResult(Context context, String folderPath) {
        Intent intent = new Intent(context, RestoreResultActivity.class);
        // Same key "info" as openRecoveryResult, but the value here is a String path rather than a
        // ScanFolder.
        intent.putExtra("info", folderPath);
        context.startActivity(intent);
    }

    public static void openHelpIntro(Context context, boolean isBackground) {
        Intent intent = new Intent(context, HelpIntroActivity.class);
        // AudioApplication passes true here when it reopens this screen after the app returns from
        // the background.
        intent.putExtra("back", isBackground);
        context.startActivity(intent);
    }

    public static void openCategory(Context context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void openLanguage(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    public static void openDeviceInfo(Context context) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        // The device info entry goes to ScanResultActivity and is told apart by this flag.
        intent.putExtra("main", true);
        context.startActivity(intent);
    }
}
