/*
 * Binds the splash layout from a five-slot array: slot 0 is the root RelativeLayout, and slots 1
 * to 4 hold the logo, app name, tip and progress views mapped by id. There are no included layouts
 * and no expressions, so the binding only tracks a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.dalravik.recovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class SplashBinding extends SplashBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    public SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is bound. The progress bar sits in slot 4 but is
        // the base class's second argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0 (value 1) marks a full rebind; hasPendingBindings only
            // checks for nonzero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // no actual bindings, so nothing to do
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_logo, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.tv_app_tip, 3);
        sViewsWithIds.put(R.id.progress_wheel, 4);
    }
}
