/*
 * Declares the reason input and confirm button that a subclass must supply, plus a bindable
 * CourseTuiFeiRsp that the subclass's setter stores.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class DialogCourseTuifeiShenqingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.noober.background.view.BLEditText reasonEditText;
    @NonNull
    public final com.noober.background.view.BLTextView confirmButton;

    protected DialogCourseTuifeiShenqingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.noober.background.view.BLEditText reasonEditText
        , com.noober.background.view.BLTextView confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonEditText = reasonEditText;
        this.confirmButton = confirmButton;
    }

    @Bindable
    protected com.lornenex.module.coach.model.CourseTuiFeiRsp mCourseTuiFeiRsp;
}
