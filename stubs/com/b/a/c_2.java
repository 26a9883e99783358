// Stand-in for the banner ad SDK the app starts through AdManager, an ad service that is not
// rebuilt: a banner request, filled in by its setters and handed to b_2.
package com.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class c_2 {
    private FrameLayout container;
    private com.b.a.b.a model;
    private String placementId;
    private boolean autoRefresh;
    private com.b.a.c.a listener;

    public c_2(Context context) {
    }

    public void a(FrameLayout container) {
        this.container = container;
    }

    public void a(com.b.a.b.a model) {
        this.model = model;
    }

    public void a(String placementId) {
        this.placementId = placementId;
    }

    public void b(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void a(com.b.a.c.a listener) {
        this.listener = listener;
    }
}
