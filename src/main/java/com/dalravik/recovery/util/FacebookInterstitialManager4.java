/*
 * Wraps one Facebook ads SDK interstitial shared by the app, built on the first getInstance()
 * call. Its placement id comes from RecoveryUtils.getRandomAdPlacementId() and stays fixed for the
 * life of the instance. load() starts a request unless one is in flight and stores the caller's
 * listener. That listener then gets the SDK's load success, error and dismissal as onLoaded,
 * onError and onDismissed, and isLoaded() reports whether a loaded ad is waiting.
 */
package com.dalravik.recovery.util;

import android.util.Log;

import com.dalravik.recovery.AudioApplication;
import com.base.lib.log.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialManager4 {
    private static FacebookInterstitialManager4 instance;
    private AdStateListener listener;
    private InterstitialAd interstitialAd;
    /**
     * Set by load() and cleared by any load result or a thrown loadAd, so at most one request runs
     * at a time.
     */
    private boolean loading = false;
    private boolean loaded = false;

    private FacebookInterstitialManager4() {
        interstitialAd = new InterstitialAd(AudioApplication.getInstance(), RecoveryUtils.getRandomAdPlacementId());
        initListener();
    }

    public static FacebookInterstitialManager4 getInstance() {
        if (null == instance) {
            instance = new FacebookInterstitialManager4();
        }
        return instance;
    }

    private void initListener() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After a dismissal, isLoaded() returns false until another load succeeds.
                loaded = false;
                if (listener != null) {
                    listener.onDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Logger.log("InterstitialDuplicateAdManager load onError : " + error.getErrorMessage());
                loading = false;
                loaded = false;
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log("InterstitialDuplicateAdManager onAdLoaded success");
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Returns at once while a request is pending, keeping the earlier listener; otherwise this
     * listener replaces the stored one.
     */
    public void load(AdStateListener listener) {
        // 如果正在加载状态就返回
        if (loading) {
            return;
        }
        loading = true;
        this.listener = listener;
        try {
            interstitialAd.loadAd();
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

    /**
     * True only between a successful load and the next error or dismissal.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public interface AdStateListener {
        void onLoaded();

        void onError();

        void onDismissed();
    }
}
