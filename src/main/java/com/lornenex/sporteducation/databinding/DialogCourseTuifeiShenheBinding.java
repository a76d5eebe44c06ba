/*
 * Declares the reason input, close image and three buttons that a subclass must supply. It also
 * holds one bindable CourseTuiFeiRsp, which the subclass renders into its own private views;
 * callers use the final fields, and the data arrives through the subclass's setter.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class DialogCourseTuifeiShenheBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.noober.background.view.BLEditText reasonEditText;
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final com.noober.background.view.BLTextView rejectButton;
    @NonNull
    public final com.noober.background.view.BLTextView confirmButton;
    @NonNull
    public final com.noober.background.view.BLTextView agreeButton;

    protected DialogCourseTuifeiShenheBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.noober.background.view.BLEditText reasonEditText
        , android.widget.ImageView closeImage
        , com.noober.background.view.BLTextView rejectButton
        , com.noober.background.view.BLTextView confirmButton
        , com.noober.background.view.BLTextView agreeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonEditText = reasonEditText;
        this.closeImage = closeImage;
        this.rejectButton = rejectButton;
        this.confirmButton = confirmButton;
        this.agreeButton = agreeButton;
    }

    @Bindable
    protected com.lornenex.module.coach.model.CourseTuiFeiRsp mCourseTuiFeiRsp;
}
