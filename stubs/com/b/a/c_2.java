// Stand-in for the banner ad SDK the app starts through AdManager, an ad service that is not
// rebuilt: a banner request handed to b_2. Since no banner ever fills, its settings are not kept.
package com.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class c_2 {
    public c_2(Context context) {
    }

    public void a(FrameLayout container) {
    }

    public void a(com.b.a.b.a model) {
    }

    public void a(String placementId) {
    }

    public void b(boolean autoRefresh) {
    }

    public void a(com.b.a.c.a listener) {
    }
}
