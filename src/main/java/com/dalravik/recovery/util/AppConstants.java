/*
 * Shared, mutable static defaults: a recovery folder path segment and a log tag, which evaluates
 * to "AudioApplication".
 */
package com.dalravik.recovery.util;

import com.dalravik.recovery.AudioApplication;

public class AppConstants {
    public static String recoveryFolder = "/AudioRecovery/";
    public static String logTag = AudioApplication.class.getSimpleName();
}
