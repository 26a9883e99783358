/*
 * Lazily created singleton around one Facebook Audience Network interstitial with a placement id
 * from RecoveryUtils.getRandomAdPlacementId(). Each loadAd call first runs expireIfStale, which
 * recreates the ad object when a ready ad is over three hours old. It then requests only if
 * nothing is ready or loading. A listener error or a thrown loadAd exception starts a load in
 * AdMobInterstitialManager3. AdManager tries this manager first in showFirstInterstitial and third
 * in showThirdInterstitial.
 */
package com.dalravik.recovery.util;

import com.dalravik.recovery.AudioApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialManager3 {
    private static FacebookInterstitialManager3 instance;

    private InterstitialAd interstitialAd;
    private DismissListener dismissListener;

    private boolean isLoading = false;
    private boolean isReady = false;
    /**
     * Set to the current time on each successful load; expireIfStale measures the ad's age from
     * it.
     */
    private long loadedAt = 0;

    private FacebookInterstitialManager3() {
        interstitialAd = new InterstitialAd(AudioApplication.getInstance(), RecoveryUtils.getRandomAdPlacementId());

        setupListener();
    }

    public static FacebookInterstitialManager3 getInstance() {
        if(instance == null) {
            instance = new FacebookInterstitialManager3();
        }

        return instance;
    }

    private void setupListener() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                isReady = false;

                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                isLoading = false;
                isReady = false;

                // Fall back to AdMob when the Facebook ad fails.
                AdMobInterstitialManager3.getInstance().loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isLoading = false;
                isReady = true;
                loadedAt = System.currentTimeMillis();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    // A loaded ad older than three hours is discarded.
    private void expireIfStale() {
        if(!isReady) return;

        // The limit is 10,800,000 ms. Example: an ad ready for 4 hours (14,400,000 ms) is
        // destroyed and rebuilt, while one ready for 2 hours stays.
        if(System.currentTimeMillis() - loadedAt > 3 * 60 * 60 * 1000) {
            if(interstitialAd != null) {
                interstitialAd.destroy();
            }

            // A destroyed ad cannot load again, so the next loadAd() requests on a new one.
            interstitialAd = new InterstitialAd(AudioApplication.getInstance(), RecoveryUtils.getRandomAdPlacementId());
            // The fresh object needs its own listener; otherwise loads on it would never update
            // the flags.
            setupListener();
            // isLoading is already false here, since a ready ad implies no load is pending.
            isReady = false;
        }
    }

    public void showAd(DismissListener listener) {
        if(isReady) {
            dismissListener = listener;
            isReady = false;
            interstitialAd.show();
        }
    }

    public boolean isAdReady() {
        return isReady;
    }

    public void loadAd() {
        // Must run before the isReady test so an expired ad is rebuilt and re-requested in this
        // same call.
        expireIfStale();

        if(isReady) return;

        if(!isLoading) {
            isLoading = true;

            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                // Mirrors onError: clears both flags and hands the load to the AdMob fallback.
                isLoading = false;
                isReady = false;

                AdMobInterstitialManager3.getInstance().loadAd();
            }
        }
    }

    public interface DismissListener {
        void onDismissed();
    }
}
