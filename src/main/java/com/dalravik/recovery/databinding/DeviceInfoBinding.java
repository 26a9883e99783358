/*
 * Binds the device information layout from a 13-slot array: slot 0 is the root LinearLayout, slot
 * 1 the binding of the included view_title layout, and slots 2 to 12 the views whose ids appear in
 * sViewsWithIds. The private constructor casts each slot to the type the base class expects and
 * passes them in parameter order, not slot order. A pending rebind is the local dirty flag or the
 * title binding's own state, and invalidating or executing this binding does the same to the
 * title.
 */
package com.dalravik.recovery.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class DeviceInfoBinding extends DeviceInfoBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    public DeviceInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeviceInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; each cast throws ClassCastException if the layout holds
        // a different view type at that id.
        super(bindingComponent, root, 1
            , (CardView) bindings[9]
            , (CardView) bindings[12]
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (ViewTitleBaseBinding) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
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
        // Even when the local flags are clean, a pending rebind in the title counts as pending
        // here.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (value 2). The bindings that pass a local field count of 0 use 1 instead.
            mDirtyFlags = 2;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock, so an invalidateAll from another thread is not
            // lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
    }
    static {
        // Size 13 matches the count given to mapBindings. Entry 0 says the root view includes
        // view_title, whose binding is placed in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_model, 2);
        sViewsWithIds.put(R.id.lv_total_device, 3);
        sViewsWithIds.put(R.id.tv_storage_percent, 4);
        sViewsWithIds.put(R.id.tv_ram_percent, 5);
        sViewsWithIds.put(R.id.lv_know_device, 6);
        sViewsWithIds.put(R.id.tv_temperature, 7);
        sViewsWithIds.put(R.id.tv_battery, 8);
        sViewsWithIds.put(R.id.cv_ad_container, 9);
        sViewsWithIds.put(R.id.fl_ad_container, 10);
        sViewsWithIds.put(R.id.lv_device_detail, 11);
        sViewsWithIds.put(R.id.cv_device_detail, 12);
    }
}
