/*
 * Binds the title layout, whose root view is the toolbar itself, so mapBindings needs a single
 * slot and no include or id tables. The screen bindings here hold the title as
 * ViewTitleBaseBinding and forward invalidation and pending checks to it.
 */
package com.dalravik.recovery.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

public class ViewTitleBinding extends ViewTitleBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public ViewTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            );
        // The toolbar is also the root, so its tag is cleared here instead of through a separate
        // root field.
        this.toolbar.setTag(null);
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
        // Both are null because the layout has no includes and no views mapped by id beyond the
        // root in slot 0.
        sViewsWithIds = null;
    }
}
