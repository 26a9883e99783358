// Stand-in for the banner ad SDK the app starts through AdManager, an ad service that is not
// rebuilt: it is started with the app's ad requests and asked for banners, which never fill, so
// no banner listener is ever told that one loaded.
package com.b.a;

import android.content.Context;

import java.util.List;

public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void a(Context context, String appId, List<?> requests) {
    }

    public void a(c_2 banner) {
    }

    /**
     * An ad request: the provider tag, its placement ids and its block id.
     */
    public static class b {
        public void a(String providerTag) {
        }

        public void b(String placementId) {
        }

        public void c(String blockId) {
        }
    }
}
