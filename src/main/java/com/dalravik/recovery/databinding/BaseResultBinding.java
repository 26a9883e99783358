/*
 * Abstract binding pairing a nested title binding with a RecyclerView; the constructor stores both
 * and registers the title as a contained child binding.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseResultBinding extends ViewDataBinding {
    // views
    public final ViewTitleBaseBinding titleBinding;
    public final RecyclerView resultList;

    protected BaseResultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ViewTitleBaseBinding titleBinding
            , RecyclerView resultList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
        this.resultList = resultList;
    }
}
