/*
 * Holds typed references to a layout's three images, its button row and the binding of an included
 * card layout, assigned once by a subclass constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AcShaonianAddcardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgChange;
    @NonNull
    public final ImageView imgContextBg;
    @NonNull
    public final ImageView imgSave;
    /**
     * This is a nested binding rather than a view, so the card's child views and pending state are
     * reached through this object.
     */
    @NonNull
    public final LyShaonianCardBinding lyCard;
    @NonNull
    public final LinearLayout llBts;

    protected AcShaonianAddcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgChange, ImageView imgContextBg, ImageView imgSave, LyShaonianCardBinding lyCard,
        LinearLayout llBts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChange = imgChange;
        this.imgContextBg = imgContextBg;
        this.imgSave = imgSave;
        this.lyCard = lyCard;
        this.llBts = llBts;
    }

}
