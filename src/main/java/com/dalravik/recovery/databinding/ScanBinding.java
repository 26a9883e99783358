/*
 * Concrete binding for the scan layout: mapBindings walks the view tree into eighteen slots. The
 * root LinearLayout is at 0, the included title's binding is at 1, and sixteen located views fill
 * 2 through 17 as listed in the id map. The private constructor casts each slot to its type in the
 * base class's parameter order. A rebind is pending while this binding's dirty flag, guarded by
 * its own lock, is set or the title binding has work; invalidateAll and executeBindings forward to
 * that child.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.view.CornerImageView;

public class ScanBinding extends BaseScanBinding {
    /**
     * Sized for the same eighteen slots that mapBindings fills below: the root, the include and
     * sixteen mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts iIncludes =
            new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray iViewIdMap = new SparseIntArray();

    static {
        iIncludes.setIncludes(0, new String[] {"view_title"},
                new int[] {1}, new int[] {R.layout.view_title});
        // These slot numbers are the indexes read back in the private constructor; changing one
        // here means changing the matching cast there.
        iViewIdMap.put(R.id.fl_ripple, 2);
        iViewIdMap.put(R.id.lv_activate, 3);
        iViewIdMap.put(R.id.im_scan_bg, 4);
        iViewIdMap.put(R.id.cim_activate, 5);
        iViewIdMap.put(R.id.tv_photo_num, 6);
        iViewIdMap.put(R.id.im_scan, 7);
        iViewIdMap.put(R.id.lv_scan_result, 8);
        iViewIdMap.put(R.id.tv_deleted_num, 9);
        iViewIdMap.put(R.id.tv_main_title, 10);
        iViewIdMap.put(R.id.tv_scan_tip, 11);
        iViewIdMap.put(R.id.cv_app_ad, 12);
        iViewIdMap.put(R.id.tv_ad_content, 13);
        iViewIdMap.put(R.id.lv_option, 14);
        iViewIdMap.put(R.id.fab_settings, 15);
        iViewIdMap.put(R.id.fab_share, 16);
        iViewIdMap.put(R.id.fab_rate, 17);
    }

    private long dirty = -1L;
    // views
    private final LinearLayout rootLayout;

    public ScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, iIncludes, iViewIdMap));
    }
    private ScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base parameter order, not slot order: the rate button is slot 17 but
        // comes third, after the activate image at 5 and the ad card at 12.
        super(bindingComponent, root, 1
                , (CornerImageView) bindings[5]
                , (CardView) bindings[12]
                , (FloatingActionButton) bindings[17]
                , (FloatingActionButton) bindings[15]
                , (FloatingActionButton) bindings[16]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[8]
                , (ViewTitleBaseBinding) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends by invalidating, so a fresh binding reports pending work and its
        // first pass also refreshes the title.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = 0;
        }
        executeBindingsOn(titleBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = 0x2;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
