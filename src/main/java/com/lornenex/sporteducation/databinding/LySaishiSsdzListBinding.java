/*
 * Declares the public views of a list row and two bound variables, a
 * SaiShiHomeBean.BsdzData.TagData item and an Integer display flag. Besides the logo, wrapper,
 * status and match views, this row has its own event time text and a plain View named line. The
 * constructor only stores the views it receives. Storing a variable and requesting a rebind are
 * left to the subclass through the abstract setters, and the getters return the last stored value,
 * null before any set.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LySaishiSsdzListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.lornenex.baselib.widget.RoundImageView homeLogoImage;
    /**
     * Typed as a plain View; this binding assigns it no bound value and only keeps the reference.
     */
    @NonNull
    public final View line;
    @NonNull
    public final android.widget.LinearLayout wrapperLayout;
    @NonNull
    public final android.widget.TextView eventTimeText;
    @NonNull
    public final com.noober.background.view.BLTextView eventStatusText;
    @NonNull
    public final android.widget.TextView matchInfoText;
    // variables
    @Bindable
    protected com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData mTagData;
    @Bindable
    protected java.lang.Integer mDisplayFlag;

    /**
     * Each view argument is stored in the order given; the concrete subclass decides which
     * bindings slot supplies it.
     */
    protected LySaishiSsdzListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lornenex.baselib.widget.RoundImageView homeLogoImage
        , View line
        , android.widget.LinearLayout wrapperLayout
        , android.widget.TextView eventTimeText
        , com.noober.background.view.BLTextView eventStatusText
        , android.widget.TextView matchInfoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeLogoImage = homeLogoImage;
        this.line = line;
        this.wrapperLayout = wrapperLayout;
        this.eventTimeText = eventTimeText;
        this.eventStatusText = eventStatusText;
        this.matchInfoText = matchInfoText;
    }


    /**
     * Implementations are expected to store the item and mark it dirty; here it is only declared.
     */
    public abstract void setTagData(@Nullable com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData tagData);

    @androidx.annotation.Nullable
    public com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData getTagData() {
        return mTagData;
    }

    public abstract void setDisplayFlag(@Nullable java.lang.Integer displayFlag);

    @androidx.annotation.Nullable
    public java.lang.Integer getDisplayFlag() {
        return mDisplayFlag;
    }
}
