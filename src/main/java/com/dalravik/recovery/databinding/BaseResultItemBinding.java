/*
 * Abstract binding holding an image, a text, a linear layout, an ad card with its frame container
 * and a nested title binding. The constructor takes them in a different order from the field
 * declarations, so a subclass must pass each view in the parameter's position, not the field's.
 * The title binding is registered as contained right after it is stored.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseResultItemBinding extends ViewDataBinding {
    // views
    public final ImageView resultImage;
    public final LinearLayout resultListView;
    public final ViewTitleBaseBinding titleBinding;
    public final TextView resultText;
    public final CardView cardAdContainer;
    public final FrameLayout adContainer;

    protected BaseResultItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CardView cardAdContainer
            , FrameLayout adContainer
            , ImageView resultImage
            , LinearLayout resultListView
            , ViewTitleBaseBinding titleBinding
            , TextView resultText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAdContainer = cardAdContainer;
        this.adContainer = adContainer;
        this.resultImage = resultImage;
        this.resultListView = resultListView;
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
        this.resultText = resultText;
    }
}
