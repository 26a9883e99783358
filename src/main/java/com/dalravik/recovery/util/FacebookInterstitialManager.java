/*
 * Lazily created singleton around one Facebook Audience Network interstitial. Its placement id
 * comes from RecoveryUtils.getRandomAdPlacementId() once, at construction. loadAd requests only
 * when no ad is ready or loading. The listener marks the ad ready on load; on error it clears both
 * flags and starts a load in AdMobInterstitialManager instead. showAd displays a ready ad once and
 * calls the stored DismissListener when it is dismissed. AdManager.showThirdInterstitial checks
 * this manager first.
 */
package com.dalravik.recovery.util;

import com.dalravik.recovery.AudioApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialManager {
    private static FacebookInterstitialManager instance;

    private InterstitialAd interstitialAd;
    /**
     * Replaced on each showAd; only the latest listener is called on dismissal.
     */
    private DismissListener dismissListener;

    private boolean isLoading = false;
    private boolean isReady = false;
    private long loadedAt = 0;

    private FacebookInterstitialManager() {
        interstitialAd = new InterstitialAd(AudioApplication.getInstance(), RecoveryUtils.getRandomAdPlacementId());

        setupListener();
    }

    public static FacebookInterstitialManager getInstance() {
        if(instance == null) {
            instance = new FacebookInterstitialManager();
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
                // Ensures the manager reports not-ready after any dismissal, so the next show
                // needs a new load.
                isReady = false;

                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Clearing isLoading lets a later loadAd retry Facebook too, alongside the AdMob
                // load started below.
                isLoading = false;
                isReady = false;

                // Fall back to AdMob when the Facebook ad fails.
                AdMobInterstitialManager.getInstance().loadAd();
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

    public void showAd(DismissListener listener) {
        if(isReady) {
            dismissListener = listener;
            // Cleared before show() so repeated calls cannot show the same ad twice.
            isReady = false;
            interstitialAd.show();
        }
    }

    public boolean isAdReady() {
        return isReady;
    }

    public void loadAd() {
        // Both flags gate the request, so calls while a load is pending or an ad is waiting do
        // nothing.
        if(!isReady && !isLoading) {
            isLoading = true;
            interstitialAd.loadAd();
        }
    }

    public interface DismissListener {
        void onDismissed();
    }
}
