// Stand-in for the AdMob SDK (Google Mobile Ads), an ad service that is not rebuilt: the
// callbacks of an interstitial, under the names the app overrides. a() loaded, d() closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
