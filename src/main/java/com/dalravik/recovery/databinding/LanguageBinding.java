/*
 * Concrete binding for the language layout: mapBindings fills nine slots, with the root at 0, the
 * included title's binding at 1 and the seven language cards at 2 through 8. A rebind is pending
 * while this binding's lock-guarded dirty flag is set or the title binding has its own pending
 * work. Every invalidate or execute call is passed on to that child.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class LanguageBinding extends BaseLanguageBinding {
    private static final ViewDataBinding.IncludedLayouts iIncludes =
            new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray iViewIdMap = new SparseIntArray();

    static {
        // The include sits under the root view at slot 0, and its view_title binding is placed in
        // slot 1.
        iIncludes.setIncludes(0, new String[] {"view_title"},
                new int[] {1}, new int[] {R.layout.view_title});
        iViewIdMap.put(R.id.cv_english, 2);
        iViewIdMap.put(R.id.cv_arabic, 3);
        iViewIdMap.put(R.id.cv_french, 4);
        iViewIdMap.put(R.id.cv_indonesian, 5);
        iViewIdMap.put(R.id.cv_portuguese, 6);
        iViewIdMap.put(R.id.cv_spanish, 7);
        iViewIdMap.put(R.id.cv_russian, 8);
    }

    private long dirty = -1L;
    // views
    private final LinearLayout rootLayout;

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, iIncludes, iViewIdMap));
    }
    private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order; for example Arabic is slot 3 and
        // English is slot 2, matching the id map above.
        super(bindingComponent, root, 1
                , (CardView) bindings[3]
                , (CardView) bindings[2]
                , (CardView) bindings[4]
                , (CardView) bindings[5]
                , (CardView) bindings[6]
                , (CardView) bindings[8]
                , (CardView) bindings[7]
                , (ViewTitleBaseBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Invalidating the child too makes the next pass refresh the title binding as well, before
        // requestRebind schedules that pass.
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
