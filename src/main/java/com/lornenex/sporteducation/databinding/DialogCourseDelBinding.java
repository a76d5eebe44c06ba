/*
 * Holds typed references to the two texts and two buttons of the dialog_course_del layout and
 * inflates that layout. A subclass fills the fields through the protected constructor, and callers
 * reach the views through these final fields.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * layout/dialog_course_del 的数据绑定类
 * 删除课程-dialog
 */
public abstract class DialogCourseDelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.noober.background.view.BLTextView noButton;
    @NonNull
    public final com.noober.background.view.BLTextView yesButton;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * DialogCourseDelBindingImpl passes 0.
     */
    protected DialogCourseDelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contentText
        , android.widget.TextView titleText
        , com.noober.background.view.BLTextView noButton
        , com.noober.background.view.BLTextView yesButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.titleText = titleText;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }


    @NonNull
    public static DialogCourseDelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied
        // and the caller must attach the returned root itself.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static DialogCourseDelBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates the layout through data binding and returns the binding built
        // for it, which is then cast to this type.
        return (DialogCourseDelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lornenex.sporteducation.R.layout.dialog_course_del, null, false, component);
    }
}
