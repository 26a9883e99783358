/*
 * Binds the scan result layout through a five-slot array: slot 0 is the root RelativeLayout, slot
 * 1 the included view_title binding, and slots 2 to 4 the result RecyclerView, the option card and
 * the delete-size text. These go to BaseListItemBinding with a local field count of 1. The binding
 * reports pending work if its own flag or titleBinding's state is set, and it passes invalidation
 * and execution on to titleBinding.
 */
package com.dalravik.recovery.databinding;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class ScanResultBinding extends BaseListItemBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    public ScanResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScanResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order (3, 1, 2, 4), not slot order; a layout with
        // a different view type at one of these ids fails the cast at runtime.
        super(bindingComponent, root, 1
            , (CardView) bindings[3]
            , (ViewTitleBaseBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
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
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Brings the included title up to date within this binding's pass, since this layout has
        // no expressions of its own to evaluate.
        executeBindingsOn(titleBinding);
    }
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_result, 2);
        sViewsWithIds.put(R.id.cv_option, 3);
        sViewsWithIds.put(R.id.tv_delete_size, 4);
    }
}
