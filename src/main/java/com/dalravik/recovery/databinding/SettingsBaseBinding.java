/*
 * Base binding for the settings screen. It keeps public final references to four RelativeLayout
 * rows, two text views and the included title binding, all supplied by a subclass constructor and
 * stored once.
 */
package com.dalravik.recovery.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SettingsBaseBinding extends android.databinding.ViewDataBinding {
    public final RelativeLayout privacyPolicyLayout;
    public final RelativeLayout aboutLayout;
    public final RelativeLayout rateUsLayout;
    public final RelativeLayout shareLayout;
    public final TextView restoreDirText;
    public final TextView versionText;
    public final ViewTitleBaseBinding viewTitle;

    protected SettingsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RelativeLayout privacyPolicyLayout
        , RelativeLayout aboutLayout
        , RelativeLayout rateUsLayout
        , RelativeLayout shareLayout
        , TextView restoreDirText
        , TextView versionText
        , ViewTitleBaseBinding viewTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.aboutLayout = aboutLayout;
        this.rateUsLayout = rateUsLayout;
        this.shareLayout = shareLayout;
        this.restoreDirText = restoreDirText;
        this.versionText = versionText;
        this.viewTitle = viewTitle;
        // Marks the title binding as contained in this one, so rebind requests from the title are
        // forwarded here instead of being scheduled separately.
        setContainedBinding(this.viewTitle);
    }
}
