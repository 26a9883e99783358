/*
 * Abstract binding holding one card per offered language plus a nested title binding, all public
 * final and set once in the constructor. A subclass supplies the views it has found, and the title
 * binding is registered as contained so the library treats it as a child of this binding.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class BaseLanguageBinding extends ViewDataBinding {
    // views
    public final ViewTitleBaseBinding titleBinding;
    public final CardView cardArabic;
    public final CardView cardEnglish;
    public final CardView cardFrench;
    public final CardView cardIndonesian;
    public final CardView cardPortuguese;
    public final CardView cardRussian;
    public final CardView cardSpanish;

    protected BaseLanguageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CardView cardArabic
            , CardView cardEnglish
            , CardView cardFrench
            , CardView cardIndonesian
            , CardView cardPortuguese
            , CardView cardRussian
            , CardView cardSpanish
            , ViewTitleBaseBinding titleBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardArabic = cardArabic;
        this.cardEnglish = cardEnglish;
        this.cardFrench = cardFrench;
        this.cardIndonesian = cardIndonesian;
        this.cardPortuguese = cardPortuguese;
        this.cardRussian = cardRussian;
        this.cardSpanish = cardSpanish;
        this.titleBinding = titleBinding;
        // Must come after the assignment above, since it passes the field; it makes this binding
        // the parent of the title binding.
        setContainedBinding(this.titleBinding);
    }
}
