/*
 * Concrete binding for the intro layout: mapBindings fills three slots from the id map, with the
 * root at 0 and the two cards at 1 and 2, and the private constructor casts them into the base
 * fields. A dirty flag guarded by this instance's lock records a pending rebind. With no
 * expressions to evaluate, executing bindings only clears that flag.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class IntroBinding extends BaseIntroBinding {
    private static final ViewDataBinding.IncludedLayouts iIncludes = null;
    private static final SparseIntArray iViewIdMap = new SparseIntArray();

    static {
        iViewIdMap.put(R.id.cv_use_intro, 1);
        iViewIdMap.put(R.id.cv_start, 2);
    }

    private long dirty = -1L;
    // views
    private final RelativeLayout rootLayout;

    public IntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, iIncludes, iViewIdMap));
    }
    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 2 goes to the start card and slot
        // 1 to the use-intro card.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (CardView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        return false;
    }

}
