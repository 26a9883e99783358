/*
 * Shows the result of a restore: the result image and message slide in one after the other, and
 * 500 ms after the message finishes a rating prompt may appear. A banner ad loads alongside, and
 * its card is revealed either by the ad callback or when the prompt closes. The prompt and the
 * card share one preference counter, "rate_show_times", which decides whether the prompt is
 * offered and so when the card may appear. showResultMessage uses resultMessage as stored by
 * initViews.
 */
package com.dalravik.recovery.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalravik.recovery.databinding.BaseResultItemBinding;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.util.AdManager;
import com.dalravik.recovery.util.Preferences;
import com.dalravik.recovery.util.RecoveryUtils;
import com.dalravik.recovery.view.activity.base.BaseActivity;

public class RestoreResultActivity extends BaseActivity<BaseResultItemBinding> {


    /**
     * Set from the "info" extra in initViews; when null or empty, the result text keeps the
     * text from the layout.
     */
    private String resultMessage;

    /**
     * Starts the banner load and the animation chain, then stores "can_show_rate" as true in
     * preferences.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        loadResultAd();

        showResultMessage();
        Preferences.getInstance().putDefaultBoolean("can_show_rate",true);

    }


    //加载并展示结果页广告
    private void loadResultAd() {


        // The banner goes into adContainer under the "key_result" slot, but its card stays hidden
        // until callback a finds the prompt will not be offered, or until the prompt is dismissed.
        // While the prompt may still come, the card is not shown.
        AdManager.getInstance().showBanner(this,binding.adContainer, "key_result", com.b.a.b.a.AD_MODEL_LIGHT_MIDDLE, false, new com.b.a.c.a() {
            @Override
            public void a() {
                if(!shouldShowRateDialog()) binding.cardAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }
        });

    }



    //显示结果信息，然后开始动画
    private void showResultMessage() {
        if(!TextUtils.isEmpty(resultMessage))binding.resultText.setText(resultMessage);
        // The first animation starts 50 ms later from the main-thread queue, after initData has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateResultIn();
            }
        }, 50);
    }

    //第一個アニメーション
    private void animateResultIn() {
        binding.resultImage.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.push_left_alpha_in);
        binding.resultImage.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chaining from onAnimationEnd makes the message start only after the image has
                // fully arrived.
                animateMessageIn();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //第二のアニメーション
    private void animateMessageIn() {
        binding.resultText.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_alpha_in);
        binding.resultText.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animationEnded) {
                // Waits 500 ms after the message lands before offering the rating prompt.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRateDialog();

                    }
                },500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * True while the prompt has been dismissed fewer than two times: counts 0 and 1 allow it, 2
     * and above block it.
     */
    private boolean shouldShowRateDialog() {
        return Preferences.getInstance().getDefaultInt("rate_show_times",0) < 2;
    }

    private void showRateDialog() {

        // The prompt runs from a delayed post, so the activity may already be finishing; then no
        // dialog is shown and the card stays as callback a left it.
        if (isFinishing()) return;

        if (!shouldShowRateDialog()) return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_rate_us_guide, null);
        builder.setView(rootView);
       final  Dialog dialog = builder.create();
        dialog.show();
        TextView noButton = rootView.findViewById(R.id.tv_no);
        TextView sureButton =rootView.findViewById(R.id.tv_sure);
        // Every dismissal, from either button, back or an outside touch, adds one to the counter
        // and reveals the ad card; a count of 1 becomes 2, after which shouldShowRateDialog
        // returns false.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                int showTimes = Preferences.getInstance().getDefaultInt("rate_show_times", 0);
                Preferences.getInstance().putDefaultInt("rate_show_times", showTimes + 1);
                binding.cardAdContainer.setVisibility(View.VISIBLE);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is set to 100 before dismiss, so the dismiss listener then stores 101;
                // either value keeps the prompt from returning.
                Preferences.getInstance().putDefaultInt("rate_show_times", 100);
                dialog.dismiss();
                RecoveryUtils.rateApp(RestoreResultActivity.this);

            }
        });
    }

    ////////////////////////////////////以下是重寫父類方法//////////////////////////////////////////////
    @Override
    protected Toolbar getToolbar() {
        return binding.titleBinding.toolbar;
    }

    @Override
    protected String getTitleText() {
      return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delete_result;
    }

    @Override
    protected void initViews() {
        resultMessage = getIntent().getStringExtra("info");


    }


    ///////////////////////////////控件监听事件//////////////////////////////////////////////////
    @Override
    protected void bindEvents() {

    }


    public void onWiFiThiefClick(View view) {

    }
}
