/*
 * Static shortcuts for showing a toast: overloads without a Context use the application context
 * and a short duration, while those taking a Context show for the long duration.
 */
package com.dalravik.recovery.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalravik.recovery.AudioApplication;

public class Toaster {
	public static void showToast(int strID){
		Toast.makeText(AudioApplication.getInstance(), strID, Toast.LENGTH_SHORT).show();
	}


	public static void showToast(Context context, int strID){
		Toast.makeText(context, strID, Toast.LENGTH_LONG).show();
	}
	
	public static void showToast(Context context, String content){
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}
	
	public static void showToast(String content){
		// Null or empty text shows nothing.
		if (TextUtils.isEmpty(content)){
			return;
		}
		Toast.makeText(AudioApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
	}
}
