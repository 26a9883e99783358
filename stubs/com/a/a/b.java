// Stand-in for the analytics SDK, which is not rebuilt: writes each event to android.util.Log.
package com.a.a;

import android.content.Context;
import android.util.Log;

public class b {
    public static void a(Context context, String event) {
        Log.i("Analytics", event);
    }
}
