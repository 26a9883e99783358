/*
 * Binds the audio item layout. The public constructor asks mapBindings for a two-slot view array:
 * slot 0 holds the root RelativeLayout and slot 1 the view with id tv_audio, which is handed to
 * the base class. A dirty flag tracks whether a rebind is pending. The layout has no expressions,
 * so executing bindings only clears that flag.
 */
package com.dalravik.recovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class AudioItemBinding extends AudioItemBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    public AudioItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings runs before this object exists, so it can use only the static tables filled
        // in the static block, which runs when the class is initialised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AudioItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; any nonzero value counts as
     * pending.
     */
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
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_audio, 1);
    }
}
