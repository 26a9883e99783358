/*
 * Base binding that exposes the audio item's text view to callers; a subclass supplies that view
 * along with the root when it constructs this.
 */
package com.dalravik.recovery.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class AudioItemBaseBinding extends android.databinding.ViewDataBinding {
    public final TextView audioText;

    protected AudioItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView audioText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.audioText = audioText;
    }
}
