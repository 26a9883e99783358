/*
 * Concrete binding for a layout with an included title and a RecyclerView. mapBindings fills three
 * slots (the root, the title's binding and the list), and the private constructor hands the last
 * two to the base class. Pending work is the union of this binding's lock-guarded dirty flag and
 * the title binding's own pending state.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class ResultBinding extends BaseResultBinding {
    private static final ViewDataBinding.IncludedLayouts iIncludes =
            new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray iViewIdMap = new SparseIntArray();

    static {
        // Declares that the view at slot 0 holds one view_title include whose binding lands in
        // slot 1, which is what allows the cast to ViewTitleBaseBinding below.
        iIncludes.setIncludes(0, new String[] {"view_title"},
                new int[] {1}, new int[] {R.layout.view_title});
        iViewIdMap.put(R.id.rv_result, 2);
    }

    /**
     * Starts with all bits set, so everything counts as pending until executeBindings() first runs.
     */
    private long dirty = -1L;
    // views
    private final RelativeLayout rootLayout;

    public ResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, iIncludes, iViewIdMap));
    }
    private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ViewTitleBaseBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock, so a concurrent invalidateAll() is not lost.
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
        // Even with its own flag clear, this binding still counts as pending while the title
        // binding has work left.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
