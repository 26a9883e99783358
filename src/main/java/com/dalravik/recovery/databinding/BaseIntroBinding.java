/*
 * Abstract binding that exposes two card views of an intro screen as public final fields; a
 * subclass finds the views and passes them to the constructor, which stores them after
 * ViewDataBinding's own setup.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class BaseIntroBinding extends ViewDataBinding {
    // views
    public final CardView startCard;
    public final CardView useIntroCard;

    protected BaseIntroBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CardView startCard
            , CardView useIntroCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startCard = startCard;
        this.useIntroCard = useIntroCard;
    }
}
