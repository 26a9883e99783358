/*
 * Base for screens whose layout uses data binding. Subclasses supply the layout, the toolbar, the
 * title and three setup hooks. They can also show or hide one shared, non-cancelable progress
 * dialog per activity. Because binding is assigned before any hook runs, every hook can use it.
 */
package com.dalravik.recovery.view.activity.base;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of every screen: binds the layout, sets the toolbar as the action bar with an up arrow
 * that goes back, then runs initViews, initData and bindEvents in that order.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Null until onCreate; after that it holds the inflated layout's generated binding.
     */
    protected T binding;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before getToolbar is called, so a subclass can return a toolbar from
        // its own layout.
        binding = DataBindingUtil.setContentView(this, getLayoutResId());

        Toolbar toolbar = getToolbar();
        // When getToolbar returns null, no title or up arrow is set here.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getTitleText());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initViews();
        initData(savedInstanceState);
        bindEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, which is handled the same as the system
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading(String message) {
        // Built on first use and reused afterwards, so a repeated call only changes the message.
        // Because it is not cancelable, back cannot dismiss it while work runs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract Toolbar getToolbar();

    protected abstract String getTitleText();

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void bindEvents();
}
