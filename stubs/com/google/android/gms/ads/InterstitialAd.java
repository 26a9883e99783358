// Stand-in for the AdMob SDK (Google Mobile Ads), an ad service that is not rebuilt: an
// interstitial that never fills. Every load answers "no fill" on the main looper, so nothing is
// ever ready to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped; the SDK's loadAd throws when no id was set, but this one never does.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    // Shows the loaded ad; none ever loads, so there is nothing to show.
    public void show() {
    }
}
