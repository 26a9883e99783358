/*
 * Lazily created singleton around one Google Mobile Ads interstitial with a fixed ad unit id. Two
 * flags track its state. loadAd sends a request only when no ad is ready or loading; the
 * AdListener sets ready on success and clears both flags on failure. showAd displays a ready ad
 * once and keeps the DismissListener to call when the ad closes, so a new loadAd is needed before
 * the next show. FacebookInterstitialManager starts this load when its own ad fails, and
 * AdManager.showThirdInterstitial shows it.
 */
package com.dalravik.recovery.util;

import android.util.Log;

import com.dalravik.recovery.AudioApplication;
import com.base.lib.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialManager {
    private static AdMobInterstitialManager instance;

    private InterstitialAd interstitialAd;
    /**
     * Replaced on each showAd, so onAdClosed notifies the listener stored by the most recent show.
     */
    private DismissListener dismissListener;

    private boolean isLoading = false;
    private boolean isReady = false;

    private AdMobInterstitialManager() {
        // Requires AudioApplication.onCreate to have run first, otherwise the context passed here
        // is null.
        interstitialAd = new InterstitialAd(AudioApplication.getInstance());
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");

        setupListener();
    }

    public static AdMobInterstitialManager getInstance() {
        if(instance == null) {
            instance = new AdMobInterstitialManager();
        }

        return instance;
    }

    private void setupListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.log("InterstitialBlockAdManager onAdLoaded success");
                isLoading = false;
                isReady = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clearing isLoading lets the next loadAd call retry.
                Logger.log("InterstitialBlockAdManager load onError : " + errorCode);
                isLoading = false;
                isReady = false;
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Already false after showAd; it is set again so the state is not-ready however
                // the ad came to close.
                isReady = false;

                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        });
    }

    public void showAd(DismissListener listener) {
        if(isReady) {
            dismissListener = listener;
            // Cleared before show() so isAdReady turns false at once and a second showAd call does
            // nothing.
            isReady = false;
            interstitialAd.show();
        }
    }

    public boolean isAdReady() {
        return isReady;
    }

    public void loadAd() {
        // Keeps an unshown ad instead of replacing it.
        if(isReady) return;

        if(!isLoading) {
            isLoading = true;

            try {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                // Undoes the flag set just above, so a later loadAd call can try again.
                isLoading = false;
                isReady = false;
                Logger.logError(Log.getStackTraceString(e));
            }
        }
    }

    public interface DismissListener {
        void onDismissed();
    }
}
