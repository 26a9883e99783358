/*
 * Settings screen that shows a version string and the recovery folder path, and turns taps on
 * three rows into actions: opening the privacy policy page, starting the rating flow, or sharing
 * the app. bindEvents makes this activity the click listener for all three rows, and onClick tells
 * them apart by view id.
 */
package com.dalravik.recovery.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalravik.recovery.databinding.SettingsBaseBinding;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.util.AppConstants;
import com.dalravik.recovery.util.RecoveryUtils;
import com.dalravik.recovery.view.activity.base.BaseActivity;

public class SettingActivity extends BaseActivity<SettingsBaseBinding> implements View.OnClickListener {


    @Override
    protected void initData(Bundle savedInstanceState) {

        binding.versionText.setText("V 1.0.5");
        // The path is the external storage directory with AppConstants.recoveryFolder appended as
        // plain text.
        binding.restoreDirText.setText(Environment.getExternalStorageDirectory() + AppConstants.recoveryFolder);

    }

    @Override
    protected Toolbar getToolbar() {

        return binding.viewTitle.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.setting);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindEvents() {
        binding.rateUsLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.privacyPolicyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Any id other than the three listed falls through and does nothing.
        switch (v.getId()) {

            case R.id.rl_privacy_policy:
                // ACTION_VIEW with an http URI passes the page to whichever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.1/privacy_policy.html")));
                break;
            case R.id.rl_setting_rate_us:
                RecoveryUtils.rateApp(this);
                break;
            case R.id.rl_setting_share:
                RecoveryUtils.shareApp(this);
                break;
        }
    }


}
