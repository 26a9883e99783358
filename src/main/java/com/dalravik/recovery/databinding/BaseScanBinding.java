/*
 * Abstract binding exposing seventeen views of a scan screen as public final fields: floating
 * buttons, images including a CornerImageView, layouts, text views, an ad card and a nested title
 * binding. Subclasses locate the views and pass them in the constructor's parameter order. The
 * constructor stores each view once and registers the title binding as a contained child.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalravik.recovery.view.CornerImageView;

public abstract class BaseScanBinding extends ViewDataBinding {
    // views
    public final CornerImageView activateImage;
    public final CardView appAdCard;
    /**
     * The three floating buttons share one type, so swapped arguments still compile; only the
     * parameter position tells rate, settings and share apart.
     */
    public final FloatingActionButton rateFab;
    public final FloatingActionButton settingsFab;
    public final FloatingActionButton shareFab;
    public final FrameLayout rippleLayout;
    public final ImageView scanImage;
    public final ImageView scanBackground;
    public final RelativeLayout activateLayout;
    public final LinearLayout optionLayout;
    public final LinearLayout scanResultList;
    public final ViewTitleBaseBinding titleBinding;
    /**
     * Five text views of one type follow, so, as with the buttons, a mixed-up argument order would
     * not be caught by the compiler.
     */
    public final TextView adContentText;
    public final TextView deletedCountText;
    public final TextView mainTitleText;
    public final TextView photoCountText;
    public final TextView scanTipText;

    protected BaseScanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CornerImageView activateImage
            , CardView appAdCard
            , FloatingActionButton rateFab
            , FloatingActionButton settingsFab
            , FloatingActionButton shareFab
            , FrameLayout rippleLayout
            , ImageView scanImage
            , ImageView scanBackground
            , RelativeLayout activateLayout
            , LinearLayout optionLayout
            , LinearLayout scanResultList
            , ViewTitleBaseBinding titleBinding
            , TextView adContentText
            , TextView deletedCountText
            , TextView mainTitleText
            , TextView photoCountText
            , TextView scanTipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateImage = activateImage;
        this.appAdCard = appAdCard;
        this.rateFab = rateFab;
        this.settingsFab = settingsFab;
        this.shareFab = shareFab;
        this.rippleLayout = rippleLayout;
        this.scanImage = scanImage;
        this.scanBackground = scanBackground;
        this.activateLayout = activateLayout;
        this.optionLayout = optionLayout;
        this.scanResultList = scanResultList;
        this.titleBinding = titleBinding;
        // Called right after titleBinding is set because it reads the field; it makes this binding
        // the parent of the title binding.
        setContainedBinding(this.titleBinding);
        this.adContentText = adContentText;
        this.deletedCountText = deletedCountText;
        this.mainTitleText = mainTitleText;
        this.photoCountText = photoCountText;
        this.scanTipText = scanTipText;
    }
}
