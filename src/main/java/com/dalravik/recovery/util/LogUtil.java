/*
 * Static logging helpers: log() passes content with AppConstants.logTag to check(), which tests
 * both strings.
 */
package com.dalravik.recovery.util;

import android.text.TextUtils;

public class LogUtil {
	public static void log(String content){
		check(AppConstants.logTag, content);
	}
	
	public static void check(String tag, String content){
		if (!TextUtils.isEmpty(tag) && TextUtils.isEmpty(content)){
		}
	}
}
