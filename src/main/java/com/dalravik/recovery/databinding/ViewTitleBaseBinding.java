/*
 * Base binding for the title layout, whose only view is a toolbar, stored once as a public final
 * field by the subclass constructor.
 */
package com.dalravik.recovery.databinding;

import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class ViewTitleBaseBinding extends android.databinding.ViewDataBinding {
    public final Toolbar toolbar;

    protected ViewTitleBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Toolbar toolbar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.toolbar = toolbar;
    }
}
