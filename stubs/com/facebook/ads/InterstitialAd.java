// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt: an
// interstitial that never fills. Every load answers onError with "No fill" on the main looper, so
// nothing is ever ready to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * The context and placement id are dropped, while the SDK keeps the placement id for its
     * requests.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    // Shows the loaded ad; none ever loads, so there is nothing to show.
    public void show() {
    }

    public void destroy() {
        adListener = null;
    }
}
