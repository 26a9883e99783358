/*
 * Keeps one AdMob interstitial for the whole app, built on the first getInstance() call with the
 * application context. It turns the SDK's load, failure and close events into the three
 * AdStateListener calls. load() ignores requests while a load is in flight. The listener from the
 * latest accepted load() receives every later event, including the dismissal after show().
 */
package com.dalravik.recovery.util;

import android.util.Log;

import com.dalravik.recovery.AudioApplication;
import com.base.lib.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialManager4 {
    /**
     * Created lazily by getInstance(); every caller shares this ad object and its loading and
     * listener state.
     */
    private static AdMobInterstitialManager4 instance;

    private InterstitialAd interstitialAd;
    /**
     * True from load() until the SDK reports success or failure, or until loadAd throws; it blocks
     * overlapping loads.
     */
    private boolean loading = false;
    private boolean loaded = false;
    private AdMobInterstitialManager4.AdStateListener listener;

    private AdMobInterstitialManager4() {
        interstitialAd = new InterstitialAd(AudioApplication.getInstance());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        initListener();
    }

    public static AdMobInterstitialManager4 getInstance() {
        if (null == instance) {
            instance = new AdMobInterstitialManager4();
        }
        return instance;
    }

    private void initListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.log("InterstitialAdManager onAdLoaded success");
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.log("InterstitialAdManager load onError : " + errorCode);
                loading = false;
                loaded = false;
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Only loaded is reset here; loading was already cleared when the ad finished
                // loading, so load() can request the next ad at once.
                loaded = false;
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    /**
     * A call made while loading is true returns without storing its listener, so that caller gets
     * no callback for the load already in flight.
     */
    public void load(AdMobInterstitialManager4.AdStateListener listener) {
        // 如果正在加载状态就返回
        if (loading) {
            return;
        }
        loading = true;
        this.listener = listener;
        try {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
            loading = false;
            loaded = false;
            this.listener.onError();
            Logger.logError(Log.getStackTraceString(ex));
        }
    }

    public void show() {
        interstitialAd.show();
    }



    public interface AdStateListener {
        void onLoaded();

        void onError();

        void onDismissed();
    }
}
