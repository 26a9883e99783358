// Stand-in for the ad SDK's logger, which is not served: writes to android.util.Log.
package com.base.lib.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
