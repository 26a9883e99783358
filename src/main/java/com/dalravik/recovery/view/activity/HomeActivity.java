/*
 * Runs the main screen. It holds the storage permission check, the scan, its progress animation
 * and the buttons that lead to the other screens. A scan starts only once permission is granted.
 * startScan registers callbacks with the shared AudioFileScanner and starts a circular animation
 * of the scan image. onUpdate counts each reported path. onStart switches the view to the result
 * list and stops the animation. The scanning and scanFinished flags stop a second scan from
 * starting and decide whether leaving the screen cancels the scanner.
 */
package com.dalravik.recovery.view.activity;

import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalravik.recovery.AudioApplication;
import com.dalravik.recovery.databinding.BaseScanBinding;
import com.dalravik.recovery.listener.OnProgressListener;
import com.dalravik.recovery.listener.OnResultListener;
import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.util.AdManager;
import com.dalravik.recovery.util.AdMobInterstitialManager;
import com.dalravik.recovery.util.AudioFileScanner;
import com.dalravik.recovery.util.FacebookInterstitialManager;
import com.dalravik.recovery.util.LogUtil;
import com.dalravik.recovery.util.RecoveryUtils;
import com.dalravik.recovery.util.Toaster;
import com.dalravik.recovery.view.activity.base.BaseActivity;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class HomeActivity extends BaseActivity<BaseScanBinding> {

    /**
     * scanning blocks a second startScan while a scan is in progress. scanFinished decides whether
     * onDestroy cancels the scanner.
     */
    private boolean scanFinished = false, scanning = false;
    /**
     * Incremented once per onUpdate and never reset here, so it counts every path reported since
     * the activity was created.
     */
    private int foundCount = 0;
    private ValueAnimator animator;
    /**
     * 0 means a scan is waiting for the permission result. -1 means nothing is waiting, so a grant
     * from the request made in initData starts nothing.
     */
    private int pendingAction = -1;
    private String appPackage = "com.photo.recovery.deletedphotosrecovery.restoredeletedphotos";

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
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The request fires on first launch, but pendingAction is still -1, so a grant here does
        // not start a scan.
        checkStoragePermission();
    }

    @Override
    protected void bindEvents() {

    }

    public void onAppAdClick(View view) {
        RecoveryUtils.openAppOrStore(this, appPackage);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the scanner is told to cancel whether or
        // not a scan is running.
        super.onBackPressed();
        scanning = false;
        AudioFileScanner.getInstance().setCancelled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanning = false;
        // Leaving the main screen clears the session tag set by LanguageActivity and resets the
        // application's background time.
        AudioApplication.getInstance().setSessionTag(null);
        AudioApplication.getInstance().resetBackgroundTime();
        if (!scanFinished) {
            AudioFileScanner.getInstance().setCancelled(true);
        }
        stopCircleAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_language:
                ActivityNavigator.openLanguage(this);
                return true;
            case R.id.menu_device_info:
                ActivityNavigator.openDeviceInfo(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRateClick(View view) {
        RecoveryUtils.rateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_EXTERNAL_STORAGE, is checked. The write result in
        // grantResults[1] is ignored.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 0) {
                startScan();
            }
        } else {
            Toaster.showToast(this, R.string.storage_permission);
        }
    }

    public void onResultClick(View view) {
        AdManager.getInstance().showThirdInterstitial(new OnResultListener() {
            @Override
            public void onResult(boolean value) {
                ActivityNavigator.openCategory(HomeActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onScanClick(View view) {
        AdManager.getInstance().showFirstInterstitial(new OnResultListener() {
            @Override
            public void onResult(boolean value) {
                // When permission is missing, the request is already in flight from
                // checkStoragePermission. Setting pendingAction before the asynchronous result
                // arrives lets onRequestPermissionsResult start the scan.
                if (checkStoragePermission()) {
                    startScan();
                } else {
                    pendingAction = 0;
                }
            }
        });
    }

    public void onSettingClick(View view) {
        AdManager.getInstance().showFirstInterstitial(new OnResultListener() {
            @Override
            public void onResult(boolean value) {
                ActivityNavigator.openSettings(HomeActivity.this);
            }
        });
    }

    public void onShareClick(View view) {
        RecoveryUtils.shareApp(this);
    }

    private void startScan() {
        if (scanning) {
            return;
        }

        scanning = true;
        registerScanCallbacks();
        // The counter and animation start 50 ms after the scan is registered. The animation reads
        // the scan image's laid-out bounds at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.photoCountText.setVisibility(View.VISIBLE);
                startCircleAnimation();
            }
        }, 50);
    }

    private void registerScanCallbacks() {
        // The third interstitial's Facebook and AdMob ads start loading 3 s after the scan begins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FacebookInterstitialManager.getInstance().loadAd();
                AdMobInterstitialManager.getInstance().loadAd();
            }
        }, 3000);

        // onUpdate posts to the UI thread, so it may be called from a scanner thread. onStart
        // touches views directly.
        AudioFileScanner.getInstance().scan(new OnProgressListener() {
            @Override
            public void onStart() {
                scanFinished = true;
                scanning = false;
                binding.activateLayout.setVisibility(View.INVISIBLE);
                binding.deletedCountText.setText(binding.photoCountText.getText().toString());
                binding.scanResultList.setVisibility(View.VISIBLE);
                stopCircleAnimation();
            }

            @Override
            public void onUpdate(String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.photoCountText.setText(String.valueOf(++foundCount));
                    }
                });
            }
        });
    }

    private boolean checkStoragePermission() {
        // Below Android M, permissions are granted at install time, so this returns true without
        // asking. On M and later, only the read permission is checked, but both read and write are
        // requested with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            return false;
        }

        return true;
    }

    // Moves the scan image around a circular path until the scan completes.
    private void startCircleAnimation() {
        int x1 = binding.scanImage.getLeft();
        int y1 = binding.scanImage.getTop();
        int x2 = binding.scanImage.getRight();
        int y2 = binding.scanImage.getBottom();
        int w = binding.scanImage.getLayoutParams().width;
        int h = binding.scanImage.getLayoutParams().height;
        // Example: with left 100, right 300 and a layout width of 200, radius is 100 - 30 = 70.
        // The rect's x range is then 100 - 100 + 70 = 70 to 300 - 100 - 70 = 130.
        int radius = (x2 - x1) / 2 - 30;
        final RectF rectf = new RectF(x1 - w / 2 + radius, y1 - h / 2 + radius, x2 - w / 2 - radius, y2 - h / 2 - radius);
        final Path path = new Path();
        // A 359-degree arc avoids a zero-length full sweep. PathMeasure is built with forceClosed
        // true, which closes the last degree.
        path.arcTo(rectf, 0, 359);
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(2000);
        // The loop repeats every 2 s with a constant speed until stopCircleAnimation cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            float[] position = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                PathMeasure pathMeasure = new PathMeasure(path, true);
                // The fraction maps to a distance along the path: 0.5 gives the point halfway
                // around. That point becomes the image's top-left corner through setX and setY.
                pathMeasure.getPosTan(pathMeasure.getLength() * value, position, null);
                binding.scanImage.setX(position[0]);
                binding.scanImage.setY(position[1]);
            }
        });
        animator.start();
    }

    private void stopCircleAnimation() {
        // Cancels 300 ms after completion, or after the screen is destroyed. Any exception, such as
        // animator still being null if the animation never started, is only logged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    animator.cancel();
                } catch (Exception e) {
                    LogUtil.log(Log.getStackTraceString(e));
                }
            }
        }, 300);
    }
}
