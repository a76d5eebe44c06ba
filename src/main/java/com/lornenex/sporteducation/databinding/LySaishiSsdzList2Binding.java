/*
 * Declares the public views of a list row and two bound variables: a
 * SaiShiHomeBean.BsdzData.TagData item and an Integer display flag. The constructor stores the
 * views it is handed. The setters are abstract, so storing a value and requesting a rebind falls
 * to the concrete subclass, while the getters return the last stored value.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LySaishiSsdzList2Binding extends ViewDataBinding {
    // views
    @NonNull
    public final com.lornenex.baselib.widget.RoundImageView homeLogoImage;
    @NonNull
    public final android.widget.LinearLayout wrapperLayout;
    @NonNull
    public final com.noober.background.view.BLTextView eventStatusText;
    @NonNull
    public final android.widget.TextView matchInfoText;
    // variables
    @Bindable
    protected com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData mTagData;
    /**
     * Both variables are null until a setter runs, and the getters below return them unchanged.
     */
    @Bindable
    protected java.lang.Integer mDisplayFlag;

    /**
     * _localFieldCount goes to ViewDataBinding as given. The subclass chooses which bindings slot
     * supplies each view argument.
     */
    protected LySaishiSsdzList2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lornenex.baselib.widget.RoundImageView homeLogoImage
        , android.widget.LinearLayout wrapperLayout
        , com.noober.background.view.BLTextView eventStatusText
        , android.widget.TextView matchInfoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeLogoImage = homeLogoImage;
        this.wrapperLayout = wrapperLayout;
        this.eventStatusText = eventStatusText;
        this.matchInfoText = matchInfoText;
    }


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
