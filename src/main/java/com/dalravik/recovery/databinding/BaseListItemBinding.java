/*
 * Abstract binding for a layout with a card, a title text, a RecyclerView and a nested title
 * binding; the constructor stores each view once from what a subclass has located.
 */
package com.dalravik.recovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class BaseListItemBinding extends ViewDataBinding {
    // views
    public final CardView itemCard;
    public final ViewTitleBaseBinding titleBinding;
    public final RecyclerView itemList;
    public final TextView itemTitle;

    protected BaseListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CardView itemCard
            , ViewTitleBaseBinding titleBinding
            , RecyclerView itemList
            , TextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCard = itemCard;
        this.titleBinding = titleBinding;
        // Runs right after titleBinding is assigned, because it reads that field to make this
        // binding the title's parent.
        setContainedBinding(this.titleBinding);
        this.itemList = itemList;
        this.itemTitle = itemTitle;
    }
}
