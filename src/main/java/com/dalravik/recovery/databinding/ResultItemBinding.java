/*
 * Concrete binding for one result entry: mapBindings fills seven slots, with the root at 0 and the
 * included title's binding at 1. The list layout, image, text, ad card and ad frame follow at 2
 * through 6, as set in the id map. The private constructor casts these slots in the base class's
 * parameter order. A lock-guarded dirty flag plus the title binding's pending state decide whether
 * a rebind is due, and invalidation and execution are passed on to the title.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class ResultItemBinding extends BaseResultItemBinding {
    private static final ViewDataBinding.IncludedLayouts iIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray iViewIdMap = new SparseIntArray();

    static {
        iIncludes.setIncludes(0, new String[] {"view_title"},
                new int[] {1}, new int[] {R.layout.view_title});
        iViewIdMap.put(R.id.lv_result, 2);
        iViewIdMap.put(R.id.im_result, 3);
        iViewIdMap.put(R.id.tv_result, 4);
        iViewIdMap.put(R.id.cv_ad_container, 5);
        iViewIdMap.put(R.id.fl_ad_container, 6);
    }

    /**
     * All bits set until executeBindings() first clears them.
     */
    private long dirty = -1L;
    // views
    private final LinearLayout rootLayout;

    public ResultItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, iIncludes, iViewIdMap));
    }
    private ResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the ad card is slot 5 and the ad frame is slot 6, yet they are the first
        // two arguments because the base constructor lists them first.
        super(bindingComponent, root, 1
                , (CardView) bindings[5]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (ViewTitleBaseBinding) bindings[1]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock so concurrent resets are not lost.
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
        // Marks the child dirty as well, so hasPendingBindings stays true until the child's own
        // pass runs.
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
