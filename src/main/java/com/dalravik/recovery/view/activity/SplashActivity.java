/*
 * Splash screen that plays an entrance animation and then, no sooner than 3 s, either shows an
 * interstitial ad or moves on to the help intro screen. Two ad loaders act as primary and
 * fallback, and the fallback is loaded only after the primary reports an error. Three flags shared
 * by the timer and the ad callbacks settle the outcome whichever side finishes first: an ad that
 * loads before the timer is shown when it fires, and one that loads later is shown at once.
 * Closing a shown ad, a failed fallback, or 5 more seconds with no outcome leads to goToMain.
 */
package com.dalravik.recovery.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalravik.recovery.AudioApplication;
import com.dalravik.recovery.databinding.SplashBaseBinding;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.util.AdMobInterstitialManager4;
import com.dalravik.recovery.util.FacebookInterstitialManager2;
import com.dalravik.recovery.util.FacebookInterstitialManager4;
import com.dalravik.recovery.view.activity.base.BaseActivity;

//启动闪屏界面
public class SplashActivity extends BaseActivity<SplashBaseBinding> implements View.OnClickListener {

    /**
     * adLoaded is set when either ad loads; delayElapsed is set when the 3 s timer fires;
     * fallbackAdFailed is set only when the fallback ad fails to load.
     */
    private boolean adLoaded = false;
    private boolean delayElapsed = false;
    private boolean fallbackAdFailed = false;
    /**
     * Timer posts go through this one handler so onDestroy can remove them together.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The ad load starts first, so it runs alongside the 3 s timer and the animations.
        loadPrimaryAd();
        startDelayedNavigation();
        playEntranceAnimations();

    }

    private void playEntranceAnimations() {

        // After a 500 ms pause the logo appears, then the app name, then the tip, each starting
        // when the previous animation ends, and last the progress wheel.
        binding.logoImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateIn(binding.logoImage, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateIn(binding.appNameText, new AnimatorEndListener() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animateIn(binding.appTipText, new AnimatorEndListener() {

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        binding.progressWheel.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                        // Another interstitial load starts as soon as the logo finishes, in
                        // parallel with the name animation; none of the splash flags depend on it.
                        FacebookInterstitialManager2.getInstance().loadAd();
                    }
                });
            }
        }, 500);


    }

    /**
     * Slides the view up from 100 px below its laid-out position while fading it from transparent
     * to opaque, both over 800 ms; the listener is attached before start so its end callback is
     * not missed.
     */
    private void animateIn(View view, final AnimatorEndListener listener){

        view.setVisibility(View.VISIBLE);

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 100,0);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0,1);
        AnimatorSet set = new AnimatorSet();


        set.playTogether(translationYAnimator,alphaAnimator);

        if(listener != null){
            set.addListener(listener);
        }

        set.setDuration(800);
        set.start();
    }


    private void startDelayedNavigation(){

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Set before the checks, so any ad callback arriving after this acts on its own
                // instead of waiting for the timer.
                delayElapsed = true;

                if(adLoaded){
                    // adLoaded does not record which ad loaded, so the primary is shown if it
                    // reports loaded and the fallback otherwise.
                    if(FacebookInterstitialManager4.getInstance().isLoaded()) {
                        FacebookInterstitialManager4.getInstance().show();
                    } else{
                        AdMobInterstitialManager4.getInstance().show();
                    }
                    return;
                }

                if(fallbackAdFailed){

                    goToMain();
                    return;
                }
                // Neither loaded nor failed yet, so wait up to 5 s more. If an ad loads or the
                // fallback fails meanwhile, its callback acts, and this check then finds a flag
                // set, so navigation does not happen twice.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!adLoaded && !fallbackAdFailed) goToMain();
                    }
                }, 5000);
            }
        }, 3000);

    }

    private void goToMain() {

        // Clearing delayElapsed stops an ad that finishes loading later from being shown after
        // navigation has begun.
        delayElapsed = false;
        AudioApplication.getInstance().resetBackgroundTime();

        binding.progressWheel.setVisibility(View.INVISIBLE);
        // finish then closes the splash so going back does not return to it.
        ActivityNavigator.openHelpIntro(this, false);
        finish();
    }

    private void loadPrimaryAd() {

        FacebookInterstitialManager4.getInstance().load(new FacebookInterstitialManager4.AdStateListener() {
            @Override
            public void onLoaded() {
                adLoaded = true;

                // Before the timer fires only the flag is set and the timer shows the ad; after
                // it, the ad is shown here at once.
                if(delayElapsed){

                    FacebookInterstitialManager4.getInstance().show();
                }
            }

            @Override
            public void onDismissed() {

                // goToMain runs 100 ms after the ad is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                }, 100);
            }

            @Override
            public void onError() {
                // The fallback loads only after the primary fails, so fallbackAdFailed can only
                // become true on that path.
                loadFallbackAd();
            }
        });
    }

    private void loadFallbackAd() {


        AdMobInterstitialManager4.getInstance().load(new AdMobInterstitialManager4.AdStateListener() {

            @Override
            public void onLoaded() {

                adLoaded = true;
                if(delayElapsed) {

                    AdMobInterstitialManager4.getInstance().show();
                }
            }

            @Override
            public void onDismissed() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                }, 100);
            }

            @Override
            public void onError() {

                // Both ads have failed: go on now if the timer has fired; otherwise the timer sees
                // this flag and navigates without the extra 5 s wait.
                fallbackAdFailed = true;

                if(delayElapsed){
                    goToMain();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the screen is gone, neither the timer nor a late ad goes on to the next screen.
        handler.removeCallbacksAndMessages(null);
        delayElapsed = false;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindEvents() {

    }

    /**
     * A click skips the remaining wait and any ad and opens the next screen directly.
     */
    @Override
    public void onClick(View v) {

        goToMain();
    }

    /**
     * Empty start, cancel and repeat callbacks, so each caller writes only onAnimationEnd.
     */
    private abstract class AnimatorEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }
    }


}
