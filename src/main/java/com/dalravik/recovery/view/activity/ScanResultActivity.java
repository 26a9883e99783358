/*
 * Shows a device summary: RAM and storage usage as percentages, battery level and temperature, and
 * the device model, followed by four cards that slide in one after another. initData measures
 * memory and storage once. Battery figures arrive through a receiver registered for the
 * battery-changed broadcast and unregistered in onDestroy. The card animations form a chain in
 * which each animation's end starts the next, beginning 500 ms after initData and pausing 800 ms
 * before the last card. The back path and the device-detail click reset the application's
 * background time.
 */
package com.dalravik.recovery.view.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalravik.recovery.AudioApplication;
import com.dalravik.recovery.databinding.DeviceInfoBaseBinding;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.view.activity.base.BaseActivity;

public class ScanResultActivity extends BaseActivity<DeviceInfoBaseBinding> {



    /**
     * Used and total RAM in bytes at index 0 and 1; showMemoryUsage refills it on each call.
     */
    private long [] memoryValues = {0,0};

    /**
     * Returns used/total as a float, or 0 when total is 0 so nothing is divided by zero; 3 GB used
     * of 4 GB gives 0.75, shown as "75%".
     */
    public static float getUsageRatio(long used,long total){

        if(total == 0) return 0;

        return (float) used/total;
    }

    /**
     * Read from the "main" intent extra in initViews, false when the extra is absent.
     */
    private boolean fromMainScreen = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.a.a.b.a(this, "scan_result");

        batteryReceiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state to the receiver at once and then each later change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        calculateStorage();

       showMemoryUsage();

        initPlaceholder();



        // The card chain starts 500 ms after the figures are filled in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateFirstCard();
            }
        },500);
    }

    private void initPlaceholder() {

    }


    //显示内存使用情况
    private void showMemoryUsage() {
        memoryValues = new long[]{0,0};

        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        memoryValues[1] = memoryInfo.totalMem;
        // Used RAM is total minus available. The percentage is truncated: 2.9 GB used of 4 GB
        // gives 72.5, shown as "72%".
        memoryValues[0] = memoryInfo.totalMem-memoryInfo.availMem;
        binding.ramPercentText.setText((int)(100*getUsageRatio(memoryValues[0],memoryValues[1])) +"%");
    }

    //第一个动画
    private void animateFirstCard() {
        binding.totalDeviceList.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.push_left_alpha_in);
        binding.totalDeviceList.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateSecondCard();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //第二个动画
    private void animateSecondCard() {
        binding.knowDeviceList.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.push_right_alpha_in);
        binding.knowDeviceList.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateThirdCard();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //第三个动画
    private void animateThirdCard() {
        binding.deviceDetailList.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.push_right_alpha_in);
        binding.deviceDetailList.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animationEnded) {

                // The last card, which holds the ad container, waits 800 ms after the third
                // finishes; the delay is posted on the third card's view.
                binding.deviceDetailList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateFourthCard();
                    }
                },800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //第四个动画
    private void animateFourthCard()
    {
        binding.adContainerCard.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.push_right_alpha_in);
        binding.adContainerCard.startAnimation(animation);

    }

    //计算硬盘和ROM
    private void calculateStorage()
    {
        StatFs internalStatFs = new StatFs(Environment.getDataDirectory()
                .getAbsolutePath());
        // Block count and block size are multiplied as long: 15,625,000 blocks of 4096 bytes give
        // 64,000,000,000, far past int's limit of about 2.1 billion.
        long total = (long)internalStatFs.getBlockCount() * internalStatFs.getBlockSize();
        long available = (long)internalStatFs.getAvailableBlocks() * internalStatFs.getBlockSize();

        // isExternalStorageEmulated exists only from API 11, hence the version check. Emulated
        // external storage is backed by the data partition already measured, so only separate,
        // non-emulated storage is added to the totals.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            if (!Environment.isExternalStorageEmulated())
            {

                StatFs externalStatFs = new StatFs(Environment
                        .getExternalStorageDirectory().getAbsolutePath());
                total += (long)externalStatFs.getBlockCount() * externalStatFs.getBlockSize();
                available += (long)externalStatFs.getAvailableBlocks()
                        * externalStatFs.getBlockSize();
            }
        }

        // The fourth argument carries used bytes (total - available); mediaTotal is passed as 0 and
        // not read.
        updateStorageText(total, available, 0, total - available);
    }


    //display storage use status
    public void updateStorageText(long total, long available, long mediaTotal, long mediaUsed)
    {

        android.support.v4.text.BidiFormatter bidiFormatter = android.support.v4.text.BidiFormatter.getInstance();

        bidiFormatter.unicodeWrap(Formatter.formatShortFileSize(this, mediaUsed) );
        bidiFormatter.unicodeWrap(Formatter.formatShortFileSize(this, total) );

        // Shows used as a truncated percentage of total: 48 GB used of 64 GB gives 4800/64 = 75,
        // shown as "75%".
        binding.storagePercentText.setText((int)((mediaUsed*100f)/total) + "%");


    }

    /**
     * {@link BroadcastReceiver} to update the UI with battery information
     */
    private BatteryReceiver batteryReceiver;

    /**
     * Rewrites battery level, temperature and device model each time a battery broadcast arrives.
     */
    private class BatteryReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing extra reads as 0, so the screen then shows "0%" and "0°C".
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            binding.batteryText.setText(level + "%");
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius; 357 becomes 35 because integer
            // division drops the fraction.
            binding.temperatureText.setText((temperature/10)+"°C");
            binding.modelText.setText(Build.MODEL);
        }
    }

    ///////////////////////////////继承父类方法//////////////////////////////////////////////
    @Override
    protected Toolbar getToolbar() {
        return binding.viewTitle.toolbar;
    }

    @Override
    protected String getTitleText() {
    return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutResId() {
       return R.layout.activity_scan_result;
    }

    @Override
    protected void initViews() {

        fromMainScreen = getIntent().getBooleanExtra("main",false);

    }

    ////////////////////////////////控件点击事件/////////////////////////////////////////
    @Override
    protected void bindEvents() {

    }
    public void onWiFiInfoClick(View view) {

    }

    /**
     * Resets the background time, then leaves through onBackPressed, which resets it once more
     * after the back handling.
     */
    public void onDeviceDetailClick(View view) {

        AudioApplication.getInstance().resetBackgroundTime();
        onBackPressed();

    }


    /**
     * super runs first, so the base back handling happens before the background time is reset.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        AudioApplication.getInstance().resetBackgroundTime();
    }


    @Override
    protected void onDestroy()
    {
        // Unregisters before super.onDestroy; the null check skips this when no receiver exists,
        // and clearing the field stops a second unregister.
        if(batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        super.onDestroy();
    }
}
