/*
 * Base binding for the splash screen that keeps public final references to its logo image,
 * progress bar and two text views; the subclass constructor supplies them with the root and local
 * field count, and each is set once.
 */
package com.dalravik.recovery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class SplashBaseBinding extends android.databinding.ViewDataBinding {
    public final ImageView logoImage;
    public final ProgressBar progressWheel;
    public final TextView appNameText;
    public final TextView appTipText;

    protected SplashBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView logoImage
        , ProgressBar progressWheel
        , TextView appNameText
        , TextView appTipText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.logoImage = logoImage;
        this.progressWheel = progressWheel;
        this.appNameText = appNameText;
        this.appTipText = appTipText;
    }
}
