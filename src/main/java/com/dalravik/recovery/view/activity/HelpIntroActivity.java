/*
 * Shows the help intro screen and routes the user onward through an interstitial ad. The "back"
 * intent extra picks the path. When it is true, both the back key and the start button return to
 * the previous screen. When it is false, back behaves normally and start opens home and finishes.
 * Each ad path waits for the AdManager result, then posts a 100 ms delay before resetting the
 * application's background time and moving on.
 */
package com.dalravik.recovery.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalravik.recovery.AudioApplication;
import com.dalravik.recovery.databinding.BaseIntroBinding;
import com.dalravik.recovery.listener.OnResultListener;
import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.util.AdManager;
import com.dalravik.recovery.util.FacebookInterstitialManager3;
import com.dalravik.recovery.view.activity.base.BaseActivity;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class HelpIntroActivity extends BaseActivity<BaseIntroBinding> {

    private boolean fromBack = false;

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
        return R.layout.activity_help_intro;
    }

    @Override
    protected void initViews() {
        // The extra is missing in some cases, and it then defaults to false, which selects the
        // open-home path.
        fromBack = getIntent().getBooleanExtra("back", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The third Facebook interstitial manager starts loading here, while the intro is shown.
        FacebookInterstitialManager3.getInstance().loadAd();
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    public void onBackPressed() {
        if (fromBack) {
            AdManager.getInstance().showSecondInterstitial(new OnResultListener() {
                @Override
                public void onResult(boolean value) {
                    // If posting the delayed step throws, the same two steps run at once, so back
                    // navigation still happens.
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AudioApplication.getInstance().resetBackgroundTime();
                                HelpIntroActivity.super.onBackPressed();
                            }
                        }, 100);
                    } catch (Exception e) {
                        AudioApplication.getInstance().resetBackgroundTime();
                        HelpIntroActivity.super.onBackPressed();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    public void onStartClick(View view) {
        AdManager.getInstance().showSecondInterstitial(new OnResultListener() {
            @Override
            public void onResult(boolean value) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioApplication.getInstance().resetBackgroundTime();

                        if (fromBack) {
                            // This calls the overridden onBackPressed, so the second interstitial
                            // is requested again before the screen actually goes back.
                            HelpIntroActivity.this.onBackPressed();
                        } else {
                            ActivityNavigator.openHome(HelpIntroActivity.this);
                            HelpIntroActivity.this.finish();
                        }
                    }
                }, 100);
            }
        });
    }
}
