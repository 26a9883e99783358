/*
 * Base binding for the device information screen. It holds public final references to two cards,
 * an ad frame, three lists, five text views and the included title binding. A subclass constructor
 * supplies every reference with the root and local field count, and each is stored once, so
 * callers read views without lookups.
 */
package com.dalravik.recovery.databinding;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DeviceInfoBaseBinding extends android.databinding.ViewDataBinding {
    public final CardView adContainerCard;
    public final CardView deviceDetailCard;
    public final FrameLayout adContainer;
    public final LinearLayout deviceDetailList;
    public final LinearLayout knowDeviceList;
    public final LinearLayout totalDeviceList;
    public final ViewTitleBaseBinding viewTitle;
    public final TextView batteryText;
    public final TextView modelText;
    public final TextView ramPercentText;
    public final TextView storagePercentText;
    public final TextView temperatureText;

    protected DeviceInfoBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , CardView adContainerCard
        , CardView deviceDetailCard
        , FrameLayout adContainer
        , LinearLayout deviceDetailList
        , LinearLayout knowDeviceList
        , LinearLayout totalDeviceList
        , ViewTitleBaseBinding viewTitle
        , TextView batteryText
        , TextView modelText
        , TextView ramPercentText
        , TextView storagePercentText
        , TextView temperatureText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.adContainerCard = adContainerCard;
        this.deviceDetailCard = deviceDetailCard;
        this.adContainer = adContainer;
        this.deviceDetailList = deviceDetailList;
        this.knowDeviceList = knowDeviceList;
        this.totalDeviceList = totalDeviceList;
        this.viewTitle = viewTitle;
        // Registers the title binding as contained in this one right after the field is set, so a
        // rebind the title requests is forwarded to this binding instead of being scheduled on its
        // own.
        setContainedBinding(this.viewTitle);
        this.batteryText = batteryText;
        this.modelText = modelText;
        this.ramPercentText = ramPercentText;
        this.storagePercentText = storagePercentText;
        this.temperatureText = temperatureText;
    }
}
