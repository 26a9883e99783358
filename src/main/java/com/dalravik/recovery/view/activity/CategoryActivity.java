/*
 * Lists the folders found by the shared AudioFileScanner, or leaves at once when the scan found
 * none. With no folders it opens the restore-result screen with a fixed message and finishes.
 * Otherwise it attaches a CategoryAdapter to a vertical list.
 */
package com.dalravik.recovery.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import com.dalravik.recovery.databinding.BaseResultBinding;
import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.util.AudioFileScanner;
import com.dalravik.recovery.view.CategoryAdapter;
import com.dalravik.recovery.view.activity.base.BaseActivity;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class CategoryActivity extends BaseActivity<BaseResultBinding> {

    private CategoryAdapter adapter;

    @Override
    protected Toolbar getToolbar() {
        return binding.titleBinding.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.restore_photo);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The folder list is read from the scanner singleton, so it reflects whatever the last
        // scan on HomeActivity collected.
        if (AudioFileScanner.getInstance().getFolders().size() == 0) {
            ActivityNavigator.openRestoreResult(this, "No Recovery Photos Found");
            // Finishing right after opening the result screen keeps this empty screen out of the
            // back stack.
            finish();
        } else {
            adapter = new CategoryAdapter(this);
            binding.resultList.setLayoutManager(new LinearLayoutManager(this));
            binding.resultList.setAdapter(adapter);
        }
    }

    @Override
    protected void bindEvents() {

    }
}
