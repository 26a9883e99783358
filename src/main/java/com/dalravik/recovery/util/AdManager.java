/*
 * Singleton that starts the ad library with one request configuration, places banners, and chooses
 * which preloaded interstitial to show. Each show…Interstitial method checks a fixed list of
 * interstitial managers in order and shows the first one that reports a ready ad. It then reports
 * to the OnResultListener: true after that ad is dismissed, or false at once when none is ready.
 * These methods never load ads; loading happens through each manager's loadAd().
 */
package com.dalravik.recovery.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dalravik.recovery.listener.OnResultListener;
import com.b.a.b.a;
import com.b.a.b_2;
import com.b.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static AdManager instance;

    private static final String placementIds[] = {"YOUR_FACEBOOK_PLACEMENT_ID"};

    private AdManager() {

    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    /**
     * Adds each placement id in array order. A null or empty array adds none, and the block id is
     * added only when it is non-null and non-empty.
     */
    private b_2.b buildAdRequest(String providerTag, String placementIds[], String blockId) {
        b_2.b adRequest = new b_2.b();
        adRequest.a(providerTag);
        if (placementIds != null && placementIds.length > 0) {
            for (String placementId : placementIds)
                adRequest.b(placementId);
        }
        if (!TextUtils.isEmpty(blockId)) adRequest.c(blockId);
        return adRequest;
    }

    public void initialize(Context context) {
        // Raw List holding the single result-screen request passed to the library's setup call.
        List adRequestList = new ArrayList<>();
        adRequestList.add(buildAdRequest("key_result", placementIds, "YOUR_ADMOB_RESULT_UNIT_ID"));

        // Called from AudioApplication.onCreate with the application as context.
        b_2.a().a(context, "YOUR_ADMOB_APP_ID", adRequestList);
    }

    public void showBanner(Context context, FrameLayout placementView, String placementId, a model, boolean autoRefresh, com.b.a.c.a listener) {
        // Returns silently when there is no container to place the banner in.
        if (placementView == null) return;
        c_2 adView = new c_2(context);
        adView.a(placementView);
        adView.a(model);
        adView.a(placementId);
        adView.b(autoRefresh);
        adView.a(listener);
        b_2.a().a(adView);
    }

    public void showFirstInterstitial(final OnResultListener listener) {
        // Checks the third Facebook manager first, then its AdMob counterpart.
        if (FacebookInterstitialManager3.getInstance().isAdReady()) {
            FacebookInterstitialManager3.getInstance().showAd(new FacebookInterstitialManager3.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialManager3.getInstance().isAdReady()) {
            AdMobInterstitialManager3.getInstance().showAd(new AdMobInterstitialManager3.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else {
            // With no ready ad the listener runs synchronously, before this method returns. With a
            // shown ad it runs only on dismissal.
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }

    public void showSecondInterstitial(final OnResultListener listener) {
        // Uses the second pair of managers. AudioApplication preloads FacebookInterstitialManager2
        // when the app returns from the background.
        if (FacebookInterstitialManager2.getInstance().isAdReady()) {
            FacebookInterstitialManager2.getInstance().showAd(new FacebookInterstitialManager2.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialManager2.getInstance().isAdReady()) {
            AdMobInterstitialManager2.getInstance().showAd(new AdMobInterstitialManager2.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }

    public void showThirdInterstitial(final OnResultListener listener) {
        // Tries four sources in order: the first Facebook and AdMob managers, then the third pair.
        // Example: if only AdMobInterstitialManager3 is ready, the first three checks fail and
        // that ad is shown.
        if (FacebookInterstitialManager.getInstance().isAdReady()) {
            FacebookInterstitialManager.getInstance().showAd(new FacebookInterstitialManager.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialManager.getInstance().isAdReady()) {
            AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (FacebookInterstitialManager3.getInstance().isAdReady()) {
            FacebookInterstitialManager3.getInstance().showAd(new FacebookInterstitialManager3.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialManager3.getInstance().isAdReady()) {
            AdMobInterstitialManager3.getInstance().showAd(new AdMobInterstitialManager3.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }
}
